/*
 * Paints a view for the circular reveal protocol and tracks the reveal state it needs. The view
 * itself is the Drawer, so draw calls back into actualDraw for the real content, then adds an
 * optional scrim and an overlay drawable centred on the reveal point. setRevealInfo keeps a
 * private copy of the reveal state and invalidates the view so the next draw picks it up.
 */
package app.circularreveal;

import app.config.KeyParser;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CircularRevealHelper {

    @NonNull
    public final Drawer drawer;
    @NonNull
    public final View view;
    @NonNull
    public final Paint scrimPaint;
    @Nullable
    public CircularRevealView.RevealInfo revealInfo;
    @Nullable
    public Drawable overlayDrawable;

    public CircularRevealHelper(Drawer drawer) {
        this.drawer = drawer;
        // The drawer must itself be a View, or this cast throws ClassCastException.
        view = (View) drawer;

        // ViewGroups skip their own drawing by default, and draw would never reach this helper
        // without this call.
        view.setWillNotDraw(false);
        new Path();

        new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        scrimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The scrim starts fully transparent, so no scrim rectangle is painted until a colour with
        // non-zero alpha is set.
        scrimPaint.setColor(Color.TRANSPARENT);
    }

    /**
     * Keeps its own RevealInfo, so later changes to the caller's object do not leak in. It
     * allocates one on first use and afterwards overwrites the same instance. A null argument
     * clears the state.
     */
    public void setRevealInfo(@Nullable CircularRevealView.RevealInfo revealInfo) {
        if (revealInfo == null) {
            this.revealInfo = null;
        } else {
            if (this.revealInfo == null) {
                this.revealInfo = new CircularRevealView.RevealInfo(revealInfo);
            } else {
                this.revealInfo.centerX = revealInfo.centerX;
                this.revealInfo.centerY = revealInfo.centerY;
                this.revealInfo.radius = revealInfo.radius;
            }

            // Push the radius to the max when it (nearly) reaches the furthest corner.
            boolean nearEnough = revealInfo.radius + 0.0001f >= KeyParser.maxDistance(
                    revealInfo.centerX, revealInfo.centerY,
                    view.getWidth(), view.getHeight());

            // Float.MAX_VALUE is the marker draw checks for a finished reveal. For example, if
            // maxDistance returns 500 and the radius is 499.99995, the sum reaches 500 and the
            // stored radius becomes Float.MAX_VALUE.
            if (nearEnough) {
                this.revealInfo.radius = Float.MAX_VALUE;
            }
        }
        // Runs on every call, including the null case, so the view repaints with the new state.
        view.invalidate();
    }

    /**
     * Content comes from drawer.actualDraw. A scrim covering the whole view is drawn on top only
     * when the scrim colour's alpha is non-zero.
     */
    public void draw(@NonNull Canvas canvas) {
        boolean revealing = revealInfo != null && revealInfo.radius != Float.MAX_VALUE;
        if (revealing) {
            drawer.actualDraw(canvas);
            if (Color.alpha(scrimPaint.getColor()) != 0) {
                canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), scrimPaint);
            }
        } else {
            drawer.actualDraw(canvas);
            if (Color.alpha(scrimPaint.getColor()) != 0) {
                canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), scrimPaint);
            }
        }

        if (overlayDrawable != null && revealInfo != null) {
            Rect bounds = overlayDrawable.getBounds();
            float left = revealInfo.centerX - bounds.width() / 2f,
                    top = revealInfo.centerY - bounds.height() / 2f;

            // Shifts the canvas so the drawable's centre lands on the reveal centre. With bounds
            // (0,0,40,40) and centre (100,60), the shift is (80,40). The shift is undone
            // afterwards so later drawing is not offset.
            canvas.translate(left, top);
            overlayDrawable.draw(canvas);
            canvas.translate(-left, -top);
        }
    }

    /**
     * Implemented by the view handed to the constructor; actualDraw paints that view's own
     * content.
     */
    public interface Drawer {
        void actualDraw(Canvas canvas);

        boolean actualIsOpaque();
    }
}
