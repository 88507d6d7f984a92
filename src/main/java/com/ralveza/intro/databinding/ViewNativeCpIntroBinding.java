/*
 * A handle onto the view_native_cp_intro layout. It exposes the icon card and its image, the title
 * and description texts, the banner card and its image, the call-to-action card and the store
 * text. The final fields are set once in constructor order and never reassigned. The inflate
 * overloads without a component fall back to DataBindingUtil's default component and reach
 * inflateInternal with the layout id. bind wraps a view already built from that layout.
 */
package com.ralveza.intro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

public abstract class ViewNativeCpIntroBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final CardView cardBanner;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final CardView viewCTA;

  @NonNull
  public final TextView btnGotoStore;

  /**
   * This parameter order is the contract with ViewNativeCpIntroBindingImpl, which passes
   * bindings[1] to bindings[8] in the same order.
   */
  protected ViewNativeCpIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardIcon,
      AppCompatImageView ivIcon,
      TextView tvTitle,
      TextView tvDes,
      CardView cardBanner,
      AppCompatImageView ivBanner,
      CardView viewCTA,
      TextView btnGotoStore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardIcon = cardIcon;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvDes = tvDes;
    this.cardBanner = cardBanner;
    this.ivBanner = ivBanner;
    this.viewCTA = viewCTA;
    this.btnGotoStore = btnGotoStore;
  }

  @NonNull
  public static ViewNativeCpIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewNativeCpIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true and parent is not null, the root is added to parent. When it is
    // false, parent only supplies the root's layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNativeCpIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewNativeCpIntroBinding>inflateInternal(inflater, R.layout.view_native_cp_intro, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ViewNativeCpIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent here, so the root's XML layout attributes are not resolved against any container.
    return ViewDataBinding.<ViewNativeCpIntroBinding>inflateInternal(inflater, R.layout.view_native_cp_intro, null, false, component);
  }

  public static ViewNativeCpIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewNativeCpIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from R.layout.view_native_cp_intro.
    return (ViewNativeCpIntroBinding)bind(component, view, R.layout.view_native_cp_intro);
  }
}
