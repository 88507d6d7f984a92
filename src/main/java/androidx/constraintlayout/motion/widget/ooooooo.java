/*
 * Runnable that picks one of two actions by an index: index 0 hands a view transition and its
 * views to a static helper, while any other index runs a task and then completes a result future,
 * with null on success or with the thrown exception on failure.
 */
package androidx.constraintlayout.motion.widget;

import android.view.View;

import futures.ResultFuture;

public final class ooooooo implements Runnable {
    public final Object OOOOooo;
    public final Object ooooOoo;
    public final int oOOOooo;

    public ooooooo(int i, Object obj, Object obj2) {
        this.oOOOooo = i;
        this.OOOOooo = obj;
        this.ooooOoo = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.oOOOooo) {
            case 0:
                ViewTransition.ooooooo((ViewTransition) this.OOOOooo, (View[]) this.ooooOoo);
                return;
            default:
                // Runs the task and completes the owning future with its outcome.
                Runnable runnable = (Runnable) this.OOOOooo;
                // Both outcomes cast this state to FutureCompleter, so it must be one.
                ResultFuture.CompleterState completerState = (ResultFuture.CompleterState) this.ooooOoo;
                try {
                    runnable.run();
                    ((ResultFuture.FutureCompleter) completerState).this$0.set(null);
                    return;
                } catch (Exception e) {
                    ((ResultFuture.FutureCompleter) completerState).this$0.setException(e);
                    return;
                }
        }
    }
}
