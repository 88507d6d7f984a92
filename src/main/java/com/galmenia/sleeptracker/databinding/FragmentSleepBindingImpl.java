/*
 * Binds the sleep fragment layout, which has no variables, expressions or includes. mapBindings
 * fills a ten-slot array, with the ConstraintLayout root at 0 and nine id-bearing views at 1 to 9
 * per the static table. The private constructor casts each slot to its view type for the
 * superclass. A single dirty flag, read and written under synchronized(this), is set by
 * invalidateAll and cleared by executeBindings.
 */
package com.galmenia.sleeptracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

public class FragmentSleepBindingImpl extends FragmentSleepBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers here must agree with the cast order in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llBotom, 1);
    sViewsWithIds.put(R.id.llData, 2);
    sViewsWithIds.put(R.id.llLoading, 3);
    sViewsWithIds.put(R.id.lottieCloud, 4);
    sViewsWithIds.put(R.id.lottieFox, 5);
    sViewsWithIds.put(R.id.tvAlarm, 6);
    sViewsWithIds.put(R.id.tvNoise, 7);
    sViewsWithIds.put(R.id.tvWakeUp, 8);
    sViewsWithIds.put(R.id.viewScreenOff, 9);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentSleepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is one root plus nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentSleepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // viewScreenOff at slot 9 is typed as a plain View; slots 4 and 5 are Lottie views.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (com.airbnb.lottie.LottieAnimationView) bindings[4]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        , (com.obroria.designsystem.view.CustomTextView) bindings[6]
        , (com.obroria.designsystem.view.CustomTextView) bindings[7]
        , (com.obroria.designsystem.view.CustomTextView) bindings[8]
        , (android.view.View) bindings[9]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the mapping tag from the root, then stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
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
        // True until the first executeBindings after an invalidate.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports success for every variable id without storing it.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so field changes never request a rebind.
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
