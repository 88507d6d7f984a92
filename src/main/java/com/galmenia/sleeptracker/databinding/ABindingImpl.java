/*
 * Concrete binding for R.layout.a. Its constructor walks the inflated tree once, collects the root
 * and the eight id'd views into a nine-slot array, and passes them up to ABinding. The layout
 * declares no variables, so a binding pass only clears the dirty flag. invalidateAll,
 * hasPendingBindings and executeBindings coordinate through mDirtyFlags, guarded by this object's
 * lock.
 */
package com.galmenia.sleeptracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

public class ABindingImpl extends ABinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.drawView, 1);
    sViewsWithIds.put(R.id.tvStartSleepDate, 2);
    sViewsWithIds.put(R.id.tvStartSleepTime, 3);
    sViewsWithIds.put(R.id.tvEndSleepDate, 4);
    sViewsWithIds.put(R.id.tvEndSleepTime, 5);
    sViewsWithIds.put(R.id.tvSleepAfter, 6);
    sViewsWithIds.put(R.id.tvDelete, 7);
    sViewsWithIds.put(R.id.tvSave, 8);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ABindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 9 covers the root plus the eight views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ABindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts read the slots in the order set by sViewsWithIds and match the parameter order of
    // ABinding's constructor.
    super(bindingComponent, root, 0
        , (com.galmenia.sleeptracker.widget.CanvasView) bindings[1]
        , (com.obroria.designsystem.view.CustomTextView) bindings[2]
        , (com.obroria.designsystem.view.CustomTextView) bindings[3]
        , (com.obroria.designsystem.view.CustomTextView) bindings[4]
        , (com.obroria.designsystem.view.CustomTextView) bindings[5]
        , (com.obroria.designsystem.view.CustomEditText) bindings[6]
        , (com.obroria.designsystem.view.CustomTextView) bindings[7]
        , (com.obroria.designsystem.view.CustomTextView) bindings[8]
        );
    // The layout's root must be a LinearLayout; any other root type makes this cast throw.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag on the root once it has been mapped.
    this.mboundView0.setTag(null);
    // Records this binding on the root view so that it can be found from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value marks a rebind as pending. requestRebind then schedules
        // executeBindings.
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every variable id as handled but stores nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only resets the flag, so hasPendingBindings returns false until the next invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
