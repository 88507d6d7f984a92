/*
 * Gives typed access to the views of the splash screen layout, among them a Lottie animation, an
 * intro image, a first-time container, a policy row and a get-started text. Callers either inflate
 * activity_splash through an inflate overload or wrap an already inflated view through bind. The
 * short overloads only supply DataBindingUtil's default component and delegate, so every path ends
 * in the two deprecated variants, which hand the layout id to the ViewDataBinding helpers. A
 * concrete subclass then passes each located view to the constructor, which stores it in a final
 * field.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;
import com.airbnb.lottie.LottieAnimationView;
import com.obroria.designsystem.view.CustomTextView;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  /**
   * Every field is final and marked non-null, so each of these views is expected in the layout.
   */
  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final AppCompatImageView imgIntro;

  @NonNull
  public final ConstraintLayout layoutFirstTime;

  @NonNull
  public final LinearLayout layoutPolicy;

  @NonNull
  public final LinearLayout llDesign;

  @NonNull
  public final LinearLayout llIntro;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final CustomTextView tvLetGetStarted;

  @NonNull
  public final CustomTextView tvPolicy;

  /**
   * _localFieldCount goes to the base class, which sizes its observer slots by it; the views
   * arrive already cast and are stored as given.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideBottom,
      Guideline guideTop,
      AppCompatImageView imgIntro,
      ConstraintLayout layoutFirstTime,
      LinearLayout layoutPolicy,
      LinearLayout llDesign,
      LinearLayout llIntro,
      LottieAnimationView lottieView,
      CustomTextView tvLetGetStarted,
      CustomTextView tvPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideBottom = guideBottom;
    this.guideTop = guideTop;
    this.imgIntro = imgIntro;
    this.layoutFirstTime = layoutFirstTime;
    this.layoutPolicy = layoutPolicy;
    this.llDesign = llDesign;
    this.llIntro = llIntro;
    this.lottieView = lottieView;
    this.tvLetGetStarted = tvLetGetStarted;
    this.tvPolicy = tvPolicy;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the helper returns a binding of another type.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
