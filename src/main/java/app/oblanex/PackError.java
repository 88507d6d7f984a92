/*
 * Task error that adds a retry count, a delay in milliseconds, a session id and a pack name. The
 * code and message go to the TaskError constructor.
 */
package app.oblanex;

public final class PackError extends TaskError {
    public final int retryCount;
    public final long delayMillis;
    public final String sessionId;
    public final String packName;

    public PackError(int code, String message, int retryCount, long delayMillis, String sessionId, String packName) {
        super(code, message);
        this.retryCount = retryCount;
        this.delayMillis = delayMillis;
        this.sessionId = sessionId;
        this.packName = packName;
    }
}
