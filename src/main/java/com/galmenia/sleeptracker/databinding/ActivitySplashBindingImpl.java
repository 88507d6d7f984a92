/*
 * Binds the splash layout's views to typed fields, with no variables or observable fields to bind.
 * A static table gives each id'd view a slot in the array that mapBindings fills. The private
 * constructor passes those slots to the superclass in its parameter order, and mDirtyFlags tracks
 * whether a rebind is pending.
 */
package com.galmenia.sleeptracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.airbnb.lottie.LottieAnimationView;
import com.obroria.designsystem.view.CustomTextView;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        sIncludes = null;
        // Slot 0 belongs to the root FrameLayout, so the slots here start at 1; for example
        // guideBottom maps to 7, and bindings[7] becomes the first Guideline argument below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutFirstTime, 1);
        sViewsWithIds.put(R.id.layoutPolicy, 2);
        sViewsWithIds.put(R.id.tvPolicy, 3);
        sViewsWithIds.put(R.id.tvLetGetStarted, 4);
        sViewsWithIds.put(R.id.llDesign, 5);
        sViewsWithIds.put(R.id.guideTop, 6);
        sViewsWithIds.put(R.id.guideBottom, 7);
        sViewsWithIds.put(R.id.lottieView, 8);
        sViewsWithIds.put(R.id.imgIntro, 9);
        sViewsWithIds.put(R.id.llIntro, 10);
    }

    /**
     * -1 makes hasPendingBindings true before the first invalidateAll; 1 means a rebind is
     * requested and 0 means bindings are current.
     */
    private long mDirtyFlags = -1L;

    public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers the root plus the ten table entries, so it must grow if the table does.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Guideline) bindings[7]
                , (Guideline) bindings[6]
                , (AppCompatImageView) bindings[9]
                , (ConstraintLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[10]
                , (LottieAnimationView) bindings[8]
                , (CustomTextView) bindings[4]
                , (CustomTextView) bindings[3]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the rebind request is made only after every view field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
            // Nothing is written to views; this only marks the binding clean until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
