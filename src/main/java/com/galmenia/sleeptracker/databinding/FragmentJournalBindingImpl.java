/*
 * Binds the journal fragment layout, which declares no variables or expressions, so its only job
 * is locating views and keeping two included layouts in step. Construction maps the inflated tree
 * into a 23-slot array using the two static tables and passes the slots, in index order, to the
 * superclass constructor. A single dirty flag, guarded by synchronized(this), records whether a
 * binding pass is due; invalidateAll, hasPendingBindings and executeBindings handle that flag and
 * then forward to the nested bindings llDebt and llEntity.
 */
package com.galmenia.sleeptracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

public class FragmentJournalBindingImpl extends FragmentJournalBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(23);
    // Both includes sit in the root (index 0): item_sleep_debt fills slot 8 and item_sleep_entity
    // slot 9, matching the casts in the private constructor.
    sIncludes.setIncludes(0, new String[] {"item_sleep_debt", "item_sleep_entity"}, new int[] {8, 9}, new int[] {R.layout.item_sleep_debt, R.layout.item_sleep_entity});
    // Ids map to slots 1 to 7 and 10 to 22, leaving 8 and 9 to the includes; 20 ids plus the root
    // and two includes make the 23 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.calendarView, 1);
    sViewsWithIds.put(R.id.customTextView, 2);
    sViewsWithIds.put(R.id.imgBackWard, 3);
    sViewsWithIds.put(R.id.imgForward, 4);
    sViewsWithIds.put(R.id.imgMood, 5);
    sViewsWithIds.put(R.id.ivAddNote, 6);
    sViewsWithIds.put(R.id.llData, 7);
    sViewsWithIds.put(R.id.llNodata, 10);
    sViewsWithIds.put(R.id.llNote, 11);
    sViewsWithIds.put(R.id.llSomething, 12);
    sViewsWithIds.put(R.id.llWakeup, 13);
    sViewsWithIds.put(R.id.rcAudio, 14);
    sViewsWithIds.put(R.id.scrollView, 15);
    sViewsWithIds.put(R.id.tabDots, 16);
    sViewsWithIds.put(R.id.tagNote, 17);
    sViewsWithIds.put(R.id.tvDelete, 18);
    sViewsWithIds.put(R.id.tvFelling, 19);
    sViewsWithIds.put(R.id.tvMonth, 20);
    sViewsWithIds.put(R.id.tvYear, 21);
    sViewsWithIds.put(R.id.viewPager2, 22);
  }

  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  public FragmentJournalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree under root once and returns the filled array, which the private
    // constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private FragmentJournalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are tracked; each cast must match the view type at its slot
    // or construction throws.
    super(bindingComponent, root, 0
        , (com.galmenia.sleeptracker.calendar.CalendarView) bindings[1]
        , (com.obroria.designsystem.view.CustomTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (com.galmenia.sleeptracker.databinding.ItemSleepDebtBinding) bindings[8]
        , (com.galmenia.sleeptracker.databinding.ItemSleepEntityBinding) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (androidx.core.widget.NestedScrollView) bindings[15]
        , (com.google.android.material.tabs.TabLayout) bindings[16]
        , (com.galmenia.sleeptracker.widget.TagContainerLayout) bindings[17]
        , (com.obroria.designsystem.view.CustomTextView) bindings[18]
        , (com.obroria.designsystem.view.CustomTextView) bindings[19]
        , (com.obroria.designsystem.view.CustomTextView) bindings[20]
        , (com.obroria.designsystem.view.CustomTextView) bindings[21]
        , (androidx.viewpager2.widget.ViewPager2) bindings[22]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    // Clearing the root tag, then storing this binding on the root, lets the binding be found
    // again from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Included bindings are invalidated too, so one full refresh also redoes theirs.
    llDebt.invalidateAll();
    llEntity.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Returns true as soon as this binding or either nested one has work pending, checking in that
    // order.
    if (llDebt.hasPendingBindings()) {
        return true;
    }
    if (llEntity.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is answered true and nothing is stored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // The flag is cleared before the nested flushes, so an invalidateAll arriving during them
        // sets it again and is not lost.
        mDirtyFlags = 0;
    }
    llDebt.executePendingBindings();
    llEntity.executePendingBindings();
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
