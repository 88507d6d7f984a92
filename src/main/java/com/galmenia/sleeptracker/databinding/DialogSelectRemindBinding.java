/*
 * Holds typed references to the hour and minute NumberPickers and the title, center, cancel and
 * save text views of the dialog_select_remind layout. Static factories either inflate that layout
 * or wrap a view already inflated from it. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads, which hand the
 * layout id to ViewDataBinding to create the binding; callers reach the widgets only through these
 * final fields.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.galmenia.sleeptracker.widget.NumberPicker;
import com.obroria.designsystem.view.CustomTextView;

public abstract class DialogSelectRemindBinding extends ViewDataBinding {
  @NonNull
  public final NumberPicker npHour;

  @NonNull
  public final NumberPicker npMinute;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvCenter;

  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Parameters are in alphabetical field order, not layout order, so a subclass must map each view
   * to the matching parameter itself.
   */
  public DialogSelectRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberPicker npHour, NumberPicker npMinute, CustomTextView tvCancel, CustomTextView tvCenter,
      CustomTextView tvSave, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.npHour = npHour;
    this.npMinute = npMinute;
    this.tvCancel = tvCancel;
    this.tvCenter = tvCenter;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogSelectRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root may be given with attachToRoot false so the dialog's root view takes layout params from
    // root without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectRemindBinding>inflateInternal(inflater, R.layout.dialog_select_remind, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSelectRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params and is not attached anywhere.
    return ViewDataBinding.<DialogSelectRemindBinding>inflateInternal(inflater, R.layout.dialog_select_remind, null, false, component);
  }

  public static DialogSelectRemindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectRemindBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_select_remind hierarchy.
    return (DialogSelectRemindBinding)bind(component, view, R.layout.dialog_select_remind);
  }
}
