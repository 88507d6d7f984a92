/*
 * Concrete binding for fragment_setting_alarm that finds the sixteen id-mapped views and the
 * NestedScrollView root, then passes them to the abstract parent's constructor. A static table
 * gives each view id a slot from 1 to 16. mapBindings fills an array of 17 slots, with slot 0
 * holding the root, and the private constructor casts each slot to its field's type. The binding
 * declares no variables and no observable fields, so mDirtyFlags only records whether a rebind is
 * pending, and executeBindings clears it without touching any view.
 */
package com.galmenia.sleeptracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

public class FragmentSettingAlarmBindingImpl extends FragmentSettingAlarmBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvCenter, 1);
    sViewsWithIds.put(R.id.npHour, 2);
    sViewsWithIds.put(R.id.npMinute, 3);
    sViewsWithIds.put(R.id.tvGoal, 4);
    sViewsWithIds.put(R.id.swAlarm, 5);
    sViewsWithIds.put(R.id.llVibration, 6);
    sViewsWithIds.put(R.id.swVibration, 7);
    sViewsWithIds.put(R.id.llSmart, 8);
    sViewsWithIds.put(R.id.swSmart, 9);
    sViewsWithIds.put(R.id.llWakeup, 10);
    sViewsWithIds.put(R.id.tvWakeUp, 11);
    sViewsWithIds.put(R.id.imvNextWakeup, 12);
    sViewsWithIds.put(R.id.tvWakeUpDesc, 13);
    sViewsWithIds.put(R.id.llSnooze, 14);
    sViewsWithIds.put(R.id.tvSnooze, 15);
    sViewsWithIds.put(R.id.imvNextSnooze, 16);
  }

  @NonNull
  private final androidx.core.widget.NestedScrollView rootScrollView;

  public FragmentSettingAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the sixteen views in sViewsWithIds plus the root in slot 0. If a view is added to the
    // table, this count must grow with it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private FragmentSettingAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields, which matches onFieldChange always returning false. The casts follow
    // the parent's alphabetical parameter order, not slot order. For example, imvNextSnooze is the
    // first argument and reads bindings[16], because R.id.imvNextSnooze was put at 16.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[10]
        , (com.galmenia.sleeptracker.widget.NumberPicker) bindings[2]
        , (com.galmenia.sleeptracker.widget.NumberPicker) bindings[3]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[5]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[9]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[7]
        , (com.obroria.designsystem.view.CustomTextView) bindings[1]
        , (com.obroria.designsystem.view.CustomTextView) bindings[4]
        , (com.obroria.designsystem.view.CustomTextView) bindings[15]
        , (com.obroria.designsystem.view.CustomTextView) bindings[11]
        , (com.obroria.designsystem.view.CustomTextView) bindings[13]
        );
    this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
    // Clears the root's tag before setRootTag links root to this binding, so the binding can later
    // be looked up from the view.
    this.rootScrollView.setTag(null);
    setRootTag(root);
    // Runs only after the field initializer, so the mDirtyFlags value set in the next step
    // survives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces whatever bits were set with bit 0 alone, the only bit this binding reads or
        // writes.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Returns false only after executeBindings has reset the flags to 0, so it returns true right
    // after construction.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Reports true for any variableId and keeps nothing from variable.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only resets the pending state; no view property is set here.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
