/*
 * Typed view holder for the layout_policy_empty layout, exposing a retry button and the root
 * LinearLayout as final fields that the subclass constructor fills once. Callers get an instance
 * in one of two ways: the inflate overloads create the layout and bind it, and bind wraps a view
 * that is already inflated. Each overload without a component argument forwards to the deprecated
 * one that takes DataBindingUtil's default component, so every path ends in inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_policy_empty.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.obroria.designsystem.view.button.WellButton;

public abstract class LayoutPolicyEmptyBinding extends ViewDataBinding {
  @NonNull
  public final WellButton btnRetry;

  @NonNull
  public final LinearLayout viewEmptyRoot;

  /**
   * Does no lookup of its own; it only stores views the subclass has already found in the inflated
   * tree. The root and local field count go to ViewDataBinding.
   */
  public LayoutPolicyEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WellButton btnRetry, LinearLayout viewEmptyRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.viewEmptyRoot = viewEmptyRoot;
  }

  @NonNull
  public static LayoutPolicyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutPolicyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attach false leaves the inflated root unattached and without parent
    // layout params.
    return ViewDataBinding.<LayoutPolicyEmptyBinding>inflateInternal(
        inflater, R.layout.layout_policy_empty, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutPolicyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutPolicyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies layout params for the inflated view and, when attachToRoot is true, receives
    // it as a child.
    return ViewDataBinding.<LayoutPolicyEmptyBinding>inflateInternal(
        inflater, R.layout.layout_policy_empty, root, attachToRoot, bindingComponent);
  }

  public static LayoutPolicyEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutPolicyEmptyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind resolves the binding for this layout id from the given view, and the
    // cast narrows the result to this type.
    return (LayoutPolicyEmptyBinding)bind(bindingComponent, view, R.layout.layout_policy_empty);
  }
}
