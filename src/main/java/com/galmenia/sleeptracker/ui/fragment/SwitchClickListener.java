/*
 * Routes a click by its which code: 0 opens the journal's note dialog for the clicked view, and
 * any other value lets the search view holder handle the click; target must have the matching
 * type.
 */
package com.galmenia.sleeptracker.ui.fragment;

import android.view.View;

import textinput.SearchViewHolder;

public final class SwitchClickListener implements View.OnClickListener {
    public final int which;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                JournalFragment.openNoteDialog((JournalFragment) this.target, view);
                return;
            default:
                ((SearchViewHolder) this.target).handleClick();
                return;
        }
    }

    public SwitchClickListener(int i, Object obj) {
        this.which = i;
        this.target = obj;
    }
}
