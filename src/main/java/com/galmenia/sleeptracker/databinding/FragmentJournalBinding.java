/*
 * Holds typed references to the widgets of the fragment_journal layout, covering a calendar with
 * month and year text and backward and forward arrows, mood and note areas with a tag container,
 * an audio list, a ViewPager2 with a TabLayout, a scroll view and several containers such as
 * llData and llNodata. Two fields, llDebt and llEntity, are themselves bindings of other layouts,
 * so the widgets inside them are reached through their own fields rather than directly here.
 * Static factories either inflate fragment_journal or wrap a view already inflated from it; the
 * overloads without a component supply DataBindingUtil's default component and forward to the
 * deprecated overloads, which hand the layout id to ViewDataBinding.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.galmenia.sleeptracker.calendar.CalendarView;
import com.galmenia.sleeptracker.widget.TagContainerLayout;
import com.google.android.material.tabs.TabLayout;
import com.obroria.designsystem.view.CustomTextView;

public abstract class FragmentJournalBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final CustomTextView customTextView;

  @NonNull
  public final AppCompatImageView imgBackWard;

  @NonNull
  public final AppCompatImageView imgForward;

  @NonNull
  public final AppCompatImageView imgMood;

  @NonNull
  public final AppCompatImageView ivAddNote;

  @NonNull
  public final LinearLayout llData;

  /**
   * A nested ItemSleepDebtBinding, not a view; use its root or fields to reach what it shows.
   */
  @NonNull
  public final ItemSleepDebtBinding llDebt;

  /**
   * A nested ItemSleepEntityBinding, not a view; its own fields reach the inner widgets.
   */
  @NonNull
  public final ItemSleepEntityBinding llEntity;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final ConstraintLayout llNote;

  @NonNull
  public final LinearLayout llSomething;

  @NonNull
  public final RelativeLayout llWakeup;

  @NonNull
  public final RecyclerView rcAudio;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final TagContainerLayout tagNote;

  @NonNull
  public final CustomTextView tvDelete;

  @NonNull
  public final CustomTextView tvFelling;

  @NonNull
  public final CustomTextView tvMonth;

  @NonNull
  public final CustomTextView tvYear;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Takes all twenty two references in alphabetical field order, including the two nested
   * bindings, so a subclass must pass each found object to the matching parameter;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  public FragmentJournalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendarView, CustomTextView customTextView, AppCompatImageView imgBackWard,
      AppCompatImageView imgForward, AppCompatImageView imgMood, AppCompatImageView ivAddNote,
      LinearLayout llData, ItemSleepDebtBinding llDebt, ItemSleepEntityBinding llEntity,
      LinearLayout llNodata, ConstraintLayout llNote, LinearLayout llSomething,
      RelativeLayout llWakeup, RecyclerView rcAudio, NestedScrollView scrollView, TabLayout tabDots,
      TagContainerLayout tagNote, CustomTextView tvDelete, CustomTextView tvFelling,
      CustomTextView tvMonth, CustomTextView tvYear, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.customTextView = customTextView;
    this.imgBackWard = imgBackWard;
    this.imgForward = imgForward;
    this.imgMood = imgMood;
    this.ivAddNote = ivAddNote;
    this.llData = llData;
    this.llDebt = llDebt;
    this.llEntity = llEntity;
    this.llNodata = llNodata;
    this.llNote = llNote;
    this.llSomething = llSomething;
    this.llWakeup = llWakeup;
    this.rcAudio = rcAudio;
    this.scrollView = scrollView;
    this.tabDots = tabDots;
    this.tagNote = tagNote;
    this.tvDelete = tvDelete;
    this.tvFelling = tvFelling;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static FragmentJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root may be given with attachToRoot false so the fragment's root view takes layout params
    // from root without being added to it, as a fragment's view creation usually needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentJournalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding looks up the binding for fragment_journal by layout id and returns it cast
    // to this type.
    return ViewDataBinding.<FragmentJournalBinding>inflateInternal(inflater, R.layout.fragment_journal, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params and stays unattached until the
    // caller places it.
    return ViewDataBinding.<FragmentJournalBinding>inflateInternal(inflater, R.layout.fragment_journal, null, false, component);
  }

  public static FragmentJournalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJournalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_journal hierarchy.
    return (FragmentJournalBinding)bind(component, view, R.layout.fragment_journal);
  }
}
