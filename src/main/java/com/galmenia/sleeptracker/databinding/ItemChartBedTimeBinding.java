/*
 * Provides typed access to the five id-bearing views of the item_chart_bed_time layout: an
 * MPAndroidChart LineChart and four CustomTextViews. New trees are inflated from
 * R.layout.item_chart_bed_time through ViewDataBinding.inflateInternal, while existing trees are
 * wrapped through the library's bind. Convenience overloads add
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take a component.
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

/**
 * A layout-specific subclass assigns the five fields once and provides the binding logic.
 */
public abstract class ItemChartBedTimeBinding extends ViewDataBinding {
  @NonNull
  public final LineChart chart;

  @NonNull
  public final CustomTextView tvAvg;

  @NonNull
  public final CustomTextView tvMax;

  @NonNull
  public final CustomTextView tvMin;

  @NonNull
  public final CustomTextView tvNoRecord;

  /**
   * Views are passed in field-name order (chart, tvAvg, tvMax, tvMin, tvNoRecord). The four text
   * views share one type, so swapping two of them would still compile but bind the wrong view.
   */
  public ItemChartBedTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart chart, CustomTextView tvAvg, CustomTextView tvMax, CustomTextView tvMin,
      CustomTextView tvNoRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.tvAvg = tvAvg;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvNoRecord = tvNoRecord;
  }

  @NonNull
  public static ItemChartBedTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component is null unless a default was set with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemChartBedTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only gives layout params; with true, the inflated view is also
    // added to root.
    return ViewDataBinding.<ItemChartBedTimeBinding>inflateInternal(inflater, R.layout.item_chart_bed_time, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChartBedTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container's layout params apply to the root element.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemChartBedTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChartBedTimeBinding>inflateInternal(inflater, R.layout.item_chart_bed_time, null, false, component);
  }

  /**
   * view must be the root of an item_chart_bed_time tree that is already inflated.
   */
  public static ItemChartBedTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemChartBedTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only because the library returns the subclass registered for
    // R.layout.item_chart_bed_time.
    return (ItemChartBedTimeBinding)bind(component, view, R.layout.item_chart_bed_time);
  }
}
