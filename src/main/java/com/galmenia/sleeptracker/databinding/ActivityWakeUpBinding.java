/*
 * Declares the wake-up screen's binding: public final references to eleven views of that layout,
 * plus static factories that either inflate the layout or wrap a view that is already inflated.
 * The non-deprecated factories fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those pass the layout id to the data binding library and cast its result
 * to this type.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.airbnb.lottie.LottieAnimationView;
import com.obroria.designsystem.view.CustomTextView;

public abstract class ActivityWakeUpBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBotom;

  @NonNull
  public final ConstraintLayout llData;

  @NonNull
  public final FrameLayout llWakeup;

  @NonNull
  public final LottieAnimationView lottieCloud;

  @NonNull
  public final LottieAnimationView lottieFox;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView tvLongPress;

  @NonNull
  public final CustomTextView tvNextAlarm;

  @NonNull
  public final CustomTextView tvSnooze;

  @NonNull
  public final CustomTextView tvWakeUp;

  @NonNull
  public final View viewScreenOff;

  /**
   * Only subclass constructors can call this, since the class is abstract. The view arguments must
   * come in exactly this order, because each is stored into the field of the same name with no
   * type or null check here.
   */
  public ActivityWakeUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBotom, ConstraintLayout llData, FrameLayout llWakeup,
      LottieAnimationView lottieCloud, LottieAnimationView lottieFox, ProgressBar progressBar,
      CustomTextView tvLongPress, CustomTextView tvNextAlarm, CustomTextView tvSnooze,
      CustomTextView tvWakeUp, View viewScreenOff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBotom = llBotom;
    this.llData = llData;
    this.llWakeup = llWakeup;
    this.lottieCloud = lottieCloud;
    this.lottieFox = lottieFox;
    this.progressBar = progressBar;
    this.tvLongPress = tvLongPress;
    this.tvNextAlarm = tvNextAlarm;
    this.tvSnooze = tvSnooze;
    this.tvWakeUp = tvWakeUp;
    this.viewScreenOff = viewScreenOff;
  }

  @NonNull
  public static ActivityWakeUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given it also supplies layout parameters for the inflated view, even if
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWakeUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is not attached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWakeUpBinding bind(@NonNull View view) {
    // The view should be the root of a hierarchy inflated from activity_wake_up.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWakeUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which layout to inflate and which binding to build for it.
    return ViewDataBinding.<ActivityWakeUpBinding>inflateInternal(inflater, R.layout.activity_wake_up, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWakeUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWakeUpBinding>inflateInternal(inflater, R.layout.activity_wake_up, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWakeUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a ViewDataBinding for the layout id, which is narrowed here by a
    // cast.
    return (ActivityWakeUpBinding)bind(component, view, R.layout.activity_wake_up);
  }
}
