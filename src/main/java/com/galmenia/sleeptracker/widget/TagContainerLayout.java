package com.galmenia.sleeptracker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;
import app.ellatix.EllaTixEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag chips laid out in rows that wrap. Child i is tagViews[i], and its view tag is i. With an
 * {@link TagView.OnTagClickListener} the tags can be selected; with a {@link TagView.TagClickListener}
 * each tag shows a delete mark and a tap on it asks to delete it.
 */
public class TagContainerLayout extends ViewGroup {
    private final List<TagView> tagViews = new ArrayList<>();
    private List<EllaTixEntity> tagsEntity = new ArrayList<>();
    private TagView.OnTagClickListener onTagClickListener;
    private TagView.TagClickListener tagClickListener;
    private final int spacing;

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = getResources().getDimensionPixelSize(R.dimen.tag_spacing);
    }

    /** Replaces every tag by one per text; tag i shows the stored tag tagsEntity[i] when there is one. */
    public void setTags(List<String> tags) {
        removeAllViews();
        tagViews.clear();
        for (String text : tags) addTagView(tagViews.size(), text, null);
        setTagsEntity(tagsEntity);
    }

    /** The texts of the tags, in order. */
    public List<String> getTags() {
        List<String> texts = new ArrayList<>();
        for (TagView view : tagViews) texts.add(view.getText());
        return texts;
    }

    /** Gives tag i the stored tag entities[i]; kept for the next setTags. */
    public void setTagsEntity(List<EllaTixEntity> entities) {
        tagsEntity = entities == null ? new ArrayList<>() : entities;
        for (int i = 0; i < tagViews.size(); i++) {
            tagViews.get(i).setTagEntity(i < tagsEntity.size() ? tagsEntity.get(i) : null);
        }
    }

    public List<EllaTixEntity> getTagsEntity() {
        return tagsEntity;
    }

    /** Puts a new tag (no stored tag yet) with the text at the position; later tags move up by one. */
    public void updateTagAt(int position, String text) {
        addTagView(position, text, null);
        if (position < tagsEntity.size()) {
            tagsEntity = new ArrayList<>(tagsEntity);
            tagsEntity.add(position, null);
        }
        for (int i = position + 1; i < tagViews.size(); i++) tagViews.get(i).setTag(i);
    }

    public TagView getTagView(int position) {
        return tagViews.get(position);
    }

    /** The tag views, in order; the same list the container lays out. */
    public List<TagView> getTagViews() {
        return tagViews;
    }

    /** The tag views, in order. */
    public List<TagView> getTagsView() {
        return tagViews;
    }

    /** Tags can be selected when the container has a selection listener. */
    public boolean isSelectable() {
        return onTagClickListener != null;
    }

    /** The texts of the selected tags, in order. */
    public List<String> getSelectedTagViewText() {
        List<String> texts = new ArrayList<>();
        for (TagView view : tagViews) {
            if (view.isSelected()) texts.add(view.getText());
        }
        return texts;
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnTagClickListener(TagView.TagClickListener listener) {
        tagClickListener = listener;
    }

    private void addTagView(int position, String text, EllaTixEntity entity) {
        TagView view = new TagView(getContext(), text);
        view.setTagEntity(entity);
        view.setTag(position);
        if (tagClickListener != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_delete, 0);
        }
        view.setOnClickListener(v -> {
            int index = (Integer) v.getTag();
            if (onTagClickListener != null) onTagClickListener.onTagClick(index);
            if (tagClickListener != null) tagClickListener.onTagDelete(index);
        });
        tagViews.add(position, view);
        addView(view, position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int childSpec = MeasureSpec.makeMeasureSpec(maxWidth,
                widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && widthMode != MeasureSpec.UNSPECIFIED && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            usedWidth = Math.max(usedWidth, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
