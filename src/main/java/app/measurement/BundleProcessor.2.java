package app.measurement;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import androidx.annotation.WorkerThread;

import com.google.android.gms.internal.ads.r_2;
import com.google.android.gms.internal.measurement.sb;

import common.Preconditions;
import util.Clock;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

/**
 * Drives the upload of queued measurement bundles. uploadData checks that it runs on the app
 * executor thread before touching any of the fields below.
 */
public final class BundleProcessor implements EventHandler {
    public FileChannel dbChannel;
    public FileLock fileLock;
    public final BundleUtils bundleSerializer;
    public final ConfigStore config;
    public final DiagnosticsSink appState;
    public final AppServices appBundleState;
    public final AppContainer appMeasurement;
    public final HashMap activeSessions; // app id to the app instance id entry currently in use for it
    public boolean initialized;
    /**
     * True only while uploadData runs; the finally block resets it on every exit path, early
     * returns included.
     */
    public boolean uploadInProgress;
    public BundleDatabase database;
    public AccountChecker accountChecker;
    public ArrayList pendingEvents;
    public EventCache audienceState;
    public AdIdStore adIdStore;
    public boolean dirty = false;
    public long lastUploadTime;
    /**
     * Rowids of the bundles in the upload now in flight. Non-null means an upload was posted and
     * not yet finished, so another uploadData call returns early.
     */
    public ArrayList pendingBundles;
    /**
     * Despite its name, this holds -1 or the highest raw_events rowid seen. It is reset to -1
     * whenever no app has queued bundles, so the next upload takes a fresh snapshot.
     */
    public long lastBundleTime;

    // Uploads the queued bundles of the next app that has any. When nothing is queued, refreshes
    // the config of one app whose config has expired while it still has raw events.
    @WorkerThread
    public final void uploadData() {
        AppServices network = appBundleState;
        AppContainer container = appMeasurement;
        getAppExecutor().checkOnThread();
        checkInitialized();
        uploadInProgress = true;

        try {
            Boolean usesService = container.getServiceClient().isUsingService();
            // Null means the service-or-client choice has not been made yet, so nothing is
            // uploaded.
            if (usesService == null) {
                getLogger().warn().log(
                        "Upload data called on the client side before use of service was decided");
                return;
            }

            if (usesService) {
                getLogger().error().log(
                        "Upload called in the client side when service should be used");
                return;
            }

            // Any positive value defers the work to scheduleUpload instead of uploading now.
            if (lastUploadTime > 0L) {
                scheduleUpload();
                return;
            }

            getAppExecutor().checkOnThread();
            if (pendingBundles != null) {
                getLogger().verbose().log("Uploading requested multiple times");
                return;
            }

            checkComponentReady(network);
            if (!network.isNetworkConnected()) {
                getLogger().verbose().log(
                        "Network not connected, ignoring upload request");
                scheduleUpload();
                return;
            }

            long now = ((Clock) getAppMeasurementBackend()).currentTimeMillis();
            int maxBatches = getMeasurementConfig().getInt(null, ConfigFlags.MAX_BATCHES_PER_UPLOAD);
            getMeasurementConfig();
            long cutoff = now - (Long) ConfigFlags.CONFIG_CACHE_TIME_MS.get(null);
            // The loop body is empty because the work happens in processBundles. It runs at most
            // maxBatches times and stops at the first false, e.g. with maxBatches 3 and results
            // true, false it runs twice.
            for (int i = 0; i < maxBatches && processBundles(cutoff); i++) {
            }

            long lastAttempt = adIdStore.lastUploadAttempt.get();
            if (lastAttempt != 0L) {
                getLogger().debug().logValue(Math.abs(now - lastAttempt),
                        "Uploading events. Elapsed time since last upload attempt (ms)");
            }

            BundleDatabase queueIndexDb = database;
            checkComponentReady(queueIndexDb);
            String appId = queueIndexDb.getNextQueuedAppId();
            long lastRowId = -1L;
            // An empty app id means no app has queued bundles. This round then refreshes the
            // config of at most one app that still has raw events.
            if (TextUtils.isEmpty(appId)) {
                // Forces the rowid snapshot to be taken again once bundles are queued.
                lastBundleTime = -1L;
                BundleDatabase appDb = database;
                checkComponentReady(appDb);
                AppContainer dbContainer = appDb.container;
                getMeasurementConfig();
                long configCutoff = now - (Long) ConfigFlags.CONFIG_CACHE_TIME_MS.get(null);
                appDb.checkOnWorkerThread();
                appDb.ensureInitialized();
                String expiredAppId;
                Cursor cursor = null;
                try {
                    // Ascending order puts the earliest failed fetch first, and SQLite sorts NULLs
                    // first, so apps with no recorded failed fetch are picked before the rest.
                    cursor = appDb.getDatabase().rawQuery(
                            "select app_id from apps where app_id in (select distinct app_id from raw_events) and config_fetched_time < ? order by failed_config_fetch_time limit 1;",
                            new String[]{String.valueOf(configCutoff)});
                    if (cursor.moveToFirst()) {
                        expiredAppId = cursor.getString(0);
                    } else {
                        dbContainer.getLogger().verbose().log("No expired configs for apps with pending events");
                        expiredAppId = null;
                    }
                } catch (SQLiteException e) {
                    dbContainer.getLogger().error().logValue(e, "Error selecting expired configs");
                    expiredAppId = null;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (!TextUtils.isEmpty(expiredAppId)) {
                    BundleDatabase metadataDb = database;
                    checkComponentReady(metadataDb);
                    AppMetadataRecord app = metadataDb.getApp(expiredAppId);
                    if (app != null) {
                        fetchConfig(app);
                    }
                }
                // Only a config fetch happens in this case; nothing is uploaded.
                return;
            }

            // The snapshot is taken once and kept until reset. If raw_events is empty or the query
            // fails, -1 is stored and the snapshot is retried next time.
            if (lastBundleTime == -1L) {
                BundleDatabase eventsDb = database;
                checkComponentReady(eventsDb);
                Cursor cursor = null;
                try {
                    cursor = eventsDb.getDatabase().rawQuery(
                            "select rowid from raw_events order by rowid desc limit 1;", null);
                    if (cursor.moveToFirst()) {
                        lastRowId = cursor.getLong(0);
                    }
                } catch (SQLiteException e) {
                    eventsDb.container.getLogger().error().logValue(e, "Error querying raw events");
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                lastBundleTime = lastRowId;
            }

            int maxBundles = getMeasurementConfig().getInt(appId, ConfigFlags.MAX_BUNDLES_PER_UPLOAD);
            // A negative configured size is clamped to 0, which then fails the maxSize > 0
            // precondition below, just as a zero value does.
            int maxSize = Math.max(0, getMeasurementConfig().getInt(appId, ConfigFlags.MAX_UPLOAD_SIZE_BYTES));
            BundleDatabase queueDb = database;
            checkComponentReady(queueDb);
            AppContainer queueContainer = queueDb.container;
            queueDb.checkOnWorkerThread();
            queueDb.ensureInitialized();
            Preconditions.checkArgument(maxBundles > 0);
            Preconditions.checkArgument(maxSize > 0);
            Preconditions.checkNotEmpty(appId);
            List bundles;
            Cursor cursor = null;
            try {
                // Oldest rows come first (ordered by rowid), at most maxBundles of them.
                cursor = queueDb.getDatabase().query("queue",
                        new String[]{"rowid", "data", "retry_count"},
                        "app_id=?", new String[]{appId}, null, null,
                        "rowid", String.valueOf(maxBundles));
                if (!cursor.moveToFirst()) {
                    bundles = Collections.emptyList();
                } else {
                    ArrayList queued = new ArrayList<>();
                    int totalSize = 0;
                    do {
                        long rowId = cursor.getLong(0);
                        byte[] data;
                        try {
                            byte[] blob = cursor.getBlob(1);
                            BundleUtils utils = queueDb.processor.bundleSerializer;
                            checkComponentReady(utils);
                            try {
                                ByteArrayInputStream input = new ByteArrayInputStream(blob);
                                GZIPInputStream gzip = new GZIPInputStream(input);
                                ByteArrayOutputStream output = new ByteArrayOutputStream();
                                byte[] buffer = new byte[1024];
                                while (true) {
                                    int read = gzip.read(buffer);
                                    // gzip.read returns -1 at end of stream; the streams are
                                    // closed only on this success path.
                                    if (read <= 0) {
                                        gzip.close();
                                        input.close();
                                        data = output.toByteArray();
                                        break;
                                    }
                                    output.write(buffer, 0, read);
                                }
                            } catch (IOException e) {
                                utils.container.getLogger().error().logValue(e, "Failed to ungzip content");
                                // The exception is rethrown so the outer handler logs it with the
                                // app id and skips the row.
                                throw e;
                            }
                        } catch (IOException e) {
                            queueContainer.getLogger().error().logTwoValues(AppLogger.formatAppId(appId),
                                    "Failed to unzip queued bundle. appId", e);
                            // Inside a do-while, continue jumps to the loop condition, so the
                            // cursor still advances. The row is left out of the batch and its
                            // rowid is not collected.
                            continue;
                        }
                        // The first bundle is always taken, later ones only while the size limit holds.
                        if (!queued.isEmpty() && data.length + totalSize > maxSize) {
                            break;
                        }
                        com.google.android.gms.internal.measurement.a4 bundleBuilder;
                        try {
                            bundleBuilder = (com.google.android.gms.internal.measurement.a4) BundleUtils.mergeBundle(
                                    com.google.android.gms.internal.measurement.b4.f(), data);
                        } catch (IOException e) {
                            queueContainer.getLogger().error().logTwoValues(AppLogger.formatAppId(appId),
                                    "Failed to merge queued bundle. appId", e);
                            continue;
                        }
                        // retry_count may be NULL; it is copied into the bundle only when present.
                        if (!cursor.isNull(2)) {
                            bundleBuilder.OoOOooo(cursor.getInt(2));
                        }
                        totalSize += data.length;
                        queued.add(Pair.create((com.google.android.gms.internal.measurement.b4) bundleBuilder.OoOoooo(),
                                Long.valueOf(rowId)));
                    } while (cursor.moveToNext() && totalSize <= maxSize);
                    bundles = queued;
                }
            } catch (SQLiteException e) {
                queueContainer.getLogger().error().logTwoValues(AppLogger.formatAppId(appId),
                        "Error querying bundles. appId", e);
                bundles = Collections.emptyList();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Reached when no rows exist or every row failed to unzip or merge. The finally block
            // still clears the upload flag.
            if (bundles.isEmpty()) {
                return;
            }

            // The cut only applies with ad storage consent. Example: keys "", "A", "A", "B", "A"
            // keep the first three bundles. Empty keys never cause a cut, and the first non-empty
            // key always equals firstKey, so the cut index is at least 1 and the batch never
            // becomes empty.
            if (getConsentState(appId).isGranted(ConsentType.AD_STORAGE)) {
                // Cut the batch at the first bundle whose non-empty key differs from the first one found.
                String firstKey = null;
                Iterator iterator = bundles.iterator();
                while (iterator.hasNext()) {
                    com.google.android.gms.internal.measurement.b4 bundle = (com.google.android.gms.internal.measurement.b4) ((Pair) iterator.next()).first;
                    if (!bundle.OoOOOoo().isEmpty()) {
                        firstKey = bundle.OoOOOoo();
                        break;
                    }
                }
                if (firstKey != null) {
                    for (int i = 0; i < bundles.size(); i++) {
                        com.google.android.gms.internal.measurement.b4 bundle = (com.google.android.gms.internal.measurement.b4) ((Pair) bundles.get(i)).first;
                        if (!bundle.OoOOOoo().isEmpty()
                                && !bundle.OoOOOoo().equals(firstKey)) {
                            bundles = bundles.subList(0, i);
                            break;
                        }
                    }
                }
            }

            com.google.android.gms.internal.measurement.y3 batch = com.google.android.gms.internal.measurement.z3.ooOoOoo();
            // Taken after the cut, so only the kept bundles are processed and their rowids
            // recorded.
            int size = bundles.size();
            ArrayList rowIds = new ArrayList<>(bundles.size());
            // Needs both the per-app setting "1" and ad storage consent.
            boolean gaiaCollectionEnabled = "1".equals(getMeasurementConfig().settingsSource.getSetting(appId, "gaia_collection_enabled"))
                    && getConsentState(appId).isGranted(ConsentType.AD_STORAGE);
            boolean adStorageGranted = getConsentState(appId).isGranted(ConsentType.AD_STORAGE);
            boolean analyticsStorageGranted = getConsentState(appId).isGranted(ConsentType.ANALYTICS_STORAGE);
            sb.Ooooooo();
            boolean enhancedUserIdAllowed = getMeasurementConfig().getBoolean(null, ConfigFlags.ENHANCED_USER_ID_FEATURE)
                    && getMeasurementConfig().getBoolean(appId, ConfigFlags.ENHANCED_USER_ID_UPLOAD);
            BundleUtils serializer = bundleSerializer;

            // rowIds is filled in the same order as the bundles added to the batch.
            for (int i = 0; i < size; i++) {
                com.google.android.gms.internal.measurement.a4 bundleBuilder = (com.google.android.gms.internal.measurement.a4) ((com.google.android.gms.internal.measurement.b4) ((Pair) bundles.get(i)).first)
                        .OoooOoo();
                rowIds.add((Long) ((Pair) bundles.get(i)).second);
                getMeasurementConfig().getClientVersion();
                bundleBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.b4.ooooOOo((com.google.android.gms.internal.measurement.b4) bundleBuilder.OOOOooo);
                bundleBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.b4.OoooOoO((com.google.android.gms.internal.measurement.b4) bundleBuilder.OOOOooo,
                        now);
                bundleBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.b4.ooOOOOo((com.google.android.gms.internal.measurement.b4) bundleBuilder.OOOOooo);
                if (!gaiaCollectionEnabled) {
                    bundleBuilder.OOOoooo();
                    com.google.android.gms.internal.measurement.b4.OOoooOo((com.google.android.gms.internal.measurement.b4) bundleBuilder.OOOOooo);
                }
                if (!adStorageGranted) {
                    bundleBuilder.oooOOoo();
                    bundleBuilder.OoOoOoo();
                }
                if (!analyticsStorageGranted) {
                    bundleBuilder.OOOoooo();
                    com.google.android.gms.internal.measurement.b4.oOOoOOo((com.google.android.gms.internal.measurement.b4) bundleBuilder.OOOOooo);
                }

                // Fields the app's config asks to leave out of uploaded bundles.
                ConfigStore store = this.config;
                checkComponentReady(store);
                store.checkOnWorkerThread();
                store.ensureConfigLoaded(appId);
                Map redactedFields = store.redactedFields;
                Set redacted = (Set) redactedFields.get(appId);
                if (redacted != null) {
                    bundleBuilder.OOOoooo();
                    com.google.android.gms.internal.measurement.b4.oOoOooO((com.google.android.gms.internal.measurement.b4) bundleBuilder.OOOOooo,
                            redacted);
                }

                checkComponentReady(store);
                store.checkOnWorkerThread();
                store.ensureConfigLoaded(appId);
                // "device_info" covers both the device model here and the OS version below.
                if (redactedFields.get(appId) != null && (((Set) redactedFields.get(appId)).contains("device_model")
                        || ((Set) redactedFields.get(appId)).contains("device_info"))) {
                    bundleBuilder.OOOoooo();
                    com.google.android.gms.internal.measurement.b4.ooOOOoO((com.google.android.gms.internal.measurement.b4) bundleBuilder.OOOOooo);
                }

                checkComponentReady(store);
                store.checkOnWorkerThread();
                store.ensureConfigLoaded(appId);
                if (redactedFields.get(appId) != null && (((Set) redactedFields.get(appId)).contains("os_version")
                        || ((Set) redactedFields.get(appId)).contains("device_info"))) {
                    // With the flag on, only the part before the first dot is kept, e.g. "13.1.2"
                    // becomes "13". A version without a dot, or an empty one, is left unchanged.
                    if (getMeasurementConfig().getBoolean(appId, ConfigFlags.TRUNCATE_OS_VERSION)) {
                        // Keep only the major part of the OS version.
                        String osVersion = ((com.google.android.gms.internal.measurement.b4) bundleBuilder.OOOOooo).OOoOOoo();
                        if (!TextUtils.isEmpty(osVersion)) {
                            int dot = osVersion.indexOf(".");
                            if (dot != -1) {
                                String majorVersion = osVersion.substring(0, dot);
                                bundleBuilder.OOOoooo();
                                com.google.android.gms.internal.measurement.b4.OooOOoO((com.google.android.gms.internal.measurement.b4) bundleBuilder.OOOOooo,
                                        majorVersion);
                            }
                        }
                    } else {
                        bundleBuilder.OOOoooo();
                        com.google.android.gms.internal.measurement.b4.oOoOOoO((com.google.android.gms.internal.measurement.b4) bundleBuilder.OOOOooo);
                    }
                }

                checkComponentReady(store);
                store.checkOnWorkerThread();
                store.ensureConfigLoaded(appId);
                if (redactedFields.get(appId) != null
                        && ((Set) redactedFields.get(appId)).contains("user_id")) {
                    // -1 means no "_id" user property exists, so there is nothing to remove.
                    int userIdIndex = BundleUtils.findUserPropertyIndex(bundleBuilder, "_id");
                    if (userIdIndex != -1) {
                        bundleBuilder.OOOoooo();
                        com.google.android.gms.internal.measurement.b4.ooooOoO((com.google.android.gms.internal.measurement.b4) bundleBuilder.OOOOooo,
                                userIdIndex);
                    }
                }

                checkComponentReady(store);
                store.checkOnWorkerThread();
                store.ensureConfigLoaded(appId);
                if (redactedFields.get(appId) != null
                        && ((Set) redactedFields.get(appId)).contains("google_signals")) {
                    bundleBuilder.OOOoooo();
                    com.google.android.gms.internal.measurement.b4.OOoooOo((com.google.android.gms.internal.measurement.b4) bundleBuilder.OOOOooo);
                }

                checkComponentReady(store);
                store.checkOnWorkerThread();
                store.ensureConfigLoaded(appId);
                if (redactedFields.get(appId) != null
                        && ((Set) redactedFields.get(appId)).contains("app_instance_id")) {
                    bundleBuilder.OOOoooo();
                    com.google.android.gms.internal.measurement.b4.oOOoOOo((com.google.android.gms.internal.measurement.b4) bundleBuilder.OOOOooo);
                    // Replace the real app instance id with a generated one that is renewed once it expires.
                    HashMap sessions = activeSessions;
                    AppInstanceIdEntry entry = (AppInstanceIdEntry) sessions.get(appId);
                    // The entry is renewed once its lifetime has passed. Example: created at
                    // 1000000 with a lifetime of 3600000, it is replaced once elapsedRealtime
                    // exceeds 4600000. Entries live only in this in-memory map.
                    if (entry == null
                            || getMeasurementConfig().getLong(appId, ConfigFlags.APP_INSTANCE_ID_LIFETIME_MS) + entry.createdAt
                            < SystemClock.elapsedRealtime()) {
                        entry = new AppInstanceIdEntry(this, getUploader().generateAppInstanceId());
                        sessions.put(appId, entry);
                    }
                    bundleBuilder.OOOoooo();
                    com.google.android.gms.internal.measurement.b4.ooOOooO((com.google.android.gms.internal.measurement.b4) bundleBuilder.OOOOooo,
                            entry.id);
                }

                checkComponentReady(store);
                store.checkOnWorkerThread();
                store.ensureConfigLoaded(appId);
                if (redactedFields.get(appId) != null
                        && ((Set) redactedFields.get(appId)).contains("enhanced_user_id")) {
                    bundleBuilder.OOOoooo();
                    com.google.android.gms.internal.measurement.b4.OooOooO((com.google.android.gms.internal.measurement.b4) bundleBuilder.OOOOooo);
                }
                // Enhanced user id is kept only when both the global feature flag and the per-app
                // upload flag are on.
                if (!enhancedUserIdAllowed) {
                    bundleBuilder.OOOoooo();
                    com.google.android.gms.internal.measurement.b4.OooOooO((com.google.android.gms.internal.measurement.b4) bundleBuilder.OOOOooo);
                }
                // The hash is taken from the bundle after every redaction above, so it matches
                // what is uploaded. It must stay after those steps.
                if (getMeasurementConfig().getBoolean(appId, ConfigFlags.BUNDLE_HASH_ENABLED)) {
                    byte[] bundleBytes = ((com.google.android.gms.internal.measurement.b4) bundleBuilder.OoOoooo())
                            .oOOoooo();
                    checkComponentReady(serializer);
                    bundleBuilder.oOoOooo(serializer.computeHash(bundleBytes));
                }
                batch.OOOoooo();
                com.google.android.gms.internal.measurement.z3.oooOOoo((com.google.android.gms.internal.measurement.z3) batch.OOOOooo,
                        (com.google.android.gms.internal.measurement.b4) bundleBuilder.OoOoooo());
            }

            String batchText;
            // The readable form of the batch is built only when verbose logging is on; otherwise
            // the log gets null.
            if (Log.isLoggable(getLogger().getLogTag(), Log.VERBOSE)) {
                checkComponentReady(serializer);
                batchText = serializer.formatBatch((com.google.android.gms.internal.measurement.z3) batch.OoOoooo());
            } else {
                batchText = null;
            }
            checkComponentReady(serializer);
            byte[] payload = ((com.google.android.gms.internal.measurement.z3) batch.OoOoooo())
                    .oOOoooo();
            ConfigStore urlConfig = appState.processor.config;
            checkComponentReady(urlConfig);
            String urlPrefix = urlConfig.getServerUrlPrefix(appId);
            String uploadUrl;
            if (!TextUtils.isEmpty(urlPrefix)) {
                Uri uri = Uri.parse((String) ConfigFlags.UPLOAD_URL.get(null));
                Uri.Builder builder = uri.buildUpon();
                // The prefix becomes a leading host label, e.g. prefix "x" with authority "a.b"
                // gives "x.a.b".
                builder.authority(urlPrefix + "." + uri.getAuthority());
                uploadUrl = builder.build().toString();
            } else {
                uploadUrl = (String) ConfigFlags.UPLOAD_URL.get(null);
            }
            try {
                URL url = new URL(uploadUrl);
                // Holds because empty batches returned earlier and the key cut never removes every
                // bundle.
                Preconditions.checkArgument(!rowIds.isEmpty());
                // If a list is already set, it is kept and the new rowids are not stored.
                if (pendingBundles != null) {
                    getLogger().error()
                            .log("Set uploading progress before finishing the previous upload");
                } else {
                    pendingBundles = new ArrayList<>(rowIds);
                }
                // Recorded before the request is posted, so it marks the attempt even if the
                // upload later fails.
                adIdStore.lastUploadStart.set(now);
                String firstApp = "?";
                if (size > 0) {
                    firstApp = batch.OooOooo().j();
                }
                getLogger().verbose()
                        .logThreeValues("Uploading data. app, uncompressed size, data",
                        firstApp, payload.length, batchText);
                initialized = true;
                checkComponentReady(network);
                r_2 callback = new r_2(this, appId);
                network.checkOnWorkerThread();
                network.ensureInitialized();
                // The request runs on the network executor and this method returns before any
                // response. pendingBundles stays set after the return.
                network.container.getExecutor().post(new UploadRequest(network, appId, url, payload, null, callback));
            } catch (MalformedURLException e) {
                getLogger().error()
                        .logTwoValues(AppLogger.formatAppId(appId),
                        "Failed to parse upload URL. Not uploading. appId",
                        uploadUrl);
            }
        } finally {
            // Runs on every return path as well as after the upload is posted.
            uploadInProgress = false;
            stopUploading();
        }
    }

}
