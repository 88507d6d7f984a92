package app.listitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.obroria.designsystem.view.CustomTextView;

public final class ItemViewHolder {
    public TextView titleView;
    public ImageView iconView;

    /**
     * Each setter stores the view and forces it visible; a null argument clears the field, then
     * throws NullPointerException.
     */
    public final void bindTitle(CustomTextView titleView) {
        this.titleView = titleView;
        this.titleView.setVisibility(View.VISIBLE);
    }

    public final void bindStartIcon(AppCompatImageView iconView) {
        this.iconView = iconView;
        this.iconView.setVisibility(View.VISIBLE);
    }
}
