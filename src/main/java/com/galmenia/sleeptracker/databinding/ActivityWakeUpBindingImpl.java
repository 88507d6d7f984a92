/*
 * Binds the wake-up layout's views to the fields declared by ActivityWakeUpBinding; the layout has
 * no variables or observable fields. A static table gives each id'd view a slot in the array that
 * mapBindings fills, and the private constructor passes the slots to the superclass in its
 * parameter order. mDirtyFlags marks whether a rebind is pending between invalidateAll and
 * executeBindings.
 */
package com.galmenia.sleeptracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.airbnb.lottie.LottieAnimationView;
import com.obroria.designsystem.view.CustomTextView;

public class ActivityWakeUpBindingImpl extends ActivityWakeUpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Slot 0 is the root ConstraintLayout. The order here differs from the constructor's: for
        // example tvSnooze is slot 5 but the ninth view argument, so each cast must match the view
        // type in its slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llData, 1);
        sViewsWithIds.put(R.id.lottieCloud, 2);
        sViewsWithIds.put(R.id.lottieFox, 3);
        sViewsWithIds.put(R.id.llBotom, 4);
        sViewsWithIds.put(R.id.tvSnooze, 5);
        sViewsWithIds.put(R.id.llWakeup, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.tvWakeUp, 8);
        sViewsWithIds.put(R.id.tvLongPress, 9);
        sViewsWithIds.put(R.id.tvNextAlarm, 10);
        sViewsWithIds.put(R.id.viewScreenOff, 11);
    }

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings; invalidateAll sets it to 1
     * and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityWakeUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root plus the eleven table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityWakeUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (FrameLayout) bindings[6]
                , (LottieAnimationView) bindings[2]
                , (LottieAnimationView) bindings[3]
                , (ProgressBar) bindings[7]
                , (CustomTextView) bindings[9]
                , (CustomTextView) bindings[10]
                , (CustomTextView) bindings[5]
                , (CustomTextView) bindings[8]
                , (View) bindings[11]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed after all assignments so the requested rebind sees every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is written in invalidateAll and executeBindings and read in
        // hasPendingBindings only while holding this lock.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
