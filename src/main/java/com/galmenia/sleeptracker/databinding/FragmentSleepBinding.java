/*
 * Holds typed references to nine views of the fragment_sleep layout, and static factories that
 * inflate that layout or bind an existing view tree. The views are three LinearLayout or
 * ConstraintLayout containers, two LottieAnimationView animations, three CustomTextView labels and
 * a plain View. Overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * delegate to deprecated ones. Those pass R.layout.fragment_sleep to the ViewDataBinding base
 * class, which constructs the concrete subclass and so sets each final field once.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.airbnb.lottie.LottieAnimationView;
import com.obroria.designsystem.view.CustomTextView;

/**
 * Abstract, so an instance comes only from inflate or bind.
 */
public abstract class FragmentSleepBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBotom;

  /**
   * Typed as ConstraintLayout even though its name starts like the LinearLayout fields.
   */
  @NonNull
  public final ConstraintLayout llData;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LottieAnimationView lottieCloud;

  @NonNull
  public final LottieAnimationView lottieFox;

  @NonNull
  public final CustomTextView tvAlarm;

  @NonNull
  public final CustomTextView tvNoise;

  @NonNull
  public final CustomTextView tvWakeUp;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewScreenOff;

  /**
   * Parameters are sorted alphabetically by field name, and the concrete subclass passes views by
   * position, so both must change together.
   */
  public FragmentSleepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBotom, ConstraintLayout llData, LinearLayout llLoading,
      LottieAnimationView lottieCloud, LottieAnimationView lottieFox, CustomTextView tvAlarm,
      CustomTextView tvNoise, CustomTextView tvWakeUp, View viewScreenOff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBotom = llBotom;
    this.llData = llData;
    this.llLoading = llLoading;
    this.lottieCloud = lottieCloud;
    this.lottieFox = lottieFox;
    this.tvAlarm = tvAlarm;
    this.tvNoise = tvNoise;
    this.tvWakeUp = tvWakeUp;
    this.viewScreenOff = viewScreenOff;
  }

  @NonNull
  public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults the component and uses no parent, leaving the root detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies the root's layout parameters, and attachToParent decides whether
    // the root is added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentSleepBinding>inflateInternal(inflater, R.layout.fragment_sleep, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false mean the root is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<FragmentSleepBinding>inflateInternal(inflater, R.layout.fragment_sleep, null, false, component);
  }

  public static FragmentSleepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSleepBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast narrows it. R.layout.fragment_sleep names
    // the layout the view must belong to.
    return (FragmentSleepBinding)bind(component, view, R.layout.fragment_sleep);
  }
}
