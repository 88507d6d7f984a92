// Stand-in for the made-up task package `task`: where task listeners run by default (the main thread).
package task;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class UpdateTaskSchedulers {
    public static final Executor DEFAULT_EXECUTOR = TaskExecutors.MAIN_THREAD;

    private UpdateTaskSchedulers() {}
}
