// Stand-in for the rating bottom-sheet library (com.bottom.rating, not served here): a bottom sheet with a star
// bar (layout br_dialog_bottom_rate); "submit" reports the rating, "not now" reports a dismissal.
package com.bottom.rating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmenia.sleeptracker.databinding.BrDialogBottomRateBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class RateBottomDialog extends BottomSheetDialogFragment {
    /** What the host hears: a submitted rating, or "not now". */
    public interface b_2 {
        void Ooooooo(float rating);

        void ooooooo();
    }

    private b_2 listener;
    private boolean closeWhenClickOutside;

    public void setClickListener(b_2 listener) {
        this.listener = listener;
    }

    public RateBottomDialog enableCloseWhenClickOutside(boolean enable) {
        closeWhenClickOutside = enable;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        BrDialogBottomRateBinding binding = BrDialogBottomRateBinding.inflate(inflater, container, false);
        binding.tvSubmit.setOnClickListener(v -> {
            if (listener != null) {
                listener.Ooooooo(binding.ratingBar.getRating());
            }
            dismiss();
        });
        binding.tvNotNow.setOnClickListener(v -> {
            if (listener != null) {
                listener.ooooooo();
            }
            dismiss();
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(closeWhenClickOutside);
        }
    }
}
