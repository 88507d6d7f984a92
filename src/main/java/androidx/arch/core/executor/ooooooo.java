/*
 * Executor whose kind 0 hands each runnable to ArchTaskExecutor.Ooooooo. Any other kind runs the
 * runnable at once on the calling thread.
 */
package androidx.arch.core.executor;

import java.util.concurrent.Executor;

public final class ooooooo implements Executor {
    public final int kind;

    public ooooooo(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (kind) {
            case 0:
                ArchTaskExecutor.Ooooooo(runnable);
                return;
            default:
                runnable.run();
        }
    }
}
