/*
 * Runnable that updates the owner's BundleProcessor with a new current app id and its
 * AppInstanceIdStore, after calling verifyThread on the processor's app executor.
 */
package app.measurement;

public final class ConfigUpdateTask implements Runnable {

    public final MeasurementServiceImpl owner;
    public final String sessionId;
    public final String sessionToken;
    public final String origin;
    public final long timestamp;

    public ConfigUpdateTask(MeasurementServiceImpl owner, String sessionId, String sessionToken, String origin, long timestamp) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.sessionToken = sessionToken;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        MeasurementServiceImpl targetService = this.owner;
        String currentSessionToken = this.sessionToken;
        // With no sessionId, the token is adopted and the store cleared only when no id is set yet
        // or the current id already equals the token; a different current id is left untouched.
        if (this.sessionId == null) {
            BundleProcessor processor = targetService.bundleProcessor;
            processor.getAppExecutor().verifyThread();
            String activeSession = processor.currentAppId;
            if (activeSession == null || activeSession.equals(currentSessionToken)) {
                processor.currentAppId = currentSessionToken;
                processor.appInstanceIdStore = null;
                return;
            }
            return;
        }
        // With a sessionId, the token and a new store built from timestamp, origin and sessionId
        // always replace the current values.
        AppInstanceIdStore wrapper = new AppInstanceIdStore(this.timestamp, this.origin, this.sessionId);
        BundleProcessor processor = targetService.bundleProcessor;
        processor.getAppExecutor().verifyThread();
        String activeSession = processor.currentAppId;
        if (activeSession != null) {
            // The comparison result is discarded.
            activeSession.equals(currentSessionToken);
        }
        processor.currentAppId = currentSessionToken;
        processor.appInstanceIdStore = wrapper;
    }
}
