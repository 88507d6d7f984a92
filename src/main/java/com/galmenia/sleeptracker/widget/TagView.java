package com.galmenia.sleeptracker.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;
import app.ellatix.EllaTixEntity;

/**
 * One chip of a {@link TagContainerLayout}: its text, the stored tag it shows (null for a tag typed
 * in and not saved yet) and a selected state drawn as a filled chip. Its view tag holds its
 * position in the container.
 */
public class TagView extends AppCompatTextView {

    /** Listener of a container whose tags are picked (selection mode). */
    public interface OnTagClickListener {
        void onTagClick(int position);

        void onTagLongClick();

        void onTagCrossClick();

        void onTagDrag();
    }

    /** Listener of a container whose tags are edited: a tap on a tag asks to delete it. */
    public interface TagClickListener {
        void onTagAdd();

        void onTagEdit();

        void onTagDelete(int position);

        void onTagClear();
    }

    private EllaTixEntity tagEntity;

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER_VERTICAL);
        int padH = getResources().getDimensionPixelSize(R.dimen.tag_padding_horizontal);
        int padV = getResources().getDimensionPixelSize(R.dimen.tag_padding_vertical);
        setPadding(padH, padV, padH, padV);
        setTextColor(ContextCompat.getColor(context, R.color.tag_text));
        float radius = getResources().getDimension(R.dimen.tag_corner_radius);
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(radius);
        normal.setStroke(getResources().getDimensionPixelSize(R.dimen.tag_stroke_width),
                ContextCompat.getColor(context, R.color.tag_stroke));
        GradientDrawable chosen = new GradientDrawable();
        chosen.setCornerRadius(radius);
        chosen.setColor(ContextCompat.getColor(context, R.color.tag_selected));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_selected}, chosen);
        background.addState(new int[0], normal);
        setBackground(background);
    }

    /** The shown text as a String (a tag's title). */
    @Override
    public String getText() {
        return super.getText().toString();
    }

    public EllaTixEntity getTagEntity() {
        return tagEntity;
    }

    public void setTagEntity(EllaTixEntity tagEntity) {
        this.tagEntity = tagEntity;
    }

    /** Marks the tag selected. */
    public void selectView() {
        setSelected(true);
    }

    /** Toggles the selected state. */
    public void setViewSelected() {
        setSelected(!isSelected());
    }
}
