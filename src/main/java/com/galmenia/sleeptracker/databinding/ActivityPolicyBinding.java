/*
 * Gives typed access to the FrameLayout with id frameView in layout R.layout.activity_policy.
 * There are static inflate and bind entry points. The overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent(). The overloads that take one pass
 * R.layout.activity_policy to ViewDataBinding, which creates the concrete binding.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

public abstract class ActivityPolicyBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned, so it is non-null from inflation on.
   */
  @NonNull
  public final FrameLayout frameView;

  protected ActivityPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view is stored exactly as the subclass passes it in.
    this.frameView = frameView;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, the root is added to parent; otherwise parent only supplies the
    // layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // Every inflate path with a parent ends in this overload, which names
    // R.layout.activity_policy.
    return ViewDataBinding.<ActivityPolicyBinding>inflateInternal(inflater, R.layout.activity_policy, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent, so the root is detached and its XML layout params are not applied yet.
    return ViewDataBinding.<ActivityPolicyBinding>inflateInternal(inflater, R.layout.activity_policy, null, false, component);
  }

  public static ActivityPolicyBinding bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating the layout again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type.
    return (ActivityPolicyBinding)bind(component, view, R.layout.activity_policy);
  }
}
