/*
 * Concrete binding for dialog_are_you_quit that finds its views by id in one pass and tracks only
 * whether a rebind is pending. The private constructor takes the views from the slots mapBindings
 * fills and ends with invalidateAll, which sets the dirty flag and requests a rebind.
 * executeBindings writes nothing to the views and only clears the flag.
 */
package com.galmenia.sleeptracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.obroria.designsystem.view.CustomTextView;

public class DialogAreYouQuitBindingImpl extends DialogAreYouQuitBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * All bits are set at start, so a rebind counts as pending until executeBindings runs; 0 means
     * nothing is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Values are array slots, not view ids; the four views take slots 1 to 4, so mapBindings
        // is asked for 5 slots.
        sparseIntArray.put(R.id.gCenter, 1);
        sViewsWithIds.put(R.id.tvKeep, 2);
        sViewsWithIds.put(R.id.tvQuit, 3);
        sViewsWithIds.put(R.id.tvDiscard, 4);
    }

    public DialogAreYouQuitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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

    private DialogAreYouQuitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the parent's parameters: tvDiscard is slot 4,
        // tvKeep slot 2 and tvQuit slot 3, so changing the table without this list swaps views.
        super(bindingComponent, root, 0
            , (Guideline) bindings[1]
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read from the root; setRootTag then records this binding on
        // the root view so it can be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
