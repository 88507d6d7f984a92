package androidx.profileinstaller;

import java.util.concurrent.Executor;

/**
 * Both branches run the task at once on the calling thread, so its exceptions reach the caller.
 */
public final class d_2 implements Executor {
    public final int oOOOooo;

    public d_2(int i) {
        this.oOOOooo = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.oOOOooo) {
            case 0:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }
}
