/*
 * Ties the reveal cache's lifetime to an animator: the cache is built when the animation starts
 * and destroyed when it ends. A cancelled animator also reaches onAnimationEnd.
 */
package app.circularreveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animator.AnimatorListener to be added to the reveal Animator for manipulating the cache.
 */
public final class RevealCacheListener extends AnimatorListenerAdapter {

    public final CircularRevealView revealView;

    public RevealCacheListener(CircularRevealView revealView) {
        this.revealView = revealView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        revealView.buildCircularRevealCache();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        revealView.destroyCircularRevealCache();
    }
}
