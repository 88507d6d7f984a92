/*
 * Handles a tap on a year row: it moves the row's count from 1 to 2 and redraws it, then, if the
 * adapter has a listener, sets that year as the DialogYearPicker's selection.
 */
package com.obroria.designsystem.view.dialog.adapter;

import android.view.View;

import app.state.Counter;

import com.obroria.designsystem.view.dialog.DialogYearPicker;

public final class YearClickListener implements View.OnClickListener {
    public final Counter item;
    public final int position;
    public final YearAdapter.YearViewHolder holder;

    @Override
    public final void onClick(View it) {
        if (this.item.count == 1) {
            this.item.count = 2;
            this.holder.adapter.notifyItemChanged(this.position);
        }

        if (this.holder.adapter.listener != null) {
            // Any listener other than YearPickerListener makes this cast throw ClassCastException.
            DialogYearPicker picker = ((DialogYearPicker.YearPickerListener) this.holder.adapter.listener).picker;
            picker.resetTimeSelected();
            Integer currentYear = picker.selectedYear;
            int year = this.item.start;
            {
                // Tapping the year already selected skips the update but still runs
                // resetUIWithSelectedYear.
                if (currentYear == null || year != picker.selectedYear.intValue()) {
                    picker.selectedYear = this.item.start;
                    picker.updateUIWithSelectYear(picker.selectedYear);
                }
                picker.resetUIWithSelectedYear();
            }
        }
    }

    public YearClickListener(YearAdapter.YearViewHolder holder, Counter item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }
}
