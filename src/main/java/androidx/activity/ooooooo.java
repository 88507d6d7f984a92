/*
 * Runnable that invalidates a menu chosen by kind: kind 0 treats the target as a
 * ComponentActivity, and every other kind treats it as a Toolbar.
 */
package androidx.activity;

import androidx.appcompat.widget.Toolbar;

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
        // The target's real type must match the kind, or the cast throws a ClassCastException.
        // Kind 1 and kind 5 behave the same here.
        switch (kind) {
            case 0:
                ((ComponentActivity) target).invalidateMenu();
                return;
            default:
                ((Toolbar) target).invalidateMenu();
                return;
        }
    }
}
