/*
 * Wraps the layout_default_ticker_time layout, whose single exposed view is the TextView tvTitle.
 * Each bind and inflate overload goes to the base class with R.layout.layout_default_ticker_time,
 * filling in DataBindingUtil's default component when none is given.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

public abstract class LayoutDefaultTickerTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * The TextView is the only view passed in; the subclass passes the root view itself.
   */
  public LayoutDefaultTickerTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public static LayoutDefaultTickerTimeBinding bind(@NonNull View view) {
    // Binds a view already inflated from layout_default_ticker_time.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDefaultTickerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDefaultTickerTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-class binding for R.layout.layout_default_ticker_time to this type.
    return (LayoutDefaultTickerTimeBinding)bind(component, view, R.layout.layout_default_ticker_time);
  }

  @Deprecated
  @NonNull
  public static LayoutDefaultTickerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, and attaches it when attachToRoot is true and root is not
    // null.
    return (LayoutDefaultTickerTimeBinding)inflateInternal(inflater, R.layout.layout_default_ticker_time, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDefaultTickerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDefaultTickerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated view has no parent until the caller adds it to one.
    return (LayoutDefaultTickerTimeBinding)inflateInternal(inflater, R.layout.layout_default_ticker_time, null, false, component);
  }
}
