// Stand-in for the made-up task package `task`: the pending update-info task, completed by the served Task it
// wraps; its queued listeners run once it completes.
package task;

import com.google.android.gms.internal.ads.dm1;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import update.AppUpdateResult;

public final class AppUpdateInfoTask {
    public final Object lock = new Object();
    public final dm1 listenerQueue = new dm1();
    public boolean complete;
    public AppUpdateResult result;

    public AppUpdateInfoTask(Task<AppUpdateInfo> task) {
        task.addOnCompleteListener(UpdateTaskSchedulers.DEFAULT_EXECUTOR, done -> {
            synchronized (lock) {
                result = done.isSuccessful() ? new AppUpdateResult(done.getResult()) : null;
                complete = true;
            }
            listenerQueue.ooooooo(this);
        });
    }
}
