/*
 * Holds typed references to the close image and the list of the dialog_select_mood layout, and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * The overloads without a component fill in DataBindingUtil's default component and delegate to
 * the deprecated overloads, which pass the layout id to ViewDataBinding to build the binding
 * object.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

public abstract class DialogSelectMoodBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final RecyclerView rcView;

  /**
   * Subclasses locate the two views and pass them here; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  public DialogSelectMoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgClose, RecyclerView rcView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.rcView = rcView;
  }

  @NonNull
  public static DialogSelectMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root may be given with attachToRoot false so the root view takes
    // layout params from root without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectMoodBinding>inflateInternal(inflater, R.layout.dialog_select_mood, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSelectMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the inflated root view gets no layout params and the
    // caller must add it somewhere itself.
    return ViewDataBinding.<DialogSelectMoodBinding>inflateInternal(inflater, R.layout.dialog_select_mood, null, false, component);
  }

  public static DialogSelectMoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectMoodBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_select_mood hierarchy.
    return (DialogSelectMoodBinding)bind(component, view, R.layout.dialog_select_mood);
  }
}
