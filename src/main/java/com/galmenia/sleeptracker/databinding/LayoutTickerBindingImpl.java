/*
 * Concrete binding for layout_ticker, which has no variables or expressions, so beyond finding
 * views it only tracks a dirty flag. Construction runs mapBindings into a six-slot array and
 * passes slots 1 to 5 to the base-class fields. It keeps slot 0 as the private root, tags that
 * root and calls invalidateAll, whose scheduled executeBindings just clears the flag.
 */
package com.galmenia.sleeptracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

public class LayoutTickerBindingImpl extends LayoutTickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the ids below: 1 tv_am, 2 tv_pm, 3 guideline, 4 rv_hours and 5 rv_minutes.
        // Slot 0 is the root, which gives the size 6 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_am, 1);
        sViewsWithIds.put(R.id.tv_pm, 2);
        sViewsWithIds.put(R.id.guideline_vertical_center, 3);
        sViewsWithIds.put(R.id.rv_hours, 4);
        sViewsWithIds.put(R.id.rv_minutes, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutTickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutTickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order. The guideline is slot 3 but the first
        // view argument, and tvAm is slot 1 but the fourth, so each index and cast has to match
        // the id table above.
        super(bindingComponent, root, 0
            , (Guideline) bindings[3]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // The root ConstraintLayout has no public field in the base class, so it is kept here.
        // Clearing its tag removes the marker mapBindings relied on.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups from that view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 replaces the all-ones start value. Any non-zero value keeps
                // hasPendingBindings true until executeBindings runs.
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
        // Returns true for any id without storing anything, since the class holds no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so this reports no
        // change for any field.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags, because nothing in the layout is computed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
