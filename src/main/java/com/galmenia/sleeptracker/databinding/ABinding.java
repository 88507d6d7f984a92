/*
 * Gives typed access to the eight id'd views of layout R.layout.a: one CanvasView, one
 * CustomEditText and six CustomTextViews. The static inflate and bind methods are the ways to
 * create it. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. Those
 * overloads hand R.layout.a to ViewDataBinding, which builds the concrete binding.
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
import com.galmenia.sleeptracker.widget.CanvasView;
import com.obroria.designsystem.view.CustomEditText;
import com.obroria.designsystem.view.CustomTextView;

public abstract class ABinding extends ViewDataBinding {
  /**
   * Every view field is final and is assigned once in the constructor, so it can be read right
   * after inflation.
   */
  @NonNull
  public final CanvasView drawView;

  @NonNull
  public final CustomTextView tvStartSleepDate;

  @NonNull
  public final CustomTextView tvStartSleepTime;

  @NonNull
  public final CustomTextView tvEndSleepDate;

  @NonNull
  public final CustomTextView tvEndSleepTime;

  @NonNull
  public final CustomEditText tvSleepAfter;

  @NonNull
  public final CustomTextView tvDelete;

  @NonNull
  public final CustomTextView tvSave;

  /**
   * Subclasses must pass the views in this exact order. They are positional, so a swap would put
   * views of the same type into the wrong fields without any error.
   */
  protected ABinding(Object _bindingComponent, View _root, int _localFieldCount,
      CanvasView drawView,
      CustomTextView tvStartSleepDate,
      CustomTextView tvStartSleepTime,
      CustomTextView tvEndSleepDate,
      CustomTextView tvEndSleepTime,
      CustomEditText tvSleepAfter,
      CustomTextView tvDelete,
      CustomTextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawView = drawView;
    this.tvStartSleepDate = tvStartSleepDate;
    this.tvStartSleepTime = tvStartSleepTime;
    this.tvEndSleepDate = tvEndSleepDate;
    this.tvEndSleepTime = tvEndSleepTime;
    this.tvSleepAfter = tvSleepAfter;
    this.tvDelete = tvDelete;
    this.tvSave = tvSave;
  }

  @NonNull
  public static ABinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result. The caller adds getRoot() wherever
    // it is needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // With a non-null parent, the root gets layout params from that parent. With attachToParent
    // true, it is also added to that parent.
    return ViewDataBinding.<ABinding>inflateInternal(inflater, R.layout.a, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ABinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root's XML layout params are not applied until the root is added to
    // a container.
    return ViewDataBinding.<ABinding>inflateInternal(inflater, R.layout.a, null, false, component);
  }

  public static ABinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ABinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that has already been inflated, rather than inflating R.layout.a again.
    return (ABinding)bind(component, view, R.layout.a);
  }
}
