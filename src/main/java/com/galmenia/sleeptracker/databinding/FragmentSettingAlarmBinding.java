/*
 * Holds typed references to the views of the fragment_setting_alarm layout, and static factories
 * that either inflate that layout or bind a view tree that already exists. Each overload without a
 * component argument fills in DataBindingUtil.getDefaultComponent() and forwards to a deprecated
 * overload. That overload hands R.layout.fragment_setting_alarm to the ViewDataBinding base class,
 * which builds the concrete subclass. The subclass constructor passes every view into this class's
 * constructor, so the public fields are set once and cannot change afterward.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.galmenia.sleeptracker.widget.NumberPicker;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.obroria.designsystem.view.CustomTextView;

/**
 * Being abstract, it is only ever instantiated as a subclass, so callers obtain one through
 * inflate or bind rather than with new.
 */
public abstract class FragmentSettingAlarmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imvNextSnooze;

  @NonNull
  public final ImageView imvNextWakeup;

  @NonNull
  public final LinearLayout llSmart;

  @NonNull
  public final RelativeLayout llSnooze;

  @NonNull
  public final RelativeLayout llVibration;

  @NonNull
  public final RelativeLayout llWakeup;

  @NonNull
  public final NumberPicker npHour;

  @NonNull
  public final NumberPicker npMinute;

  @NonNull
  public final SwitchMaterial swAlarm;

  @NonNull
  public final SwitchMaterial swSmart;

  @NonNull
  public final SwitchMaterial swVibration;

  @NonNull
  public final CustomTextView tvCenter;

  @NonNull
  public final CustomTextView tvGoal;

  @NonNull
  public final CustomTextView tvSnooze;

  @NonNull
  public final CustomTextView tvWakeUp;

  @NonNull
  public final CustomTextView tvWakeUpDesc;

  /**
   * Parameters are sorted alphabetically by field name, and each is stored unchanged into the
   * final field of the same name. The subclass passes the views by position, so a view added here
   * must be inserted at the same sorted place in the subclass's super call.
   */
  public FragmentSettingAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imvNextSnooze, ImageView imvNextWakeup, LinearLayout llSmart,
      RelativeLayout llSnooze, RelativeLayout llVibration, RelativeLayout llWakeup,
      NumberPicker npHour, NumberPicker npMinute, SwitchMaterial swAlarm, SwitchMaterial swSmart,
      SwitchMaterial swVibration, CustomTextView tvCenter, CustomTextView tvGoal,
      CustomTextView tvSnooze, CustomTextView tvWakeUp, CustomTextView tvWakeUpDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvNextSnooze = imvNextSnooze;
    this.imvNextWakeup = imvNextWakeup;
    this.llSmart = llSmart;
    this.llSnooze = llSnooze;
    this.llVibration = llVibration;
    this.llWakeup = llWakeup;
    this.npHour = npHour;
    this.npMinute = npMinute;
    this.swAlarm = swAlarm;
    this.swSmart = swSmart;
    this.swVibration = swVibration;
    this.tvCenter = tvCenter;
    this.tvGoal = tvGoal;
    this.tvSnooze = tvSnooze;
    this.tvWakeUp = tvWakeUp;
    this.tvWakeUpDesc = tvWakeUpDesc;
  }

  @NonNull
  public static FragmentSettingAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, so the result has no parent and is not attached to
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null, attachToParent decides whether the inflated root is added to it.
    // Either way the parent supplies the root's layout parameters, as LayoutInflater does.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingAlarmBinding>inflateInternal(inflater, R.layout.fragment_setting_alarm, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSettingAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root comes back detached and without layout
    // parameters from any parent.
    return ViewDataBinding.<FragmentSettingAlarmBinding>inflateInternal(inflater, R.layout.fragment_setting_alarm, null, false, component);
  }

  public static FragmentSettingAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general ViewDataBinding type, so the cast narrows it. The layout
    // id tells the base class which layout the view belongs to.
    return (FragmentSettingAlarmBinding)bind(component, view, R.layout.fragment_setting_alarm);
  }
}
