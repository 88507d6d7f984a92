/*
 * Holds typed references to the ten views of the fragment_setting_sleep layout, and static
 * factories to inflate that layout or bind an existing view tree. The factories without a
 * component argument substitute DataBindingUtil.getDefaultComponent() and delegate to deprecated
 * overloads. Those pass R.layout.fragment_setting_sleep to the ViewDataBinding base class, which
 * creates the concrete subclass. Its constructor passes in every view, so the public final fields
 * are set exactly once.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Abstract, so callers reach an instance only through inflate or bind.
 */
public abstract class FragmentSettingSleepBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imvNextBefore;

  @NonNull
  public final RelativeLayout llBefore;

  @NonNull
  public final NumberPicker npHourBed;

  @NonNull
  public final NumberPicker npMinuteBed;

  @NonNull
  public final SwitchMaterial swNote;

  @NonNull
  public final SwitchMaterial swNotify;

  @NonNull
  public final CustomTextView tvBefore;

  @NonNull
  public final CustomTextView tvCenter;

  @NonNull
  public final CustomTextView tvGoal;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLine;

  /**
   * Parameters are sorted alphabetically by field name, from imvNextBefore to vLine. The subclass
   * passes the views by position, so any reordering here must be mirrored in its super call.
   */
  public FragmentSettingSleepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imvNextBefore, RelativeLayout llBefore, NumberPicker npHourBed,
      NumberPicker npMinuteBed, SwitchMaterial swNote, SwitchMaterial swNotify,
      CustomTextView tvBefore, CustomTextView tvCenter, CustomTextView tvGoal, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvNextBefore = imvNextBefore;
    this.llBefore = llBefore;
    this.npHourBed = npHourBed;
    this.npMinuteBed = npMinuteBed;
    this.swNote = swNote;
    this.swNotify = swNotify;
    this.tvBefore = tvBefore;
    this.tvCenter = tvCenter;
    this.tvGoal = tvGoal;
    this.vLine = vLine;
  }

  @NonNull
  public static FragmentSettingSleepBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is non-null it provides the root's layout parameters. attachToParent decides
    // whether the root is also added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingSleepBinding>inflateInternal(inflater, R.layout.fragment_setting_sleep, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSettingSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the root is not attached and gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentSettingSleepBinding>inflateInternal(inflater, R.layout.fragment_setting_sleep, null, false, component);
  }

  public static FragmentSettingSleepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingSleepBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, hence the cast. The layout id identifies which layout
    // the view must have been inflated from.
    return (FragmentSettingSleepBinding)bind(component, view, R.layout.fragment_setting_sleep);
  }
}
