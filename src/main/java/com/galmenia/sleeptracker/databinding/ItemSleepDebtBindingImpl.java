/*
 * Builds the concrete item_sleep_debt binding. One mapBindings pass walks the inflated tree into a
 * 15-slot array, and the private constructor casts the slots into the parent's fields, keeping the
 * root LinearLayout separately. The layout has no variables or observable fields, so binding is
 * only a dirty-flag handshake: invalidateAll sets the flag and requests a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

public class ItemSleepDebtBindingImpl extends ItemSleepDebtBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to a slot in the bindings array, and slot 0 is kept for the root, so
        // the 14 ids take slots 1 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressDeep, 1);
        sViewsWithIds.put(R.id.tvDeepSleep, 2);
        sViewsWithIds.put(R.id.tvDeepSleepTime, 3);
        sViewsWithIds.put(R.id.progressRem, 4);
        sViewsWithIds.put(R.id.tvRem, 5);
        sViewsWithIds.put(R.id.tvRemTime, 6);
        sViewsWithIds.put(R.id.progressLight, 7);
        sViewsWithIds.put(R.id.tvLightSleep, 8);
        sViewsWithIds.put(R.id.tvLightSleepTime, 9);
        sViewsWithIds.put(R.id.progressAwake, 10);
        sViewsWithIds.put(R.id.tvAwake, 11);
        sViewsWithIds.put(R.id.tvAwakeTime, 12);
        sViewsWithIds.put(R.id.tvDebtTitle, 13);
        sViewsWithIds.put(R.id.tvDebt, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSleepDebtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root plus the 14 mapped ids; any smaller count would leave the indices cast
        // below outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemSleepDebtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds gave the id, so slot order differs from
        // parameter order. For example, progressAwake comes first and R.id.progressAwake maps to
        // 10, so bindings[10] leads.
        super(bindingComponent, root, 0
            , (com.galmenia.sleeptracker.widget.SectorProgressView) bindings[10]
            , (com.galmenia.sleeptracker.widget.SectorProgressView) bindings[1]
            , (com.galmenia.sleeptracker.widget.SectorProgressView) bindings[7]
            , (com.galmenia.sleeptracker.widget.SectorProgressView) bindings[4]
            , (com.obroria.designsystem.view.CustomTextView) bindings[11]
            , (com.obroria.designsystem.view.CustomTextView) bindings[12]
            , (com.obroria.designsystem.view.CustomTextView) bindings[14]
            , (com.obroria.designsystem.view.CustomTextView) bindings[13]
            , (com.obroria.designsystem.view.CustomTextView) bindings[2]
            , (com.obroria.designsystem.view.CustomTextView) bindings[3]
            , (com.obroria.designsystem.view.CustomTextView) bindings[8]
            , (com.obroria.designsystem.view.CustomTextView) bindings[9]
            , (com.obroria.designsystem.view.CustomTextView) bindings[5]
            , (com.obroria.designsystem.view.CustomTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root, leaving the view's tag free.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return it later for the same
        // view.
        setRootTag(root);
        // Replaces the all-ones starting value of the flag with 1 and schedules the first binding
        // pass.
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
        boolean variableSet = true;
            // The value is not stored, and true is returned for any id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to report.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
