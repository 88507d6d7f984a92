package app.measurement;

import common.Preconditions;
import android.net.Uri;
import android.text.TextUtils;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;
import com.google.android.gms.internal.measurement.lb;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileLock;

public final class BundleProcessor implements EventHandler {

    public FileLock fileLock;
    public boolean initialized;
    public boolean dirty2;

    public final ConfigStore config;

    public final AppServices appBundleState;

    public final EntityStore appState;

    @WorkerThread
    public final void fetchConfig(SessionRecord app) {
        EntityStore entityStore;
        entityStore = appState;
        getAppExecutor().verifyExecutor();
        // With neither a GMP app ID nor an app instance ID there is nothing to build a URL from,
        // so the fetch is skipped and reported at once as a 204 with no body or headers.
        if (TextUtils.isEmpty(app.getGmpAppId())
                && TextUtils.isEmpty(app.getAppInstanceId())) {
            String appId = app.getAppId();
            Preconditions.checkNotEmpty(appId);
            this.onConfigFetched(appId, 204, null, null, null);
            return;
        } else {
            Uri.Builder uriBuilder = new Uri.Builder();
            String identifier = app.getGmpAppId();
            // The GMP app ID takes precedence; the app instance ID is used only when it is empty.
            if (TextUtils.isEmpty(identifier)) {
                identifier = app.getAppInstanceId();
            }
            Uri.Builder urlBase = uriBuilder.scheme(Flags.configScheme.get(null))
                    .encodedAuthority(Flags.configAuthority.get(null))
                    .path("config/app/".concat(String.valueOf(identifier)))
                    .appendQueryParameter("platform", "android");
            config.appState.bundleSerializer.warmUp();
            urlBase.appendQueryParameter("gmp_version", String.valueOf(74029L))
                            .appendQueryParameter("runtime_version", "0");
            String str = uriBuilder.build().toString();

            try {
                String appId = app.getAppId();
                Preconditions.checkNotEmpty(appId);
                // Scheme and authority come from flags, so the URL can fail to parse here.
                URL url = new URL(str);
                getLogger().measurementLog.logInfo(appId, "Fetching remote configuration");
                checkComponentReady(entityStore);
                com.google.android.gms.internal.measurement.d3 nameValueScorer = entityStore.getEntry(appId);

                checkComponentReady(entityStore);
                entityStore.refresh();

                String lastModified = entityStore.lastModified.get(appId);
                ArrayMap<String, String> entityTags = null;
                // Conditional request headers are only sent when a configuration is already stored
                if (nameValueScorer != null) {
                    if (!TextUtils.isEmpty(lastModified)) {
                        entityTags = new ArrayMap<>();
                        entityTags.put("If-Modified-Since", lastModified);
                    }
                    lb.OOOOooo.zza().zza();
                    if (getMeasurementConfig()
                            .resolveBoolean(null, Flags.ifNoneMatchFlag)) {
                        checkComponentReady(entityStore);
                        entityStore.refresh();
                        // The variable now holds the stored ETag, which is sent as If-None-Match
                        // only while the flag is enabled.
                        lastModified = entityStore.etags.get(appId);
                        if (!TextUtils.isEmpty(lastModified)) {
                            if (null == entityTags) {
                                entityTags = new ArrayMap<>();
                            }
                            entityTags.put("If-None-Match", lastModified);
                        }
                    }
                }
                // This is set only when a request is actually posted, not on the 204 shortcut or a
                // URL parse failure.
                dirty2 = true;
                AppServices measurementContext = appBundleState;
                checkComponentReady(measurementContext);
                ConfigFetchCallback callback = new ConfigFetchCallback(this);
                measurementContext.prepare();
                measurementContext.prepareRequest();
                WorkerScheduler scheduler = measurementContext.service.scheduler;
                AppContainer.requireScheduler(scheduler);
                // Runs on the network worker; the result comes back through the callback. The
                // headers map stays null when nothing was stored.
                scheduler.postToNetwork(new ConfigFetchRunnable(measurementContext, appId, url, null, entityTags, callback));
                return;

            } catch (MalformedURLException e) {
                // No request and no completion callback are made here.
                AppLogger logger = getLogger();
                LabelHolder appLabel = AppLogger.labelFor(app.getAppId());
                logger.errorLogger.logError(appLabel, "Failed to parse config URL. Not fetching. appId", str);
                return;
            }
        }
    }

}
