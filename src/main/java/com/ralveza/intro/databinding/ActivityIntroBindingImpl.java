/*
 * The concrete binding for activity_intro. Its static table gives each view id a slot from 1 to 8
 * in the array that mapBindings fills. The private constructor casts those slots into the parent's
 * typed fields, with the ConstraintLayout root in slot 0. The dirty flag only records whether a
 * rebind is pending: invalidateAll sets it, hasPendingBindings reads it, and executeBindings
 * clears it without writing to any view.
 */
package com.ralveza.intro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

public class ActivityIntroBindingImpl extends ActivityIntroBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each slot number must match its cast position in the private constructor. A swapped pair
    // throws ClassCastException when the layout is inflated.
    sViewsWithIds.put(R.id.ivActionbarBack, 1);
    sViewsWithIds.put(R.id.tvSkipGuide, 2);
    sViewsWithIds.put(R.id.viewpagerGuide, 3);
    sViewsWithIds.put(R.id.indicatorGuide, 4);
    sViewsWithIds.put(R.id.tvContentGuide, 5);
    sViewsWithIds.put(R.id.tvNextGuide, 6);
    sViewsWithIds.put(R.id.nativeAdViewGuide, 7);
    sViewsWithIds.put(R.id.nativeCpViewGuide, 8);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the array size: the root at index 0 plus eight mapped views. sIncludes is null, so
    // there are no included layouts to map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        , (me.relex.circleindicator.CircleIndicator3) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (com.ralveza.intro.ads.cp.IntroNativeCPViewIntro) bindings[8]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // bindings[0] is the root itself. Its plain tag is cleared, then setRootTag records this
    // binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The constructor's call replaces the all-ones initial value with 1, so a rebind stays
        // pending until the first executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag counts as pending. The read takes the same lock that invalidateAll and
        // executeBindings write under.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports success for any id while storing nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change ever asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only clears the pending state; no view value is set.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
