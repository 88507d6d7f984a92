/*
 * Turns measurement events and user property changes into stored rows, and later into upload
 * batches. handleEvent checks each event against consent and daily limits, then writes it as a raw
 * event with a deduplicated metadata row. setUserProperty, the conditional-property methods and
 * handleFirstOpen keep user attributes and the app record current. uploadData reads queued gzipped
 * bundles, redacts them per consent and per-app config, and posts one batch; scheduleUpload picks
 * the next upload time and arms an alarm and a job. Config fetches go from fetchConfig to
 * onConfigFetched, which starts or schedules the next upload.
 */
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
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import com.google.android.gms.internal.ads.r_2;
import com.google.android.gms.internal.measurement.sb;
import util.Clock;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import androidx.collection.ArrayMap;
import wrappers.PackageInfoHelper;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.google.android.gms.internal.measurement.p3;
import com.google.android.gms.internal.measurement.q3;
import com.google.android.gms.internal.measurement.u3;
import com.google.android.gms.internal.measurement.ha;
import com.google.android.gms.internal.measurement.ia;
import java.math.BigInteger;
import java.util.Locale;
import util.AppUpdateManagerHolder;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.os.PersistableBundle;
import android.os.UserHandle;
import com.google.android.gms.internal.measurement.n0_2;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import clock.DefaultClock;
import android.os.Build;
import android.os.Parcelable;
import wrappers.PackageWrappers;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import com.google.android.gms.internal.measurement.wa;
import com.google.android.gms.internal.measurement.xa;
import binding.ServiceConnector;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.OverlappingFileLockException;

/**
 * Single per-process instance reached through getInstance. Every component use below goes through
 * checkComponentReady first, so a null or uninitialized component fails fast with
 * IllegalStateException.
 *
 * Drives the upload of queued measurement bundles. uploadData checks that it runs on the app
 * executor thread before touching any of the fields below.
 *
 * Applies user property changes and keeps the stored app record in step with each request. Public
 * methods must run on the worker thread after initialization.
 *
 * Decides when stored measurement data is next uploaded. It either cancels pending work, waits for
 * connectivity, or schedules an alarm and a job.
 *
 * Event processing for the measurement store; its methods are expected to run on the worker
 * thread.
 *
 * Handles incoming measurement events on the worker thread. It resolves app config and consent for
 * each app id and applies conditional user-property rules before events are stored.
 *
 * Processes app opens against the bundle database. The method shown must run on the worker thread
 * after initialization.
 */
public final class BundleProcessor implements EventHandler, BundleJob {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built
     * processor; it is only assigned inside the class-level lock.
     */
    public static volatile BundleProcessor instance;
    /**
     * Supplies the context, logger, executor, settings and utilities that the getters below hand
     * out; each getter null-checks it first.
     */
    public final AppContainer appMeasurement;
    /**
     * Per-app config store consulted for blocked and realtime events, the upload host prefix and
     * the set of fields to redact from uploaded bundles.
     */
    public final ConfigStore config;
    /**
     * Initialized in the constructor before it is stored; used for parameter lookup, hashing,
     * metadata fingerprints and batch formatting.
     */
    public final BundleUtils bundleSerializer;
    /**
     * Used for connectivity checks and for posting the upload and config-fetch requests.
     */
    public final AppServices appBundleState;
    /**
     * Holds fetched config entries per app, including the Last-Modified and ETag values that
     * fetchConfig sends back as conditional headers.
     */
    public final DiagnosticsSink appState;

    /**
     * Written by setConsent and read first by getConsentState, so each app's consent is loaded
     * from the database at most once per process unless overwritten.
     */
    public final HashMap consentCache;
    public final HashMap activeSessions; // app id to the app instance id entry currently in use for it

    /**
     * Tasks that stopUploading runs and then clears, but only once no config fetch, network
     * request or upload pass is active.
     */
    public ArrayList pendingEvents;
    /**
     * Row ids of the batch currently being uploaded; while it is non-null, uploadData returns
     * early instead of starting a second upload.
     */
    public ArrayList pendingBundles;
    /**
     * Snapshot of pendingBundles taken by resetAnalyticsData before it deletes the app's rows.
     */
    public ArrayList deferredEvents;

    /**
     * Holds the persisted timestamps that uploadData and scheduleUpload read and write (attempt,
     * start, failure, success, config fetch, retry) plus the per-install day offset and ad id
     * data.
     */
    public AdIdStore adIdStore;

    /**
     * Passed to EventUtils.applyInstanceParams in processConditionalProperties, and only when
     * currentAppId equals the event's app id; otherwise null is passed.
     */
    public AppInstanceIdStore appInstanceIdStore;
    public AccountChecker accountChecker;
    public InstallReferrerCompat installReferrer;

    public BundleDatabase database;
    public EventFilterSet eventFilters;
    public EventCache audienceState;
    public MeasurementHelper measurementHelper;

    public boolean dirty2;
    /**
     * Set to true just before uploadData posts its network request; stopUploading refuses to run
     * pending tasks while it is true and logs it as "network".
     */
    public boolean initialized;
    /**
     * Highest raw_events rowid seen when draining the queue; -1 means not yet read, and it is
     * reset to -1 whenever the upload queue is found empty.
     */
    public long lastBundleTime;
    /**
     * Elapsed-realtime mark of an upload suspension; while it is positive, uploadData defers to
     * scheduleUpload, which keeps uploads off for one hour after it.
     */
    public long lastUploadTime;
    /**
     * Makes initializeStorage a one-shot: it is set before the lock is attempted, so a failed lock
     * is not retried in this process.
     */
    public boolean dataLoaded;
    public String currentAppId;
    public int bundleIndex;
    public int retryCount;

    public FileLock fileLock;
    public FileChannel dbChannel;
    /**
     * True from the moment fetchConfig posts a request until onConfigFetched finishes;
     * stopUploading logs it as "fetch" and waits for it.
     */
    public boolean cleanupPending;
    public final EventReporter eventReporter;
    /**
     * checkInitialized throws until this is true; the constructor starts it at false.
     */
    public boolean dirty;
    /**
     * True only while uploadData's body runs; its finally block resets it before calling
     * stopUploading.
     */
    public boolean uploadInProgress;
    public ClientConfig clientConfig;
    /**
     * Reset to zero each time a raw event row is inserted successfully.
     */
    public long pendingRetryMillis;

    public BundleProcessor(ProcessorOptions options) {
        this.dirty = false;
        this.eventReporter = new EventReporter(this);
        this.appMeasurement = AppContainer.create(options.context, null, null);
        // -1 tells uploadData that the latest raw_events rowid has not been read yet.
        this.lastBundleTime = -1L;
        this.config = new ConfigStore(this);

        BundleUtils utils = new BundleUtils(this);
        // Each component is initialized before it is stored in its final field, so a field is
        // never seen holding an uninitialized component.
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

        // The remaining setup runs later as a callback on the app executor; until then database,
        // adIdStore and the other non-final components stay null, and checkComponentReady or
        // checkInitialized fail fast on early use.
        this.getAppExecutor().postCallback(new t00(this, options));
    }

    // Throws unless the component exists and has been initialized
    public static final void checkComponentReady(RequiredValue component) {
        // A null component and an uninitialized one produce different messages, which tells a
        // creation-order problem apart from an init-order one.
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
        if (!component.ready) {
            throw new IllegalStateException("Component not initialized: ".concat(String.valueOf(component.getClass())));
        }
    }

    // Removes the first parameter with the given name
    public static final void removeEventParam(com.google.android.gms.internal.measurement.p3 builder, @NonNull String key) {
        // The loop returns right after the first match, so later parameters with the same name are
        // kept; if nothing matches the builder is left untouched.
        List params = builder.oOOOooo();
        int i = 0;
        while (i < params.size()) {
            // The name of each element is compared against key with key on the left, so a
            // parameter without a name cannot match.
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
        // The _err check comes first so that the first error recorded on an event wins and later
        // calls cannot overwrite it.
        List params = builder.oOOOooo();

        for (int i = 0; i < params.size(); ++i) {
            if ("_err".equals(((com.google.android.gms.internal.measurement.u3) params.get(i)).oOoOOoo())) {
                return;
            }
        }

        // errorCode is widened to a long for the _err parameter; the _ev parameter built next
        // carries msg.
        com.google.android.gms.internal.measurement.t3 paramBuilder = com.google.android.gms.internal.measurement.u3.oooOOoo();
        paramBuilder.oOoOooo("_err");
        paramBuilder.OooOooo(Long.valueOf((long) errorCode));
        com.google.android.gms.internal.measurement.u3 errorParam = (com.google.android.gms.internal.measurement.u3) paramBuilder.OoOoooo();

        paramBuilder = com.google.android.gms.internal.measurement.u3.oooOOoo();
        paramBuilder.oOoOooo("_ev");
        paramBuilder.OOOoooo();
        com.google.android.gms.internal.measurement.u3.oOOOOoo((com.google.android.gms.internal.measurement.u3) paramBuilder.OOOOooo, msg);
        com.google.android.gms.internal.measurement.u3 valueParam = (com.google.android.gms.internal.measurement.u3) paramBuilder.OoOoooo();

        // _err is appended before _ev, so the two always appear in that order at the end of the
        // parameter list.
        builder.OOOoooo();
        com.google.android.gms.internal.measurement.q3.oOOOOoo((com.google.android.gms.internal.measurement.q3) builder.OOOOooo, errorParam);
        builder.OOOoooo();
        com.google.android.gms.internal.measurement.q3.oOOOOoo((com.google.android.gms.internal.measurement.q3) builder.OOOOooo, valueParam);
    }

    // Merges repeated engagement events
    public final boolean mergeEngagementEvent(com.google.android.gms.internal.measurement.p3 event, com.google.android.gms.internal.measurement.p3 lastEngagementEvent) {
        // Only _e events may be merged; any other name fails this precondition with
        // IllegalArgumentException.
        Preconditions.checkArgument("_e".equals(event.OoOOooo()));
        BundleUtils utils = this.bundleSerializer;
        checkComponentReady(utils);

        // The current event's _sc and the last engagement event's _pc are compared; a merge
        // happens only when both exist and are equal strings.
        com.google.android.gms.internal.measurement.u3 param = BundleUtils.findParam((com.google.android.gms.internal.measurement.q3) event.OoOoooo(), "_sc");
        String previousScreen = null;
        String screenClass = param == null ? null : param.OOoOOoo();

        checkComponentReady(utils);
        param = BundleUtils.findParam((com.google.android.gms.internal.measurement.q3) lastEngagementEvent.OoOoooo(), "_pc");
        if (param != null) {
            previousScreen = param.OOoOOoo();
        }

        // Returns true whenever the screens match, even if no engagement time is moved, so the
        // caller treats the event as merged either way.
        if (previousScreen != null && previousScreen.equals(screenClass)) {
            Preconditions.checkArgument("_e".equals(event.OoOOooo()));
            checkComponentReady(utils);

            param = BundleUtils.findParam((com.google.android.gms.internal.measurement.q3) event.OoOoooo(), "_et");
            // Engagement time moves only when the current event's _et is positive; a zero or
            // negative value leaves both events unchanged.
            if (param != null && param.OooOoOo() && param.OOOoOoo() > 0L) {
                long engagementTime = param.OOOoOoo();
                checkComponentReady(utils);
                param = BundleUtils.findParam((com.google.android.gms.internal.measurement.q3) lastEngagementEvent.OoOoooo(), "_et");
                // The earlier event's own _et is added only when positive. Example: current _et
                // 3000 and earlier _et 2000 give the earlier event _et 5000, and the current one
                // gets _fr set to 1.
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
        // isSession picks the key: true selects _se, false selects _lte.
        String key = true != isSession ? "_lte" : "_se";

        BundleDatabase db = this.database;
        checkComponentReady(db);
        EventParams stored = db.readUserAttribute(builder.oOOOooo(), key);
        Object storedValue;
        EventParams updated;
        // The stored value is cast to Long, so this attribute must hold a long. Example: stored
        // 10000 plus value 2500 gives 12500; with nothing stored the total is just 2500.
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

        // The property written into the bundle carries the new total and the current time, whether
        // or not it is later saved to the database.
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
        // An existing entry with the same key is replaced in place, keeping its position;
        // otherwise the property is appended.
        int index = BundleUtils.indexOfParam(builder, key);
        if (index >= 0) {
            builder.OOOoooo();
            com.google.android.gms.internal.measurement.b4.oOOOooO((com.google.android.gms.internal.measurement.b4) builder.OOOOooo, index, property);
        } else {
            builder.OOOoooo();
            com.google.android.gms.internal.measurement.b4.OOOOooO((com.google.android.gms.internal.measurement.b4) builder.OOOOooo, property);
        }

        // Only a positive increment is persisted; a zero or negative value updates the bundle copy
        // but leaves the stored attribute as it was.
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
        // Both the context and its application context must be non-null, even on calls after the
        // instance already exists.
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(context.getApplicationContext());
        // Double-checked lock
        if (instance == null) {
            synchronized (BundleProcessor.class) {
                // The second null check under the lock keeps two threads that passed the first
                // check from each building a processor.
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
        // Must run on the worker thread after initialization; appId must be non-empty or
        // Preconditions throws before any database work.
        this.getAppExecutor().checkOnWorkerThread();
        this.checkInitialized();
        Preconditions.checkNotEmpty(appId);

        try {
            if (response == null) {
                // A null body is replaced by an empty array, so the size log and saveConfig never
                // see null; an absent body is stored as zero bytes.
                response = new byte[0];
            }
            Integer responseSize = response.length;
            this.getLogger().info.logValue(responseSize, "onConfigFetched. Response size");

            BundleDatabase db = this.database;
            checkComponentReady(db);
            // All record and config updates below share one transaction, which is marked
            // successful even when the app record is missing.
            db.beginTransaction();

            try {
                BundleDatabase db2 = this.database;
                checkComponentReady(db2);
                AppMetadataRecord app = db2.loadAppRecord(appId);

                // Only 200, 204 and 304 with no Throwable count as success; 404 is handled by the
                // success branch as well, as an empty config.
                boolean success = (statusCode == 200 || statusCode == 204 || statusCode == 304) && error == null;

                // With no app record, nothing is updated or scheduled; the warning is the only
                // effect and the transaction still commits.
                if (app == null) {
                    this.getLogger().warning.logValue(AppLogger.labelOf(appId), "App does not exist in onConfigFetched. appId");
                } else {
                    DiagnosticsSink configCache = this.appState;
                    // Failure path, for any code other than 404 outside the success set, for
                    // example 500 or a 200 that came with an exception.
                    if (!success && statusCode != 404) {
                        long time = System.currentTimeMillis();

                        WorkerScheduler scheduler = app.holder.scheduler;
                        AppContainer.checkNotNull(scheduler);
                        scheduler.checkOnWorkerThread();

                        // dirty is raised only when the stored time actually changes, so
                        // updateAppRecord can skip an unchanged record.
                        app.dirty |= app.fetchTime != time;
                        app.fetchTime = time;

                        BundleDatabase db3 = this.database;
                        checkComponentReady(db3);
                        db3.updateAppRecord(app);

                        this.getLogger().info.logWithValue(statusCode, "Fetching config failed. code, error", error);

                        checkComponentReady(configCache);
                        configCache.checkOnWorkerThread();
                        // A null entry is cached for the app, so the failed fetch replaces any
                        // cached config in memory for this app id.
                        configCache.fetchCache.put(appId, null);

                        // The fetch time is recorded even on failure; scheduleUpload then decides
                        // when to try again.
                        TimestampHolder holder = this.adIdStore.configFetchTime;
                        holder.set(System.currentTimeMillis());

                        // Check HTTP Specific Error Codes (503/429)
                        if (statusCode == 503 || statusCode == 429) {
                            // Only 503 and 429 also set retryTime; other failures such as 500
                            // leave it as it was.
                            TimestampHolder retryHolder = this.adIdStore.retryTime;
                            retryHolder.set(System.currentTimeMillis());
                        }

                        this.scheduleUpload();
                    } else {
                        // Only the first Last-Modified header value is used; a missing map or
                        // empty list gives null.
                        List lastModifiedList;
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
                        Settings measurementConfig = this.getMeasurementConfig();
                        // The ETag is read only when the flag is enabled; otherwise null is passed
                        // to saveConfig, and the next fetch sends no If-None-Match.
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

                        // Only a real new body is saved. 304 and 404 keep any stored config and
                        // save an empty entry only when none exists. Example: 404 with no stored
                        // config saves a null entry, while 304 with a stored config changes
                        // nothing.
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

                        // On every success-path code, including 404 and 304, the fetch time moves
                        // to now, so the config no longer counts as expired in uploadData's query.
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

                        // With the service active and events waiting, the upload starts at once;
                        // otherwise scheduleUpload picks a time or cancels.
                        if (services.isServiceActive() && this.hasPendingEvents()) {
                            this.uploadData();
                        } else {
                            this.scheduleUpload();
                        }
                    }
                }

                BundleDatabase db5 = this.database;
                checkComponentReady(db5);
                // Reached on both the failure and success branches and for a missing app; an
                // exception above skips it, and endTransaction still runs.
                db5.setTransactionSuccessful();
            } finally {
                BundleDatabase db7 = this.database;
                checkComponentReady(db7);
                db7.endTransaction();
            }
        } finally {
            // Cleared in the outer finally so that a thrown exception still releases the fetch
            // flag that fetchConfig set and that stopUploading checks.
            this.cleanupPending = false;
            this.onFetchFinished();
        }
    }

    @Override
    public final Services getAppMeasurementBackend() {
        // The returned object is what other methods cast to Clock for the current time.
        AppContainer container = this.appMeasurement;
        Preconditions.checkNotNull(container);
        return container.services;
    }

    // Deletes all stored data for the app
    @WorkerThread
    public final void resetAnalyticsData(AppConfig appConfig) {
        // Copy pending bundles to the deferred list
        if (this.pendingBundles != null) {
            // A fresh list copies pendingBundles, so later changes to the in-flight list do not
            // change the snapshot.
            ArrayList list = new ArrayList();
            this.deferredEvents = list;
            list.addAll(this.pendingBundles);
        }

        // Delete local records (Apps, Events, UserProps) for this Appid
        BundleDatabase db = this.database;
        checkComponentReady(db);

        AppContainer connection = db.appContainer;
        String appId = appConfig.appId;
        Preconditions.checkNotNull(appId);
        Preconditions.checkNotEmpty(appId);

        // Thread and writability checks come before any delete, so a call from the wrong thread
        // fails with nothing removed.
        db.checkOnWorkerThread();
        db.ensureWritable();

        try {
            SQLiteDatabase writable = db.getWritableDatabase();
            String[] whereArgs = new String[]{appId}; // SQL Args
            // The deleted counts from all ten tables are summed for the log. Example: 3 app rows,
            // 40 events and 5 attributes with the rest empty gives 48. consent_settings is not
            // among these tables, so stored consent survives the reset.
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

            // Nothing is logged when the app had no rows.
            if (deletedCount > 0) {
                AppLogger logger = connection.logger;
                AppContainer.checkNotNull(logger);
                LogSink info = logger.info;
                info.logWithValue(appId, "Reset analytics data. app, records", deletedCount);
            }
        } catch (SQLiteException e) {
            // A SQLite error is logged, not thrown, so handleFirstOpen below still runs; some
            // tables may already have been cleared when the error occurred.
            AppLogger logger = connection.logger;
            AppContainer.checkNotNull(logger);
            LabelHolder label = AppLogger.labelOf(appId);
            LogSink errorSink = logger.error;
            errorSink.logWithValue(label, "Error resetting analytics data. appId, error", e);
        }

        // Trigger first open if flag was set
        if (appConfig.firstOpen) {
            // First-open handling runs only after the old data is gone, so it sees no record and
            // no earlier _f or _v event for the app.
            this.handleFirstOpen(appConfig);
        }
    }

    // Uploads the queued bundles of the next app that has any. When nothing is queued, refreshes
    // the config of one app whose config has expired while it still has raw events.
    @WorkerThread
    public final void uploadData() {
        AppServices network = appBundleState;
        AppContainer container = appMeasurement;
        // The first statements must run on the app executor; uploadInProgress is raised next and
        // the finally block always lowers it again.
        getAppExecutor().checkOnThread();
        checkInitialized();
        uploadInProgress = true;

        try {
            // null means not yet decided, true means the service side uploads; only false lets
            // this client-side pass continue.
            Boolean usesService = container.getServiceClient().isUsingService();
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

            // A positive lastUploadTime means uploads are suspended; scheduleUpload waits out the
            // remaining hour or clears the suspension.
            if (lastUploadTime > 0L) {
                scheduleUpload();
                return;
            }

            getAppExecutor().checkOnThread();
            // A non-null pendingBundles means an earlier upload is still outstanding, so this call
            // does nothing.
            if (pendingBundles != null) {
                getLogger().verbose().log("Uploading requested multiple times");
                return;
            }

            checkComponentReady(network);
            // When offline, scheduleUpload is asked to act; it registers a connectivity receiver
            // instead of arming the job.
            if (!network.isNetworkConnected()) {
                getLogger().verbose().log(
                        "Network not connected, ignoring upload request");
                scheduleUpload();
                return;
            }

            long now = ((Clock) getAppMeasurementBackend()).currentTimeMillis();
            // MAX_BATCHES_PER_UPLOAD caps how many times processBundles runs below.
            int maxBatches = getMeasurementConfig().getInt(null, ConfigFlags.MAX_BATCHES_PER_UPLOAD);
            getMeasurementConfig();
            long cutoff = now - (Long) ConfigFlags.CONFIG_CACHE_TIME_MS.get(null);
            // The loop has no body: it calls processBundles(cutoff) up to maxBatches times and
            // stops early as soon as a call returns false.
            for (int i = 0; i < maxBatches && processBundles(cutoff); i++) {
            }

            // Zero means no attempt has been recorded, so the elapsed-time log is skipped on the
            // first upload.
            long lastAttempt = adIdStore.lastUploadAttempt.get();
            if (lastAttempt != 0L) {
                getLogger().debug().logValue(Math.abs(now - lastAttempt),
                        "Uploading events. Elapsed time since last upload attempt (ms)");
            }

            BundleDatabase queueIndexDb = database;
            checkComponentReady(queueIndexDb);
            // Only one app's queue is uploaded per call; its id comes from the database's next
            // queued app.
            String appId = queueIndexDb.getNextQueuedAppId();
            long lastRowId = -1L;
            // With nothing queued, this call at most refreshes one config and returns without
            // uploading.
            if (TextUtils.isEmpty(appId)) {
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
                    // Picks an app that still has raw events and whose config is older than the
                    // cache cutoff, ordered by failed_config_fetch_time ascending, so the app with
                    // the oldest failed fetch goes first; LIMIT 1 allows one fetch per call.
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
                // When no app qualifies, or the query failed, nothing is fetched.
                if (!TextUtils.isEmpty(expiredAppId)) {
                    BundleDatabase metadataDb = database;
                    checkComponentReady(metadataDb);
                    AppMetadataRecord app = metadataDb.getApp(expiredAppId);
                    if (app != null) {
                        fetchConfig(app);
                    }
                }
                return;
            }

            // The newest raw_events rowid is read once per queue drain; an empty table or a query
            // error leaves lastRowId at -1, so the read is tried again on the next call.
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

            // Both limits come from per-app config; the size limit is first clamped to at least 0.
            int maxBundles = getMeasurementConfig().getInt(appId, ConfigFlags.MAX_BUNDLES_PER_UPLOAD);
            int maxSize = Math.max(0, getMeasurementConfig().getInt(appId, ConfigFlags.MAX_UPLOAD_SIZE_BYTES));
            BundleDatabase queueDb = database;
            checkComponentReady(queueDb);
            AppContainer queueContainer = queueDb.container;
            queueDb.checkOnWorkerThread();
            queueDb.ensureInitialized();
            // A configured bundle count or size of zero or below fails these preconditions with
            // IllegalArgumentException and aborts the upload pass.
            Preconditions.checkArgument(maxBundles > 0);
            Preconditions.checkArgument(maxSize > 0);
            Preconditions.checkNotEmpty(appId);
            List bundles;
            Cursor cursor = null;
            try {
                // Rows are read oldest first by rowid, with no more than maxBundles rows.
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
                                // Each blob is gunzipped in 1 KB reads until read returns 0 or
                                // less; the streams are closed only on that normal end.
                                ByteArrayInputStream input = new ByteArrayInputStream(blob);
                                GZIPInputStream gzip = new GZIPInputStream(input);
                                ByteArrayOutputStream output = new ByteArrayOutputStream();
                                byte[] buffer = new byte[1024];
                                while (true) {
                                    int read = gzip.read(buffer);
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
                                // The error is logged here and rethrown so that the outer handler
                                // can attach the app id and skip the row.
                                throw e;
                            }
                        } catch (IOException e) {
                            queueContainer.getLogger().error().logTwoValues(AppLogger.formatAppId(appId),
                                    "Failed to unzip queued bundle. appId", e);
                            // continue in a do-while still runs the loop condition, so the cursor
                            // moves on to the next row rather than retrying this one.
                            continue;
                        }
                        // The first bundle is always taken, later ones only while the size limit holds.
                        if (!queued.isEmpty() && data.length + totalSize > maxSize) {
                            break;
                        }
                        com.google.android.gms.internal.measurement.a4 bundleBuilder;
                        try {
                            // A bundle that cannot be parsed is skipped, and its size is not
                            // counted against the limit.
                            bundleBuilder = (com.google.android.gms.internal.measurement.a4) BundleUtils.mergeBundle(
                                    com.google.android.gms.internal.measurement.b4.f(), data);
                        } catch (IOException e) {
                            queueContainer.getLogger().error().logTwoValues(AppLogger.formatAppId(appId),
                                    "Failed to merge queued bundle. appId", e);
                            continue;
                        }
                        // The stored retry_count is applied to the rebuilt bundle only when the
                        // column is not NULL.
                        if (!cursor.isNull(2)) {
                            bundleBuilder.OoOOooo(cursor.getInt(2));
                        }
                        // totalSize counts decompressed bytes, so the limit applies to
                        // uncompressed payload size.
                        totalSize += data.length;
                        queued.add(Pair.create((com.google.android.gms.internal.measurement.b4) bundleBuilder.OoOoooo(),
                                Long.valueOf(rowId)));
                    } while (cursor.moveToNext() && totalSize <= maxSize);
                    bundles = queued;
                }
            } catch (SQLiteException e) {
                queueContainer.getLogger().error().logTwoValues(AppLogger.formatAppId(appId),
                        "Error querying bundles. appId", e);
                // On a query error the batch is treated as empty, and the method returns just
                // below.
                bundles = Collections.emptyList();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // If every row failed to decode or merge, nothing is uploaded and no in-flight state
            // is set.
            if (bundles.isEmpty()) {
                return;
            }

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
                // Bundles with an empty key never cut the batch. Example with keys "", "A", "A",
                // "B": firstKey is "A" and the batch keeps the first three.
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
            int size = bundles.size();
            ArrayList rowIds = new ArrayList<>(bundles.size());
            // The gaia flag needs both the per-app setting "1" and ad storage consent; either one
            // missing sends the bundle through the branch at 795.
            boolean gaiaCollectionEnabled = "1".equals(getMeasurementConfig().settingsSource.getSetting(appId, "gaia_collection_enabled"))
                    && getConsentState(appId).isGranted(ConsentType.AD_STORAGE);
            boolean adStorageGranted = getConsentState(appId).isGranted(ConsentType.AD_STORAGE);
            boolean analyticsStorageGranted = getConsentState(appId).isGranted(ConsentType.ANALYTICS_STORAGE);
            sb.Ooooooo();
            // The enhanced user id is kept only when both the global feature flag and the per-app
            // upload flag are on; otherwise the call at 904 runs on every bundle.
            boolean enhancedUserIdAllowed = getMeasurementConfig().getBoolean(null, ConfigFlags.ENHANCED_USER_ID_FEATURE)
                    && getMeasurementConfig().getBoolean(appId, ConfigFlags.ENHANCED_USER_ID_UPLOAD);
            BundleUtils serializer = bundleSerializer;

            // Each bundle is rebuilt from its stored form with the batch time now applied; rowIds
            // is filled in the same order as the bundles, so ids and bundles stay aligned.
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
                // These consent-driven calls run for every bundle in the batch; each one depends
                // only on the flags computed once above.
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
                // The per-app entry is read once; null means the config names no redacted fields,
                // and every check below then does nothing.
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
                // Either device_model or the broader device_info key triggers this step.
                if (redactedFields.get(appId) != null && (((Set) redactedFields.get(appId)).contains("device_model")
                        || ((Set) redactedFields.get(appId)).contains("device_info"))) {
                    bundleBuilder.OOOoooo();
                    com.google.android.gms.internal.measurement.b4.ooOOOoO((com.google.android.gms.internal.measurement.b4) bundleBuilder.OOOOooo);
                }

                checkComponentReady(store);
                store.checkOnWorkerThread();
                store.ensureConfigLoaded(appId);
                // os_version or device_info triggers the OS step; with TRUNCATE_OS_VERSION on, the
                // version is cut down instead of going through the else branch.
                if (redactedFields.get(appId) != null && (((Set) redactedFields.get(appId)).contains("os_version")
                        || ((Set) redactedFields.get(appId)).contains("device_info"))) {
                    if (getMeasurementConfig().getBoolean(appId, ConfigFlags.TRUNCATE_OS_VERSION)) {
                        // Keep only the major part of the OS version.
                        String osVersion = ((com.google.android.gms.internal.measurement.b4) bundleBuilder.OOOOooo).OOoOOoo();
                        if (!TextUtils.isEmpty(osVersion)) {
                            int dot = osVersion.indexOf(".");
                            // Example: "14.1.2" becomes "14"; a version with no dot, such as "14",
                            // is left unchanged.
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
                    // The _id user property is located by name; -1 means it is absent, and nothing
                    // is removed.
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
                    // The replacement id is renewed once its lifetime runs out. Example: with a
                    // lifetime of 86,400,000 ms and createdAt 1,000,000, a new id is made once
                    // elapsedRealtime passes 87,400,000.
                    if (entry == null
                            || getMeasurementConfig().getLong(appId, ConfigFlags.APP_INSTANCE_ID_LIFETIME_MS) + entry.createdAt
                            < SystemClock.elapsedRealtime()) {
                        // The entry is stored per app id in activeSessions, so every bundle of the
                        // same app in later batches reuses it until it expires.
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
                // This is the same call as for the enhanced_user_id redaction, made whenever
                // either enhanced-user-id flag is off.
                if (!enhancedUserIdAllowed) {
                    bundleBuilder.OOOoooo();
                    com.google.android.gms.internal.measurement.b4.OooOooO((com.google.android.gms.internal.measurement.b4) bundleBuilder.OOOOooo);
                }
                // The hash is computed over the bundle as built so far, after all redaction steps,
                // so it covers the uploaded form.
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
            // The readable dump is built only when verbose logging is on for the tag; otherwise
            // null is passed to the log.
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
            // A non-empty prefix is placed before the upload host. Example: prefix "eu" with host
            // "example.com" gives "eu.example.com"; path and query are unchanged.
            String urlPrefix = urlConfig.getServerUrlPrefix(appId);
            String uploadUrl;
            if (!TextUtils.isEmpty(urlPrefix)) {
                Uri uri = Uri.parse((String) ConfigFlags.UPLOAD_URL.get(null));
                Uri.Builder builder = uri.buildUpon();
                builder.authority(urlPrefix + "." + uri.getAuthority());
                uploadUrl = builder.build().toString();
            } else {
                uploadUrl = (String) ConfigFlags.UPLOAD_URL.get(null);
            }
            try {
                // The URL is parsed before any in-flight state is set, so a malformed URL leaves
                // pendingBundles null and no upload marked.
                URL url = new URL(uploadUrl);
                Preconditions.checkArgument(!rowIds.isEmpty());
                // If pendingBundles is already set, the earlier list is kept and this batch's ids
                // are not recorded; the request is still posted.
                if (pendingBundles != null) {
                    getLogger().error()
                            .log("Set uploading progress before finishing the previous upload");
                } else {
                    pendingBundles = new ArrayList<>(rowIds);
                }
                // The start time recorded here uses the same now as the bundles and the config
                // cutoff.
                adIdStore.lastUploadStart.set(now);
                String firstApp = "?";
                // The log shows the first bundle's value in the batch, or "?" when there is none.
                if (size > 0) {
                    firstApp = batch.OooOooo().j();
                }
                getLogger().verbose()
                        .logThreeValues("Uploading data. app, uncompressed size, data",
                        firstApp, payload.length, batchText);
                // Marks a network request as outstanding, so the stopUploading call in the finally
                // block logs and returns instead of running pending tasks.
                initialized = true;
                checkComponentReady(network);
                r_2 callback = new r_2(this, appId);
                network.checkOnWorkerThread();
                network.ensureInitialized();
                // The request runs on the container's executor, and the callback carries the app
                // id for handling the result.
                network.container.getExecutor().post(new UploadRequest(network, appId, url, payload, null, callback));
            } catch (MalformedURLException e) {
                // A malformed URL is logged and the queued rows stay in place for a later pass.
                getLogger().error()
                        .logTwoValues(AppLogger.formatAppId(appId),
                        "Failed to parse upload URL. Not uploading. appId",
                        uploadUrl);
            }
        } finally {
            // Runs on every exit, including the early returns, so uploadInProgress never stays
            // true after this method.
            uploadInProgress = false;
            stopUploading();
        }
    }

    @WorkerThread
    public final void fetchConfig(SessionRecord app) {
        DiagnosticsSink entityStore;
        entityStore = appState;
        getAppExecutor().verifyExecutor();
        // With neither id there is nothing to fetch; the app is passed straight to onConfigFetched
        // as a 204 with no body, which stores an empty config and moves on to uploading.
        if (TextUtils.isEmpty(app.getGmpAppId())
                && TextUtils.isEmpty(app.getAppInstanceId())) {
            String appId = app.getAppId();
            Preconditions.checkNotEmpty(appId);
            this.onConfigFetched(appId, 204, null, null, null);
            return;
        } else {
            Uri.Builder uriBuilder = new Uri.Builder();
            // The GMP app id is preferred for the path; the app instance id is used only when it
            // is empty.
            String identifier = app.getGmpAppId();
            if (TextUtils.isEmpty(identifier)) {
                identifier = app.getAppInstanceId();
            }
            // The host parts come from flags; the path is config/app/ followed by the chosen
            // identifier, with platform set to android.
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
                // Parsing happens before cleanupPending is set, so a malformed URL never leaves
                // the fetch flag raised.
                URL url = new URL(str);
                getLogger().measurementLog.logInfo(appId, "Fetching remote configuration");
                checkComponentReady(entityStore);
                // A non-null entry means a config is already cached; only then are conditional
                // headers added.
                com.google.android.gms.internal.measurement.d3 nameValueScorer = entityStore.getEntry(appId);

                checkComponentReady(entityStore);
                entityStore.refresh();

                String lastModified = entityStore.lastModified.get(appId);
                ArrayMap<String, String> entityTags = null;
                // Conditional request headers are only sent when a configuration is already stored
                if (nameValueScorer != null) {
                    // If-Modified-Since is sent only with a non-empty stored Last-Modified value.
                    if (!TextUtils.isEmpty(lastModified)) {
                        entityTags = new ArrayMap<>();
                        entityTags.put("If-Modified-Since", lastModified);
                    }
                    lb.OOOOooo.zza().zza();
                    if (getMeasurementConfig()
                            .resolveBoolean(null, Flags.ifNoneMatchFlag)) {
                        checkComponentReady(entityStore);
                        entityStore.refresh();
                        // lastModified is reused here to hold the stored ETag; If-None-Match is
                        // added only when that value is non-empty, creating the header map if
                        // needed.
                        lastModified = entityStore.etags.get(appId);
                        if (!TextUtils.isEmpty(lastModified)) {
                            if (null == entityTags) {
                                entityTags = new ArrayMap<>();
                            }
                            entityTags.put("If-None-Match", lastModified);
                        }
                    }
                }
                // Raised before posting so that stopUploading waits for this fetch;
                // onConfigFetched clears it in its finally block.
                cleanupPending = true;
                AppServices measurementContext = appBundleState;
                checkComponentReady(measurementContext);
                ConfigFetchCallback callback = new ConfigFetchCallback(this);
                measurementContext.prepare();
                measurementContext.prepareRequest();
                WorkerScheduler scheduler = measurementContext.service.scheduler;
                AppContainer.requireScheduler(scheduler);
                // Posted on the network scheduler; entityTags may be null when no conditional
                // headers apply.
                scheduler.postToNetwork(new ConfigFetchRunnable(measurementContext, appId, url, null, entityTags, callback));
                return;

            } catch (MalformedURLException e) {
                // Logs the app label and the bad URL string; no request is posted and no state has
                // changed.
                AppLogger logger = getLogger();
                LabelHolder appLabel = AppLogger.labelFor(app.getAppId());
                logger.errorLogger.logError(appLabel, "Failed to parse config URL. Not fetching. appId", str);
                return;
            }
        }
    }

    /**
     * Returns the number of days since the epoch, shifted by the per-install offset kept in
     * adIdStore.
     */
    public final long computeDayNumber() {
        ((Clock) getAppMeasurementBackend()).getClass();
        long currentTimeMillis = System.currentTimeMillis();
        AdIdStore store = this.adIdStore;
        store.verifyInitialized();
        store.checkOnWorkerThread();
        LongPreference dayOffset = store.dayOffset;
        // Zero is read as "no offset yet", so the offset is created lazily on first use.
        long offset = dayOffset.get();
        if (offset == 0L) {
            // A random per-install offset of up to one day shifts the day boundary.
            EventUtils utils = store.appMeasurementService.utils;
            AppContainer.requireNotNull(utils);
            // nextInt(86400000) gives 0 to 86,399,999, so the stored offset is 1 to 86,400,000 ms
            // and never zero; it is saved so the same day boundary is used from then on.
            offset = utils.getRandom().nextInt(86400000) + 1L;
            dayOffset.set(offset);
        }
        // Example: now 1,000,000,000,000 ms and offset 43,200,000 give 1,000,043,200,000 /
        // 86,400,000 = 11574 after integer division.
        return (currentTimeMillis + offset) / 1000L / 60L / 60L / 24L;
    }

    @WorkerThread
    public final void logAppEvent(EventParcel eventParcel, String appId) {
        BundleDatabase db = this.database;
        checkInitialized(db);
        // The record comes straight from the database; checkInitialized here is the overload that
        // takes the component.
        AppMetadataRecord appRecord = db.getAppRecord(appId);
        // The GMP app id read here is also passed on as an AppConfig argument, so an empty value
        // cannot go further.
        if (appRecord == null || TextUtils.isEmpty(appRecord.getGmpAppId())) {
            getLogger().debug.log(appId, "No app data available; dropping event");
            return;
        }

        // null means the package could not be found; that is tolerated and the event goes on, with
        // the warning skipped for _ui events.
        Boolean appVersionMatches = checkAppVersionMatch(appRecord);
        if (appVersionMatches == null) {
            if (!"_ui".equals(eventParcel.name)) {
                AppLogger logger = getLogger();
                logger.warn.log(AppLogger.labelOf(appId), "Could not find package. appId");
            }
        } else if (!appVersionMatches) {
            // A known version that differs from the installed one drops the event.
            AppLogger logger = getLogger();
            logger.error.log(AppLogger.labelOf(appId), "App version does not match; dropping event. appId");
            return;
        }
        String appInstanceId = appRecord.getAppInstanceId();
        String gmpAppId = appRecord.getGmpAppId();
        long appVersion = appRecord.getAppVersionCode();
        // The record's fields are only read on the worker thread.
        AppContainer recordService = appRecord.service;
        WorkerScheduler scheduler = recordService.appExecutor;
        AppContainer.requireInitialized(scheduler);
        scheduler.assertInitialized();
        String appVersionName = appRecord.appVersionName;
        scheduler = recordService.appExecutor;
        AppContainer.requireInitialized(scheduler);
        scheduler.assertInitialized();
        long trialEndMs = appRecord.trialEndMs;
        scheduler = recordService.appExecutor;
        AppContainer.requireInitialized(scheduler);
        scheduler.assertInitialized();
        long trialStartMs = appRecord.trialStartMs;
        scheduler = recordService.appExecutor;
        AppContainer.requireInitialized(scheduler);
        scheduler.assertInitialized();
        boolean maskAdIdEnabled = appRecord.maskAdIdEnabled;
        String adId = appRecord.getAdId();
        scheduler = recordService.appExecutor;
        AppContainer.requireInitialized(scheduler);
        scheduler.assertInitialized();
        boolean maskAppInstanceIdEnabled = appRecord.isMaskAppInstanceIdEnabled();
        String adAdId = appRecord.getAdAdId();
        scheduler = recordService.appExecutor;
        AppContainer.requireInitialized(scheduler);
        scheduler.assertInitialized();
        Boolean analyticsGdprFlag = appRecord.analyticsGdprFlag;
        long adEnabled = appRecord.getAdEnabled();
        scheduler = recordService.appExecutor;
        AppContainer.requireInitialized(scheduler);
        scheduler.assertInitialized();
        ArrayList facts = appRecord.facts;
        // The consent state is loaded or cached through getConsentState and passed on in its
        // compact string form.
        String consentCompactString = this.getConsentState(appId).toCompactString();
        String rdpPackageId = "";

        // The AppConfig is rebuilt from the stored record, with the remaining arguments fixed to
        // the constant values shown, so the event is handled as if it came with this stored
        // configuration.
        AppConfig appConfig = new AppConfig(appId, appInstanceId, gmpAppId, appVersion, appVersionName, trialEndMs, trialStartMs, null, maskAdIdEnabled, false, adId, 0L, 0, maskAppInstanceIdEnabled, false, adAdId, analyticsGdprFlag, adEnabled, facts, consentCompactString, rdpPackageId, null);
        this.processEvent(eventParcel, appConfig);
    }

    @WorkerThread
    public final Boolean checkAppVersionMatch(AppMetadataRecord record) {
        // Returns TRUE when the installed version matches, FALSE when it differs, and null only
        // when the package is not installed.
        try {
            // Integer.MIN_VALUE marks a missing version code; version names are compared instead.
            if (record.getAppVersionCode() != -2147483648L) {
                // With a known version code, only the installed versionCode is compared.
                int versionCode = PackageInfoHelper.forContext(this.appMeasurement.context).getPackageInfo(0, record.getPackageName()).versionCode;
                if (record.getAppVersionCode() == versionCode) {
                    return Boolean.TRUE;
                }
            } else {
                String str = PackageInfoHelper.forContext(this.appMeasurement.context).getPackageInfo(0, record.getPackageName()).versionName;
                String gmpVersion = record.getAppVersion();
                // A null stored version name never matches and returns FALSE.
                if (gmpVersion != null && gmpVersion.equals(str)) {
                    return Boolean.TRUE;
                }
            }
            return Boolean.FALSE;
        } catch (PackageManager.NameNotFoundException unused) {
            return null;
        }
    }

    public final EventUtils getUploader() {
        AppContainer service = appMeasurement;
        Preconditions.checkNotNull(service);
        EventUtils bundleChecker = service.utils;
        AppContainer.requireNotNull(bundleChecker);
        return bundleChecker;
    }

    @WorkerThread
    public final void clearConditionalUserProperty(AdResponseParcel res, AppConfig config) {
        // The request id, the ttlMillis object and its request id must all be present, or
        // Preconditions throws before any thread check.
        Preconditions.checkNotNull(res);
        Preconditions.checkNotEmpty(res.requestId);
        Preconditions.checkNotNull(res.ttlMillis);
        Preconditions.checkNotEmpty(res.ttlMillis.requestId);
        getAppExecutor().assertInitialized();
        ensureInitialized();
        // A request with neither package name nor origin is ignored.
        if (!hasNameOrOrigin(config)) {
            return;
        }
        // Without the flag, the app record is refreshed and nothing is deleted.
        if (!config.clientConfigFlag) {
            this.getOrCreateAppRecord(config);
            return;
        }
        BundleDatabase database = this.database;
        checkInitialized(database);
        // The lookup, the delete and any follow-up event share one transaction, so the event
        // written by handleEvent commits together with the removal.
        database.beginTransaction();
        try {
            this.getOrCreateAppRecord(config);
            String requestId = res.requestId;
            Preconditions.checkNotNull(requestId);
            BundleDatabase db = this.database;
            checkInitialized(db);
            AdResponseParcel conditionalProp = db.loadConditionalProperty(requestId, res.ttlMillis.requestId);
            // A property that does not exist is only logged; the transaction still commits with
            // the refreshed app record.
            if (conditionalProp == null) {
                AppLogger logger = getLogger();
                logger.warn.logWithException(AppLogger.labelOf(res.requestId), "Conditional user property doesn't exist", appMeasurement.appUtils.describe(res.ttlMillis.requestId));
            } else {
                AppLogger logger2 = getLogger();
                logger2.debug.logWithException(res.requestId, "Removing conditional user property", appMeasurement.appUtils.describe(res.ttlMillis.requestId));
                db = this.database;
                checkInitialized(db);
                db.deleteConditionalProperty(requestId, res.ttlMillis.requestId);
                // For a property whose isTest flag is set, the database is also asked to clear
                // that flag.
                if (conditionalProp.isTest) {
                    BundleDatabase appMeasurementDatabase = this.database;
                    checkInitialized(appMeasurementDatabase);
                    appMeasurementDatabase.clearTestFlag(requestId, res.ttlMillis.requestId);
                }
                // When a primary event is attached, it is built with the stored property's origin
                // and the event's own timestamp, and handled within this transaction.
                if (res.primaryAd != null) {
                    EventParcel event = res.primaryAd;

                    EventParams eventParams = event.params;
                    Bundle bundle = eventParams != null ? eventParams.toBundle() : null;

                    EventUtils measurement = this.getUploader();
                    EventParcel constructedEvent = measurement.createEvent(event.name, bundle, conditionalProp.origin, event.timestamp, true);
                    Preconditions.checkNotNull(constructedEvent);
                    handleEvent(constructedEvent, config);
                }
            }
            db = this.database;
            checkInitialized(db);
            // This path uses commitTransaction where the other methods mark the transaction
            // successful; endTransaction in the finally block runs either way.
            db.commitTransaction();
        } finally {
            BundleDatabase db = this.database;
            checkInitialized(db);
            db.endTransaction();
        }
    }

    @WorkerThread
    public final void setConsent(String appId, ConsentSettings consent) {
        getAppExecutor().assertInitialized();
        ensureInitialized();
        // The cache is updated before the write, so even if the database write fails, this process
        // keeps using the new consent.
        consentCache.put(appId, consent);
        BundleDatabase db = this.database;
        checkInitialized(db);
        AppContainer appMeasurement = db.appContainer;
        Preconditions.checkNotNull(appId);
        db.checkOnWorkerThread();
        db.verifyInitialized();
        // The row holds the compact string form, which getConsentState parses back with
        // fromCompactString.
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("consent_state", consent.toCompactString());
        try {
            // Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE, so a conflicting row for the app
            // is replaced; -1 means the insert failed and is only logged.
            if (db.openDatabase().insertWithOnConflict("consent_settings", null, values, 5) == -1L) {
                AppLogger logger = appMeasurement.logger;
                AppContainer.requireInitialized(logger);
                logger.error.log(AppLogger.labelOf(appId), "Failed to insert/update consent setting (got -1). appId");
            }
        } catch (SQLiteException e) {
            AppLogger logger2 = appMeasurement.logger;
            AppContainer.requireInitialized(logger2);
            logger2.error.logWithException(AppLogger.labelOf(appId), "Error storing consent setting. appId, error", e);
        }
        return;
    }

    @Override
    public final WorkerScheduler getAppExecutor() {
        AppContainer service = appMeasurement;
        Preconditions.checkNotNull(service);
        WorkerScheduler executor = service.appExecutor;
        AppContainer.requireInitialized(executor);
        return executor;
    }

    public final boolean hasPendingEvents() {
        BundleDatabase db;
        getAppExecutor().assertInitialized();
        ensureInitialized();
        db = this.database;
        checkInitialized(db);
        // Any raw event is enough. With none, the result depends on whether db.readDatabasePath()
        // returns a non-empty string.
        boolean hasEvents = db.countRawEvents("select count(1) > 0 from raw_events", null) != 0L;
        if (!hasEvents) {
            db = this.database;
            checkInitialized(db);
            if (TextUtils.isEmpty(db.readDatabasePath())) {
                return false;
            }
        }
        return true;
    }

    @Override // EventHandler
    public final AppLogger getLogger() {
        AppContainer service = appMeasurement;
        Preconditions.checkNotNull(service);
        AppLogger appLogger = service.logger;
        AppContainer.requireInitialized(appLogger);
        return appLogger;
    }

    @WorkerThread
    public final void processEvent(EventParcel eventParcel, AppConfig config) {
        // A non-empty app id is required before any database access.
        Preconditions.checkNotEmpty(config.appId);
        EventRecord eventRecord = EventRecord.fromEvent(eventParcel);
        EventUtils helper = this.getUploader();
        BundleDatabase db = this.database;
        checkInitialized(db);
        String appId = config.appId;
        AppContainer appMeasurementService = db.appContainer;
        db.checkOnWorkerThread();
        db.verifyInitialized();
        Bundle parsedBundle = null;
        Cursor cursor = null;
        try {
            // The default parameters for the app are stored as one serialized blob; only the first
            // row is used.
            cursor = db.openDatabase().rawQuery("select parameters from default_event_params where app_id=?", new String[]{appId});
            // With no stored row, parsedBundle stays null and the event goes on without defaults.
            if (!cursor.moveToFirst()) {
                AppLogger logger = appMeasurementService.logger;
                AppContainer.requireInitialized(logger);
                logger.info.logMessage("Default event parameters not found");
            } else {
                byte[] paramBlob = cursor.getBlob(0);
                try {
                    // Parameters become Bundle entries typed double, float, string or long, tried
                    // in that order; a parameter matching none of the four checks is left out.
                    q3 defaultParams = (q3) ((p3) BundleUtils.mergeBytes(q3.oooOOoo(), paramBlob)).OoOoooo();

                    db.owner.getUtils();
                    List<u3> paramList = defaultParams.ooOOOoo();

                    Bundle outputBundle = new Bundle();
                    for (u3 param : paramList) {
                        String key = param.oOoOOoo();
                        if (param.OOOooOo()) {
                            double value = param.ooOoOoo();
                            outputBundle.putDouble(key, value);
                        } else if (param.oooOoOo()) {
                            float value = param.OoOoOoo();
                            outputBundle.putFloat(key, value);
                        } else if (param.OOoOoOo()) {
                            String value = param.OOoOOoo();
                            outputBundle.putString(key, value);
                        } else if (param.OooOoOo()) {
                            long value = param.OOOoOoo();
                            outputBundle.putLong(key, value);
                        }
                    }
                    parsedBundle = outputBundle;
                } catch (IOException e) {
                    // A blob that cannot be parsed is logged, and the event is still processed
                    // without defaults.
                    AppLogger logger = appMeasurementService.logger;
                    AppContainer.requireInitialized(logger);
                    logger.error.logWithException(AppLogger.labelOf(appId), "Failed to retrieve default event parameters. appId", e);
                }
            }
        } catch (SQLiteException e) {
            AppLogger logger = appMeasurementService.logger;
            AppContainer.requireInitialized(logger);
            logger.error.log(e, "Error selecting default event parameters");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The defaults are applied to the event's own parameters; a null bundle is passed as is.
        helper.applyDefaultParams(eventRecord.params, parsedBundle);
        EventUtils checker = this.getUploader();
        Settings settings = this.getMeasurementConfig();

        // The configured limit is clamped to the range [25, 100].
        int maxPerMinOverride = Math.max(Math.min(settings.getInt(appId, Flags.maxEventCount), 100), 25);
        // Example: a configured 10 becomes 25, 500 becomes 100, and 60 stays 60.
        checker.applyEventLimit(eventRecord, maxPerMinOverride);
        EventParcel event = eventRecord.toEvent();
        if ("_cmp".equals(event.name)) {
            EventParams params = event.params;
            String string = params.bundle.getString("_cis");
            // Only a campaign event whose _cis is "referrer API v2" and that carries a non-empty
            // gclid sets _lgclid, using the event's timestamp and origin "auto", before the event
            // itself is recorded.
            if ("referrer API v2".equals(string)) {
                String gclid = params.bundle.getString("gclid");
                if (!TextUtils.isEmpty(gclid)) {
                    UserAttributeParcel property = new UserAttributeParcel(event.timestamp, gclid, "_lgclid", "auto");
                    this.setUserProperty(property, config);
                }
            }
        }
        this.recordEvent(event, config);
    }

    @WorkerThread
    public final void stopUploading() {
        getAppExecutor().assertInitialized();
        // Pending tasks run only when no config fetch, no network request and no upload pass is
        // active; otherwise the three flags are logged.
        if (!this.cleanupPending && !this.initialized && !this.uploadInProgress) {
            getLogger().info.logMessage("Stopping uploading service(s)");
            List<Runnable> pending = this.pendingEvents;
            if (pending == null) {
                return;
            }
            // Tasks run on the calling thread in list order; the list is cleared afterwards, so a
            // task that throws leaves the rest of the list in place.
            for (Runnable task : pending) {
                task.run();
            }
            List<Runnable> pendingTasks = this.pendingEvents;
            Preconditions.checkNotNull(pendingTasks);
            pendingTasks.clear();
            return;
        }

        AppLogger logger = getLogger();

        logger.info.logVarargs("Not stopping services. fetch, network, upload", this.cleanupPending, this.initialized, this.uploadInProgress);
    }

   @WorkerThread
   public final String generateRandomId(ConsentSettings consent) {
      // Without analytics storage consent no id is created, and callers get null.
      if (!consent.isAllowed(ConsentType.ANALYTICS_STORAGE)) {
         return null;
      } else {
         byte[] bytes = new byte[16];
         this.getUploader().getSecureRandom().nextBytes(bytes);
         // The sign argument 1 makes the 16 bytes a non-negative number, and %032x pads it to
         // exactly 32 lowercase hex digits, so leading zero bytes still show as "00".
         return String.format(Locale.US, "%032x", new BigInteger(1, bytes));
      }
   }

   @WorkerThread
   public final void removeUserProperty(UserAttributeParcel property, EventRequest request) {
      this.getAppExecutor().checkThread();
      this.checkInitialized();
      // Same gates as setUserProperty: no name or origin ignores the call, and disabled
      // measurement only refreshes the app record.
      if (!hasNameOrOrigin(request)) {
         return;
      }
      if (!request.measurementEnabled) {
         this.getOrCreateAppRecord(request);
         return;
      }

      // Removing _npa restores the value from the manifest metadata, if there is one.
      if ("_npa".equals(property.name)) {
         Boolean adPersonalization = request.adPersonalization;
         if (adPersonalization != null) {
            this.getLogger().debug.log("Falling back to manifest metadata value for ad personalization");
            long now = System.currentTimeMillis();
            // Example: an ad personalization flag of true sets _npa to 1 instead of deleting it;
            // the method then returns, so no removal happens.
            Long npaValue = adPersonalization ? 1L : 0L;
            this.setUserProperty(new UserAttributeParcel(now, npaValue, "_npa", "auto"), request);
            return;
         }
      }

      AppLogger logger = this.getLogger();
      AppContainer container = this.appMeasurement;
      String name = property.name;
      String formattedName = container.formatter.formatUserPropertyName(name);
      logger.debug.logValue(formattedName, "Removing user property");
      BundleDatabase db = this.database;
      checkComponentReady(db);
      db.beginTransaction();

      try {
         // The app record is refreshed inside the same transaction as the delete.
         this.getOrCreateAppRecord(request);
         String appId = request.appId;
         // Removing _id also removes _lair, in the same transaction.
         if ("_id".equals(name)) {
            db = this.database;
            checkComponentReady(db);
            Preconditions.checkNotNull(appId);
            db.deleteUserAttribute(appId, "_lair");
         }

         db = this.database;
         checkComponentReady(db);
         Preconditions.checkNotNull(appId);
         db.deleteUserAttribute(appId, name);
         db = this.database;
         checkComponentReady(db);
         // Marked successful only after both deletes; an exception skips this, and endTransaction
         // in the finally block still runs.
         db.setTransactionSuccessful();
         this.getLogger().debug.logValue(container.formatter.formatUserPropertyName(name), "User property removed");
      } finally {
         db = this.database;
         checkComponentReady(db);
         db.endTransaction();
      }
   }

   @WorkerThread
   public final void setUserProperty(UserAttributeParcel property, EventRequest request) {
      this.getAppExecutor().checkThread();
      this.checkInitialized();
      if (!hasNameOrOrigin(request)) {
         return;
      }
      if (!request.measurementEnabled) {
         this.getOrCreateAppRecord(request);
         return;
      }

      int nameError = this.getUploader().validateUserPropertyName(property.name);
      EventReporter reporter = this.eventReporter;
      String name = property.name;
      // An invalid name is reported with code nameError under _ev and the property is dropped; the
      // name is truncated to 24 characters for the report, while the reported length is the full
      // one.
      if (nameError != 0) {
         this.getUploader();
         this.getMeasurementConfig();
         String truncatedName = FoundationService.truncate(name, 24, true);
         int nameLength = name != null ? name.length() : 0;
         this.getUploader();
         FoundationService.logValidationError(reporter, request.appId, nameError, "_ev", truncatedName, nameLength);
         return;
      }

      int valueError = this.getUploader().validateUserPropertyValue(property.getValue(), name);
      if (valueError != 0) {
         this.getUploader();
         this.getMeasurementConfig();
         String truncatedName = FoundationService.truncate(name, 24, true);
         Object rawValue = property.getValue();
         int valueLength;
         // Only string or CharSequence values report a length; other types report 0.
         if (rawValue != null && (rawValue instanceof String || rawValue instanceof CharSequence)) {
            valueLength = rawValue.toString().length();
         } else {
            valueLength = 0;
         }

         this.getUploader();
         FoundationService.logValidationError(reporter, request.appId, valueError, "_ev", truncatedName, valueLength);
         return;
      }

      Object value = this.getUploader().normalizeUserPropertyValue(property.getValue(), name);
      // A value that cannot be normalized is dropped silently, with no error reported.
      if (value == null) {
         return;
      }

      String appId = request.appId;
      // A new session id also advances the stored session number.
      if ("_sid".equals(name)) {
         // (none)
         long timestamp = property.timestamp;
         String origin = property.origin;
         Preconditions.checkNotNull(appId);
         BundleDatabase db = this.database;
         checkComponentReady(db);
         UserAttribute lastSessionNumber = db.getUserAttribute(appId, "_sno");
         Object storedValue;
         long sessionNumber;
         // The stored _sno must be a Long; any other stored type is logged and the number is
         // rebuilt instead.
         if (lastSessionNumber != null && (storedValue = lastSessionNumber.value) instanceof Long) {
            sessionNumber = (Long) storedValue;
         } else {
            if (lastSessionNumber != null) {
               AppLogger logger = this.getLogger();
               logger.warning.logValue(lastSessionNumber.value,
                       "Retrieved last session number from database does not contain a valid (long) value");
            }

            db = this.database;
            checkComponentReady(db);
            // The fallback counts _s events. Example: no _sno with 12 recorded _s events gives 13
            // below; with neither, the result is 1.
            EventAggregate sessionStarts = db.getEventAggregate(appId, "_s");
            if (sessionStarts != null) {
               AppLogger logger = this.getLogger();
               sessionNumber = sessionStarts.count;
               Long backfilledNumber = sessionNumber;
               logger.verbose.logValue(backfilledNumber, "Backfill the session number. Last used session number");
            } else {
               sessionNumber = 0L;
            }
         }

         Long nextSessionNumber = sessionNumber + 1L;
         // The nested call sets _sno, which does not take the _sid branch, so the recursion is one
         // level deep; it runs before _sid itself is stored.
         this.setUserProperty(new UserAttributeParcel(timestamp, nextSessionNumber, "_sno", origin), request);
      }

      Preconditions.checkNotNull(appId);
      String origin = property.origin;
      Preconditions.checkNotNull(origin);
      // The attribute keeps the parcel's own name, timestamp and origin, with the normalized
      // value.
      UserAttribute attribute = new UserAttribute(appId, origin, property.name, property.timestamp, value);
      AppLogger logger = this.getLogger();
      AppContainer container = this.appMeasurement;
      String attributeName = attribute.name;
      String formattedName = container.formatter.formatUserPropertyName(attributeName);
      logger.verbose.logValues(formattedName, "Setting user property", value);
      BundleDatabase db = this.database;
      checkComponentReady(db);
      db.beginTransaction();

      try {
         Object attributeValue = attribute.value;
         // A changed _id drops the stored _lair attribute.
         if ("_id".equals(attributeName)) {
            db = this.database;
            checkComponentReady(db);
            UserAttribute existingId = db.getUserAttribute(appId, "_id");
            // _lair is dropped only when a stored _id exists and its value differs; setting the
            // same _id again keeps it.
            if (existingId != null && !attributeValue.equals(existingId.value)) {
               db = this.database;
               checkComponentReady(db);
               db.deleteUserAttribute(appId, "_lair");
            }
         }

         // The app record is refreshed inside the transaction, so its changes commit together with
         // the attribute.
         this.getOrCreateAppRecord(request);
         db = this.database;
         checkComponentReady(db);
         boolean stored = db.insertUserAttribute(attribute);
         db = this.database;
         checkComponentReady(db);
         // The transaction is marked successful before the result is checked, so the app record
         // update commits even when the property is rejected.
         db.setTransactionSuccessful();
         // false from insertUserAttribute means the per-app limit on unique properties was hit;
         // error code 9 is reported with no parameter name.
         if (!stored) {
            this.getLogger().error.logValues(container.formatter.formatUserPropertyName(attributeName),
                    "Too many unique user properties are set. Ignoring user property", attributeValue);
            this.getUploader();
            FoundationService.logValidationError(reporter, request.appId, 9, null, null, 0);
         }
      } finally {
         db = this.database;
         checkComponentReady(db);
         db.endTransaction();
      }
   }

   @WorkerThread
   public final AppMetadataRecord getOrCreateAppRecord(EventRequest request) {
      this.getAppExecutor().checkThread();
      this.checkInitialized();
      Preconditions.checkNotNull(request);
      String appId = request.appId;
      Preconditions.checkNotEmpty(appId);
      String sessionId = request.sessionId;
      // request.sessionId must be non-null; an empty one leaves activeSessions as it was.
      if (!sessionId.isEmpty()) {
         this.activeSessions.put(appId, new SessionInfo(this, sessionId));
      }

      BundleDatabase db = this.database;
      checkComponentReady(db);
      AppMetadataRecord record = db.getApp(appId);
      // The stored consent merged with the request's consent string decides which ids may be
      // created or kept below.
      ConsentSettings consent = this.getConsentState(appId).merge(ConsentSettings.parse(request.consentString));
      ConsentType adStorage = ConsentType.AD_STORAGE;
      boolean adStorageAllowed = consent.isAllowed(adStorage);
      boolean adIdReportingEnabled = request.adIdReportingEnabled;
      String adIdToken;
      // With ad storage denied the token is the empty string, and it is never written to a record
      // below.
      if (adStorageAllowed) {
         adIdToken = this.adIdStore.getAdIdToken(appId, adIdReportingEnabled);
      } else {
         adIdToken = "";
      }

      ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
      // A new record gets an app instance id only with analytics storage consent, and an ad id
      // token only with ad storage consent.
      if (record == null) {
         record = new AppMetadataRecord(this.appMeasurement, appId);
         if (consent.isAllowed(analyticsStorage)) {
            record.setAppInstanceId(this.generateRandomId(consent));
         }

         if (consent.isAllowed(adStorage)) {
            record.setAdIdToken(adIdToken);
         }
      } else {
         boolean adIdTokenChanged = false;
         // For an existing record, a changed token replaces the stored one; the thread check
         // guards the direct field read.
         if (consent.isAllowed(adStorage) && adIdToken != null) {
            Mutex worker = record.runtime.worker;
            AppContainer.requireInitialized(worker);
            worker.checkThread();
            if (!adIdToken.equals(record.adIdToken)) {
               adIdTokenChanged = true;
               record.setAdIdToken(adIdToken);
               // Only with ad id reporting on does a changed token lead to a new app instance id,
               // unless the current advertising id is the zeroed one.
               if (adIdReportingEnabled) {
                  AdIdStore store = this.adIdStore;
                  // A new advertising id, unless it is the zeroed one, also resets the app instance id.
                  if (!"00000000-0000-0000-0000-000000000000"
                          .equals((consent.isAllowed(adStorage) ? store.getAdIdInfo(appId) : new Pair<>("", Boolean.FALSE)).first)) {
                     record.setAppInstanceId(this.generateRandomId(consent));
                     db = this.database;
                     checkComponentReady(db);
                     // When a user id is set and no _lair exists yet, _lair is stored as 1 with
                     // origin "auto".
                     if (db.getUserAttribute(appId, "_id") != null) {
                        db = this.database;
                        checkComponentReady(db);
                        if (db.getUserAttribute(appId, "_lair") == null) {
                           long now = System.currentTimeMillis();
                           UserAttribute lairAttribute = new UserAttribute(request.appId, "auto", "_lair", now, 1L);
                           db = this.database;
                           checkComponentReady(db);
                           db.insertUserAttribute(lairAttribute);
                        }
                     }
                  }
               }
            }
         }

         // An existing record with no instance id gets one here, but only when the token did not
         // change on this call and analytics storage is allowed.
         if (!adIdTokenChanged && TextUtils.isEmpty(record.getAppInstanceId()) && consent.isAllowed(analyticsStorage)) {
            record.setAppInstanceId(this.generateRandomId(consent));
         }
      }

      // gmpAppId, appVersion, certificate hash, SDK version and the enabled flag are always
      // copied; the other fields only when the request carries a non-empty or non-zero value, so
      // blanks never overwrite stored data.
      record.setGmpAppId(request.gmpAppId);
      record.setAppVersion(request.appVersion);
      String installerPackage = request.installerPackage;
      if (!TextUtils.isEmpty(installerPackage)) {
         record.setInstallerPackage(installerPackage);
      }

      long appVersionCode = request.appVersionCode;
      if (appVersionCode != 0L) {
         record.setAppVersionCode(appVersionCode);
      }

      String firebaseAppId = request.firebaseAppId;
      if (!TextUtils.isEmpty(firebaseAppId)) {
         record.setFirebaseAppId(firebaseAppId);
      }

      record.setCertificateHash(request.certificateHash);
      String userProvidedId = request.userProvidedId;
      if (userProvidedId != null) {
         record.setUserProvidedId(userProvidedId);
      }

      record.setSdkVersion(request.sdkVersion);
      record.setMeasurementEnabled(request.measurementEnabled);
      String configVersion = request.configVersion;
      if (!TextUtils.isEmpty(configVersion)) {
         record.setConfigVersion(configVersion);
      }

      AppContainer runtime = record.runtime;
      Mutex worker = runtime.worker;
      AppContainer.requireInitialized(worker);
      worker.checkThread();
      // Each direct field assignment ORs a change into record.dirty, so a request that repeats the
      // stored values does not raise it.
      record.dirty |= record.adIdReportingEnabled != adIdReportingEnabled;
      record.adIdReportingEnabled = adIdReportingEnabled;
      worker = runtime.worker;
      AppContainer.requireInitialized(worker);
      worker.checkThread();
      boolean dirty = record.dirty;
      Boolean oldAdPersonalization = record.adPersonalization;
      Boolean newAdPersonalization = request.adPersonalization;
      record.dirty = dirty | !AppUpdateManagerHolder.areEqual(oldAdPersonalization, newAdPersonalization);
      record.adPersonalization = newAdPersonalization;
      record.setDynamiteVersion(request.dynamiteVersion);
      sb.Ooooooo();
      // The sync token is tracked only when both the global flag and the per-app flag are on;
      // otherwise the stored token is left unchanged.
      if (this.getMeasurementConfig().isEnabled(null, Flags.SYNC_TOKEN_ENABLED)
              && this.getMeasurementConfig().isEnabled(appId, Flags.SYNC_TOKEN_ENABLED_FOR_APP)) {
         worker = runtime.worker;
         AppContainer.requireInitialized(worker);
         worker.checkThread();
         boolean syncDirty = record.dirty;
         String oldSyncToken = record.syncToken;
         String newSyncToken = request.syncToken;
         record.dirty = syncDirty | !AppUpdateManagerHolder.areEqual(oldSyncToken, newSyncToken);
         record.syncToken = newSyncToken;
      }

      ha featureFlags = ha.OOOOooo;
      ((ia) featureFlags.oOOOooo.zza()).zza();
      // With the attribution flag on, the request's value is stored; with it off, the stored value
      // is cleared only when the clear flag is on, and otherwise kept.
      if (this.getMeasurementConfig().isEnabled(null, Flags.ATTRIBUTION_INFO_ENABLED)) {
         record.setAttributionInfo(request.attributionInfo);
      } else {
         ((ia) featureFlags.oOOOooo.zza()).zza();
         if (this.getMeasurementConfig().isEnabled(null, Flags.CLEAR_ATTRIBUTION_INFO)) {
            record.setAttributionInfo(null);
         }
      }

      worker = runtime.worker;
      AppContainer.requireInitialized(worker);
      worker.checkThread();
      // The database write happens only when something above raised dirty; the record is returned
      // either way.
      if (record.dirty) {
         db = this.database;
         checkComponentReady(db);
         db.updateApp(record);
      }

      return record;
   }

   @WorkerThread
   public final void scheduleUpload() {
      this.getAppExecutor().checkOnWorkerThread();
      this.checkInitialized();
      if (this.lastUploadTime > 0L) {
         ((Clock)this.getAppMeasurementBackend()).getClass();
         // Uploads stay off for one hour after the suspension mark. Example: suspended at
         // 10,000,000 with elapsed realtime 11,000,000 leaves 2,600,000 ms, so the receiver and
         // the scheduled work are cancelled.
         long delay = 3600000L - Math.abs(SystemClock.elapsedRealtime() - this.lastUploadTime);
         if (delay > 0L) {
            AppLogger logger = this.getLogger();
            Long value = delay;
            logger.verbose.logValue(value, "Upload has been suspended. Will update scheduling later in approximately ms");
            this.getNetworkReceiver().unregister();
            AccountChecker acc = this.accountChecker;
            checkComponentReady(acc);
            acc.cancel();
            return;
         }

         // Once the hour has passed, the suspension is cleared and scheduling goes on normally.
         this.lastUploadTime = 0L;
      }

      // With measurement disabled or nothing pending, everything is torn down at the end of the
      // method.
      if (this.appMeasurement.isEnabled() && this.hasPendingEvents()) {
         ((Clock)this.getAppMeasurementBackend()).getClass();
         long timeFirstPacket = System.currentTimeMillis();
         this.getMeasurementConfig();
         // Negative flag values are clamped to 0 here and in every interval read below.
         long delay1 = Math.max(0L, ((Long)Flags.uploadInterval.get(null)).longValue());
         boolean hasRealtime = false;

         BundleDatabase db = this.database;
         checkComponentReady(db);

         // Realtime applies when any raw event is marked realtime, or any queued bundle
         // has_realtime.
         if (db.queryLong("select count(1) > 0 from raw_events where realtime = 1", null) != 0L) {
            hasRealtime = true;
         } else {
            BundleDatabase db1 = this.database;
            checkComponentReady(db1);
            if (db1.queryLong("select count(1) > 0 from queue where has_realtime = 1", null) != 0L) {
               hasRealtime = true;
            }
         }

         long maxDelay;
         if (hasRealtime) {
            // The debug interval applies only when the debug app system property is set to
            // something other than ".none.".
            String vs = this.getMeasurementConfig().getSystemProperty("debug.firebase.analytics.app");
            if (!TextUtils.isEmpty(vs) && !".none.".equals(vs)) {
               this.getMeasurementConfig();
               maxDelay = Math.max(0L, ((Long)Flags.realtimeDebugUploadInterval.get(null)).longValue());
            } else {
               this.getMeasurementConfig();
               maxDelay = Math.max(0L, ((Long)Flags.realtimeUploadInterval.get(null)).longValue());
            }
         } else {
            this.getMeasurementConfig();
            maxDelay = Math.max(0L, ((Long)Flags.standardUploadInterval.get(null)).longValue());
         }

         long lastTimestamp = this.adIdStore.lastAttemptTime.get();
         long lastTimestamp2 = this.adIdStore.lastFailureTime.get();
         BundleDatabase db2 = this.database;
         checkComponentReady(db2);
         // The newest data time is the later of the last queued bundle end and the last raw event;
         // 0 means no timestamps at all.
         long lastTimestamp3 = db2.queryLongOrDefault("select max(bundle_end_timestamp) from queue", null, 0L);
         BundleDatabase db3 = this.database;
         checkComponentReady(db3);
         long lastTimestamp4 = db3.queryLongOrDefault("select max(timestamp) from raw_events", null, 0L);
         lastTimestamp3 = Math.max(lastTimestamp3, lastTimestamp4);
         BundleUtils ex = this.bundleSerializer;

         long delay2;
         computeTime: {
            giveUp: {
               // With no data timestamp, delay2 stays 0 and no upload is scheduled.
               if (lastTimestamp3 != 0L) {
                  // Folding by absolute difference maps a time in the future back into the past.
                  // Example: now 1,000,000 and last 1,200,000 give 800,000.
                  long lastEventTime = timeFirstPacket - Math.abs(lastTimestamp3 - timeFirstPacket);
                  lastTimestamp = Math.abs(lastTimestamp - timeFirstPacket);
                  lastTimestamp2 = timeFirstPacket - Math.abs(lastTimestamp2 - timeFirstPacket);
                  // lastTimestamp4 becomes the later of the last attempt and the last failure,
                  // both folded; it is 0 when neither has been recorded.
                  lastTimestamp4 = Math.max(timeFirstPacket - lastTimestamp, lastTimestamp2);
                  // By default the upload is due one standard interval after the newest data.
                  delay2 = delay1 + lastEventTime;
                  // For realtime data with a recorded attempt, the due time is the earlier of data
                  // time and last attempt plus the realtime delay.
                  if (hasRealtime && lastTimestamp4 > 0L) {
                     delay2 = Math.min(lastEventTime, lastTimestamp4) + maxDelay;
                  }

                  checkComponentReady(ex);
                  // When ex.isPastInterval(lastTimestamp4, maxDelay) returns false, the due time
                  // becomes the last attempt plus maxDelay.
                  if (!ex.isPastInterval(lastTimestamp4, maxDelay)) {
                     delay2 = lastTimestamp4 + maxDelay;
                  }

                  // Exponential backoff after a failed upload; no upload once the retries run out
                  if (lastTimestamp2 != 0L && lastTimestamp2 >= lastEventTime) {
                     int n = 0;

                     while(true) {
                        this.getMeasurementConfig();
                        // The retry count is clamped to 0 to 20; reaching it leaves through giveUp
                        // with delay2 0, and a count of 0 gives up at once.
                        if (n >= Math.min(20, Math.max(0, ((Integer)Flags.uploadRetryCount.get(null)).intValue()))) {
                           break giveUp;
                        }

                        this.getMeasurementConfig();
                        // Backoff doubles per step. Example: retry time 1,800,000, start 5,000,000
                        // and failure at 10,000,000: step 0 gives 6,800,000, step 1 gives
                        // 10,400,000, which is past the failure and is used.
                        delay2 += Math.max(0L, ((Long)Flags.uploadRetryTime.get(null)).longValue()) * (1L << n);
                        if (delay2 > lastTimestamp2) {
                           break;
                        }

                        ++n;
                     }
                  }

                  break computeTime;
               }
            }

            delay2 = 0L;
         }

         // delay2 is an absolute wall-clock time here; it becomes a relative delay further down.
         if (delay2 != 0L) {
            AppServices state = this.appBundleState;
            checkComponentReady(state);
            // Offline: a connectivity receiver is registered once, guarded by its registered flag,
            // and the scheduled work is cancelled until the network returns.
            if (!state.isNetworkConnected()) {
               this.getLogger().verbose.log("No network");
               NetworkReceiver receiver = this.getNetworkReceiver();
               BundleProcessor processor = receiver.processor;
               processor.checkInitialized();
               processor.getAppExecutor().checkOnWorkerThread();
               // Wait for connectivity before trying again
               if (!receiver.registered) {
                  processor.appMeasurement.context.registerReceiver(receiver,
                        new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                  AppServices services = processor.appBundleState;
                  checkComponentReady(services);
                  // The current connectivity is stored at registration so the receiver can tell a
                  // real change from its first broadcast.
                  receiver.connected = services.isNetworkConnected();
                  AppLogger logger = processor.getLogger();
                  Boolean connected = receiver.connected;
                  logger.verbose.logValue(connected, "Registering connectivity change receiver. Network connected");
                  receiver.registered = true;
               }

               AccountChecker acc = this.accountChecker;
               checkComponentReady(acc);
               acc.cancel();
               return;
            }

            long lastTimestamp5 = this.adIdStore.lastSuccessTime.get();
            this.getMeasurementConfig();
            long maxDelay2 = Math.max(0L, ((Long)Flags.uploadMinInterval.get(null)).longValue());
            checkComponentReady(ex);
            long timeFirstPacket2;
            // When ex.isPastInterval(lastTimestamp5, maxDelay2) returns false, the upload is
            // pushed to at least the last success plus the minimum interval.
            if (!ex.isPastInterval(lastTimestamp5, maxDelay2)) {
               timeFirstPacket2 = Math.max(delay2, lastTimestamp5 + maxDelay2);
            } else {
               timeFirstPacket2 = delay2;
            }

            // Online scheduling no longer needs the connectivity receiver.
            this.getNetworkReceiver().unregister();
            ((Clock)this.getAppMeasurementBackend()).getClass();
            // The due time becomes a delay from now; a result of zero or below means the upload is
            // already due.
            timeFirstPacket2 -= System.currentTimeMillis();
            long delay3;
            // An overdue upload waits the initial delay instead, and the attempt time is recorded
            // now. Example: due 5,000 ms ago gives a delay equal to uploadInitialDelay.
            if (timeFirstPacket2 <= 0L) {
               this.getMeasurementConfig();
               timeFirstPacket2 = Math.max(0L, ((Long)Flags.uploadInitialDelay.get(null)).longValue());
               TimestampStore sv = this.adIdStore.lastAttemptTime;
               ((Clock)this.getAppMeasurementBackend()).getClass();
               sv.set(System.currentTimeMillis());
               delay3 = timeFirstPacket2;
            } else {
               delay3 = timeFirstPacket2;
            }

            AppLogger logger = this.getLogger();
            Long value = delay3;
            logger.verbose.logValue(value, "Upload scheduled in approximately ms");
            AccountChecker acc = this.accountChecker;
            checkComponentReady(acc);
            acc.ensureInitialized();
            AppContainer container = acc.container;
            container.getClass();
            Context context = container.context;
            // A disabled receiver or job service is only warned about; scheduling still goes
            // ahead.
            boolean receiverEnabled = ManifestUtils.isReceiverEnabled(context);
            AppLogger containerLogger = container.logger;
            if (!receiverEnabled) {
               AppContainer.checkReady(containerLogger);
               containerLogger.warning.log("Receiver not registered/enabled");
            }

            boolean serviceEnabled;
            try {
               PackageManager packageManager = context.getPackageManager();
               if (packageManager != null) {
                  ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                        "com.google.android.gms.measurement.AppMeasurementJobService"), 0);
                  serviceEnabled = serviceInfo != null && serviceInfo.enabled;
               } else {
                  serviceEnabled = false;
               }
            } catch (PackageManager.NameNotFoundException e) {
               serviceEnabled = false;
            }

            if (!serviceEnabled) {
               AppContainer.checkReady(containerLogger);
               containerLogger.warning.log("Service not registered/enabled");
            }

            // Earlier work is cancelled before the new alarm and job are set, so only one schedule
            // stays active.
            acc.cancel();
            AppContainer.checkReady(containerLogger);
            Long scheduleDelay = delay3;
            containerLogger.verbose.logValue(scheduleDelay, "Scheduling upload, millis");
            container.clock.getClass();
            SystemClock.elapsedRealtime();
            // An alarm is set only for short delays under the alarm window and only when none is
            // already pending, shown by a scheduledTime of 0.
            if (delay3 < Math.max(0L, ((Long)Flags.alarmWindow.get(null)).longValue())
                  && acc.getAlarm().scheduledTime == 0L) {
               acc.getAlarm().schedule(delay3);
            }

            ComponentName name = new ComponentName(context,
                  "com.google.android.gms.measurement.AppMeasurementJobService");
            int jobId = acc.getJobId();
            PersistableBundle bundle = new PersistableBundle();
            ((BaseBundle)bundle).putString("action", "com.google.android.gms.measurement.UPLOAD");
            // The deadline is twice the minimum latency. Example: a delay of 60,000 ms allows the
            // job to run between 60,000 and 120,000 ms.
            JobInfo info = new JobInfo.Builder(jobId, name).setMinimumLatency(delay3).setOverrideDeadline(delay3 + delay3)
                  .setExtras(bundle).build();
            Method scheduleAsPackage = n0_2.ooooooo;
            JobScheduler scheduler = (JobScheduler)context.getSystemService("jobscheduler");
            scheduler.getClass();
            // Schedule on behalf of the GMS package when allowed, else schedule the job directly
            if (scheduleAsPackage != null && context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS") == 0) {
               // The user id comes from a reflective call when available; a null result or an
               // invocation error falls back to user 0.
               Method myUserId = n0_2.Ooooooo;
               int userId;
               if (myUserId != null) {
                  try {
                     Integer result = (Integer)myUserId.invoke(UserHandle.class);
                     if (result != null) {
                        userId = result;
                     } else {
                        userId = 0;
                     }
                  } catch (IllegalAccessException | InvocationTargetException e) {
                     Log.isLoggable("JobSchedulerCompat", 6);
                     userId = 0;
                  }
               } else {
                  userId = 0;
               }

               try {
                  // Scheduling on behalf of another package needs the method handle and the
                  // granted UPDATE_DEVICE_STATS permission; a reflective failure falls back to a
                  // direct schedule call.
                  Integer result = (Integer)scheduleAsPackage.invoke(scheduler, info, "com.google.android.gms",
                        userId, "UploadAlarm");
                  if (result != null) {
                     result.intValue();
                  }
               } catch (IllegalAccessException | InvocationTargetException e) {
                  scheduler.schedule(info);
               }
            } else {
               scheduler.schedule(info);
            }

            return;
         }

         // delay2 of 0 means no data timestamps or exhausted retries, so nothing is scheduled.
         this.getLogger().verbose.log("Next upload time is 0");
         this.getNetworkReceiver().unregister();
         AccountChecker acc = this.accountChecker;
         checkComponentReady(acc);
         acc.cancel();
         return;
      }

      // Reached when measurement is disabled or there are no pending events.
      this.getLogger().verbose.log("Nothing to upload or uploading impossible");
      this.getNetworkReceiver().unregister();
      AccountChecker acc = this.accountChecker;
      checkComponentReady(acc);
      acc.cancel();
   }

    @WorkerThread
    public final void handleEvent(EventParcel eventParcel, AppConfig appConfig) {
        Preconditions.checkNotNull(appConfig);
        String appVersion = appConfig.appVersion;
        String appStore = appConfig.appStore;
        String appId = appConfig.appId;
        Preconditions.checkNotEmpty(appId);
        // The start time feeds the processing-time log at the end, rounded to the nearest
        // millisecond. Example: 1,600,000 ns gives (1,600,000 + 500,000) / 1,000,000 = 2 ms.
        long nanoTime = System.nanoTime();
        getScheduler().checkOnWorkerThread();
        ensureInitialized();
        checkComponentReady(this.bundleSerializer);
        String gmpAppId = appConfig.gmpAppId;
        int realtime = 1;
        String secondaryAppId = appConfig.secondaryAppId;
        // An event with neither a GMP app id nor a secondary app id is dropped with no log.
        if (TextUtils.isEmpty(gmpAppId) && TextUtils.isEmpty(secondaryAppId)) {
            return;
        }
        boolean measurementEnabled = appConfig.measurementEnabled;
        // With measurement disabled, only the session token check runs and nothing is stored.
        if (!measurementEnabled) {
            checkSessionToken(appConfig);
            return;
        }
        checkComponentReady(this.config);
        String blockedName = eventParcel.name;
        // A blocked event is dropped in every case; what else happens depends on the two upload
        // blacklist settings.
        if (this.config.isEventBlocked(appId, blockedName)) {
            getLogger().getWarning().logPair(AppLogger.formatAppId(appId), "Dropping blocked event. appId",
                    this.appMeasurement.getLogLabels().eventName(blockedName));
            checkComponentReady(this.config);
            if (!"1".equals(this.config.getSetting(appId, "measurement.upload.blacklist_internal"))) {
                checkComponentReady(this.config);
                if (!"1".equals(this.config.getSetting(appId, "measurement.upload.blacklist_public"))) {
                    // Unless one blacklist setting is "1", a blocked event other than _err is
                    // reported to the app with error code 11.
                    if (!"_err".equals(blockedName)) {
                        getEventUtils();
                        EventUtils.sendEventError(this.eventReporter, appId, 11, "_ev", eventParcel.name, 0);
                    }
                    return;
                }
            }
            // Blocked by an upload blacklist: refresh the config if it is stale.
            checkComponentReady(this.database);
            AppMetadataRecord appRecord = this.database.getAppRecord(appId);
            if (appRecord != null) {
                AppContainer recordContainer = appRecord.container;
                WorkerScheduler scheduler = recordContainer.scheduler;
                AppContainer.checkInitialized(scheduler);
                scheduler.checkOnWorkerThread();
                long configFetchedTime = appRecord.configFetchedTime;
                WorkerScheduler scheduler2 = recordContainer.scheduler;
                AppContainer.checkInitialized(scheduler2);
                scheduler2.checkOnWorkerThread();
                // The later of the last fetch and the last failed fetch counts. Example: with the
                // check interval at 86,400,000 ms, a fetch 90,000,000 ms ago triggers a refetch.
                long lastFetch = Math.max(configFetchedTime, appRecord.configFailedTime);
                long sinceLastFetch = Math.abs(((DefaultClock) getClock()).currentTimeMillis() - lastFetch);
                getAppConfigReader();
                if (sinceLastFetch > (Long) Flags.configCheckInterval.get(null)) {
                    getLogger().getVerbose().logMessage("Fetching config for blocked app");
                    fetchConfig(appRecord);
                }
            }
            return;
        }
        EventRecord fromEvent = EventRecord.fromEvent(eventParcel);
        EventUtils eventUtils = getEventUtils();
        AppConfigReader configReader = getAppConfigReader();
        // The parameter limit is clamped to 25 to 100 before it is applied.
        eventUtils.setEventLimit(fromEvent,
                Math.max(Math.min(configReader.getIntValue(appId, Flags.maxEventParams), 100), 25));
        EventParcel event = fromEvent.toEvent();
        String name = event.name;
        if (Log.isLoggable(getLogger().getLogTag(), Log.VERBOSE)) {
            getLogger().getDebug().logValue(this.appMeasurement.getLogLabels().describeEvent(event), "Logging event");
        }
        checkComponentReady(this.database);
        // From here on every exit, including the early returns, passes through the finally block
        // that ends the transaction.
        this.database.beginTransaction();
        try {
            checkSessionToken(appConfig);
            boolean isPurchase = "ecommerce_purchase".equals(name) || "purchase".equals(name)
                    || "refund".equals(name);
            boolean isIap = "_iap".equals(name);
            EventParams params = event.params;
            if (isIap || isPurchase) {
                String currency = params.bundle.getString("currency");
                BaseBundle paramBundle = params.bundle;
                long amount;
                if (isPurchase) {
                    // Purchase values are scaled by one million, falling back to the long "value"
                    // when the double form is 0. Example: 9.99 becomes 9,990,000, and a refund of
                    // it becomes -9,990,000.
                    double scaledValue = params.getValueAsDouble() * 1E06;
                    if (scaledValue == 0.0) {
                        scaledValue = paramBundle.getLong("value") * 1E06;
                    }
                    // A scaled value outside the long range drops the event: the transaction is
                    // marked successful and nothing is stored.
                    if (!(scaledValue <= 9.223372036854776E18) || !(scaledValue >= -9.223372036854776E18)) {
                        getLogger().getWarning().logPair(AppLogger.formatAppId(appId),
                                "Data lost. Currency value is too big. appId", scaledValue);
                        checkComponentReady(this.database);
                        this.database.setTransactionSuccessful();
                        return;
                    }
                    amount = Math.round(scaledValue);
                    if ("refund".equals(name)) {
                        amount = -amount;
                    }
                } else {
                    // For _iap the long "value" is used unscaled.
                    amount = paramBundle.getLong("value");
                }
                if (!TextUtils.isEmpty(currency)) {
                    String currencyCode = currency.toUpperCase(Locale.US);
                    // The currency is uppercased and must be exactly three letters. Example: "usd"
                    // updates _ltv_USD, while "US$" skips the lifetime-value update but keeps the
                    // event.
                    if (currencyCode.matches("[A-Z]{3}")) {
                        String ltvName = "_ltv_".concat(currencyCode);
                        checkComponentReady(this.database);
                        UserAttribute existing = this.database.getUserAttribute(appId, ltvName);
                        UserAttribute ltvAttribute;
                        // An existing Long total is increased by the amount; any other stored type
                        // is treated as a first value.
                        if (existing != null && existing.value instanceof Long) {
                            long previous = (Long) existing.value;
                            String origin = event.origin;
                            long now = ((DefaultClock) getClock()).currentTimeMillis();
                            Long total = previous + amount;
                            ltvAttribute = new UserAttribute(appId, origin, ltvName, now, total);
                        } else {
                            BundleDatabase db = this.database;
                            checkComponentReady(db);
                            // Room is made for a new currency. Example: maxCurrencies 3 keeps the
                            // two most recently set _ltv_ attributes and deletes up to 10 older
                            // ones, so the new one makes three.
                            int keptCurrencies = getAppConfigReader().getIntValue(appId, Flags.maxCurrencies) - 1;
                            Preconditions.checkNotEmpty(appId);
                            db.checkOnWorkerThread();
                            db.checkInitialized();
                            try {
                                SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
                                sqLiteDatabase.execSQL("delete from user_attributes where app_id=? and name in (select name from user_attributes where app_id=? and name like '_ltv_%' order by set_timestamp desc limit ?,10);",
                                        new String[]{appId, appId, String.valueOf(keptCurrencies)});
                            } catch (SQLiteException e) {
                                db.container.getLogger().getError().logPair(AppLogger.formatAppId(appId),
                                        "Error pruning currencies. appId", e);
                            }
                            String origin = event.origin;
                            long now = ((DefaultClock) getClock()).currentTimeMillis();
                            Long total = amount;
                            ltvAttribute = new UserAttribute(appId, origin, ltvName, now, total);
                        }
                        checkComponentReady(this.database);
                        // A lifetime-value property over the unique-property limit is reported
                        // with code 9, but the event itself is still stored.
                        if (!this.database.storeUserAttribute(ltvAttribute)) {
                            getLogger().getError().logTriple(
                                    "Too many unique user properties are set. Ignoring user property. appId",
                                    AppLogger.formatAppId(appId),
                                    this.appMeasurement.getLogLabels().userPropertyName(ltvAttribute.name),
                                    ltvAttribute.value);
                            getEventUtils();
                            EventUtils.sendEventError(this.eventReporter, appId, 9, null, null, 0);
                        }
                    }
                }
            }
            boolean isPublic = EventUtils.isPublicEvent(name);
            boolean isError = "_err".equals(name);
            getEventUtils();
            // Each array parameter adds its length. Example: an event with a three-element
            // parcelable array adds 4 to the daily count.
            long arrayParamCount = 0L;
            if (params != null) {
                for (String key : params.bundle.keySet()) {
                    Object paramValue = params.bundle.get(key);
                    if (paramValue instanceof Parcelable[]) {
                        arrayParamCount += (long) ((Parcelable[]) paramValue).length;
                    }
                }
            }
            long eventCountDelta = arrayParamCount + 1L;
            checkComponentReady(this.database);
            EventCounts eventCounts = this.database.updateDailyCounts(getCurrentDay(), appId, eventCountDelta, true,
                    isPublic, false, isError, false);
            getAppConfigReader();
            // Over the total limit, the event is dropped; the log fires only when the excess is 1
            // modulo 1000. Example: with a limit of 100,000, counts 100,001 and 101,001 log and
            // the ones in between do not.
            long overLimit = eventCounts.total - ((Integer) Flags.maxEventsTotal.get(null)).intValue();
            if (overLimit > 0L) {
                if (overLimit % 1000L == 1L) {
                    getLogger().getError().logPair(AppLogger.formatAppId(appId),
                            "Data loss. Too many events logged. appId, count", eventCounts.total);
                }
                checkComponentReady(this.database);
                this.database.setTransactionSuccessful();
                return;
            }
            if (isPublic) {
                getAppConfigReader();
                // Public events have their own daily limit; going over it also reports error code
                // 16 with the event name.
                long overPublicLimit = eventCounts.publicTotal - ((Integer) Flags.maxPublicEvents.get(null)).intValue();
                if (overPublicLimit > 0L) {
                    if (overPublicLimit % 1000L == 1L) {
                        getLogger().getError().logPair(AppLogger.formatAppId(appId),
                                "Data loss. Too many public events logged. appId, count", eventCounts.publicTotal);
                    }
                    getEventUtils();
                    EventUtils.sendEventError(this.eventReporter, appId, 16, "_ev", event.name, 0);
                    checkComponentReady(this.database);
                    this.database.setTransactionSuccessful();
                    return;
                }
            }
            if (isError) {
                // The error-event limit is clamped to 0 to 1,000,000, and only the first excess
                // event is logged.
                long overErrorLimit = eventCounts.errorTotal
                        - Math.max(0, Math.min(1000000, getAppConfigReader().getIntValue(appId, Flags.maxErrors)));
                if (overErrorLimit > 0L) {
                    if (overErrorLimit == 1L) {
                        getLogger().getError().logPair(AppLogger.formatAppId(appId),
                                "Too many error events logged. appId, count", eventCounts.errorTotal);
                    }
                    checkComponentReady(this.database);
                    this.database.setTransactionSuccessful();
                    return;
                }
            }
            // The origin is always added as _o; the debug app property adds _dbg and _r when it
            // equals this app id.
            Bundle eventBundle = params.toBundle();
            getEventUtils().setBundleValue(eventBundle, "_o", event.origin);
            ContainerComponent component = getEventUtils();
            if (!TextUtils.isEmpty(appId)
                    && component.container.systemProperties.getProperty("debug.firebase.analytics.app").equals(appId)) {
                EventUtils debugUtils = getEventUtils();
                Long one = 1L;
                debugUtils.setBundleValue(eventBundle, "_dbg", one);
                getEventUtils().setBundleValue(eventBundle, "_r", one);
            }
            // Session start events carry the current _sno when it is stored as a Long.
            if ("_s".equals(name)) {
                checkComponentReady(this.database);
                UserAttribute sessionNumber = this.database.getUserAttribute(appId, "_sno");
                if (sessionNumber != null && sessionNumber.value instanceof Long) {
                    getEventUtils().setBundleValue(eventBundle, "_sno", sessionNumber.value);
                }
            }
            checkComponentReady(this.database);
            BundleDatabase db = this.database;
            AppContainer dbContainer = db.container;
            Preconditions.checkNotEmpty(appId);
            db.checkOnWorkerThread();
            db.checkInitialized();
            long deleted;
            // Keeps only the newest maxRawEvents rows for the app, where LIMIT -1 means no limit
            // on the rows past the offset. Example: a limit of 1000 with 1005 rows deletes the 5
            // oldest, before the new event is inserted.
            try {
                deleted = db.getWritableDatabase()
                        .delete("raw_events",
                        "rowid in (select rowid from raw_events where app_id=? order by rowid desc limit -1 offset ?)",
                        new String[]{appId,
                        String.valueOf(Math.max(0,
                        Math.min(1000000, dbContainer.getConfigReader().getIntValue(appId, Flags.maxRawEvents))))});
            } catch (SQLiteException e) {
                dbContainer.getLogger().getError().logPair(AppLogger.formatAppId(appId),
                        "Error deleting over the limit events. appId", e);
                deleted = 0L;
            }
            if (deleted > 0L) {
                getLogger().getWarning().logPair(AppLogger.formatAppId(appId),
                        "Data lost. Too many events stored on disk, deleted. appId", deleted);
            }
            EventEnvelope eventEnvelope = new EventEnvelope(this.appMeasurement, event.origin, appId, event.name,
                    event.timestamp, eventBundle);
            String envelopeName = eventEnvelope.name;
            checkComponentReady(this.database);
            EventState eventState = this.database.getEventState(appId, envelopeName);
            EventState updatedState;
            // A first-seen name is checked against the distinct-name limit, clamped to 500 to
            // 2000, and only for public events.
            if (eventState == null) {
                checkComponentReady(this.database);
                long eventNameCount = this.database.getEventNameCount(appId);
                AppConfigReader namesReader = getAppConfigReader();
                ConfigFlag maxNames = Flags.maxNames;
                if (eventNameCount >= Math.max(Math.min(namesReader.getIntValue(appId, maxNames), 2000), 500)
                        && isPublic) {
                    LogWriter errorLog = getLogger().getError();
                    AppIdTag appIdTag = AppLogger.formatAppId(appId);
                    String label = this.appMeasurement.getLogLabels().eventName(envelopeName);
                    AppConfigReader supportedReader = getAppConfigReader();
                    errorLog.logTriple("Too many event names used, ignoring event. appId, name, supported count",
                            appIdTag, label,
                            Math.max(Math.min(supportedReader.getIntValue(appId, maxNames), 2000), 500));
                    getEventUtils();
                    EventUtils.sendEventError(this.eventReporter, appId, 8, null, null, 0);
                    // Unlike the limit checks above, this return does not mark the transaction
                    // successful before the finally block ends it.
                    return;
                }
                // A new name starts with zero counts; an existing one carries its counts over and
                // takes the envelope's timestamp.
                updatedState = new EventState(appId, eventEnvelope.name, 0L, 0L, 0L, eventEnvelope.timestamp, 0L,
                        null, null, null, null);
            } else {
                eventEnvelope = eventEnvelope.withState(this.appMeasurement, eventState.lastTimestamp);
                updatedState = new EventState(eventState.appId, eventState.name, eventState.lifetimeCount,
                        eventState.bundleCount, eventState.dailyCount, eventEnvelope.timestamp,
                        eventState.lastBundledTimestamp, eventState.lastSampledTimestamp, eventState.lastSamplingRate,
                        eventState.lastExemptedTimestamp, eventState.lastBundledDaySampled);
            }
            checkComponentReady(this.database);
            this.database.storeEventState(updatedState);
            getScheduler().checkOnWorkerThread();
            ensureInitialized();

            String eventAppId = eventEnvelope.appId;
            Preconditions.checkNotEmpty(eventAppId);
            // The envelope must belong to the same app as the request, or the precondition throws.
            Preconditions.checkArgument(eventAppId.equals(appId));
            com.google.android.gms.internal.measurement.a4 metadataBuilder = com.google.android.gms.internal.measurement.b4.f();
            metadataBuilder.OOOoooo();
            com.google.android.gms.internal.measurement.b4.OoooooO((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo);
            metadataBuilder.OOOoooo();
            com.google.android.gms.internal.measurement.b4.oooOOoO((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo);
            // The metadata fields below are set only when present: empty strings and the
            // minimum-int version code are skipped.
            if (!TextUtils.isEmpty(appId)) {
                metadataBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.b4.oooooOO((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                        appId);
            }
            if (!TextUtils.isEmpty(appStore)) {
                metadataBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.b4.OOOOOoO((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                        appStore);
            }
            if (!TextUtils.isEmpty(appVersion)) {
                metadataBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.b4.oOOOoOo((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                        appVersion);
            }
            sb.Ooooooo();
            if (getAppConfigReader().isSupported(null, Flags.appTokenEnabled)
                    && getAppConfigReader().isSupported(appId, Flags.appTokenEnabledForApp)
                    && !TextUtils.isEmpty(appConfig.appToken)) {
                String appToken = appConfig.appToken;
                metadataBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.b4.oooOooO((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                        appToken);
            }
            long appVersionCode = appConfig.appVersionCode;
            if (appVersionCode != -2147483648L) {
                metadataBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.b4.ooooooO((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                        (int) appVersionCode);
            }
            long gmpVersion = appConfig.gmpVersion;
            metadataBuilder.OOOoooo();
            com.google.android.gms.internal.measurement.b4.OOOOoOo((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                    gmpVersion);
            if (!TextUtils.isEmpty(gmpAppId)) {
                metadataBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.b4.OOoOOOo((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                        gmpAppId);
            }
            Preconditions.checkNotNull(appId);
            // Stored consent merged with the request's string is written into the metadata in its
            // full string form.
            String consentString = getConsentSettings(appId)
                    .merge(ConsentSettings.fromString(appConfig.consentString)).toConsentString();
            metadataBuilder.OOOoooo();
            com.google.android.gms.internal.measurement.b4.OOoOoOo((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                    consentString);
            if (metadataBuilder.OOOOooo().isEmpty() && !TextUtils.isEmpty(secondaryAppId)) {
                metadataBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.b4.oOOooOo((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                        secondaryAppId);
            }
            long devCertHash = appConfig.devCertHash;
            if (devCertHash != 0L) {
                metadataBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.b4.OOOoOOo((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                        devCertHash);
            }
            long moduleVersion = appConfig.moduleVersion;
            metadataBuilder.OOOoooo();
            com.google.android.gms.internal.measurement.b4.OooOoOo((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                    moduleVersion);
            checkComponentReady(this.bundleSerializer);
            Map overrides = Flags.readOverrides(this.bundleSerializer.processor.appMeasurement.getContext());

            AppContainer utilsContainer = this.bundleSerializer.container;
            // Collects the numeric experiment ids from the "measurement.id." overrides.
            ArrayList experimentIds = null;
            // Only override keys with the "measurement.id." prefix count; zero values are skipped
            // and non-numeric ones are logged and skipped.
            if (overrides != null && !overrides.isEmpty()) {
                experimentIds = new ArrayList<>();
                int maxExperimentIds = (Integer) Flags.maxExperimentIds.get(null);
                Iterator iterator = overrides.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (!((String) entry.getKey()).startsWith("measurement.id.")) {
                        continue;
                    }
                    try {
                        int experimentId = Integer.parseInt((String) entry.getValue());
                        if (experimentId == 0) {
                            continue;
                        }
                        experimentIds.add(Integer.valueOf(experimentId));
                        // Collection stops in the map's iteration order once the list reaches the
                        // maximum. Example: with a maximum of 3 and values 5, 0, 7, x, 9, 11, the
                        // ids are 5, 7 and 9.
                        if (experimentIds.size() < maxExperimentIds) {
                            continue;
                        }
                        utilsContainer.getLogger().getWarning()
                                .logValue(experimentIds.size(), "Too many experiment IDs. Number of IDs");
                    } catch (NumberFormatException e) {
                        utilsContainer.getLogger().getWarning().logValue(e, "Experiment ID NumberFormatException");
                        continue;
                    }
                    break;
                }
                // An empty result becomes null, so no experiment ids are set in that case.
                if (experimentIds.isEmpty()) {
                    experimentIds = null;
                }
            }
            if (experimentIds != null) {
                metadataBuilder.OoooOoo(experimentIds);
            }
            ConsentSettings consentSettings = getConsentSettings(appId)
                    .merge(ConsentSettings.fromString(appConfig.consentString));
            ConsentType adStorage = ConsentType.AD_STORAGE;
            boolean adStorageGranted = consentSettings.isGranted(adStorage);
            boolean adIdReportingEnabled = appConfig.adIdReportingEnabled;
            // The advertising id goes into metadata only with ad storage consent, reporting
            // enabled and a non-empty id.
            if (adStorageGranted && adIdReportingEnabled) {
                Pair pair;
                if (consentSettings.isGranted(adStorage)) {
                    pair = this.adIdStore.getAdIdInfo(appId);
                } else {
                    pair = new Pair<>("", Boolean.FALSE);
                }
                if (!TextUtils.isEmpty((CharSequence) pair.first) && adIdReportingEnabled) {
                    String adId = (String) pair.first;
                    metadataBuilder.OOOoooo();
                    com.google.android.gms.internal.measurement.b4.OoooOOo((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                            adId);
                    Object limitAdTracking = pair.second;
                    // The second element of the pair is added only when it is not null.
                    if (limitAdTracking != null) {
                        boolean limitAdTrackingValue = (Boolean) limitAdTracking;
                        metadataBuilder.OOOoooo();
                        com.google.android.gms.internal.measurement.b4.OOooOOo((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                                limitAdTrackingValue);
                    }
                }
            }
            // Model, OS release, timezone offset in minutes and locale are read fresh for each
            // event.
            this.appMeasurement.getDeviceInfo().ensureInitialized();
            String model = Build.MODEL;
            metadataBuilder.OOOoooo();
            com.google.android.gms.internal.measurement.b4.OOoOOoO((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                    model);
            this.appMeasurement.getDeviceInfo().ensureInitialized();
            String osVersion = Build.VERSION.RELEASE;
            metadataBuilder.OOOoooo();
            com.google.android.gms.internal.measurement.b4.OooOOoO((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                    osVersion);
            int timeZoneOffset = (int) this.appMeasurement.getDeviceInfo().getTimeZoneOffsetMinutes();
            metadataBuilder.OOOoooo();
            com.google.android.gms.internal.measurement.b4.oOOOOoO((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                    timeZoneOffset);
            String locale = this.appMeasurement.getDeviceInfo().getLocaleString();
            metadataBuilder.OOOoooo();
            com.google.android.gms.internal.measurement.b4.OoOOOoO((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                    locale);
            if (this.appMeasurement.isStandalone()) {
                metadataBuilder.oOOOooo();
                if (!TextUtils.isEmpty(null)) {
                    metadataBuilder.OOOoooo();
                    com.google.android.gms.internal.measurement.b4 standaloneMetadata = (com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo;
                    throw null;
                }
            }
            checkComponentReady(this.database);
            // When the app has no record yet, one is created and stored inside this transaction,
            // with bundle counters and times starting at zero.
            AppMetadataRecord appRecord = this.database.getAppRecord(appId);
            if (appRecord == null) {
                appRecord = new AppMetadataRecord(this.appMeasurement, appId);
                appRecord.setAppInstanceId(resolveInstanceId(consentSettings));
                appRecord.setInstanceToken(appConfig.instanceToken);
                appRecord.setGmpAppId(gmpAppId);
                if (consentSettings.isGranted(adStorage)) {
                    appRecord.setAdIdHash(this.adIdStore.getAdIdHash(appId, adIdReportingEnabled));
                }
                appRecord.setLastBundleIndex(0L);
                appRecord.setLastBundleStartTime(0L);
                appRecord.setLastBundleEndTime(0L);
                appRecord.setAppVersion(appVersion);
                appRecord.setAppVersionCode(appConfig.appVersionCode);
                appRecord.setAppStore(appStore);
                appRecord.setGmpVersion(appConfig.gmpVersion);
                appRecord.setDevCertHash(appConfig.devCertHash);
                appRecord.setMeasurementEnabled(measurementEnabled);
                appRecord.setModuleVersion(appConfig.moduleVersion);
                checkComponentReady(this.database);
                this.database.storeAppRecord(appRecord);
            }
            // The app instance id goes into metadata only with analytics storage consent and a
            // non-empty stored id.
            if (consentSettings.isGranted(ConsentType.ANALYTICS_STORAGE)
                    && !TextUtils.isEmpty(appRecord.getAppInstanceId())) {
                String appInstanceId = appRecord.getAppInstanceId();
                Preconditions.checkNotNull(appInstanceId);
                metadataBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.b4.OoOoOOo((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                        appInstanceId);
            }
            if (!TextUtils.isEmpty(appRecord.getInstanceToken())) {
                String instanceToken = appRecord.getInstanceToken();
                Preconditions.checkNotNull(instanceToken);
                metadataBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.b4.OOOOOOo((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                        instanceToken);
            }
            checkComponentReady(this.database);
            // Each stored user attribute is copied with its name, set time and value.
            List userAttributes = this.database.getUserAttributes(appId);
            for (int index = 0; index < userAttributes.size(); index++) {
                com.google.android.gms.internal.measurement.j4 attributeBuilder = com.google.android.gms.internal.measurement.k4.OOOoOoo();
                String attributeName = ((UserAttribute) userAttributes.get(index)).name;
                attributeBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.k4.ooOOOoo((com.google.android.gms.internal.measurement.k4) attributeBuilder.OOOOooo,
                        attributeName);
                long setTimestamp = ((UserAttribute) userAttributes.get(index)).setTimestamp;
                attributeBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.k4.OOoOOoo((com.google.android.gms.internal.measurement.k4) attributeBuilder.OOOOooo,
                        setTimestamp);
                checkComponentReady(this.bundleSerializer);
                Object attributeValue = ((UserAttribute) userAttributes.get(index)).value;
                Preconditions.checkNotNull(attributeValue);
                attributeBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.k4.oOOOOoo((com.google.android.gms.internal.measurement.k4) attributeBuilder.OOOOooo);
                attributeBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.k4.oooooOo((com.google.android.gms.internal.measurement.k4) attributeBuilder.OOOOooo);
                attributeBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.k4.oOoooOo((com.google.android.gms.internal.measurement.k4) attributeBuilder.OOOOooo);
                if (attributeValue instanceof String) {
                    String stringValue = (String) attributeValue;
                    attributeBuilder.OOOoooo();
                    com.google.android.gms.internal.measurement.k4.OoOOOoo((com.google.android.gms.internal.measurement.k4) attributeBuilder.OOOOooo,
                            stringValue);
                } else if (attributeValue instanceof Long) {
                    long longValue = (Long) attributeValue;
                    attributeBuilder.OOOoooo();
                    com.google.android.gms.internal.measurement.k4.OOOOOoo((com.google.android.gms.internal.measurement.k4) attributeBuilder.OOOOooo,
                            longValue);
                } else if (attributeValue instanceof Double) {
                    double doubleValue = (Double) attributeValue;
                    attributeBuilder.OOOoooo();
                    com.google.android.gms.internal.measurement.k4.OooooOo((com.google.android.gms.internal.measurement.k4) attributeBuilder.OOOOooo,
                            doubleValue);
                } else {
                    // A value that is not String, Long or Double is logged, but the attribute is
                    // still added with only its name and timestamp.
                    AppLogger utilsLogger = utilsContainer.logger;
                    AppContainer.checkInitialized(utilsLogger);
                    utilsLogger.errorWriter.logValue(attributeValue, "Ignoring invalid (type) user attribute value");
                }
                metadataBuilder.oOooOoo(attributeBuilder);
            }
            storeRawEvent: {
                long fingerprint;
                try {
                    // Keeps the IOException handler below legal; nothing here declares it.
                    if (false) {
                        throw (IOException) null;
                    }
                    checkComponentReady(this.database);
                    com.google.android.gms.internal.measurement.b4 metadata = (com.google.android.gms.internal.measurement.b4) metadataBuilder.OoOoooo();
                    this.database.checkOnWorkerThread();
                    this.database.checkInitialized();
                    Preconditions.checkNotEmpty(metadata.j());
                    byte[] metadataBytes = metadata.oOOoooo();
                    BundleUtils fingerprintUtils = this.database.processor.bundleSerializer;
                    checkComponentReady(fingerprintUtils);
                    // Identical metadata gives the same fingerprint, and each raw event row refers
                    // back to its metadata row by this fingerprint.
                    fingerprint = fingerprintUtils.fingerprint(metadataBytes);
                    ContentValues values = new ContentValues();
                    values.put("app_id", metadata.j());
                    values.put("metadata_fingerprint", Long.valueOf(fingerprint));
                    values.put("metadata", metadataBytes);
                    try {
                        // Conflict mode 4 is SQLiteDatabase.CONFLICT_IGNORE, so an existing row
                        // for the same metadata is kept.
                        this.database.getWritableDatabase()
                                .insertWithOnConflict("raw_events_metadata", null, values, 4);
                    } catch (SQLiteException e) {
                        this.database.container.getLogger().getError().logPair(AppLogger.formatAppId(metadata.j()),
                                "Error storing raw event metadata. appId", e);
                        // The SQLite error is rethrown; it is not an IOException, so it leaves
                        // handleEvent through the finally block.
                        throw e;
                    }
                } catch (IOException e) {
                    getLogger().getError().logPair(AppLogger.formatAppId(metadataBuilder.oOOOooo()),
                            "Data loss. Failed to insert raw event metadata. appId", e);
                    // Leaving the block skips the raw event insert, and the transaction is still
                    // marked successful below.
                    break storeRawEvent;
                }
                checkComponentReady(this.database);
                // Events carrying "_r" stay realtime; others only while under the realtime limit.
                boolean hasRealtimeParam = false;
                for (String key : eventEnvelope.params.bundle.keySet()) {
                    if ("_r".equals(key)) {
                        hasRealtimeParam = true;
                        break;
                    }
                }
                // Without an _r parameter, the event stays realtime only when the config marks its
                // name realtime and today's realtime count is below the per-app limit.
                if (!hasRealtimeParam) {
                    checkComponentReady(this.config);
                    boolean realtimeEvent = this.config.isRealtimeEvent(eventAppId, eventEnvelope.name);
                    checkComponentReady(this.database);
                    EventCounts realtimeCounts = this.database.getDailyCounts(getCurrentDay(), eventEnvelope.appId,
                            false, false);
                    if (!realtimeEvent || realtimeCounts.realtimeTotal
                            >= getAppConfigReader().getIntValue(eventAppId, Flags.maxRealtimeEvents)) {
                        realtime = 0;
                    }
                }
                this.database.checkOnWorkerThread();
                this.database.checkInitialized();
                Preconditions.checkNotEmpty(eventAppId);
                BundleUtils paramUtils = this.database.processor.bundleSerializer;
                checkComponentReady(paramUtils);
                com.google.android.gms.internal.measurement.p3 eventBuilder = com.google.android.gms.internal.measurement.q3.oooOOoo();
                eventBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.q3 eventMessage = (com.google.android.gms.internal.measurement.q3) eventBuilder.OOOOooo;
                com.google.android.gms.internal.measurement.q3.ooOooOo(eventEnvelope.previousTimestamp, eventMessage);
                EventParams envelopeParams = eventEnvelope.params;
                // Each bundle entry becomes an event parameter; a null value fails the
                // precondition and aborts the event.
                for (String key : envelopeParams.bundle.keySet()) {
                    com.google.android.gms.internal.measurement.t3 paramBuilder = com.google.android.gms.internal.measurement.u3.oooOOoo();
                    paramBuilder.oOoOooo(key);
                    Object paramValue = envelopeParams.bundle.get(key);
                    Preconditions.checkNotNull(paramValue);
                    paramUtils.setParamValue(paramBuilder, paramValue);
                    eventBuilder.OOoOooo(paramBuilder);
                }
                byte[] eventBytes = ((com.google.android.gms.internal.measurement.q3) eventBuilder.OoOoooo())
                        .oOOoooo();
                ContentValues values = new ContentValues();
                values.put("app_id", eventAppId);
                values.put("name", eventEnvelope.name);
                values.put("timestamp", Long.valueOf(eventEnvelope.timestamp));
                values.put("metadata_fingerprint", Long.valueOf(fingerprint));
                values.put("data", eventBytes);
                values.put("realtime", Integer.valueOf(realtime));
                try {
                    // -1 means the insert failed and is only logged; a successful insert resets
                    // pendingRetryMillis.
                    if (this.database.getWritableDatabase().insert("raw_events", null, values) == -1L) {
                        this.database.container.getLogger().getError().logValue(AppLogger.formatAppId(eventAppId),
                                "Failed to insert raw event (got -1). appId");
                    } else {
                        this.pendingRetryMillis = 0L;
                    }
                } catch (SQLiteException e) {
                    this.database.container.getLogger().getError().logPair(AppLogger.formatAppId(eventAppId),
                            "Error storing raw event. appId", e);
                }
            }
            checkComponentReady(this.database);
            this.database.setTransactionSuccessful();
        } finally {
            checkComponentReady(this.database);
            this.database.endTransaction();
        }
        // Only normal completion reaches this point; the early returns above skip both the upload
        // scheduling and the timing log.
        scheduleUpload();
        getLogger().getDebug().logValue((System.nanoTime() - nanoTime + 500000L) / 1000000L,
                "Background event processing time, ms");
    }

    @WorkerThread
    public final ConsentSettings getConsentState(String s) {
        ConsentSettings consentState = ConsentSettings.DEFAULT;
        WorkerScheduler appExecutor = getAppExecutor();
        appExecutor.assertOnWorkerThread();
        checkInitialized();
        // The cache is consulted first; on a miss the database row is loaded and then cached.
        ConsentSettings consentState2 = (ConsentSettings) consentCache.get(s);
        if (consentState2 == null) {
            BundleDatabase bundleDatabase = database;
            checkComponentReady(bundleDatabase);
            Preconditions.checkNotNull(s);
            bundleDatabase.assertOnWorkerThread();
            bundleDatabase.assertReady();
            String[] strArr = {s};
            SQLiteDatabase sqliteDatabase = bundleDatabase.getDatabase();
            Cursor cursor = null;
            try {
                try {
                    cursor = sqliteDatabase.rawQuery("select consent_state from consent_settings where app_id=? limit 1;", strArr);
                    if (cursor.moveToFirst()) {
                        String string = cursor.getString(0);
                        cursor.close();
                        // With no stored row, the default compact string is parsed instead.
                        consentState = ConsentSettings.fromCompactString(string);
                    } else {
                        cursor.close();
                        // No stored row: fall back to the default consent string.
                        consentState = ConsentSettings.fromCompactString("G1");
                    }
                } catch (SQLiteException e) {
                    AppContainer appContainer = bundleDatabase.appContainer;
                    AppLogger appLogger = appContainer.logger;
                    AppContainer.requireInitialized(appLogger);
                    appLogger.error.logWithTwoArgs("select consent_state from consent_settings where app_id=? limit 1;", "Database error", e);
                    // A database error is logged with the query and rethrown; the outer handler
                    // closes the cursor again and rethrows.
                    throw e;
                }
                // The loaded or default value goes through setConsent, which caches it and writes
                // the row back, so the first read of an app also persists its consent.
                setConsent(s, consentState);
                return consentState;
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
        }
        return consentState2;
    }

    @WorkerThread
    public final void processConditionalProperties(EventParcel eventParcel, AppConfig appConfig) {
        EventParcel eventParcel2;
        String string;
        BundleDatabase bundleDatabase;
        List properties;
        AppContainer appContainer = appMeasurement;
        Preconditions.checkNotNull(appConfig);
        String appId = appConfig.appId;
        Preconditions.checkNotEmpty(appId);
        getAppExecutor().assertOnWorkerThread();
        checkInitialized();
        // The event's own timestamp is used by all three property queries and by every follow-up
        // event.
        long timestamp = eventParcel.timestamp;
        EventRecord eventRecordFromEvent = EventRecord.fromEvent(eventParcel);
        getAppExecutor().assertOnWorkerThread();
        AppInstanceIdStore instanceIdStore = null;
        // The instance store is used only when it belongs to the app currently tracked in
        // currentAppId.
        if (appInstanceIdStore != null && (string = currentAppId) != null && string.equals(appId)) {
            instanceIdStore = appInstanceIdStore;
        }
        EventUtils.applyInstanceParams(instanceIdStore, eventRecordFromEvent.params, false);
        EventParcel eventParcelToEvent = eventRecordFromEvent.toEvent();
        checkComponentReady(bundleSerializer);
        // At least one of googleAppId and adMobAppId must be non-empty, or the event is dropped
        // silently.
        if ((TextUtils.isEmpty(appConfig.googleAppId) && TextUtils.isEmpty(appConfig.adMobAppId)) ? false : true) {
            if (!appConfig.measurementEnabled) {
                getOrCreateAppRecord(appConfig);
                return;
            }
            // A null safelist lets every event through; with a list, unlisted events are dropped
            // and listed ones get ga_safelisted set to 1.
            List list = appConfig.safelistedEvents;
            if (list != null) {
                String str = eventParcelToEvent.name;
                if (!list.contains(str)) {
                    AppLogger appLogger = getLogger();
                    appLogger.debug.logWithThreeArgs("Dropping non-safelisted event. appId, event name, origin", appId, str, eventParcelToEvent.origin);
                    return;
                } else {
                    Bundle bundle = eventParcelToEvent.params.toBundle();
                    bundle.putLong("ga_safelisted", 1L);
                    eventParcel2 = new EventParcel(eventParcelToEvent.name, new EventParams(bundle), eventParcelToEvent.origin, eventParcelToEvent.timestamp);
                }
            } else {
                eventParcel2 = eventParcelToEvent;
            }
            BundleDatabase bundleDatabase2 = database;
            checkComponentReady(bundleDatabase2);
            // Timed-out, expired and triggered conditional properties are handled in one transaction.
            bundleDatabase2.beginTransaction();
            try {
                BundleDatabase bundleDatabase3 = database;
                checkComponentReady(bundleDatabase3);
                Preconditions.checkNotEmpty(appId);
                bundleDatabase3.assertOnWorkerThread();
                bundleDatabase3.assertReady();
                // A negative timestamp skips each of the three queries with a warning, leaving
                // that phase with no properties.
                if (timestamp < 0) {
                    AppContainer appContainer2 = bundleDatabase3.appContainer;
                    AppLogger appLogger2 = appContainer2.logger;
                    AppContainer.requireInitialized(appLogger2);
                    appLogger2.warn.logWithTwoArgs(AppLogger.labelFor(appId), "Invalid time querying timed out conditional properties", Long.valueOf(timestamp));
                    properties = Collections.emptyList();
                } else {
                    // Phase one covers inactive properties whose trigger window has passed.
                    // Example: created at 1,000 with timeout 5,000 times out for an event at
                    // 7,000.
                    properties = bundleDatabase3.queryConditionalProperties("active=0 and app_id=? and abs(? - creation_timestamp) > trigger_timeout", new String[]{appId, String.valueOf(timestamp)});
                }
                Iterator it = properties.iterator();
                while (it.hasNext()) {
                    AdResponseParcel adResponseParcel = (AdResponseParcel) it.next();
                    if (adResponseParcel != null) {
                        AppLogger appLogger3 = getLogger();
                        appLogger3.verbose.logWithThreeArgs("User property timed out", adResponseParcel.adUnitId, appContainer.nameFormatter.formatUserPropertyName(adResponseParcel.adSize.name), adResponseParcel.adSize.getValue());
                        EventParcel eventParcel3 = adResponseParcel.primaryAd;
                        if (eventParcel3 != null) {
                            // The timeout event is handled before the property is deleted, inside
                            // the same transaction.
                            handleEvent(new EventParcel(eventParcel3, timestamp), appConfig);
                        }
                        BundleDatabase bundleDatabase4 = database;
                        checkComponentReady(bundleDatabase4);
                        bundleDatabase4.deleteConditionalProperty(appId, adResponseParcel.adSize.name);
                    }
                }
                BundleDatabase bundleDatabase5 = database;
                checkComponentReady(bundleDatabase5);
                Preconditions.checkNotEmpty(appId);
                bundleDatabase5.assertOnWorkerThread();
                bundleDatabase5.assertReady();
                if (timestamp < 0) {
                    AppContainer appContainer3 = bundleDatabase5.appContainer;
                    AppLogger appLogger4 = appContainer3.logger;
                    AppContainer.requireInitialized(appLogger4);
                    appLogger4.warn.logWithTwoArgs(AppLogger.labelFor(appId), "Invalid time querying expired conditional properties", Long.valueOf(timestamp));
                    properties = Collections.emptyList();
                } else {
                    // Phase two covers active properties whose time to live has passed since they
                    // were triggered.
                    properties = bundleDatabase5.queryConditionalProperties("active<>0 and app_id=? and abs(? - triggered_timestamp) > time_to_live", new String[]{appId, String.valueOf(timestamp)});
                }
                ArrayList arrayList = new ArrayList(properties.size());
                for (AdResponseParcel adResponseParcel2 : (List<AdResponseParcel>) properties) {
                    if (adResponseParcel2 != null) {
                        AppLogger appLogger5 = getLogger();
                        appLogger5.verbose.logWithThreeArgs("User property expired", adResponseParcel2.adUnitId, appContainer.nameFormatter.formatUserPropertyName(adResponseParcel2.adSize.name), adResponseParcel2.adSize.getValue());
                        BundleDatabase bundleDatabase6 = database;
                        checkComponentReady(bundleDatabase6);
                        // The expired property's user attribute is deleted first, and its expiry
                        // event is queued to be handled after the loop.
                        bundleDatabase6.deleteUserAttribute(appId, adResponseParcel2.adSize.name);
                        EventParcel eventParcel4 = adResponseParcel2.tertiaryAd;
                        if (eventParcel4 != null) {
                            arrayList.add(eventParcel4);
                        }
                        BundleDatabase bundleDatabase7 = database;
                        checkComponentReady(bundleDatabase7);
                        bundleDatabase7.deleteConditionalProperty(appId, adResponseParcel2.adSize.name);
                    }
                }
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    handleEvent(new EventParcel((EventParcel) it2.next(), timestamp), appConfig);
                }
                bundleDatabase = database;
                checkComponentReady(bundleDatabase);
                BundleDatabase bundleDatabase9 = bundleDatabase;
                String str2 = eventParcel2.name;
                Preconditions.checkNotEmpty(appId);
                Preconditions.checkNotEmpty(str2);
                bundleDatabase9.assertOnWorkerThread();
                bundleDatabase9.assertReady();
                if (timestamp < 0) {
                    AppContainer appContainer4 = bundleDatabase9.appContainer;
                    AppLogger appLogger6 = appContainer4.logger;
                    AppContainer.requireInitialized(appLogger6);
                    appLogger6.warn.logWithThreeArgs("Invalid time querying triggered conditional properties", AppLogger.labelFor(appId), appContainer4.nameFormatter.formatEventName(str2), Long.valueOf(timestamp));
                    properties = Collections.emptyList();
                } else {
                    // Phase three covers inactive properties triggered by this event's name within
                    // their timeout. Example: created at 1,000 with timeout 5,000 triggers for an
                    // event at 4,000.
                    properties = bundleDatabase9.queryConditionalProperties("active=0 and app_id=? and trigger_event_name=? and abs(? - creation_timestamp) <= trigger_timeout", new String[]{appId, str2, String.valueOf(timestamp)});
                }
                ArrayList arrayList2 = new ArrayList(properties.size());
                for (AdResponseParcel adResponseParcel3 : (List<AdResponseParcel>) properties) {
                    if (adResponseParcel3 != null) {
                        UserAttributeParcel userAttributeParcel = adResponseParcel3.adSize;
                        String propertyAppId = adResponseParcel3.adUnitId;
                        Preconditions.checkNotNull(propertyAppId);
                        Object attributeValue = userAttributeParcel.getValue();
                        Preconditions.checkNotNull(attributeValue);
                        // The attribute takes the event's timestamp and uses the property's
                        // requestId as its origin.
                        UserAttribute userAttribute = new UserAttribute(propertyAppId, adResponseParcel3.requestId, userAttributeParcel.name, timestamp, attributeValue);
                        Object value = userAttribute.value;
                        String str3 = userAttribute.name;
                        BundleDatabase bundleDatabase10 = database;
                        checkComponentReady(bundleDatabase10);
                        // A full attribute table is only logged; the property is still updated
                        // below.
                        if (bundleDatabase10.insertUserAttribute(userAttribute)) {
                            AppLogger appLogger7 = getLogger();
                            appLogger7.verbose.logWithThreeArgs("User property triggered", adResponseParcel3.adUnitId, appContainer.nameFormatter.formatUserPropertyName(str3), value);
                        } else {
                            AppLogger appLogger8 = getLogger();
                            String str4 = adResponseParcel3.adUnitId;
                            appLogger8.error.logWithThreeArgs("Too many active user properties, ignoring", AppLogger.labelFor(str4), appContainer.nameFormatter.formatUserPropertyName(str3), value);
                        }
                        EventParcel eventParcel5 = adResponseParcel3.secondaryAd;
                        if (eventParcel5 != null) {
                            arrayList2.add(eventParcel5);
                        }
                        adResponseParcel3.adSize = new UserAttributeParcel(userAttribute);
                        // isTest is set before updateConditionalProperty stores the property back.
                        adResponseParcel3.isTest = true;
                        BundleDatabase bundleDatabase11 = database;
                        checkComponentReady(bundleDatabase11);
                        bundleDatabase11.updateConditionalProperty(adResponseParcel3);
                    }
                }
                // The triggering event is handled after all properties are set, and the queued
                // triggered events after it, all inside this one transaction.
                handleEvent(eventParcel2, appConfig);
                Iterator it3 = arrayList2.iterator();
                while (it3.hasNext()) {
                    handleEvent(new EventParcel((EventParcel) it3.next(), timestamp), appConfig);
                }
                BundleDatabase bundleDatabase12 = database;
                checkComponentReady(bundleDatabase12);
                bundleDatabase12.setTransactionSuccessful();
            } finally {
                BundleDatabase bundleDatabase13 = database;
                checkComponentReady(bundleDatabase13);
                bundleDatabase13.endTransaction();
            }
        }
    }

    @WorkerThread
    public final AppConfig getAppRecord(String str) {
        BundleDatabase bundleDatabase = database;
        checkComponentReady(bundleDatabase);
        AppMetadataRecord appRecord = bundleDatabase.getApp(str);
        // Returns null when there is no record or its Google app id is empty.
        if (appRecord == null || TextUtils.isEmpty(appRecord.getGoogleAppId())) {
            getLogger().debug.logWithArg(str, "No app data available; dropping");
            return null;
        }
        Boolean boolCheckAppVersionMatch = checkAppVersionMatch(appRecord);
        // Only a definite version mismatch drops the app; a null result, meaning the package was
        // not found, still builds a config.
        if (boolCheckAppVersionMatch != null && !boolCheckAppVersionMatch.booleanValue()) {
            AppLogger appLogger = getLogger();
            LabelHolder label = AppLogger.labelFor(str);
            appLogger.error.logWithArg(label, "App version does not match; dropping. appId");
            return null;
        }
        String appInstanceId = appRecord.getAppInstanceId();
        String googleAppId = appRecord.getGoogleAppId();
        long versionCode = appRecord.getVersionCode();
        AppContainer appContainer2 = appRecord.appContainer;
        WorkerScheduler workerScheduler0 = appContainer2.workerScheduler;
        AppContainer.requireInitialized(workerScheduler0);
        workerScheduler0.assertOnWorkerThread();
        String str2 = appRecord.appVersion;
        WorkerScheduler workerScheduler = appContainer2.workerScheduler;
        AppContainer.requireInitialized(workerScheduler);
        workerScheduler.assertOnWorkerThread();
        long gmpVersion = appRecord.gmpVersion;
        WorkerScheduler workerScheduler2 = appContainer2.workerScheduler;
        AppContainer.requireInitialized(workerScheduler2);
        workerScheduler2.assertOnWorkerThread();
        long devCertHash = appRecord.devCertHash;
        WorkerScheduler workerScheduler3 = appContainer2.workerScheduler;
        AppContainer.requireInitialized(workerScheduler3);
        workerScheduler3.assertOnWorkerThread();
        boolean measurementEnabled = appRecord.measurementEnabled;
        String installSource = appRecord.getInstallSource();
        WorkerScheduler workerScheduler4 = appContainer2.workerScheduler;
        AppContainer.requireInitialized(workerScheduler4);
        workerScheduler4.assertOnWorkerThread();
        boolean adIdReportingEnabled = appRecord.isAdIdReportingEnabled();
        String adMobAppId = appRecord.getAdMobAppId();
        WorkerScheduler workerScheduler5 = appContainer2.workerScheduler;
        AppContainer.requireInitialized(workerScheduler5);
        workerScheduler5.assertOnWorkerThread();
        Boolean bool = appRecord.adPersonalizationAllowed;
        long sdkVersion = appRecord.getSdkVersion();
        WorkerScheduler workerScheduler6 = appContainer2.workerScheduler;
        AppContainer.requireInitialized(workerScheduler6);
        workerScheduler6.assertOnWorkerThread();
        ArrayList arrayList = appRecord.safelistedEvents;
        String consent = getConsentState(str).toCompactString();
        // The record's fields are read on the worker thread, and the consent string is loaded or
        // cached through getConsentState.
        return new AppConfig(str, appInstanceId, googleAppId, versionCode, str2, gmpVersion, devCertHash, null, measurementEnabled, false, installSource, 0L, 0, adIdReportingEnabled, false, adMobAppId, bool, sdkVersion, arrayList, consent, "", null);
    }

    @WorkerThread
    public final void handleFirstOpen(AppConfig appConfig) {
        getAppExecutor().checkOnWorkerThread();
        checkInitialized();
        Preconditions.checkNotNull(appConfig);
        String packageName = appConfig.packageName;
        Preconditions.checkNotEmpty(packageName);
        // Apps without an identifier are ignored before any database access.
        if (!hasAppIdentifier(appConfig)) {
            return;
        }

        // Reset the stored record when a GMP app id arrives for an app that has none yet
        BundleDatabase db = this.database;
        checkComponentReady(db);
        AppMetadataRecord appRecord = db.getApp(packageName);
        // A GMP app id arriving for an app that had none resets the fetch time to 0, so
        // uploadData's expired-config query picks the app up, and the cached entry is removed.
        if (appRecord != null && TextUtils.isEmpty(appRecord.getGmpAppId())
                && !TextUtils.isEmpty(appConfig.gmpAppId)) {
            appRecord.setConfigFetchedTime(0L);
            db = this.database;
            checkComponentReady(db);
            db.updateApp(appRecord);
            DiagnosticsSink state = this.appState;
            checkComponentReady(state);
            state.assertWorkerThread();
            state.entriesByApp.remove(packageName);
        }

        // With measurement disabled, only the app record is refreshed.
        if (!appConfig.measurementEnabled) {
            getOrCreateAppRecord(appConfig);
            return;
        }

        long timestamp = appConfig.launchTimestamp;
        // A launch timestamp of 0 means none was given, so the current time is used.
        if (timestamp == 0L) {
            ((Clock) getAppMeasurementBackend()).getClass();
            timestamp = System.currentTimeMillis();
        }

        AppContainer measurement = this.appMeasurement;
        TimeZoneInfo tzInfo = measurement.getTimeZoneInfo();
        Context ctx = measurement.context;
        tzInfo.ensureWorkerThread();
        // The cached timezone value is cleared so that the next read recomputes it.
        tzInfo.cachedValue = null;
        tzInfo.cacheTime = 0L;

        // Only app types 0 and 1 are known; anything else is treated as an installed app
        int appType = appConfig.appType;
        // Example: appType 5 is logged and handled as 0, which records _f rather than _v.
        if (appType != 0 && appType != 1) {
            AppLogger logger = getLogger();
            AppLabel label = AppLogger.labelFor(packageName);
            logger.warn.logWithArgs(label, "Incorrect app type, assuming installed app. appId, appType", appType);
            appType = 0;
        }

        db = this.database;
        checkComponentReady(db);
        db.beginTransaction();
        try {
            // Sync the _npa user property with the app config unless it was set by another origin
            {
                db = this.database;
                checkComponentReady(db);
                UserAttributeRecord dmaParam = db.getUserAttribute(packageName, "_npa");
                // _npa is changed only when it is absent or was set automatically; a value set by
                // another origin is left alone.
                if (dmaParam == null || "auto".equals(dmaParam.origin)) {
                    Boolean dmaConsent = appConfig.nonPersonalizedAds;
                    if (dmaConsent != null) {
                        // true maps to 1 and false to 0; the property is written only when absent
                        // or different.
                        long value = true != dmaConsent ? 0L : 1L;
                        UserAttributeParcel newParam = new UserAttributeParcel(timestamp, value, "_npa", "auto");
                        if (dmaParam == null || !dmaParam.storedValue.equals(newParam.value)) {
                            setUserProperty(newParam, appConfig);
                        }
                    } else if (dmaParam != null) {
                        // With no flag in the config, an automatic _npa is removed.
                        UserAttributeParcel delParam = new UserAttributeParcel(timestamp, null, "_npa", "auto");
                        removeUserProperty(delParam, appConfig);
                    }
                }
            }

            // Drop the cached data of the app when its GMP app id changed
            db = this.database;
            checkComponentReady(db);
            Preconditions.checkNotNull(packageName);
            appRecord = db.getApp(packageName);
            if (appRecord != null) {
                getEventUtils();
                String cachedId = appRecord.getGmpAppId();
                // On a changed GMP or secondary app id, this app's data is deleted across these
                // tables. Unlike resetAnalyticsData, this includes filters and consent settings
                // and leaves the upload queue in place.
                if (EventUtils.appIdChanged(appConfig.gmpAppId, cachedId, appConfig.secondaryAppId,
                        appRecord.getSecondaryAppId())) {
                    getLogger().warn.logWithArg(
                            AppLogger.labelFor(appRecord.getAppId()),
                            "New GMP App Id passed in. Removing cached database data. appId");
                    db = this.database;
                    checkComponentReady(db);
                    AppContainer measurementCtx = db.container;
                    String appId = appRecord.getAppId();
                    db.checkStorageInitialized();
                    db.verifyWorkerThread();
                    Preconditions.checkNotEmpty(appId);
                    try {
                        SQLiteDatabase sqlDb = db.getWritableDatabase();
                        String[] whereArgs = new String[]{appId};
                        int deleted = sqlDb.delete("events", "app_id=?", whereArgs) +
                                sqlDb.delete("user_attributes", "app_id=?", whereArgs) +
                                sqlDb.delete("conditional_properties", "app_id=?", whereArgs) +
                                sqlDb.delete("apps", "app_id=?", whereArgs) +
                                sqlDb.delete("raw_events", "app_id=?", whereArgs) +
                                sqlDb.delete("raw_events_metadata", "app_id=?", whereArgs) +
                                sqlDb.delete("event_filters", "app_id=?", whereArgs) +
                                sqlDb.delete("property_filters", "app_id=?", whereArgs) +
                                sqlDb.delete("audience_filter_values", "app_id=?", whereArgs) +
                                sqlDb.delete("consent_settings", "app_id=?", whereArgs);
                        ((xa) wa.OOOOooo.oOOOooo.zza()).zza();
                        // default_event_params is cleared too, but only when the flag is enabled.
                        if (measurementCtx.config.isEnabled(null, Flags.clearDefaultEventParams)) {
                            deleted += sqlDb.delete("default_event_params", "app_id=?", whereArgs);
                        }
                        if (deleted > 0) {
                            AppLogger dbLogger = measurementCtx.logger;
                            AppContainer.ensureReady(dbLogger);
                            dbLogger.verbose.logWithArgs(appId, "Deleted application data. app, records", deleted);
                        }
                    } catch (SQLiteException e) {
                        AppLogger dbLogger = measurementCtx.logger;
                        AppContainer.ensureReady(dbLogger);
                        dbLogger.error.logWithArgs(AppLogger.labelFor(appId),
                                "Error deleting application data. appId, error", e);
                    }
                    // Clearing the reference skips the version check below, since the old record
                    // is gone.
                    appRecord = null;
                }

                // Check if version changed since last open
                if (appRecord != null) {
                    // The version code is compared when known; the version name is compared only
                    // when the code is unknown and a name was stored. Either change emits _au with
                    // the previous name in _pv.
                    boolean versionCodeChanged = (appRecord.getAppVersionCode() != -2147483648L)
                            && (appRecord.getAppVersionCode() != appConfig.appVersionCode);
                    long genericId = appRecord.getAppVersionCode();
                    boolean versionNameChanged = false;
                    if (genericId == -2147483648L) {
                        String prevVersionName = appRecord.getAppVersion();
                        if (prevVersionName != null && !prevVersionName.equals(appConfig.appVersion)) {
                            versionNameChanged = true;
                        }
                    }
                    if (versionCodeChanged | versionNameChanged) {
                        Bundle params = new Bundle();
                        params.putString("_pv", appRecord.getAppVersion());
                        EventParams eventParams = new EventParams(params);
                        EventParcel updateEvent = new EventParcel("_au", eventParams, "auto", timestamp);
                        dispatchEvent(updateEvent, appConfig);
                    }
                }
            }

            // Create base app record
            getOrCreateAppRecord(appConfig);

            // Check if the _f or _v event was already recorded
            EventState firstOpenState;
            boolean isFollowUp = false;
            // appType 0 looks for an earlier _f event; any other value looks for _v and marks the
            // follow-up path.
            if (appType == 0) {
                db = this.database;
                checkComponentReady(db);
                firstOpenState = db.getEvent(packageName, "_f");
            } else {
                db = this.database;
                checkComponentReady(db);
                firstOpenState = db.getEvent(packageName, "_v");
                isFollowUp = true;
            }

            // An app already opened only sends _cd, and only when sendCdEvent is set.
            if (firstOpenState != null) {
                // Already recorded: only the _cd event may be sent
                if (appConfig.sendCdEvent) {
                    Bundle params = new Bundle();
                    EventParams ep = new EventParams(params);
                    EventParcel consentEvent = new EventParcel("_cd", ep, "auto", timestamp);
                    processEvent(consentEvent, appConfig);
                }
            } else {
                // First time: round the timestamp up to the next full hour
                long hourBucket = (timestamp / 3600000L + 1L) * 3600000L;
                // The rounded-up hour used below is always strictly later. Example: 5,400,000 and
                // 3,600,000 both give 7,200,000.
                boolean e2e = appConfig.dacEnabled;

                if (isFollowUp) {
                    // The _fvt property takes the rounded hour; the _v event carries _c, _r and
                    // _et set to 1, plus _dac when the flag is set.
                    UserAttributeParcel fvtParam = new UserAttributeParcel(timestamp, hourBucket, "_fvt", "auto");
                    setUserProperty(fvtParam, appConfig);
                    getAppExecutor().checkOnWorkerThread();
                    checkInitialized();

                    Bundle params = new Bundle();
                    params.putLong("_c", 1L);
                    params.putLong("_r", 1L);
                    params.putLong("_et", 1L);
                    if (e2e) {
                        params.putLong("_dac", 1L);
                    }
                    EventParams eventParams = new EventParams(params);
                    EventParcel vEvent = new EventParcel("_v", eventParams, "auto", timestamp);
                    processEvent(vEvent, appConfig);
                } else {
                    UserAttributeParcel fotParam = new UserAttributeParcel(timestamp, hourBucket, "_fot", "auto");
                    setUserProperty(fotParam, appConfig);
                    getAppExecutor().checkOnWorkerThread();

                    InstallReferrerCompat referrer = this.installReferrer;
                    Preconditions.checkNotNull(referrer);
                    // An empty package name is logged as invalid and no binding is tried.
                    boolean emptyPackage = packageName.isEmpty();

                    // Try to bind the Install Referrer service
                    {
                        AppContainer container = referrer.container;
                        if (emptyPackage) {
                            AppLogger refLogger = container.logger;
                            AppContainer.ensureReady(refLogger);
                            refLogger.severe.log("Install Referrer Reporter was called with invalid app package name");
                        } else {
                            AppServices svc = container.services;
                            AppContainer.ensureReady(svc);
                            svc.checkOnWorkerThread();
                            // Binding needs the referrer service to be available, a resolved
                            // service in package com.android.vending with a non-null name, and a
                            // second availability check.
                            if (!referrer.isServiceAvailable()) {
                                AppLogger refLogger = container.logger;
                                AppContainer.ensureReady(refLogger);
                                refLogger.info.log("Install Referrer Reporter is not available");
                            } else {
                                InstallReferrerListener listener = new InstallReferrerListener(referrer, packageName);
                                svc = container.services;
                                Context ctx2 = container.context;
                                AppContainer.ensureReady(svc);
                                svc.checkOnWorkerThread();

                                Intent refIntent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                                refIntent.setComponent(new ComponentName("com.android.vending",
                                        "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                                PackageManager pm = ctx2.getPackageManager();
                                AppLogger refLogger = container.logger;
                                if (pm == null) {
                                    AppContainer.ensureReady(refLogger);
                                    refLogger.severe.log("Failed to obtain Package Manager to verify binding conditions for Install Referrer");
                                } else {
                                    List<ResolveInfo> resolved = pm.queryIntentServices(refIntent, 0);
                                    if (resolved != null && !resolved.isEmpty()) {
                                        ServiceInfo serviceInfo = resolved.get(0).serviceInfo;
                                        if (serviceInfo != null) {
                                            String pkg = serviceInfo.packageName;
                                            if (serviceInfo.name != null && "com.android.vending".equals(pkg)
                                                    && referrer.isServiceAvailable()) {
                                                Intent bindIntent = new Intent(refIntent);
                                                try {
                                                    // Bind flag 1 is Context.BIND_AUTO_CREATE; the
                                                    // result is only logged, and a RuntimeException is
                                                    // caught so the first open still goes on.
                                                    boolean bound = ServiceConnector.getInstance()
                                                            .bindService(ctx2, bindIntent, listener, 1);
                                                    AppContainer.ensureReady(refLogger);
                                                    refLogger.verbose.logWithArg(
                                                            true != bound ? "not available" : "available",
                                                            "Install Referrer Service is");
                                                } catch (RuntimeException e) {
                                                    AppContainer.ensureReady(refLogger);
                                                    refLogger.error.logWithArg(e.getMessage(),
                                                            "Exception occurred while binding to Install Referrer Service");
                                                }
                                            } else {
                                                AppContainer.ensureReady(refLogger);
                                                refLogger.warn.log("Play Store version 8.3.73 or higher required for Install Referrer");
                                            }
                                        }
                                    } else {
                                        AppContainer.ensureReady(refLogger);
                                        refLogger.info.log("Play Service for fetching Install Referrer is unavailable on device");
                                    }
                                }
                            }
                        }
                    }

                    // Build _f event with device info
                    getAppExecutor().checkOnWorkerThread();
                    checkInitialized();

                    // Every flag starts at 0 and is raised below only when the package data
                    // supports it.
                    Bundle fParams = new Bundle();
                    fParams.putLong("_c", 1L);
                    fParams.putLong("_r", 1L);
                    fParams.putLong("_uwa", 0L);
                    fParams.putLong("_pfo", 0L);
                    fParams.putLong("_sys", 0L);
                    fParams.putLong("_sysu", 0L);
                    fParams.putLong("_et", 1L);
                    if (e2e) {
                        fParams.putLong("_dac", 1L);
                    }

                    // Previous first-open value and install flags
                    db = this.database;
                    checkComponentReady(db);
                    Preconditions.checkNotEmpty(packageName);
                    db.verifyWorkerThread();
                    db.checkStorageInitialized();
                    // The count of earlier first opens is added as _pfo only when it is zero or
                    // more.
                    long firstOpen = db.getPreviousFirstOpenCount(packageName);

                    PackageManager osPkgMgr = ctx.getPackageManager();
                    AppLogger logger2;
                    PackageInfo pkgInfo;
                    if (osPkgMgr == null) {
                        logger2 = getLogger();
                        logger2.error.logWithArg(AppLogger.labelFor(packageName),
                                "PackageManager is null, first open report might be inaccurate. appId");
                    } else {
                        try {
                            pkgInfo = PackageWrappers.forContext(ctx).getPackageInfo(0, packageName);
                        } catch (PackageManager.NameNotFoundException e) {
                            logger2 = getLogger();
                            logger2.error.logWithArgs(AppLogger.labelFor(packageName),
                                    "Package info is null, first open report might be inaccurate. appId", e);
                            pkgInfo = null;
                        }
                        // Install versus update needs package info with a non-zero first install
                        // time; otherwise _fi is not set.
                        if (pkgInfo != null && pkgInfo.firstInstallTime != 0L) {
                            boolean isInstall;
                            // Equal install and update times count as a fresh install; otherwise
                            // _uwa is raised, only with no earlier first open when the flag is
                            // enabled.
                            if (pkgInfo.firstInstallTime == pkgInfo.lastUpdateTime) {
                                isInstall = true;
                            } else if (this.getMeasurementConfig().isEnabled(null,
                                    Flags.uwaOnlyWithoutPriorFirstOpen)) {
                                isInstall = false;
                                if (firstOpen == 0L)
                                    fParams.putLong("_uwa", 1L);
                            } else {
                                fParams.putLong("_uwa", 1L);
                                isInstall = false;
                            }
                            UserAttributeParcel fiParam = new UserAttributeParcel(timestamp,
                                    isInstall ? 1L : 0L, "_fi", "auto");
                            setUserProperty(fiParam, appConfig);
                        }

                        // Check if system app
                        ApplicationInfo appInfo;
                        try {
                            appInfo = PackageWrappers.forContext(ctx).getApplicationInfo(0, packageName);
                        } catch (PackageManager.NameNotFoundException e) {
                            logger2 = getLogger();
                            logger2.error.logWithArgs(AppLogger.labelFor(packageName),
                                    "Application info is null, first open report might be inaccurate. appId", e);
                            appInfo = null;
                        }
                        if (appInfo != null) {
                            // Flag 1 is ApplicationInfo.FLAG_SYSTEM and 128 is
                            // FLAG_UPDATED_SYSTEM_APP; each one sets its own parameter.
                            if ((appInfo.flags & 1) != 0)
                                fParams.putLong("_sys", 1L);
                            if ((appInfo.flags & 128) != 0)
                                fParams.putLong("_sysu", 1L);
                        }
                    }

                    if (firstOpen >= 0L) {
                        fParams.putLong("_pfo", firstOpen);
                    }

                    EventParams fEventParams = new EventParams(fParams);
                    EventParcel fEvent = new EventParcel("_f", fEventParams, "auto", timestamp);
                    processEvent(fEvent, appConfig);
                }
            }

            // Mark transaction successful
            db = this.database;
            checkComponentReady(db);
            // Every step above shares one transaction that commits only when no exception escapes;
            // endTransaction runs either way.
            db.setTransactionSuccessful();
        } finally {
            db = this.database;
            checkComponentReady(db);
            db.endTransaction();
        }
    }

    @WorkerThread
    public final void setConditionalUserProperty(AdResponseParcel adResponseParcel, EventRequest eventRequest) {
        // Raised only when the property takes effect right away, which also sends its secondaryAd
        // event.
        int flagUnknownIdentity = 0;

        Preconditions.checkNotNull(adResponseParcel);
        Preconditions.checkNotEmpty(adResponseParcel.adUnitId);
        Preconditions.checkNotNull(adResponseParcel.requestId);
        Preconditions.checkNotNull(adResponseParcel.adSize);
        Preconditions.checkNotEmpty(adResponseParcel.adSize.name);
        getAppExecutor().assertWorkerThread();
        checkInitialized();
        // Requests with neither a name nor an origin are ignored; non-immediate requests only
        // refresh the app record.
        if (hasNameOrOrigin(eventRequest)) {
            if (!eventRequest.isImmediate) {
                getOrCreateAppRecord(eventRequest);
                return;
            }
            // The work is done on a copy with isTest cleared, so the caller's parcel is not
            // changed.
            AdResponseParcel adResponseParcel2 = new AdResponseParcel(adResponseParcel);
            adResponseParcel2.isTest = false;
            BundleDatabase eventDatabase = this.database;
            checkComponentReady(eventDatabase);
            eventDatabase.beginTransaction();
            try {
                BundleDatabase eventDatabase2 = this.database;
                checkComponentReady(eventDatabase2);
                String str = adResponseParcel2.adUnitId;
                Preconditions.checkNotNull(str);
                AdResponseParcel adResponseParcel3 = eventDatabase2.loadConditionalProperty(str, adResponseParcel2.adSize.name);
                AppContainer appContainer = this.appMeasurement;
                // A stored property with a different origin is logged but still replaced.
                if (adResponseParcel3 != null && !adResponseParcel3.requestId.equals(adResponseParcel2.requestId)) {
                    getLogger().error.logFormatted("Updating a conditional user property with different origin. name, origin, origin (from DB)", appContainer.formatter.format(adResponseParcel2.adSize.name), adResponseParcel2.requestId, adResponseParcel3.requestId);
                }
                // An existing property with isTest set keeps its stored origin, URL, timing and
                // secondaryAd; only the value changes, and it keeps the stored timestamp and
                // origin.
                if (adResponseParcel3 != null && adResponseParcel3.isTest) {
                    UserAttributeParcel userAttributeParcel = adResponseParcel2.adSize;
                    adResponseParcel2.requestId = adResponseParcel3.requestId;
                    adResponseParcel2.contentUrl = adResponseParcel3.contentUrl;
                    adResponseParcel2.expireMillis = adResponseParcel3.expireMillis;
                    adResponseParcel2.loadTimeMillis = adResponseParcel3.loadTimeMillis;
                    adResponseParcel2.secondaryAd = adResponseParcel3.secondaryAd;
                    adResponseParcel2.isTest = true;
                    adResponseParcel2.adSize = new UserAttributeParcel(adResponseParcel3.adSize.timestamp, userAttributeParcel.getValue(), userAttributeParcel.name, adResponseParcel3.adSize.origin);
                } else if (TextUtils.isEmpty(adResponseParcel2.contentUrl)) {
                    UserAttributeParcel userAttributeParcel2 = adResponseParcel2.adSize;
                    // An empty contentUrl makes the property take effect now, with loadTimeMillis
                    // as the attribute time.
                    adResponseParcel2.adSize = new UserAttributeParcel(adResponseParcel2.loadTimeMillis, userAttributeParcel2.getValue(), userAttributeParcel2.name, adResponseParcel2.adSize.origin);
                    adResponseParcel2.isTest = true;
                    flagUnknownIdentity = 1;
                }
                if (adResponseParcel2.isTest) {
                    UserAttributeParcel userAttributeParcel3 = adResponseParcel2.adSize;
                    String str2 = adResponseParcel2.adUnitId;
                    Preconditions.checkNotNull(str2);
                    Object value = userAttributeParcel3.getValue();
                    Preconditions.checkNotNull(value);
                    UserAttribute userAttribute = new UserAttribute(str2, adResponseParcel2.requestId, userAttributeParcel3.name, userAttributeParcel3.timestamp, value);
                    Object obj = userAttribute.value;
                    String str3 = userAttribute.appId;
                    BundleDatabase eventDatabase3 = this.database;
                    checkComponentReady(eventDatabase3);
                    // A full attribute table is logged as a warning; the conditional property
                    // itself is still stored below.
                    if (eventDatabase3.insertUserAttribute(userAttribute)) {
                        getLogger().debug.logFormatted("User property updated immediately", adResponseParcel2.adUnitId, appContainer.formatter.format(str3), obj);
                    } else {
                        getLogger().warning.logFormatted("(2)Too many active user properties, ignoring", AppLogger.sanitizeName(adResponseParcel2.adUnitId), this.appMeasurement.formatter.format(str3), obj);
                    }
                    // The follow-up event is sent only when the property took effect on this call.
                    if (flagUnknownIdentity != 0 && adResponseParcel2.secondaryAd != null) {
                        handleEvent(new IncomingEvent(adResponseParcel2.secondaryAd, adResponseParcel2.loadTimeMillis), eventRequest);
                    }
                }
                BundleDatabase eventDatabase4 = this.database;
                checkComponentReady(eventDatabase4);
                // false means the per-app conditional property limit was reached; this is only
                // logged.
                if (eventDatabase4.insertConditionalProperty(adResponseParcel2)) {
                    getLogger().debug.logFormatted("Conditional property added", adResponseParcel2.adUnitId, appContainer.formatter.format(adResponseParcel2.adSize.name), adResponseParcel2.adSize.getValue());
                } else {
                    getLogger().warning.logFormatted("Too many conditional properties, ignoring", AppLogger.sanitizeName(adResponseParcel2.adUnitId), this.appMeasurement.formatter.format(adResponseParcel2.adSize.name), adResponseParcel2.adSize.getValue());
                }
                BundleDatabase eventDatabase5 = this.database;
                checkComponentReady(eventDatabase5);
                eventDatabase5.setTransactionSuccessful();
            } finally {
                BundleDatabase eventDatabase6 = this.database;
                checkComponentReady(eventDatabase6);
                eventDatabase6.endTransaction();
            }
        }
    }

    @WorkerThread
    public final void initializeStorage() {
        int i;
        getAppExecutor().assertWorkerThread();
        checkInitialized();
        // dataLoaded is raised before the lock attempt, so this method runs once per process even
        // when locking fails.
        if (this.dataLoaded) {
            return;
        }
        this.dataLoaded = true;
        getAppExecutor().assertWorkerThread();
        FileLock fileLock = this.fileLock;
        AppContainer apiPortAspect = this.appMeasurement;
        // A lock already held and still valid is reused, with no new file opened.
        if (fileLock == null || !fileLock.isValid()) {
            this.database.context.getClass();
            File file = new File(apiPortAspect.context.getFilesDir(), "google_app_measurement.db");
            try {
                RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
                FileChannel channel = randomAccessFile.getChannel();
                this.dbChannel = channel;
                // tryLock does not block; null means another process holds the lock, and storage
                // setup stops there.
                FileLock tryLock = channel.tryLock();
                this.fileLock = tryLock;
                if (tryLock != null) {
                    getLogger().info.log("Storage concurrent access okay");
                    i = 1;
                } else {
                    getLogger().warning.log("Storage concurrent data access panic");
                    i = 0;
                }
            } catch (FileNotFoundException e) {
                getLogger().warning.logError(e, "Failed to acquire storage lock");
                i = 0;
            } catch (IOException e4) {
                getLogger().warning.logError(e4, "Failed to access storage lock file");
                i = 0;
            } catch (OverlappingFileLockException e5) {
                // OverlappingFileLockException means this process already holds a lock on the file
                // through another channel.
                getLogger().error.logError(e5, "Storage lock already acquired");
                i = 0;
            }
        } else {
            getLogger().info.log("Storage concurrent access okay");
            i = 1;
        }
        // Without the lock, the version stored in the file is neither read nor written.
        if (i == 0) {
            return;
        }
        // The stored version is a 4-byte int at the start of the lock file.
        int previousVersion = 0;
        FileChannel channel = this.dbChannel;
        getAppExecutor().assertWorkerThread();
        if (channel != null && channel.isOpen()) {
            ByteBuffer allocate = ByteBuffer.allocate(4);
            try {
                channel.position(0L);
                int read = channel.read(allocate);
                // Fewer than 4 bytes leaves the previous version at 0; -1, an empty file, is not
                // logged, while other short reads are.
                if (read != 4) {
                    if (read != -1) {
                        getLogger().error.logError(read, "Unexpected data length. Bytes read");
                    }
                } else {
                    ((Buffer) allocate).flip();
                    previousVersion = allocate.getInt();
                }
            } catch (IOException e) {
                getLogger().warning.logError(e, "Failed to read from channel");
            }
        } else {
            getLogger().warning.log("Bad channel to read from");
        }
        AppIdentityComponent appIdentityComponent = apiPortAspect.getAppIdentity();
        appIdentityComponent.ensureLoaded();
        int currentVersion = appIdentityComponent.appVersionCode;
        getAppExecutor().assertWorkerThread();
        // A stored version higher than the running one stops here and the file is left unchanged.
        if (previousVersion > currentVersion) {
            getLogger().warning.logValues(Integer.valueOf(previousVersion), "Panic: can't downgrade version. Previous, current version", Integer.valueOf(currentVersion));
            return;
        }
        if (previousVersion < currentVersion) {
            FileChannel channel2 = this.dbChannel;
            getAppExecutor().assertWorkerThread();
            if (channel2 != null && channel2.isOpen()) {
                ByteBuffer allocate = ByteBuffer.allocate(4);
                // ByteBuffer writes big-endian by default, matching getInt above. Example:
                // previous 0 with current 42 truncates the file and writes 42 as 4 bytes.
                allocate.putInt(currentVersion);
                ((Buffer) allocate).flip();
                try {
                    channel2.truncate(0L);
                    channel2.write(allocate);
                    // force(true) flushes data and metadata, and the size is checked to catch a
                    // short write.
                    channel2.force(true);
                    if (channel2.size() != 4) {
                        getLogger().warning.logError(channel2.size(), "Error writing to channel. Bytes written");
                    }
                    getLogger().info.logValues(Integer.valueOf(previousVersion), "Storage version upgraded. Previous, current version", Integer.valueOf(currentVersion));
                    return;
                } catch (IOException e3) {
                    getLogger().warning.logError(e3, "Failed to write to channel");
                }
            } else {
                getLogger().warning.log("Bad channel to read from");
            }
            // Reached when the channel was unusable or the write threw; the stored version stays
            // as it was.
            getLogger().warning.logValues(Integer.valueOf(previousVersion), "Storage version upgrade failed. Previous, current version", Integer.valueOf(currentVersion));
        }
    }

    /**
     * True when either packageName or origin is non-empty; both empty means the request has
     * nothing to act on.
     */
    public static final boolean hasNameOrOrigin(EventRequest eventRequest) {
        return (TextUtils.isEmpty(eventRequest.packageName) && TextUtils.isEmpty(eventRequest.origin)) ? false : true;
    }

    /**
     * Returns the container's settings; callers use them for flag and per-app config lookups.
     */
    public final Settings getMeasurementConfig() {
        AppContainer apiPortAspect = this.appMeasurement;
        Preconditions.checkNotNull(apiPortAspect);
        return apiPortAspect.settings;
    }

    @Override
    public final Context getContext() {
        return this.appMeasurement.context;
    }

    /**
     * Returns the database only after checkComponentReady, so a call before setup fails with
     * IllegalStateException.
     */
    public final BundleDatabase getDatabase() {
        BundleDatabase eventDatabase = this.database;
        checkComponentReady(eventDatabase);
        return eventDatabase;
    }

    /**
     * The receiver field is filled outside the constructor; calls before then throw
     * IllegalStateException.
     */
    public final ClientConfig getNetworkReceiver() {
        if (this.clientConfig != null) {
            return this.clientConfig;
        }
        throw new IllegalStateException("Network broadcast receiver not created");
    }

    /**
     * dirty is false from construction, so every worker method guarded by this call throws until
     * it has been raised.
     */
    public final void checkInitialized() {
        if (!this.dirty) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    @Override
    public final SessionConfig getSessionConfig() {
        throw null;
    }

    public final BundleUtils getPropertyStore() {
        BundleUtils bundleUtils = this.bundleSerializer;
        checkComponentReady(bundleUtils);
        return bundleUtils;
    }
}
