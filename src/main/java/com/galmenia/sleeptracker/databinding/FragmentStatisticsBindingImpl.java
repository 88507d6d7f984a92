/*
 * Binds the statistics fragment layout, which has no variables, expressions or includes.
 * mapBindings walks the tree under the root into a 21-slot array, with the LinearLayout root at 0
 * and twenty id-bearing views at 1 to 20 as the static table assigns. The private constructor
 * casts the slots in order for the superclass. Afterwards the class only keeps one dirty flag
 * under synchronized(this): invalidateAll sets it and schedules a pass, executeBindings clears it,
 * and hasPendingBindings reports whether it is set.
 */
package com.galmenia.sleeptracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

public class FragmentStatisticsBindingImpl extends FragmentStatisticsBinding {

  /**
   * Null since no other layouts are included.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots follow the superclass parameter order, from imgBackWard at 1 to pagerDebt at 20;
    // inserting a view means renumbering the later entries and the casts below together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgBackWard, 1);
    sViewsWithIds.put(R.id.tvYear, 2);
    sViewsWithIds.put(R.id.tvMonth, 3);
    sViewsWithIds.put(R.id.imgForward, 4);
    sViewsWithIds.put(R.id.llData, 5);
    sViewsWithIds.put(R.id.tvGoal, 6);
    sViewsWithIds.put(R.id.llBedTime, 7);
    sViewsWithIds.put(R.id.tvBedTimeInfo, 8);
    sViewsWithIds.put(R.id.tabBedTime, 9);
    sViewsWithIds.put(R.id.pagerBedTime, 10);
    sViewsWithIds.put(R.id.llDuration, 11);
    sViewsWithIds.put(R.id.tvDurationInfo, 12);
    sViewsWithIds.put(R.id.tabDuration, 13);
    sViewsWithIds.put(R.id.pagerDuration, 14);
    sViewsWithIds.put(R.id.llNoise, 15);
    sViewsWithIds.put(R.id.tvNoiseInfo, 16);
    sViewsWithIds.put(R.id.pagerNoise, 17);
    sViewsWithIds.put(R.id.llDebt, 18);
    sViewsWithIds.put(R.id.tvDebtInfo, 19);
    sViewsWithIds.put(R.id.pagerDebt, 20);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 is the root plus the twenty ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private FragmentStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields; each cast must match the view type declared at that slot in the layout.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.obroria.designsystem.view.CustomTextView) bindings[2]
        , (com.obroria.designsystem.view.CustomTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.core.widget.NestedScrollView) bindings[5]
        , (com.obroria.designsystem.view.CustomTextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (com.google.android.material.tabs.TabLayout) bindings[9]
        , (androidx.viewpager2.widget.ViewPager2) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (com.google.android.material.tabs.TabLayout) bindings[13]
        , (androidx.viewpager2.widget.ViewPager2) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
        , (androidx.viewpager2.widget.ViewPager2) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
        , (androidx.viewpager2.widget.ViewPager2) bindings[20]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the root's mapping tag before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts dirty so the first frame runs a binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Nonzero means invalidateAll has run since the last pass.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables: any id is accepted and ignored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Resetting the flag is the whole pass.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
