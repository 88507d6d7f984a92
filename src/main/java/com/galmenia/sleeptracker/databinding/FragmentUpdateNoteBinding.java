/*
 * Gives typed access to the seven id-bearing views of the fragment_update_note layout and static
 * ways to obtain that access. Inflating creates a new tree from R.layout.fragment_update_note
 * through ViewDataBinding.inflateInternal; binding wraps a tree whose root is already on screen.
 * The convenience overloads supply DataBindingUtil.getDefaultComponent() and delegate, so each
 * path ends in one of two library calls. Field values are fixed once by the subclass constructor.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.galmenia.sleeptracker.widget.TagContainerLayout;
import com.obroria.designsystem.view.CustomTextView;

/**
 * Layout-specific logic lives in a subclass; this class only declares the view fields and the
 * factories.
 */
public abstract class FragmentUpdateNoteBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnAdd;

  @NonNull
  public final CustomTextView btnSave;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final FrameLayout llHeader;

  @NonNull
  public final TagContainerLayout tagView;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * View parameters follow field-name order, so a subclass must match slots by name. llHeader is a
   * FrameLayout here, so a LinearLayout passed in its place would fail the cast in the subclass
   * before reaching this constructor.
   */
  public FragmentUpdateNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnAdd, CustomTextView btnSave, AppCompatImageView imgClose,
      LinearLayout llBottom, FrameLayout llHeader, TagContainerLayout tagView, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnSave = btnSave;
    this.imgClose = imgClose;
    this.llBottom = llBottom;
    this.llHeader = llHeader;
    this.tagView = tagView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentUpdateNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentUpdateNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return ViewDataBinding.<FragmentUpdateNoteBinding>inflateInternal(inflater, R.layout.fragment_update_note, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdateNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout params are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentUpdateNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateNoteBinding>inflateInternal(inflater, R.layout.fragment_update_note, null, false, component);
  }

  /**
   * view must be the root of an already-inflated fragment_update_note tree.
   */
  public static FragmentUpdateNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentUpdateNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the library returning the subclass registered for R.layout.fragment_update_note.
    return (FragmentUpdateNoteBinding)bind(component, view, R.layout.fragment_update_note);
  }
}
