/*
 * Handles a keep-alive reply by clearing the client's pending flag and possibly keeping alive
 * again.
 */
package app.oblanex;

import tasks.EventReporter;

import android.os.Bundle;

public final class KeepAliveCallback extends ServiceCallback<Void> {

    public final ExtractionServiceClient looper;

    public KeepAliveCallback(ExtractionServiceClient looper, EventReporter eventReporter) {
        super(looper, eventReporter);
        this.looper = looper;
    }

    @Override
    public final void onKeepAlive(Bundle bundle, Bundle bundle2) {
        super.onKeepAlive(bundle, bundle2);
        ExtractionServiceClient client = this.looper;
        // A flag that is already false is only logged at level 5; handling continues either way,
        // and the flag is reset before keepAlive runs again.
        if (!client.keepingAlive.compareAndSet(true, false)) {
            ExtractionServiceClient.logger.log(5, "Expected keepingAlive to be true, but was false.", new Object[0]);
        }
        if (bundle.getBoolean("keep_alive")) {
            client.keepAlive();
        }
    }
}
