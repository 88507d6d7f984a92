/*
 * Routes a click by its which code. 0 runs the tool screen's share handler, 1 toggles whether a
 * text field masks its contents as a password, and any other value selects the interval chooser's
 * third option. The toggle flips the field's transformation, puts the caret back where it was and
 * then lets the delegate refresh its state.
 */
package com.galmenia.sleeptracker.ui.fragment;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.obroria.designsystem.view.CustomViewChooseInterval;

import textinput.PasswordToggleDelegate;

public final class PasswordToggleClickListener implements View.OnClickListener {
    public final int which;

    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                ToolFragment.onShareClicked((ToolFragment) this.target, view);
                return;
            case 1:
                PasswordToggleDelegate toggleDelegate = (PasswordToggleDelegate) this.target;
                TextView textView = toggleDelegate.textView;
                // With no text field bound, the click does nothing.
                if (textView != null) {
                    // The caret position is saved first so it can be put back after the
                    // transformation is swapped.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = toggleDelegate.textView;
                    // A field showing masked text is unmasked by clearing the transformation; any
                    // other state, including a different transformation, becomes masked.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        toggleDelegate.textView.setTransformationMethod(null);
                    } else {
                        toggleDelegate.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // A negative end means there was no selection, so nothing is restored.
                    if (selectionEnd >= 0) {
                        toggleDelegate.textView.setSelection(selectionEnd);
                    }
                    toggleDelegate.refreshState();
                    return;
                }
                return;
            default:
                CustomViewChooseInterval.onThirdOptionClicked((CustomViewChooseInterval) this.target, view);
                return;
        }
    }

    public PasswordToggleClickListener(int i, Object obj) {
        this.which = i;
        this.target = obj;
    }
}
