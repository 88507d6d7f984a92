/*
 * Exposes three views of the mood item as final fields set in the constructor: a status image, a
 * title text and a status FrameLayout. Every inflate overload ends in inflateInternal with
 * R.layout.item_mood, and the bind overloads wrap an already inflated view. Where no component is
 * passed, DataBindingUtil's default is used.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.obroria.designsystem.view.CustomTextView;

public abstract class ItemMoodBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgStatus;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final FrameLayout vStatus;

  public ItemMoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgStatus, CustomTextView tvTitle, FrameLayout vStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgStatus = imgStatus;
    this.tvTitle = tvTitle;
    this.vStatus = vStatus;
  }

  @NonNull
  public static ItemMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing a parent with attachToRoot false lets LayoutInflater derive layout params from it
    // without adding the view, the usual choice for list rows.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ItemMoodBinding>inflateInternal(inflater, R.layout.item_mood, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ItemMoodBinding>inflateInternal(inflater, R.layout.item_mood, null, false, component);
  }

  public static ItemMoodBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMoodBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks which binding is created for the view, so this cast to ItemMoodBinding
    // depends on passing R.layout.item_mood.
    return (ItemMoodBinding)bind(component, view, R.layout.item_mood);
  }
}
