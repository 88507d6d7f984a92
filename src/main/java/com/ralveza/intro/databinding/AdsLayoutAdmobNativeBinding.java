/*
 * A handle onto the ads_layout_admob_native layout that exposes only its root and has no typed
 * view fields. Each overload without a component uses DataBindingUtil's default component and ends
 * in inflateInternal with the layout id. bind instead wraps a view already inflated from that
 * layout and casts the result to this type.
 */
package com.ralveza.intro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

public abstract class AdsLayoutAdmobNativeBinding extends ViewDataBinding {
  /**
   * Only the root, which ViewDataBinding keeps, is held; the concrete class passes 0 local fields.
   */
  protected AdsLayoutAdmobNativeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AdsLayoutAdmobNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdsLayoutAdmobNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes DataBindingUtil's default component to the overload that does the inflating.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdsLayoutAdmobNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<AdsLayoutAdmobNativeBinding>inflateInternal(inflater, R.layout.ads_layout_admob_native, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static AdsLayoutAdmobNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attaching, so the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<AdsLayoutAdmobNativeBinding>inflateInternal(inflater, R.layout.ads_layout_admob_native, null, false, component);
  }

  public static AdsLayoutAdmobNativeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsLayoutAdmobNativeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from R.layout.ads_layout_admob_native.
    return (AdsLayoutAdmobNativeBinding)bind(component, view, R.layout.ads_layout_admob_native);
  }
}
