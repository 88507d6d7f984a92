/*
 * Holds direct references to the fourteen id-bearing views of the fragment_tracker layout and
 * gives static factories that produce a binding. The inflate overloads build a new view tree from
 * R.layout.fragment_tracker through ViewDataBinding.inflateInternal, while the bind overloads
 * attach to a tree that already exists. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() on to its sibling that takes one. A subclass fills the
 * final fields once, in the constructor, so callers read views afterwards without any findViewById
 * lookups.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.galmenia.sleeptracker.widget.ClockSlider;
import com.obroria.designsystem.view.CustomTextView;

/**
 * Abstract so a layout-specific subclass supplies the binding logic; the public final fields never
 * change after construction.
 */
public abstract class FragmentTrackerBinding extends ViewDataBinding {
  @NonNull
  public final ClockSlider clockSlider;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final RelativeLayout llAlarm;

  @NonNull
  public final RelativeLayout llBedTime;

  @NonNull
  public final ConstraintLayout llClock;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llNoAlarm;

  @NonNull
  public final CustomTextView tvAlarm;

  @NonNull
  public final CustomTextView tvBedTime;

  @NonNull
  public final CustomTextView tvSleep;

  @NonNull
  public final View vStart;

  /**
   * Parameters come in alphabetical order of field name, not in layout order. A subclass must pass
   * each view in its matching slot: two Guidelines swapped would still compile but leave guideTop
   * pointing at the bottom guide. _localFieldCount tells the base class how many observable fields
   * it must track.
   */
  public FragmentTrackerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClockSlider clockSlider, Guideline guideBottom, Guideline guideEnd, Guideline guideStart,
      Guideline guideTop, RelativeLayout llAlarm, RelativeLayout llBedTime, ConstraintLayout llClock,
      LinearLayout llHeader, LinearLayout llNoAlarm, CustomTextView tvAlarm, CustomTextView tvBedTime,
      CustomTextView tvSleep, View vStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockSlider = clockSlider;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.llAlarm = llAlarm;
    this.llBedTime = llBedTime;
    this.llClock = llClock;
    this.llHeader = llHeader;
    this.llNoAlarm = llNoAlarm;
    this.tvAlarm = tvAlarm;
    this.tvBedTime = tvBedTime;
    this.tvSleep = tvSleep;
    this.vStart = vStart;
  }

  @NonNull
  public static FragmentTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set process-wide with DataBindingUtil.setDefaultComponent, which
    // is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view comes back
    // unattached; with true, the view is also added to root.
    return ViewDataBinding.<FragmentTrackerBinding>inflateInternal(inflater, R.layout.fragment_tracker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container's layout params are applied to the root element.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTrackerBinding>inflateInternal(inflater, R.layout.fragment_tracker, null, false, component);
  }

  /**
   * For a view tree inflated elsewhere; view must be the root of a fragment_tracker layout.
   */
  public static FragmentTrackerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentTrackerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the library maps R.layout.fragment_tracker to this class's
    // subclass.
    return (FragmentTrackerBinding)bind(component, view, R.layout.fragment_tracker);
  }
}
