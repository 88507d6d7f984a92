/*
 * Concrete binding for fragment_setting_sleep. A static table gives its ten id-mapped views slots
 * 1 to 10, and mapBindings fills an eleven-slot array with the LinearLayout root in slot 0. The
 * private constructor then casts each slot into the matching parent field. With no variables or
 * observable fields, mDirtyFlags only tracks whether a rebind is pending, and executeBindings
 * resets it without touching the views.
 */
package com.galmenia.sleeptracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

public class FragmentSettingSleepBindingImpl extends FragmentSettingSleepBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvCenter, 1);
    sViewsWithIds.put(R.id.npHourBed, 2);
    sViewsWithIds.put(R.id.npMinuteBed, 3);
    sViewsWithIds.put(R.id.tvGoal, 4);
    sViewsWithIds.put(R.id.swNotify, 5);
    sViewsWithIds.put(R.id.vLine, 6);
    sViewsWithIds.put(R.id.llBefore, 7);
    sViewsWithIds.put(R.id.tvBefore, 8);
    sViewsWithIds.put(R.id.imvNextBefore, 9);
    sViewsWithIds.put(R.id.swNote, 10);
  }

  @NonNull
  private final LinearLayout rootLayout;

  public FragmentSettingSleepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the ten mapped views plus the root in slot 0. It must be raised if the table gains an
    // entry.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentSettingSleepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's alphabetical parameters, not slot order. For example,
    // swNote reads bindings[10] while swNotify, which comes after it, reads bindings[5].
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (android.widget.RelativeLayout) bindings[7]
        , (com.galmenia.sleeptracker.widget.NumberPicker) bindings[2]
        , (com.galmenia.sleeptracker.widget.NumberPicker) bindings[3]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[10]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[5]
        , (com.obroria.designsystem.view.CustomTextView) bindings[8]
        , (com.obroria.designsystem.view.CustomTextView) bindings[1]
        , (com.obroria.designsystem.view.CustomTextView) bindings[4]
        , (android.view.View) bindings[6]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so the flags end up at 0x1 rather than all bits set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Asks the base class to schedule a rebind, which reaches executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Returns true from construction until executeBindings has cleared the flags.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Always returns true, whatever the id, and keeps nothing.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only resets the flag; no view is updated.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
