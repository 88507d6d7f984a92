/*
 * Dispatches a click by its which code: 0 runs the tool screen's coming-soon handler, 1 passes the
 * target and view to d_2.Ooooooo, and any other value picks the interval chooser's first option.
 */
package com.galmenia.sleeptracker.ui.fragment;

import android.view.View;

import com.google.android.material.sidesheet.d_2;
import com.obroria.designsystem.view.CustomViewChooseInterval;

public final class ToolClickListener implements View.OnClickListener {
    public final int which;

    public final Object target;

    public ToolClickListener(int i, Object obj) {
        this.which = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // target must be of the type that the code selects, or the cast fails.
        switch (this.which) {
            case 0:
                ToolFragment.onComingSoonClicked((ToolFragment) this.target, view);
                return;
            case 1:
                d_2.Ooooooo((d_2) this.target, view);
                return;
            default:
                CustomViewChooseInterval.onFirstOptionClicked((CustomViewChooseInterval) this.target, view);
                return;
        }
    }
}
