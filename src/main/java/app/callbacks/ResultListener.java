package app.callbacks;

/**
 * Callback that receives a TaskResult whose value type is T.
 */
public interface ResultListener<T> {
    void onResult(TaskResult<T> result);
}
