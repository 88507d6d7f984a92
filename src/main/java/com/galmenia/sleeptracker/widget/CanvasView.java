/*
 * Lets the user draw freehand strokes. Touch down starts a path, each move extends it and records
 * the point, and lifting the finger commits the path into an offscreen bitmap and begins a new
 * one. Drawing shows the committed bitmap first and the stroke in progress on top of it. The
 * bitmap is recreated at the view's size whenever the size changes.
 */
package com.galmenia.sleeptracker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class CanvasView extends View {
    public static final int DEFAULT_MODE = 0;
    /**
     * Holds every finished stroke; it is replaced by a blank bitmap on each size change, so
     * earlier strokes are lost when the view resizes.
     */
    public Bitmap bitmap;
    public Canvas bitmapCanvas;
    public final Paint bitmapPaint;
    /**
     * Collects the position of each move event.
     */
    public final ArrayList<PathPoint> points;
    public Path path;
    public final Paint strokePaint;

    public CanvasView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.points = new ArrayList();
        Paint paint = new Paint();
        this.bitmapPaint = paint;
        paint.setColor(-1);
        Paint paint2 = new Paint();
        this.strokePaint = paint2;
        paint2.setColor(-16711936);
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.STROKE);
        // Strokes are drawn as smoothed outlines 12 pixels wide.
        paint2.setStrokeWidth(12.0f);
        this.path = new Path();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Relies on onSizeChanged having created the bitmap before the first draw.
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.bitmapPaint);
        canvas.drawPath(this.path, this.strokePaint);
    }

    @Override // android.view.View
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        Bitmap createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
        this.bitmap = createBitmap;
        this.bitmapCanvas = new Canvas(createBitmap);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        int action = motionEvent.getAction();
        // Actions 0, 1 and 2 are down, up and move; any other action returns false and is not
        // consumed.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    return false;
                }
                this.points.add(new PathPoint(x, y));
                this.path.lineTo(x, y);
            } else {
                this.path.lineTo(x, y);
                // Burns the finished stroke into the bitmap, then starts a fresh path so the live
                // overlay is empty.
                this.bitmapCanvas.drawPath(this.path, this.strokePaint);
                this.path = new Path();
            }
        } else {
            // Down only moves the pen without drawing, so each stroke starts where the finger
            // lands.
            this.path.moveTo(x, y);
        }
        invalidate();
        return true;
    }
}
