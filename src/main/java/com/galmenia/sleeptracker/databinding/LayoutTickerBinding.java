/*
 * Typed view holder for layout_ticker, exposing its hour and minute RecyclerViews, the AM and PM
 * labels and a vertical guideline as final fields that the subclass constructor fills once. The
 * inflate overloads create the layout and return its binding, and bind wraps a view already
 * inflated from it. The overloads without a component argument forward to the deprecated ones with
 * DataBindingUtil's default component, so every path ends in inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_ticker.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

public abstract class LayoutTickerBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineVerticalCenter;

  @NonNull
  public final RecyclerView rvHours;

  @NonNull
  public final RecyclerView rvMinutes;

  @NonNull
  public final TextView tvAm;

  @NonNull
  public final TextView tvPm;

  /**
   * Only assigns views the subclass has already located. _localFieldCount is passed to
   * ViewDataBinding for its observed-field tracking.
   */
  public LayoutTickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineVerticalCenter, RecyclerView rvHours, RecyclerView rvMinutes,
      TextView tvAm, TextView tvPm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineVerticalCenter = guidelineVerticalCenter;
    this.rvHours = rvHours;
    this.rvMinutes = rvMinutes;
    this.tvAm = tvAm;
    this.tvPm = tvPm;
  }

  @NonNull
  public static LayoutTickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is unattached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutTickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // inflateInternal inflates layout_ticker and creates its binding, passing bindingComponent
    // through to that binding.
    return ViewDataBinding.<LayoutTickerBinding>inflateInternal(
        inflater, R.layout.layout_ticker, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutTickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root and attachToRoot reach the inflater unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutTickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutTickerBinding>inflateInternal(
        inflater, R.layout.layout_ticker, root, attachToRoot, bindingComponent);
  }

  public static LayoutTickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutTickerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // ViewDataBinding.bind resolves the binding for layout_ticker from the view, and the cast
    // narrows the result to this type.
    return (LayoutTickerBinding)bind(bindingComponent, view, R.layout.layout_ticker);
  }
}
