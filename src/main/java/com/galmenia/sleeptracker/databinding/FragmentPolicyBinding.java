/*
 * Gives typed access to the policy fragment layout: a progress bar and a WebView as views, plus
 * the included toolbar and layout_policy_empty layouts as nested bindings rather than views.
 * Creation goes through the inflate and bind overloads, where the short forms add
 * DataBindingUtil's default component and delegate to the deprecated forms that pass
 * R.layout.fragment_policy to the ViewDataBinding helpers.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

public abstract class FragmentPolicyBinding extends ViewDataBinding {
  /**
   * A nested binding for the included toolbar layout; its views are reached through it rather than
   * directly.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webView;

  /**
   * Nested binding for the included layout_policy_empty layout.
   */
  @NonNull
  public final LayoutPolicyEmptyBinding llEmpty;

  protected FragmentPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar,
      ProgressBar progress,
      WebView webView,
      LayoutPolicyEmptyBinding llEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.progress = progress;
    this.webView = webView;
    this.llEmpty = llEmpty;
  }

  @NonNull
  public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentPolicyBinding>inflateInternal(inflater, R.layout.fragment_policy, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPolicyBinding>inflateInternal(inflater, R.layout.fragment_policy, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_policy layout.
   */
  public static FragmentPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPolicyBinding)bind(component, view, R.layout.fragment_policy);
  }
}
