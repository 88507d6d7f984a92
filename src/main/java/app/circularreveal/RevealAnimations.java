/*
 * Builds one AnimatorSet that runs two animations side by side: an ObjectAnimator moving the
 * view's REVEAL property to a target RevealInfo, and the platform circular reveal clip.
 */
package app.circularreveal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.annotation.NonNull;

/** Runs the reveal property animation together with the native circular reveal. */
public final class RevealAnimations {

    /**
     * Precondition: the view must already hold a non-null RevealInfo and must be a View. The
     * native reveal's start radius is read from the current state.
     */
    @NonNull
    public static AnimatorSet createRevealAnimator(@NonNull CircularRevealView revealView,
            float centerX, float centerY, float maxRadius) {

        // Given only an end value, ObjectAnimator takes its start from the property's current
        // value when the animation starts.
        ObjectAnimator circularRevealAnim = ObjectAnimator.ofObject(revealView,
                CircularRevealView.RevealProperty.REVEAL,
                CircularRevealView.RevealEvaluatorHolder.EVALUATOR,
                new CircularRevealView.RevealInfo(centerX, centerY, maxRadius));

        CircularRevealView.RevealInfo revealInfo = revealView.getRevealInfo();
        if (revealInfo == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        }

        // The native reveal begins at the current radius, so both animations start from the same
        // circle.
        float startRadius = revealInfo.radius;
        // The centre is truncated to int here. The property animator keeps the float values.
        Animator nativeReveal = ViewAnimationUtils.createCircularReveal((View) revealView,
                (int) centerX /* startX */, (int) centerY /* startY */,
                startRadius /* startRadius */, maxRadius /* endRadius */);

        AnimatorSet revealSet = new AnimatorSet();
        revealSet.playTogether(circularRevealAnim, nativeReveal);

        return revealSet;
    }
}
