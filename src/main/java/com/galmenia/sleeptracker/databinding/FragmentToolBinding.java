/*
 * Gives typed access to the three text rows of the fragment_tool layout, and the static ways to
 * get that binding. The inflate overloads pass their arguments along until one hands
 * R.layout.fragment_tool to ViewDataBinding.inflateInternal. The bind overloads meet in the base
 * bind with the same id. Overloads without a component use DataBindingUtil.getDefaultComponent().
 * FragmentToolBindingImpl extends this class and supplies the views.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;
import com.obroria.designsystem.view.CustomTextView;

public abstract class FragmentToolBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView tvComingSoon;

  @NonNull
  public final CustomTextView tvFeedback;

  @NonNull
  public final CustomTextView tvShare;

  /**
   * The views arrive in the order coming soon, feedback, share, which is the slot order 1 to 3 of
   * the subclass.
   */
  protected FragmentToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView tvComingSoon,
      CustomTextView tvFeedback,
      CustomTextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvComingSoon = tvComingSoon;
    this.tvFeedback = tvFeedback;
    this.tvShare = tvShare;
  }

  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Adds only the default component, and parent and attachToParent pass through unchanged.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, a parent only shapes the root's layout params.
    return ViewDataBinding.<FragmentToolBinding>inflateInternal(inflater, R.layout.fragment_tool, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the root comes back unattached.
    return ViewDataBinding.<FragmentToolBinding>inflateInternal(inflater, R.layout.fragment_tool, null, false, component);
  }

  public static FragmentToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind's result, and the layout id names the layout the view came
    // from.
    return (FragmentToolBinding)bind(component, view, R.layout.fragment_tool);
  }
}
