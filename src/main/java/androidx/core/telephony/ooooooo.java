/*
 * Configures system bars through a window insets controller: one method sets their behavior mode,
 * the other sets an appearance flag.
 */
package androidx.core.telephony;

import android.view.WindowInsetsController;

public final class ooooooo {
    public static void ooOoooo(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(2);
    }

    public static void oOooooo(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }
}
