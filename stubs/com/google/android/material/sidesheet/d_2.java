// Stand-in for an obfuscated Material internal (com.google.android.material.sidesheet.d_2, in no published
// version): a side sheet's scrim, whose click hides the sheet.
package com.google.android.material.sidesheet;

import android.view.View;

public class d_2 {
    public final View sheet;

    public d_2(View sheet) {
        this.sheet = sheet;
    }

    /** The scrim was clicked: the sheet goes away. */
    public static void Ooooooo(d_2 owner, View scrim) {
        owner.sheet.setVisibility(View.GONE);
        scrim.setVisibility(View.GONE);
    }
}
