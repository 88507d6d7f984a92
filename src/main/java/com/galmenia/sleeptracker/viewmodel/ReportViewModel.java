/*
 * Holds a current date value and two single-delivery event streams, one carrying tab changes and
 * one a boolean, for observers to subscribe to and post through.
 */
package com.galmenia.sleeptracker.viewmodel;

import com.galmenia.sleeptracker.base.BaseViewModel;
import com.galmenia.sleeptracker.base.SingleLiveEvent;

import org.jetbrains.annotations.NotNull;

import app.ellatix.TabChange;

public final class ReportViewModel extends BaseViewModel {
    /**
     * Defaults to 0 until a caller sets it; nothing here checks or converts the value.
     */
    private long currentDate;
    @NotNull
    private final SingleLiveEvent<TabChange> tabChange = new SingleLiveEvent<>();
    @NotNull
    private final SingleLiveEvent<Boolean> isChangeTab = new SingleLiveEvent<>();

    public final long getCurrentDate() {
        return this.currentDate;
    }

    @NotNull
    public final SingleLiveEvent<TabChange> getTabChange() {
        return this.tabChange;
    }

    @NotNull
    public final SingleLiveEvent<Boolean> isChangeTab() {
        return this.isChangeTab;
    }

    public final void setCurrentDate(long currentDate) {
        this.currentDate = currentDate;
    }
}
