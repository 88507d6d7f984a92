package androidx.room;

import futures.TaskFuture.CompleterState;
import futures.TaskFuture.FutureCompleter;

public final class l_2 implements Runnable {
    public final int oOOOooo;
    public final Runnable OOOOooo;
    public final Object ooooOoo;

    @Override
    public final void run() {
        int i = this.oOOOooo;
        Runnable runnable = this.OOOOooo;
        Object obj = this.ooooOoo;
        switch (i) {
            case 0:
                TransactionExecutor.ooooooo(runnable, (TransactionExecutor) obj);
                return;
            default:
                CompleterState completerState = (CompleterState) obj;
                // Exceptions are reported to the outer future and then rethrown; Errors bypass
                // this catch and are not reported.
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((FutureCompleter) completerState).outer.setException(e);
                    throw e;
                }
        }
    }

    /**
     * Argument order differs from field order: obj is stored last and runnable second.
     */
    public l_2(int i, Object obj, Runnable runnable) {
        this.oOOOooo = i;
        this.OOOOooo = runnable;
        this.ooooOoo = obj;
    }
}
