/*
 * Draws each day of a month page inside its cell, in three layers. A selected day first gets a
 * filled circle. A day with a scheme then gets a full track ring and a round-capped arc sized by
 * percent() and coloured by the scheme. Last comes the centred day number, dimmed when the day is
 * disabled. All paints are set up once from resources in the constructor and reused on every draw
 * call.
 */
package com.galmenia.sleeptracker.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

/**
 * Month page that rings each marked day with a progress arc: the scheme is read as a percentage
 * (0-100) and drawn in the scheme colour over a faint full ring. The selected day is filled.
 */
public class ProgressMonthView extends BaseView {
    /**
     * The paints and the arc rectangle are fields, so drawing each cell allocates nothing. Because
     * they are shared, each draw call must set any per-day colour before it uses them.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private final int textColor;
    private final int disabledColor;

    public ProgressMonthView(Context context) {
        super(context);
        textColor = ContextCompat.getColor(context, R.color.cv_day_text);
        disabledColor = ContextCompat.getColor(context, R.color.cv_day_text_disabled);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDimension(R.dimen.cv_day_text_size));
        // The track and the progress arc use the same stroke width, so the coloured arc lies
        // exactly on top of the faint ring.
        float stroke = getResources().getDimension(R.dimen.cv_progress_width);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.cv_progress_track));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.cv_selected));
    }

    @Override
    protected void onDrawDay(Canvas canvas, Calendar day, @Nullable Calendar scheme, RectF cell,
            boolean selected, boolean enabled) {
        float cx = cell.centerX();
        float cy = cell.centerY();
        // Insetting by 1.5 strokes keeps the stroked ring inside the cell. For a 100×120 cell with
        // a 6 px stroke, the radius is 50 - 9 = 41.
        float radius = Math.min(cell.width(), cell.height()) / 2f - progressPaint.getStrokeWidth() * 1.5f;
        // Drawn before the ring and the text so that both stay visible on top of the fill.
        if (selected) canvas.drawCircle(cx, cy, radius, selectedPaint);
        if (scheme != null) {
            arc.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawOval(arc, trackPaint);
            // The progress paint is shared between days, so its colour is reset for each scheme
            // before the arc is drawn.
            progressPaint.setColor(scheme.getSchemeColor());
            // The arc starts at -90°, which is 12 o'clock, and sweeps clockwise. A scheme of "75"
            // gives 360 × 75 / 100 = 270°.
            canvas.drawArc(arc, -90, 360f * percent(scheme.getScheme()) / 100f, false, progressPaint);
        }
        textPaint.setColor(enabled ? textColor : disabledColor);
        // Shifting the centre by half of (descent + ascent) centres the glyphs vertically, because
        // ascent is negative.
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(String.valueOf(day.getDay()), cx, baseline, textPaint);
    }

    /** The scheme as a percentage, clamped to 0-100; 0 when it is not a number. */
    static int percent(@Nullable String scheme) {
        try {
            // A null scheme becomes "", which fails to parse and falls to 0. " 150 " is trimmed
            // and clamped to 100, and "-5" is clamped to 0.
            return Math.max(0, Math.min(100, Integer.parseInt(scheme == null ? "" : scheme.trim())));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
