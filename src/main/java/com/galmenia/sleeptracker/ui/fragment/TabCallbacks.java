/*
 * Configures tabs for one of two screens, chosen by the which code. As an access operation it also
 * reschedules stored work: execute loads every active work context from the initializer's store
 * and hands each one to its scheduler with the value 1, then returns null.
 */
package com.galmenia.sleeptracker.ui.fragment;

import com.google.android.material.tabs.TabLayout;

import guard.AccessibilityCallbacks;

import scheduling.PendingWorkInitializer;

import work.WorkContext;

public final class TabCallbacks implements com.google.android.material.tabs.c_2.a_2, AccessibilityCallbacks.Operation {
    public final int which;
    public final Object target;

    @Override
    public final void onConfigureTab(TabLayout.f_2 f_2Var, int i) {
        // Code 0 sets up report tabs; any other code sets statistics tab titles for the given
        // position.
        switch (this.which) {
            case 0:
                ReportFragment.configureTab((ReportFragment) this.target, f_2Var, i);
                return;
            default:
                StatisticsParentFragment.setTabTitle((StatisticsParentFragment) this.target, f_2Var, i);
                return;
        }
    }

    public TabCallbacks(int i, Object obj) {
        this.which = i;
        this.target = obj;
    }

    @Override // guard.AccessibilityCallbacks.Operation
    public final Object execute() {
        PendingWorkInitializer initializer = (PendingWorkInitializer) this.target;
        // An empty result schedules nothing.
        for (WorkContext workContext : initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(workContext, 1);
        }
        return null;
    }
}
