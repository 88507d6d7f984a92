/*
 * Concrete binding for dialog_info_statistics that finds its four views with one mapBindings call
 * and remembers only whether a rebind is pending. The view-id table decides which array slot each
 * view lands in. The private constructor picks the slots out for the parent, then calls
 * invalidateAll to mark the binding dirty and request a rebind, which executeBindings answers by
 * clearing the flag.
 */
package com.galmenia.sleeptracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.obroria.designsystem.view.CustomTextView;

public class DialogInfoStatisticsBindingImpl extends DialogInfoStatisticsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 4 follow this table: imgClose, tvTitle, tvContent, tvUnderStand. Slot 0 is
        // the root, which gives the 5 passed to mapBindings.
        sparseIntArray.put(R.id.imgClose, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvContent, 3);
        sViewsWithIds.put(R.id.tvUnderStand, 4);
    }

    public DialogInfoStatisticsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    private DialogInfoStatisticsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // tvContent is read from slot 3 and tvTitle from slot 2 because the parent lists tvContent
        // before tvTitle; editing only one of the two orderings would swap the text views.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (CustomTextView) bindings[3], (CustomTextView) bindings[2], (CustomTextView) bindings[4]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
