/*
 * Runnable that sends its target to one of three static handlers, chosen by kind. Kind 0 passes it
 * as a Context to AppCompatDelegate.Ooooooo, and kind 1 passes it to
 * ContentLoadingProgressBar.Ooooooo. Any other kind passes it to
 * QueryInterceptorStatement.ooOoooo, so the caller must pair each kind with a target of the
 * matching type.
 */
package androidx.appcompat.app;

import android.content.Context;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.room.QueryInterceptorStatement;

public final class ooooooo implements Runnable {
    public final int kind;

    public final Object target;

    public ooooooo(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AppCompatDelegate.Ooooooo((Context) target);
                return;
            case 1:
                ContentLoadingProgressBar.Ooooooo((ContentLoadingProgressBar) target);
                return;
            default:
                QueryInterceptorStatement.ooOoooo((QueryInterceptorStatement) target);
                return;
        }
    }
}
