/*
 * Singleton result listener whose onResult null-checks its argument through getClass and then
 * always throws a NullPointerException.
 */
package app.session;

import app.callbacks.ResultListener;
import app.callbacks.TaskResult;

public final class NullSessionListener implements ResultListener {
    public static final NullSessionListener INSTANCE = new NullSessionListener();

    @Override
    public final void onResult(TaskResult taskResult) {
        taskResult.getClass();
        throw null;
    }
}
