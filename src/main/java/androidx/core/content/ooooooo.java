/*
 * Sets, on a window insets builder, the insets for the given type mask regardless of visibility.
 */
package androidx.core.content;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class ooooooo {
    public static void ooOoooo(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsetsIgnoringVisibility(i, insets);
    }
}
