/*
 * Handles a tap on one month cell of the picker list, updating both the cell's own state and the
 * dialog's range selection. A cell whose offset is 3 ignores taps; otherwise an offset of 1
 * becomes 2 and that row is redrawn. If the adapter has a listener, it leads to a
 * DialogMonthPicker whose start/end fields form a two-tap range. For example, tapping A, then B,
 * then C gives start A, then the range A–B, then a fresh start at C.
 */
package com.obroria.designsystem.view.dialog.adapter;

import android.view.View;

import androidx.core.util.Pair;

import app.state.Span;

import com.obroria.designsystem.view.dialog.DialogMonthPicker;

public final class MonthClickListener implements View.OnClickListener {
    public final Span item;
    public final int position;
    public final MonthAdapter.MonthViewHolder holder;

    @Override
    public final void onClick(View it) {
        if (this.item.offset != 3) {
            // Only the 1 to 2 change needs a redraw, and notifyItemChanged rebinds just this row.
            if (this.item.offset == 1) {
                this.item.offset = 2;
                this.holder.adapter.notifyItemChanged(this.position);
            }

            if (this.holder.adapter.listener != null) {
                // The cast means any other listener type set on the adapter throws
                // ClassCastException here.
                DialogMonthPicker picker = ((DialogMonthPicker.MonthPickerListener) this.holder.adapter.listener).picker;
                picker.resetTimeSelectedMonth();
                // Once a full range exists, clearing both ends sends this tap into the start
                // branch below.
                if (picker.selectedStartMonth != null && picker.selectedEndMonth != null) {
                    picker.selectedStartMonth = null;
                    picker.selectedEndMonth = null;
                }

                if (picker.selectedStartMonth == null) {
                    picker.selectedStartMonth = new Pair<>(this.item.start, this.item.end);
                    picker.updateUIWithSelectStart(picker.selectedStartMonth);
                    // End is cleared too, because an end can survive while start is null, which
                    // the check above does not cover.
                    picker.selectedEndMonth = null;
                } else if (picker.selectedEndMonth == null) {
                    picker.selectedEndMonth = new Pair<>(this.item.start, this.item.end);
                    picker.updateUIWithSelectStartEnd(picker.selectedStartMonth, picker.selectedEndMonth);
                }
                picker.resetUIWithSelectedMonth();
            }
        }
    }

    public MonthClickListener(MonthAdapter.MonthViewHolder holder, Span item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }
}
