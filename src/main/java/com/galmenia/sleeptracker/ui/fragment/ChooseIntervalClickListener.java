/*
 * Forwards a view click to one of two handlers, chosen by the which code given at construction,
 * and casts the held target to that handler's type.
 */
package com.galmenia.sleeptracker.ui.fragment;

import android.view.View;

import com.obroria.designsystem.view.CustomViewChooseInterval;

public final class ChooseIntervalClickListener implements View.OnClickListener {
    public final int which;
    public final Object target;

    public ChooseIntervalClickListener(int i, Object obj) {
        this.which = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Code 0 goes to the tool screen's feedback handler and any other value goes to the
        // interval chooser's second option, so target must match the code.
        switch (this.which) {
            case 0:
                ToolFragment.onFeedbackClicked((ToolFragment) this.target, view);
                return;
            default:
                CustomViewChooseInterval.onSecondOptionClicked((CustomViewChooseInterval) this.target, view);
                return;
        }
    }
}
