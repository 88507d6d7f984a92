package app.circularreveal;

import android.animation.TypeEvaluator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Property;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * A view that can be revealed by a growing circle: the circle's center and radius live in a
 * RevealInfo, which REVEAL reads and writes and EVALUATOR interpolates.
 */
public interface CircularRevealView {

    void buildCircularRevealCache();

    void destroyCircularRevealCache();

    void actualDraw(Canvas canvas);

    boolean actualIsOpaque();

    @Nullable
    RevealInfo getRevealInfo();

    void setRevealInfo(@Nullable RevealInfo revealInfo);

    @ColorInt
    int getCircularRevealScrimColor();

    void setCircularRevealScrimColor(@ColorInt int color);

    void setCircularRevealOverlayDrawable(@Nullable Drawable drawable);

    /** Center and radius of the reveal circle, in the view's own coordinates. */
    final class RevealInfo {
        public float centerX;
        public float centerY;
        public float radius;

        public RevealInfo(float centerX, float centerY, float radius) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
        }

        public RevealInfo(RevealInfo other) {
            this(other.centerX, other.centerY, other.radius);
        }
    }

    /** The view's RevealInfo as an animatable property. */
    final class RevealProperty extends Property<CircularRevealView, RevealInfo> {
        public static final Property<CircularRevealView, RevealInfo> REVEAL = new RevealProperty();

        private RevealProperty() {
            super(RevealInfo.class, "circularReveal");
        }

        @Override
        public RevealInfo get(CircularRevealView view) {
            return view.getRevealInfo();
        }

        @Override
        public void set(CircularRevealView view, RevealInfo value) {
            view.setRevealInfo(value);
        }
    }

    /** Moves center and radius in a straight line from the start to the end info. */
    final class RevealEvaluatorHolder {
        public static final TypeEvaluator<RevealInfo> EVALUATOR = (fraction, start, end) -> new RevealInfo(
                start.centerX + (end.centerX - start.centerX) * fraction,
                start.centerY + (end.centerY - start.centerY) * fraction,
                start.radius + (end.radius - start.radius) * fraction);

        private RevealEvaluatorHolder() {
        }
    }
}
