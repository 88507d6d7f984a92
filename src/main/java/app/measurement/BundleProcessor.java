package app.measurement;

import reporting.EventReporter;

import common.Preconditions;

import util.Services;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import com.google.android.gms.internal.ads.t00;
import com.google.android.gms.internal.measurement.lb;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single per-process instance reached through getInstance. Every component use below goes through
 * checkComponentReady first, so a null or uninitialized component fails fast with
 * IllegalStateException.
 */
public final class BundleProcessor implements EventHandler {

    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a partly
     * constructed processor.
     */
    public static volatile BundleProcessor instance;
    public final AppContainer appMeasurement;
    public final ConfigStore config;
    public final BundleUtils bundleSerializer;
    public final AppServices appBundleState;
    public final DiagnosticsSink appState;

    public final HashMap consentCache;
    public final HashMap activeSessions;

    public ArrayList pendingEvents;
    public ArrayList pendingBundles;
    public ArrayList deferredEvents;

    public AdIdStore adIdStore;

    public AppInstanceIdStore appInstanceIdStore;
    public AccountChecker accountChecker;
    public InstallReferrerCompat installReferrer;

    public BundleDatabase database;
    public EventFilterSet eventFilters;
    public EventCache audienceState;
    public MeasurementHelper measurementHelper;

    public boolean dirty2;
    public boolean initialized;
    public long lastBundleTime;
    public long lastUploadTime;
    public boolean dataLoaded;
    public String currentAppId;
    public int bundleIndex;
    public int retryCount;

    public FileLock fileLock;
    public FileChannel dbChannel;
    public boolean cleanupPending;
    public final EventReporter eventReporter;
    public boolean dirty;

    public BundleProcessor(ProcessorOptions options) {
        this.dirty = false;
        this.eventReporter = new EventReporter(this);
        this.appMeasurement = AppContainer.create(options.context, null, null);
        this.lastBundleTime = -1L;
        this.config = new ConfigStore(this);

        // Each component is initialized before it is stored, so its final field never holds an
        // uninitialized one.
        BundleUtils utils = new BundleUtils(this);
        utils.init();
        this.bundleSerializer = utils;

        AppServices services = new AppServices(this);
        services.init();
        this.appBundleState = services;

        DiagnosticsSink sink = new DiagnosticsSink(this);
        sink.init();
        this.appState = sink;

        this.consentCache = new HashMap();
        this.activeSessions = new HashMap();

        // Posted only after every final field is assigned, so the callback is handed a fully set
        // up processor.
        this.getAppExecutor().postCallback(new t00(this, options));
    }

    // Throws unless the component exists and has been initialized
    public static final void checkComponentReady(RequiredValue component) {
        // Null and not-ready get different messages, so the log shows whether the component was
        // never created or created but not initialized.
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
        if (!component.ready) {
            throw new IllegalStateException("Component not initialized: ".concat(String.valueOf(component.getClass())));
        }
    }

    // Removes the first parameter with the given name
    public static final void removeEventParam(com.google.android.gms.internal.measurement.p3 builder, @NonNull String key) {
        // Only the first parameter named key is removed. Later duplicates remain, and the builder
        // is unchanged when none matches.
        List params = builder.oOOOooo();
        int i = 0;
        while (i < params.size()) {
            if (key.equals(((com.google.android.gms.internal.measurement.u3) params.get(i)).oOoOOoo())) {
                builder.OOOoooo();
                com.google.android.gms.internal.measurement.q3.OooooOo((com.google.android.gms.internal.measurement.q3) builder.OOOOooo, i);
                return;
            }
            i++;
        }
    }

    // Adds _err and _ev parameters unless an _err parameter is already present
    public static final void addErrorEvent(com.google.android.gms.internal.measurement.p3 builder, int errorCode, String msg) {
        // The first error recorded wins: if any _err is already present nothing is added, so a
        // later error never overwrites it.
        List params = builder.oOOOooo();

        for (int i = 0; i < params.size(); ++i) {
            if ("_err".equals(((com.google.android.gms.internal.measurement.u3) params.get(i)).oOoOOoo())) {
                return;
            }
        }

        // _err carries the code as a long and _ev carries the message. Both are appended, _err
        // first.
        com.google.android.gms.internal.measurement.t3 paramBuilder = com.google.android.gms.internal.measurement.u3.oooOOoo();
        paramBuilder.oOoOooo("_err");
        paramBuilder.OooOooo(Long.valueOf((long) errorCode));
        com.google.android.gms.internal.measurement.u3 errorParam = (com.google.android.gms.internal.measurement.u3) paramBuilder.OoOoooo();

        paramBuilder = com.google.android.gms.internal.measurement.u3.oooOOoo();
        paramBuilder.oOoOooo("_ev");
        paramBuilder.OOOoooo();
        com.google.android.gms.internal.measurement.u3.oOOOOoo((com.google.android.gms.internal.measurement.u3) paramBuilder.OOOOooo, msg);
        com.google.android.gms.internal.measurement.u3 valueParam = (com.google.android.gms.internal.measurement.u3) paramBuilder.OoOoooo();

        builder.OOOoooo();
        com.google.android.gms.internal.measurement.q3.oOOOOoo((com.google.android.gms.internal.measurement.q3) builder.OOOOooo, errorParam);
        builder.OOOoooo();
        com.google.android.gms.internal.measurement.q3.oOOOOoo((com.google.android.gms.internal.measurement.q3) builder.OOOOooo, valueParam);
    }

    // Merges repeated engagement events
    public final boolean mergeEngagementEvent(com.google.android.gms.internal.measurement.p3 event, com.google.android.gms.internal.measurement.p3 lastEngagementEvent) {
        // Returns true whenever the previous engagement event's _pc equals this event's _sc, even
        // if no time is merged. Returns false when _pc is missing or the two differ.
        Preconditions.checkArgument("_e".equals(event.OoOOooo()));
        BundleUtils utils = this.bundleSerializer;
        checkComponentReady(utils);

        com.google.android.gms.internal.measurement.u3 param = BundleUtils.findParam((com.google.android.gms.internal.measurement.q3) event.OoOoooo(), "_sc");
        String previousScreen = null;
        String screenClass = param == null ? null : param.OOoOOoo();

        checkComponentReady(utils);
        param = BundleUtils.findParam((com.google.android.gms.internal.measurement.q3) lastEngagementEvent.OoOoooo(), "_pc");
        if (param != null) {
            previousScreen = param.OOoOOoo();
        }

        if (previousScreen != null && previousScreen.equals(screenClass)) {
            Preconditions.checkArgument("_e".equals(event.OoOOooo()));
            checkComponentReady(utils);

            param = BundleUtils.findParam((com.google.android.gms.internal.measurement.q3) event.OoOoooo(), "_et");
            // Time is merged only when this event has a positive _et, and a non-positive _et on
            // the previous event is ignored. Example: current _et 1500 and previous _et 2000 leave
            // the previous event with _et 3500, and this event gets _fr = 1.
            if (param != null && param.OooOoOo() && param.OOOoOoo() > 0L) {
                long engagementTime = param.OOOoOoo();
                checkComponentReady(utils);
                param = BundleUtils.findParam((com.google.android.gms.internal.measurement.q3) lastEngagementEvent.OoOoooo(), "_et");
                if (param != null && param.OOOoOoo() > 0L) {
                    engagementTime += param.OOOoOoo();
                }

                checkComponentReady(utils);
                BundleUtils.setParam(lastEngagementEvent, "_et", engagementTime);
                checkComponentReady(utils);
                BundleUtils.setParam(event, "_fr", 1L);
            }
            return true;
        } else {
            return false;
        }
    }

    // Updates the engagement user property in the bundle and, for positive values, in the database
    public final void updateEngagementProperty(com.google.android.gms.internal.measurement.a4 builder, long value, boolean isSession) {
        // _se for session scope, _lte for lifetime.
        String key = true != isSession ? "_lte" : "_se";

        BundleDatabase db = this.database;
        checkComponentReady(db);
        EventParams stored = db.readUserAttribute(builder.oOOOooo(), key);
        Object storedValue;
        EventParams updated;
        // The stored value is cast to Long, so a non-Long attribute under this key throws
        // ClassCastException. Example: stored 4000 plus value 250 gives 4250. With no stored value
        // the total is just value.
        if (stored != null && (storedValue = stored.value) != null) {
            String appId = builder.oOOOooo();
            long storedTime = System.currentTimeMillis();
            Long total = (Long) storedValue + value;
            updated = new EventParams(appId, "auto", key, storedTime, total);
        } else {
            String appId = builder.oOOOooo();
            long storedTime = System.currentTimeMillis();
            Long total = value;
            updated = new EventParams(appId, "auto", key, storedTime, total);
        }

        com.google.android.gms.internal.measurement.f7 propertyBuilder = com.google.android.gms.internal.measurement.k4.OOOoOoo();
        propertyBuilder.OOOoooo();
        com.google.android.gms.internal.measurement.k4.ooOOOoo((com.google.android.gms.internal.measurement.k4) propertyBuilder.OOOOooo, key);

        long now = System.currentTimeMillis();
        propertyBuilder.OOOoooo();
        com.google.android.gms.internal.measurement.k4.OOoOOoo((com.google.android.gms.internal.measurement.k4) propertyBuilder.OOOOooo, now);

        Object newValue = updated.value;
        long longValue = (Long) newValue;
        propertyBuilder.OOOoooo();
        com.google.android.gms.internal.measurement.k4.OOOOOoo((com.google.android.gms.internal.measurement.k4) propertyBuilder.OOOOooo, longValue);

        com.google.android.gms.internal.measurement.k4 property = (com.google.android.gms.internal.measurement.k4) propertyBuilder.OoOoooo();
        // An existing property with the same key is replaced in place, so the bundle never holds
        // two of them. Otherwise the property is appended.
        int index = BundleUtils.indexOfParam(builder, key);
        if (index >= 0) {
            builder.OOOoooo();
            com.google.android.gms.internal.measurement.b4.oOOOooO((com.google.android.gms.internal.measurement.b4) builder.OOOOooo, index, property);
        } else {
            builder.OOOoooo();
            com.google.android.gms.internal.measurement.b4.OOOOooO((com.google.android.gms.internal.measurement.b4) builder.OOOOooo, property);
        }

        // The bundle always gets the new total, but the database is written only for a positive
        // value. A zero or negative value leaves the stored row unchanged.
        if (value > 0L) {
            db = this.database;
            checkComponentReady(db);
            db.storeUserAttribute(updated);
            // Pick label based on scope
            String label = true != isSession ? "lifetime" : "session-scoped";

            this.getLogger().info.logWithValue(label, "Updated engagement user property. scope, value", newValue);
        }
    }

    // Lazy initializer
    public static BundleProcessor getInstance(Context context) {
        // Both the context and its application context must be non-null, even when the instance
        // already exists.
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(context.getApplicationContext());
        // Double-checked lock
        if (instance == null) {
            synchronized (BundleProcessor.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    ProcessorOptions options = new ProcessorOptions(context);
                    instance = new BundleProcessor(options);
                }
            }
        }
        return instance;
    }

    // Process response from Config fetch
    @WorkerThread
    public final void onConfigFetched(String appId, int statusCode, Throwable error, byte[] response, Map headers) {
        // Must run on the worker thread after initialization, with a non-empty appId. Otherwise it
        // throws before any state changes.
        this.getAppExecutor().checkOnWorkerThread();
        this.checkInitialized();
        Preconditions.checkNotEmpty(appId);

        try {
            // A null body is treated as empty, so the size logs as 0 and a saved config holds an
            // empty array rather than null.
            if (response == null) {
                response = new byte[0];
            }
            Integer responseSize = response.length;
            this.getLogger().info.logValue(responseSize, "onConfigFetched. Response size");

            BundleDatabase db = this.database;
            checkComponentReady(db);
            // setTransactionSuccessful is reached only when no step throws, and endTransaction
            // always runs.
            db.beginTransaction();

            try {
                BundleDatabase db2 = this.database;
                checkComponentReady(db2);
                AppMetadataRecord app = db2.loadAppRecord(appId);

                // 200, 204 and 304 count as success only without an error. 404 is not a success
                // but still takes the success branch as "no config".
                boolean success = (statusCode == 200 || statusCode == 204 || statusCode == 304) && error == null;

                if (app == null) {
                    // A missing app record skips all updates but still commits the transaction and
                    // runs the outer cleanup.
                    this.getLogger().warning.logValue(AppLogger.labelOf(appId), "App does not exist in onConfigFetched. appId");
                } else {
                    DiagnosticsSink configCache = this.appState;
                    if (!success && statusCode != 404) {
                        long time = System.currentTimeMillis();

                        WorkerScheduler scheduler = app.holder.scheduler;
                        AppContainer.checkNotNull(scheduler);
                        scheduler.checkOnWorkerThread();

                        // The dirty flag is only raised here, never cleared, and only when the
                        // time actually changes.
                        app.dirty |= app.fetchTime != time;
                        app.fetchTime = time;

                        BundleDatabase db3 = this.database;
                        checkComponentReady(db3);
                        db3.updateAppRecord(app);

                        this.getLogger().info.logWithValue(statusCode, "Fetching config failed. code, error", error);

                        checkComponentReady(configCache);
                        configCache.checkOnWorkerThread();
                        // After a failed fetch this app maps to null in the fetch cache.
                        configCache.fetchCache.put(appId, null);

                        TimestampHolder holder = this.adIdStore.configFetchTime;
                        holder.set(System.currentTimeMillis());

                        // Check HTTP Specific Error Codes (503/429)
                        if (statusCode == 503 || statusCode == 429) {
                            // Only 503 and 429 also stamp the retry time. Other failures record
                            // only the config fetch time.
                            TimestampHolder retryHolder = this.adIdStore.retryTime;
                            retryHolder.set(System.currentTimeMillis());
                        }

                        this.scheduleUpload();
                    } else {
                        List lastModifiedList;
                        // Only the first value of a header is used. A missing map, key or empty
                        // list yields null.
                        if (headers != null) {
                            lastModifiedList = (List) headers.get("Last-Modified");
                        } else {
                            lastModifiedList = null;
                        }

                        String lastModified;
                        if (lastModifiedList != null && !lastModifiedList.isEmpty()) {
                            lastModified = (String) lastModifiedList.get(0);
                        } else {
                            lastModified = null;
                        }

                        String eTag = null;
                        lb.OOOOooo.zza().zza();
                        ClientConfig measurementConfig = this.getMeasurementConfig();
                        // ETag is read only when the flag is enabled; otherwise it is saved as
                        // null.
                        if (measurementConfig.resolveBoolean(null, Flags.ETAG_ENABLED)) {
                            List eTagList;
                            if (headers != null) {
                                eTagList = (List) headers.get("ETag");
                            } else {
                                eTagList = null;
                            }

                            if (eTagList != null && !eTagList.isEmpty()) {
                                eTag = (String) eTagList.get(0);
                            }
                        }

                        // 304 and 404 keep an existing config, and a placeholder with null fields
                        // is saved only if none exists yet. Any other successful status replaces
                        // the config with this response.
                        if (statusCode != 404 && statusCode != 304) {
                            checkComponentReady(configCache);
                            configCache.saveConfig(appId, lastModified, eTag, response);
                        } else {
                            checkComponentReady(configCache);
                            if (configCache.getConfig(appId) == null) {
                                checkComponentReady(configCache);
                                configCache.saveConfig(appId, null, null, null);
                            }
                        }

                        app.setFetchTime(System.currentTimeMillis());

                        BundleDatabase db4 = this.database;
                        checkComponentReady(db4);
                        db4.updateAppRecord(app);

                        if (statusCode == 404) {
                            this.getLogger().verbose.logValue(appId, "Config not found. Using empty config. appId");
                        } else {
                            this.getLogger().info.logWithValue(statusCode, "Successfully fetched config. Got network response. code, size", responseSize);
                        }

                        AppServices services = this.appBundleState;
                        checkComponentReady(services);

                        // Uploads at once only when the service is active and events are pending;
                        // otherwise it only schedules an upload.
                        if (services.isServiceActive() && this.hasPendingEvents()) {
                            this.uploadData();
                        } else {
                            this.scheduleUpload();
                        }
                    }
                }

                BundleDatabase db5 = this.database;
                checkComponentReady(db5);
                db5.setTransactionSuccessful();
            } finally {
                BundleDatabase db7 = this.database;
                checkComponentReady(db7);
                db7.endTransaction();
            }
        } finally {
            // Runs whether the fetch succeeded, failed or threw, so cleanupPending is always
            // cleared.
            this.cleanupPending = false;
            this.onFetchFinished();
        }
    }

    @Override
    public final Services getAppMeasurementBackend() {
        AppContainer container = this.appMeasurement;
        Preconditions.checkNotNull(container);
        return container.services;
    }

    // Deletes all stored data for the app
    @WorkerThread
    public final void resetAnalyticsData(AppConfig appConfig) {
        // Copy pending bundles to the deferred list
        if (this.pendingBundles != null) {
            // deferredEvents becomes a fresh copy, so later changes to pendingBundles don't reach
            // it. When pendingBundles is null, the previous deferredEvents is kept.
            ArrayList list = new ArrayList();
            this.deferredEvents = list;
            list.addAll(this.pendingBundles);
        }

        // Delete local records (Apps, Events, UserProps) for this Appid
        BundleDatabase db = this.database;
        checkComponentReady(db);

        AppContainer connection = db.appContainer;
        String appId = appConfig.appId;
        // A null or empty appId throws before anything is deleted.
        Preconditions.checkNotNull(appId);
        Preconditions.checkNotEmpty(appId);

        db.checkOnWorkerThread();
        db.ensureWritable();

        try {
            SQLiteDatabase writable = db.getWritableDatabase();
            String[] whereArgs = new String[]{appId}; // SQL Args
            // Every table is filtered by the same app_id argument. The sum is the total number of
            // rows removed across all ten tables.
            int deletedCount = writable.delete("apps", "app_id=?", whereArgs)
                    + writable.delete("events", "app_id=?", whereArgs)
                    + writable.delete("user_attributes", "app_id=?", whereArgs)
                    + writable.delete("conditional_properties", "app_id=?", whereArgs)
                    + writable.delete("raw_events", "app_id=?", whereArgs)
                    + writable.delete("raw_events_metadata", "app_id=?", whereArgs)
                    + writable.delete("queue", "app_id=?", whereArgs)
                    + writable.delete("audience_filter_values", "app_id=?", whereArgs)
                    + writable.delete("main_event_params", "app_id=?", whereArgs)
                    + writable.delete("default_event_params", "app_id=?", whereArgs);

            // Logged only when at least one row was removed.
            if (deletedCount > 0) {
                AppLogger logger = connection.logger;
                AppContainer.checkNotNull(logger);
                LogSink info = logger.info;
                info.logWithValue(appId, "Reset analytics data. app, records", deletedCount);
            }
        } catch (SQLiteException e) {
            // The database error is logged and not rethrown, so first-open handling below still
            // runs.
            AppLogger logger = connection.logger;
            AppContainer.checkNotNull(logger);
            LabelHolder label = AppLogger.labelOf(appId);
            LogSink errorSink = logger.error;
            errorSink.logWithValue(label, "Error resetting analytics data. appId, error", e);
        }

        // Trigger first open if flag was set
        if (appConfig.firstOpen) {
            this.handleFirstOpen(appConfig);
        }
    }
}
