/*
 * Maps the three text views of the tool layout into the binding and tracks a single dirty flag,
 * although nothing is bound to them. The id table gives tvComingSoon slot 1, tvFeedback slot 2 and
 * tvShare slot 3. mapBindings fills a four-slot array with the root LinearLayout in slot 0. The
 * constructor calls invalidateAll, which sets the flag and requests a rebind, and executeBindings
 * clears it again.
 */
package com.galmenia.sleeptracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

public class FragmentToolBindingImpl extends FragmentToolBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These slot numbers index the array from mapBindings, so its size of 4 must stay one more
    // than the highest slot.
    sViewsWithIds.put(R.id.tvComingSoon, 1);
    sViewsWithIds.put(R.id.tvFeedback, 2);
    sViewsWithIds.put(R.id.tvShare, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentToolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields means nothing is observed, and onFieldChange returns false in every case.
    super(bindingComponent, root, 0
        , (com.obroria.designsystem.view.CustomTextView) bindings[1]
        , (com.obroria.designsystem.view.CustomTextView) bindings[2]
        , (com.obroria.designsystem.view.CustomTextView) bindings[3]
        );
    // Slot 0 is the root view, which has no entry in the id table.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag right after construction, so hasPendingBindings is true until the first
    // executeBindings.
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without keeping the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
