/*
 * Exposes the twelve CustomTextView fields of the item_sleep_entity layout: six value labels, each
 * paired with a title label. Every static bind and inflate overload ends in ViewDataBinding.bind
 * or inflateInternal with R.layout.item_sleep_entity. The shorter forms first supply
 * DataBindingUtil's default component, and a subclass finds the views and passes them to the
 * constructor.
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

import com.obroria.designsystem.view.CustomTextView;

public abstract class ItemSleepEntityBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView tvAsleep;

  @NonNull
  public final CustomTextView tvAsleepAfter;

  @NonNull
  public final CustomTextView tvAsleepAfterTitle;

  @NonNull
  public final CustomTextView tvAsleepTitle;

  @NonNull
  public final CustomTextView tvInBed;

  @NonNull
  public final CustomTextView tvInBedTitle;

  @NonNull
  public final CustomTextView tvNoise;

  @NonNull
  public final CustomTextView tvNoiseTitle;

  @NonNull
  public final CustomTextView tvWakeup;

  @NonNull
  public final CustomTextView tvWakeupTitle;

  @NonNull
  public final CustomTextView tvWentBed;

  @NonNull
  public final CustomTextView tvWentBedTitle;

  /**
   * Every parameter is a CustomTextView, so the compiler cannot catch a swapped pair such as
   * tvInBed and tvInBedTitle; arguments must follow this alphabetical order.
   */
  public ItemSleepEntityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView tvAsleep, CustomTextView tvAsleepAfter, CustomTextView tvAsleepAfterTitle,
      CustomTextView tvAsleepTitle, CustomTextView tvInBed, CustomTextView tvInBedTitle,
      CustomTextView tvNoise, CustomTextView tvNoiseTitle, CustomTextView tvWakeup,
      CustomTextView tvWakeupTitle, CustomTextView tvWentBed, CustomTextView tvWentBedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAsleep = tvAsleep;
    this.tvAsleepAfter = tvAsleepAfter;
    this.tvAsleepAfterTitle = tvAsleepAfterTitle;
    this.tvAsleepTitle = tvAsleepTitle;
    this.tvInBed = tvInBed;
    this.tvInBedTitle = tvInBedTitle;
    this.tvNoise = tvNoise;
    this.tvNoiseTitle = tvNoiseTitle;
    this.tvWakeup = tvWakeup;
    this.tvWakeupTitle = tvWakeupTitle;
    this.tvWentBed = tvWentBed;
    this.tvWentBedTitle = tvWentBedTitle;
  }

  public static ItemSleepEntityBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_sleep_entity, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSleepEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters, and when attachToRoot is true it also becomes the
    // inflated view's parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSleepEntityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by R.layout.item_sleep_entity, and its result is narrowed to this
    // type.
    return (ItemSleepEntityBinding)bind(component, view, R.layout.item_sleep_entity);
  }

  @Deprecated
  @NonNull
  public static ItemSleepEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSleepEntityBinding)inflateInternal(inflater, R.layout.item_sleep_entity, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSleepEntityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload that takes a component, using the default one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSleepEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view, and no parent layout
    // parameters are applied.
    return (ItemSleepEntityBinding)inflateInternal(inflater, R.layout.item_sleep_entity, null, false, component);
  }
}
