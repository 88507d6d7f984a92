/*
 * Gives typed access to the statistics fragment layout: a header of two images with year and month
 * texts, a goal text, a scroll view, and four sections, each made of a LinearLayout, an info image
 * and a ViewPager2, two of which also have a TabLayout. All twenty views are final, non-null
 * fields set by the constructor in one fixed order. The inflate and bind overloads without a
 * component fill in DataBindingUtil's default component and delegate to deprecated variants that
 * pass R.layout.fragment_statistics to the ViewDataBinding helpers.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;
import com.google.android.material.tabs.TabLayout;
import com.obroria.designsystem.view.CustomTextView;

public abstract class FragmentStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgBackWard;

  @NonNull
  public final CustomTextView tvYear;

  @NonNull
  public final CustomTextView tvMonth;

  @NonNull
  public final AppCompatImageView imgForward;

  @NonNull
  public final NestedScrollView llData;

  @NonNull
  public final CustomTextView tvGoal;

  @NonNull
  public final LinearLayout llBedTime;

  /**
   * tvBedTimeInfo and the other ...Info fields are AppCompatImageView, so text setters do not
   * apply to them.
   */
  @NonNull
  public final AppCompatImageView tvBedTimeInfo;

  @NonNull
  public final TabLayout tabBedTime;

  @NonNull
  public final ViewPager2 pagerBedTime;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final AppCompatImageView tvDurationInfo;

  @NonNull
  public final TabLayout tabDuration;

  @NonNull
  public final ViewPager2 pagerDuration;

  @NonNull
  public final LinearLayout llNoise;

  @NonNull
  public final AppCompatImageView tvNoiseInfo;

  @NonNull
  public final ViewPager2 pagerNoise;

  @NonNull
  public final LinearLayout llDebt;

  @NonNull
  public final AppCompatImageView tvDebtInfo;

  @NonNull
  public final ViewPager2 pagerDebt;

  /**
   * Arguments must come in this exact order, matching slots 1 to 20 that the concrete subclass
   * casts; adjacent parameters of the same type, such as tvYear and tvMonth, would swap silently
   * if reordered.
   */
  protected FragmentStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgBackWard,
      CustomTextView tvYear,
      CustomTextView tvMonth,
      AppCompatImageView imgForward,
      NestedScrollView llData,
      CustomTextView tvGoal,
      LinearLayout llBedTime,
      AppCompatImageView tvBedTimeInfo,
      TabLayout tabBedTime,
      ViewPager2 pagerBedTime,
      LinearLayout llDuration,
      AppCompatImageView tvDurationInfo,
      TabLayout tabDuration,
      ViewPager2 pagerDuration,
      LinearLayout llNoise,
      AppCompatImageView tvNoiseInfo,
      ViewPager2 pagerNoise,
      LinearLayout llDebt,
      AppCompatImageView tvDebtInfo,
      ViewPager2 pagerDebt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBackWard = imgBackWard;
    this.tvYear = tvYear;
    this.tvMonth = tvMonth;
    this.imgForward = imgForward;
    this.llData = llData;
    this.tvGoal = tvGoal;
    this.llBedTime = llBedTime;
    this.tvBedTimeInfo = tvBedTimeInfo;
    this.tabBedTime = tabBedTime;
    this.pagerBedTime = pagerBedTime;
    this.llDuration = llDuration;
    this.tvDurationInfo = tvDurationInfo;
    this.tabDuration = tabDuration;
    this.pagerDuration = pagerDuration;
    this.llNoise = llNoise;
    this.tvNoiseInfo = tvNoiseInfo;
    this.pagerNoise = pagerNoise;
    this.llDebt = llDebt;
    this.tvDebtInfo = tvDebtInfo;
    this.pagerDebt = pagerDebt;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentStatisticsBinding>inflateInternal(inflater, R.layout.fragment_statistics, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentStatisticsBinding>inflateInternal(inflater, R.layout.fragment_statistics, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_statistics.
   */
  public static FragmentStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the helper returns a binding of another type.
    return (FragmentStatisticsBinding)bind(component, view, R.layout.fragment_statistics);
  }
}
