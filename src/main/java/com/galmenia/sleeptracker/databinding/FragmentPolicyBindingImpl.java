/*
 * Binds the policy fragment layout, whose root holds two included layouts, toolbar and
 * layout_policy_empty, besides a progress bar and a WebView. A five-slot array from mapBindings
 * feeds the superclass constructor. A single dirty flag plus forwarding to the two nested bindings
 * carries every refresh, pending check and binding pass.
 */
package com.galmenia.sleeptracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

public class FragmentPolicyBindingImpl extends FragmentPolicyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Includes in the root: toolbar in slot 1 and layout_policy_empty in slot 4, so the ids take
    // slots 2 and 3.
    sIncludes.setIncludes(0, new String[] {"toolbar", "layout_policy_empty"}, new int[] {1, 4}, new int[] {R.layout.toolbar, R.layout.layout_policy_empty});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress, 2);
    sViewsWithIds.put(R.id.webView, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentPolicyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentPolicyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 and 4 are cast to nested binding types, not views; a change to either include's type
    // must be matched here.
    super(bindingComponent, root, 0
        , (com.galmenia.sleeptracker.databinding.ToolbarBinding) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        , (android.webkit.WebView) bindings[3]
        , (com.galmenia.sleeptracker.databinding.LayoutPolicyEmptyBinding) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The toolbar and then the empty layout are invalidated, so a full refresh reaches them.
    toolbar.invalidateAll();
    llEmpty.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Nested bindings are consulted only when this flag is clear.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    if (llEmpty.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    // With no expressions of its own, the pass just flushes the toolbar and then the empty layout.
    toolbar.executePendingBindings();
    llEmpty.executePendingBindings();
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
