/*
 * Holds typed references to the save button text, cancel image, tag container and title of the
 * dialog_update_note layout. Static factories either inflate that layout or wrap a view already
 * inflated from it. The overloads without a component supply DataBindingUtil's default component
 * and forward to the deprecated overloads, which pass the layout id to ViewDataBinding to create
 * the binding; callers reach the widgets only through the final fields.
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

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.galmenia.sleeptracker.widget.TagContainerLayout;
import com.obroria.designsystem.view.CustomTextView;

public abstract class DialogUpdateNoteBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView btnSave;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final TagContainerLayout tagView;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Parameters follow alphabetical field order, so a subclass must line up each found view with
   * the matching parameter.
   */
  public DialogUpdateNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnSave, AppCompatImageView ivCancel, TagContainerLayout tagView,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.ivCancel = ivCancel;
    this.tagView = tagView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogUpdateNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root may be given with attachToRoot false so the dialog's root view takes layout params from
    // root without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUpdateNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUpdateNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUpdateNoteBinding>inflateInternal(inflater, R.layout.dialog_update_note, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogUpdateNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params and is left unattached for
    // the caller to place.
    return ViewDataBinding.<DialogUpdateNoteBinding>inflateInternal(inflater, R.layout.dialog_update_note, null, false, component);
  }

  public static DialogUpdateNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdateNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_update_note hierarchy.
    return (DialogUpdateNoteBinding)bind(component, view, R.layout.dialog_update_note);
  }
}
