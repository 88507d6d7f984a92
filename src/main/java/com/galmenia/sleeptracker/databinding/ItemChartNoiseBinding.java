/*
 * Declares the view handles for the noise chart item: a bar chart, min, max and average values
 * with their titles, and a no-record text. All are final and filled by the constructor. The
 * inflate overloads resolve to inflateInternal with R.layout.item_chart_noise, supplying
 * DataBindingUtil's default component when the caller passes none. The bind overloads wrap a view
 * that was already inflated from that layout.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.github.mikephil.charting.charts.BarChart;
import com.obroria.designsystem.view.CustomTextView;

public abstract class ItemChartNoiseBinding extends ViewDataBinding {
  @NonNull
  public final BarChart chart;

  @NonNull
  public final CustomTextView tvAvg;

  @NonNull
  public final CustomTextView tvMax;

  @NonNull
  public final CustomTextView tvMaxTitle;

  @NonNull
  public final CustomTextView tvMin;

  @NonNull
  public final CustomTextView tvMinTitle;

  @NonNull
  public final CustomTextView tvNoRecord;

  public ItemChartNoiseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart chart, CustomTextView tvAvg, CustomTextView tvMax, CustomTextView tvMaxTitle,
      CustomTextView tvMin, CustomTextView tvMinTitle, CustomTextView tvNoRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.tvAvg = tvAvg;
    this.tvMax = tvMax;
    this.tvMaxTitle = tvMaxTitle;
    this.tvMin = tvMin;
    this.tvMinTitle = tvMinTitle;
    this.tvNoRecord = tvNoRecord;
  }

  @NonNull
  public static ItemChartNoiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which inflates detached (null parent,
    // attachToRoot false), so the caller must add the view to a parent itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChartNoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false lets LayoutInflater build layout params from the parent
    // without attaching the view, as a list row needs.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChartNoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ItemChartNoiseBinding>inflateInternal(inflater, R.layout.item_chart_noise, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemChartNoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ItemChartNoiseBinding>inflateInternal(inflater, R.layout.item_chart_noise, null, false, component);
  }

  public static ItemChartNoiseBinding bind(@NonNull View view) {
    // Wraps a view that already exists without inflating again, using whatever default component
    // was set through DataBindingUtil, if any.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChartNoiseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemChartNoiseBinding)bind(component, view, R.layout.item_chart_noise);
  }
}
