/*
 * Gives typed access to the item_sleep_stage layout's LineChart and CustomTextView. Every bind and
 * inflate overload goes to the base class with R.layout.item_sleep_stage, using DataBindingUtil's
 * default component when none is passed.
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

import com.github.mikephil.charting.charts.LineChart;
import com.obroria.designsystem.view.CustomTextView;

public abstract class ItemSleepStageBinding extends ViewDataBinding {
  @NonNull
  public final LineChart chart;

  @NonNull
  public final CustomTextView tvNoRecord;

  /**
   * The two parameters have different types, so swapping them would not compile.
   */
  public ItemSleepStageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart chart, CustomTextView tvNoRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.tvNoRecord = tvNoRecord;
  }

  public static ItemSleepStageBinding bind(@NonNull View view) {
    // Binds an existing item_sleep_stage root view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSleepStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only contributes layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSleepStageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSleepStageBinding)bind(component, view, R.layout.item_sleep_stage);
  }

  @Deprecated
  @NonNull
  public static ItemSleepStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_sleep_stage and narrows the returned binding to this type.
    return (ItemSleepStageBinding)inflateInternal(inflater, R.layout.item_sleep_stage, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSleepStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSleepStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a view that is not yet in any hierarchy.
    return (ItemSleepStageBinding)inflateInternal(inflater, R.layout.item_sleep_stage, null, false, component);
  }
}
