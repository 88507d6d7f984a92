/*
 * Runs one of three deferred operations on the object it carries, picked by an integer type, and
 * packaged as a Runnable.
 */
package com.galmenia.sleeptracker.widget;

import android.animation.AnimatorSet;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.search.v;
import com.google.android.material.search.x_2;

import okhttp3.internal.ws.RealWebSocket;

public final class DeferredAction implements Runnable {
    public final int type;
    public final Object target;

    public DeferredAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // The type selects how the target object is handled
    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;

        // The target's class must match the branch or the cast throws ClassCastException; every
        // type other than 0 or 1 takes the web socket branch.
        switch (type) {
            case 0:
                Ticker.refreshList((RecyclerView) target);
                break;
            case 1:
                x_2 helper = (x_2) target;
                // Shifts the view down by its own height before the animator set runs.
                helper.oOooooo.setTranslationY((float) helper.oOooooo.getHeight());
                AnimatorSet animatorSet = helper.oOOoooo(true);
                animatorSet.addListener(new v(helper));
                animatorSet.start();
                break;
            default:
                RealWebSocket.ooooooo((RealWebSocket) target);
                break;
        }
    }
}
