// Stand-in for the made-up task package `task`: a success listener with the executor it runs on.
package task;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

import update.AppUpdateResult;

public final class AppUpdateTask {
    public final Executor executor;
    public final OnSuccessListener<AppUpdateResult> listener;

    public AppUpdateTask(Executor executor, OnSuccessListener<AppUpdateResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Runs the listener on its executor with the task's result, when the task succeeded. */
    public void onComplete(AppUpdateInfoTask task) {
        if (task.result != null) {
            executor.execute(() -> listener.onSuccess(task.result));
        }
    }
}
