/*
 * Takes part in the circular reveal protocol as a FrameLayout: draw and actualDraw both go
 * straight to FrameLayout.draw, and isOpaque and actualIsOpaque both report FrameLayout's own
 * opacity.
 */
package app.circularreveal;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A FrameLayout that implements the circular reveal protocol.
 */
public class CircularRevealFrameLayout extends FrameLayout implements CircularRevealView {

    protected CircularRevealFrameLayout() {
        super(null);
    }

    @Override
    @Nullable
    public RevealInfo getRevealInfo() {
        throw null;
    }

    @Override
    public void setRevealInfo(@Nullable RevealInfo revealInfo) {
        throw null;
    }

    @Override
    public final void buildCircularRevealCache() {
        throw null;
    }

    @Override
    public final void destroyCircularRevealCache() {
        throw null;
    }

    /**
     * Final, so subclasses cannot replace how the layout paints itself; it hands the canvas
     * straight to FrameLayout.draw.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public final void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
    }

    /**
     * This is the Drawer hook a CircularRevealHelper calls to paint the real content. It calls
     * super.draw rather than draw, so it never passes back through this class's override.
     */
    @Override
    public final void actualDraw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public int getCircularRevealScrimColor() {
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(@ColorInt int color) {
        throw null;
    }

    @Nullable
    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    @Override
    public void setCircularRevealOverlayDrawable(@Nullable Drawable drawable) {
        throw null;
    }

    /**
     * Gives the Drawer side the framework's opacity answer, which is the same value isOpaque
     * returns.
     */
    @Override
    public final boolean actualIsOpaque() {
        return super.isOpaque();
    }

    @Override
    public final boolean isOpaque() {
        return super.isOpaque();
    }
}
