/*
 * Runnable that keeps a consent bundle and its timestamp and, when run, applies them through the
 * service only if the container's identity has no Google app ID; otherwise it only logs.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

public final class DeveloperConsentTask implements Runnable {
    public final Bundle params;
    public final long timestamp;
    public final AppMeasurementCore service;

    public DeveloperConsentTask(AppMeasurementCore service, Bundle bundle, long j) {
        this.service = service;
        params = bundle;
        timestamp = j;
    }

    @Override
    public final void run() {
        AppMeasurementCore service = this.service;
        Bundle bundle = params;
        long j = timestamp;
        AppContainer appContainer = service.container;
        // TextUtils.isEmpty treats null and "" alike, so either case applies the bundle with 0 and
        // returns.
        if (TextUtils.isEmpty(appContainer.getIdentity().getGoogleAppId())) {
            service.applyConsent(bundle, 0, j);
            return;
        }
        MeasurementLogger logger = appContainer.logger;
        AppContainer.ensureInitialized(logger);
        logger.infoLog.log("Using developer consent only; google app id found");
    }
}
