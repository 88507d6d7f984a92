package app.callbacks;

/**
 * The outcome handed to a ResultListener. Its callers read no member of it; they only pass it on.
 */
public interface TaskResult<T> {
}
