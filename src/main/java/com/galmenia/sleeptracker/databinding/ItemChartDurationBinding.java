/*
 * Declares the typed view handles for the duration chart item: a candlestick chart and five text
 * views, set once in the constructor and never reassigned. The static inflate overloads all end in
 * inflateInternal with R.layout.item_chart_duration, filling in the default binding component when
 * none is given. The bind overloads attach to a view already inflated from that layout instead of
 * creating one.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.obroria.designsystem.view.CustomTextView;

public abstract class ItemChartDurationBinding extends ViewDataBinding {
  @NonNull
  public final CandleStickChart chart;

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

  public ItemChartDurationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CandleStickChart chart, CustomTextView tvAvg, CustomTextView tvMax,
      CustomTextView tvMaxTitle, CustomTextView tvMin, CustomTextView tvMinTitle) {
    // _localFieldCount is the number of observable fields the concrete subclass watches;
    // ItemChartDurationBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.tvAvg = tvAvg;
    this.tvMax = tvMax;
    this.tvMaxTitle = tvMaxTitle;
    this.tvMin = tvMin;
    this.tvMinTitle = tvMinTitle;
  }

  @NonNull
  public static ItemChartDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and attachToRoot false,
    // so the root's layout params from the XML are not applied until the caller adds it to a
    // parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChartDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChartDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, but the binding still wraps the
    // layout's own root view, not the parent.
    return androidx.databinding.ViewDataBinding.<ItemChartDurationBinding>inflateInternal(inflater, R.layout.item_chart_duration, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemChartDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ItemChartDurationBinding>inflateInternal(inflater, R.layout.item_chart_duration, null, false, component);
  }

  public static ItemChartDurationBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChartDurationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here selects which binding is created for the view, so this cast
    // depends on it being R.layout.item_chart_duration.
    return (ItemChartDurationBinding)bind(component, view, R.layout.item_chart_duration);
  }
}
