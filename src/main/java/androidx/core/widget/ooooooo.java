/*
 * A Runnable that chooses its action by an integer code when it runs. Code 0 passes the payload to
 * a static ContentLoadingProgressBar method. Any other code passes it to a
 * QueryInterceptorStatement method.
 */
package androidx.core.widget;

import androidx.room.QueryInterceptorStatement;

public final class ooooooo implements Runnable {
    public final Object OOOOooo;
    public final int oOOOooo;

    public ooooooo(int type, Object payload) {
        this.oOOOooo = type;
        this.OOOOooo = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The payload must match the type for its code, or the cast throws ClassCastException
        // inside run.
        switch(this.oOOOooo) {
            case 0:
                ContentLoadingProgressBar.OOooooo((ContentLoadingProgressBar)this.OOOOooo);
                break;
            default:
                QueryInterceptorStatement.oooOoOo((QueryInterceptorStatement)this.OOOOooo);
        }
    }
}
