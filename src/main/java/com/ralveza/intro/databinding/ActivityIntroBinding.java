/*
 * A typed handle onto the activity_intro layout for Android data binding. The inflate overloads
 * and bind build it through ViewDataBinding and return ActivityIntroBindingImpl, whose constructor
 * fills the final view fields once. Callers reach the back icon, the skip and next texts, the
 * pager with its circle indicator, the content text and the two ad containers through those
 * fields. Overloads without a component forward to the ones that take DataBindingUtil's default
 * component.
 */
package com.ralveza.intro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;
import com.ralveza.intro.ads.cp.IntroNativeCPViewIntro;
import me.relex.circleindicator.CircleIndicator3;

public abstract class ActivityIntroBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivActionbarBack;

  @NonNull
  public final TextView tvSkipGuide;

  @NonNull
  public final ViewPager2 viewpagerGuide;

  @NonNull
  public final CircleIndicator3 indicatorGuide;

  @NonNull
  public final TextView tvContentGuide;

  @NonNull
  public final TextView tvNextGuide;

  @NonNull
  public final FrameLayout nativeAdViewGuide;

  @NonNull
  public final IntroNativeCPViewIntro nativeCpViewGuide;

  /**
   * The view arguments arrive in the order of ActivityIntroBindingImpl's bindings slots 1 to 8.
   * _localFieldCount goes to ViewDataBinding as the number of observed fields, and the concrete
   * class passes 0.
   */
  protected ActivityIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivActionbarBack,
      TextView tvSkipGuide,
      ViewPager2 viewpagerGuide,
      CircleIndicator3 indicatorGuide,
      TextView tvContentGuide,
      TextView tvNextGuide,
      FrameLayout nativeAdViewGuide,
      IntroNativeCPViewIntro nativeCpViewGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActionbarBack = ivActionbarBack;
    this.tvSkipGuide = tvSkipGuide;
    this.viewpagerGuide = viewpagerGuide;
    this.indicatorGuide = indicatorGuide;
    this.tvContentGuide = tvContentGuide;
    this.tvNextGuide = tvNextGuide;
    this.nativeAdViewGuide = nativeAdViewGuide;
    this.nativeCpViewGuide = nativeCpViewGuide;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root is added to parent. With a null parent the root's XML
    // layout attributes have no container to resolve against.
    return ViewDataBinding.<ActivityIntroBinding>inflateInternal(inflater, R.layout.activity_intro, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntroBinding>inflateInternal(inflater, R.layout.activity_intro, null, false, component);
  }

  /**
   * Wraps a view that is already inflated rather than inflating a new one.
   */
  public static ActivityIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from R.layout.activity_intro.
    return (ActivityIntroBinding)bind(component, view, R.layout.activity_intro);
  }
}
