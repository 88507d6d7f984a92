/*
 * Binds a list of year items to rows in a RecyclerView, showing each item's start value as text
 * and its count as a selected or unselected style. Each bind attaches a YearClickListener holding
 * the holder, item and position. The holder's adapter reference lets that listener redraw the row
 * and reach the listener stored through setOnItemSelectListener.
 */
package com.obroria.designsystem.view.dialog.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;
import app.state.Counter;

import com.bumptech.glide.g_2;
import com.obroria.designsystem.databinding.ItemMonthYearPickerBinding;

import java.util.List;

public class YearAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<Counter> listYear;
    private Context context;
    /**
     * Package-private so YearClickListener can read it; while null, a click only changes the
     * item's count.
     */
    OnItemSelectListener listener;

    @SuppressLint("SimpleDateFormat")
    public YearAdapter(Context context, List<Counter> list) {
        this.context = context;
        this.listYear = list;
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMonthYearPickerBinding binding =
                ItemMonthYearPickerBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent,
                        false);
        return new YearViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Counter item = listYear.get(position);
        YearViewHolder viewHolder = ((YearViewHolder) holder);
        ItemMonthYearPickerBinding binding = viewHolder.binding;
        // This is the same adapter as this one, since each holder captures its enclosing
        // YearAdapter.
        YearAdapter adapter = viewHolder.adapter;
        binding.tvContent.setText(String.valueOf(item.start));
        // The count is passed through g_2.Ooooooo; a result of 0 gives the unselected ink_3 style
        // and 1 gives the selected pri_4 style.
        switch (g_2.Ooooooo(item.count)) {
            case 0:
                binding.viewRoot.setSelected(false);
                binding.tvContent.setTextColor(ContextCompat.getColor(adapter.context, R.color.ink_3));
                binding.viewRoot.setClickable(true);
                break;
            case 1:
                binding.viewRoot.setSelected(true);
                binding.tvContent.setTextColor(ContextCompat.getColor(adapter.context, R.color.pri_4));
                binding.viewRoot.setClickable(true);
                break;
            // Other results leave selection and colour as they were, so a recycled row keeps the
            // style of whatever item it showed before.
            default:
                break;
        }
        // A new listener is made on every bind so it always holds this row's current item and
        // position.
        binding.viewRoot.setOnClickListener(new YearClickListener(viewHolder, item, position));
    }

    @Override
    public int getItemCount() {
        return listYear != null ? listYear.size() : 0;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public final class YearViewHolder extends RecyclerView.ViewHolder {

        public final ItemMonthYearPickerBinding binding;

        // Adapter that created this holder, used by the click listener.
        final YearAdapter adapter = YearAdapter.this;

        public YearViewHolder(@NonNull ItemMonthYearPickerBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    /**
     * Has no methods; YearClickListener casts it to DialogYearPicker.YearPickerListener to reach
     * the dialog.
     */
    public interface OnItemSelectListener {
    }
}
