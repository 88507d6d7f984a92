package app.oblanex;

/**
 * Base of the pack task results: the numeric code and the text given by each subclass.
 */
public class TaskError {
    public final int code;
    public final String message;

    public TaskError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
