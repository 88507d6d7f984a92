/*
 * Holds typed references to the item_sleep_debt layout's views: four SectorProgressView fields and
 * ten CustomTextView fields. Every static bind and inflate overload ends in ViewDataBinding.bind
 * or inflateInternal with R.layout.item_sleep_debt. The shorter overloads first fetch
 * DataBindingUtil's default component. The class is abstract, so a subclass has to find each view
 * and pass it to the constructor.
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

import com.galmenia.sleeptracker.widget.SectorProgressView;
import com.obroria.designsystem.view.CustomTextView;

public abstract class ItemSleepDebtBinding extends ViewDataBinding {
  @NonNull
  public final SectorProgressView progressAwake;

  @NonNull
  public final SectorProgressView progressDeep;

  @NonNull
  public final SectorProgressView progressLight;

  @NonNull
  public final SectorProgressView progressRem;

  @NonNull
  public final CustomTextView tvAwake;

  @NonNull
  public final CustomTextView tvAwakeTime;

  @NonNull
  public final CustomTextView tvDebt;

  @NonNull
  public final CustomTextView tvDebtTitle;

  @NonNull
  public final CustomTextView tvDeepSleep;

  @NonNull
  public final CustomTextView tvDeepSleepTime;

  @NonNull
  public final CustomTextView tvLightSleep;

  @NonNull
  public final CustomTextView tvLightSleepTime;

  @NonNull
  public final CustomTextView tvRem;

  @NonNull
  public final CustomTextView tvRemTime;

  /**
   * Parameters follow the fields' alphabetical order, not layout order. Neighbouring parameters
   * share a type, so a reordered argument list would still compile but bind the wrong view.
   */
  public ItemSleepDebtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SectorProgressView progressAwake, SectorProgressView progressDeep,
      SectorProgressView progressLight, SectorProgressView progressRem, CustomTextView tvAwake,
      CustomTextView tvAwakeTime, CustomTextView tvDebt, CustomTextView tvDebtTitle,
      CustomTextView tvDeepSleep, CustomTextView tvDeepSleepTime, CustomTextView tvLightSleep,
      CustomTextView tvLightSleepTime, CustomTextView tvRem, CustomTextView tvRemTime) {
    // The base constructor runs first; the local field count is the number of observable fields to
    // watch, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressAwake = progressAwake;
    this.progressDeep = progressDeep;
    this.progressLight = progressLight;
    this.progressRem = progressRem;
    this.tvAwake = tvAwake;
    this.tvAwakeTime = tvAwakeTime;
    this.tvDebt = tvDebt;
    this.tvDebtTitle = tvDebtTitle;
    this.tvDeepSleep = tvDeepSleep;
    this.tvDeepSleepTime = tvDeepSleepTime;
    this.tvLightSleep = tvLightSleep;
    this.tvLightSleepTime = tvLightSleepTime;
    this.tvRem = tvRem;
    this.tvRemTime = tvRemTime;
  }

  public static ItemSleepDebtBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_sleep_debt, using the app-wide default component,
    // which is null unless one was set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSleepDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is not null, the inflated view is added to root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSleepDebtBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view of R.layout.item_sleep_debt and narrows it to
    // this type.
    return (ItemSleepDebtBinding)bind(component, view, R.layout.item_sleep_debt);
  }

  @Deprecated
  @NonNull
  public static ItemSleepDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSleepDebtBinding)inflateInternal(inflater, R.layout.item_sleep_debt, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSleepDebtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSleepDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view with no parent layout
    // parameters, which the caller must add to a hierarchy.
    return (ItemSleepDebtBinding)inflateInternal(inflater, R.layout.item_sleep_debt, null, false, component);
  }
}
