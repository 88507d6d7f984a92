package app.measurement;

import wrappers.PackageInfoHelper;

import common.Preconditions;
import util.Clock;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.annotation.WorkerThread;
import com.google.android.gms.internal.measurement.p3;
import com.google.android.gms.internal.measurement.q3;
import com.google.android.gms.internal.measurement.u3;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BundleProcessor implements EventHandler {
    public BundleDatabase database;
    public ClientConfig clientConfig;

    public final AppMeasurementService appMeasurementService;

    public final BundleUtils bundleUtils;

    public final AppServices appServices;
    public final DiagnosticsSink diagnosticsSink;

    public boolean initialized;
    public AdIdStore storeA;

    public boolean dirty2 = false;
    public InstallReferrerCompat storeB;
    public AccountChecker accountChecker;
    public final HashMap activeSessions;
    public final HashMap consentCache;
    public boolean cleanupPending;

    public int retryCount;
    public ArrayList pendingEvents;
    public boolean dirty;
    public EventFilterSet eventFilters;

    public FileChannel dbChannel;
    public FileLock fileLock;

    /**
     * Returns the number of days since the epoch, shifted by the per-install offset kept in
     * storeA.
     */
    public final long computeDayNumber() {
        ((Clock) getAppMeasurementBackend()).getClass();
        long currentTimeMillis = System.currentTimeMillis();
        AdIdStore store = this.storeA;
        store.verifyInitialized();
        store.checkOnWorkerThread();
        LongPreference dayOffset = store.dayOffset;
        long offset = dayOffset.get();
        // A stored value of 0 means no offset has been chosen yet.
        if (offset == 0L) {
            // A random per-install offset of up to one day shifts the day boundary.
            EventUtils utils = store.appMeasurementService.utils;
            AppMeasurementService.requireNotNull(utils);
            // nextInt(86400000) + 1 is always between 1 and 86400000. It is never 0, so once an
            // offset is stored, it is never generated again.
            offset = utils.getRandom().nextInt(86400000) + 1L;
            dayOffset.set(offset);
        }
        // Integer division by 86400000 ms gives a day index whose boundary is moved earlier by the
        // offset. For example, a time of 86399000 ms with an offset of 1000 gives 86400000, so the
        // result is day 1 rather than day 0.
        return (currentTimeMillis + offset) / 1000L / 60L / 60L / 24L;
    }

    @WorkerThread
    public final void logAppEvent(EventParcel eventParcel, String appId) {
        BundleDatabase db = this.database;
        checkInitialized(db);
        AppMetadataRecord appRecord = db.getAppRecord(appId);
        // The app version read here is also passed on as the second AppConfig argument, so an
        // empty value cannot go further.
        if (appRecord == null || TextUtils.isEmpty(appRecord.getAppVersion())) {
            getLogger().debug.log(appId, "No app data available; dropping event");
            return;
        }

        Boolean appVersionMatches = checkAppVersionMatch(appRecord);
        // When the package is not found, the event is still processed and only a warning is
        // logged. No warning is logged for "_ui". Only an explicit version mismatch drops the
        // event.
        if (appVersionMatches == null) {
            if (!"_ui".equals(eventParcel.name)) {
                AppLogger logger = getLogger();
                logger.warn.log(AppLogger.labelOf(appId), "Could not find package. appId");
            }
        } else if (!appVersionMatches) {
            AppLogger logger = getLogger();
            logger.error.log(AppLogger.labelOf(appId), "App version does not match; dropping event. appId");
            return;
        }
        String appInstanceId = appRecord.getAppInstanceId();
        String gmpAppId = appRecord.getAppVersion();
        long appVersion = appRecord.getAppVersionCode();
        // The record's fields are only read on the worker thread.
        AppMeasurementService recordService = appRecord.service;
        WorkerScheduler scheduler = recordService.appExecutor;
        AppMeasurementService.requireInitialized(scheduler);
        scheduler.assertInitialized();
        String appVersionName = appRecord.appVersionName;
        scheduler = recordService.appExecutor;
        AppMeasurementService.requireInitialized(scheduler);
        scheduler.assertInitialized();
        long trialEndMs = appRecord.trialEndMs;
        scheduler = recordService.appExecutor;
        AppMeasurementService.requireInitialized(scheduler);
        scheduler.assertInitialized();
        long trialStartMs = appRecord.trialStartMs;
        scheduler = recordService.appExecutor;
        AppMeasurementService.requireInitialized(scheduler);
        scheduler.assertInitialized();
        boolean maskAdIdEnabled = appRecord.maskAdIdEnabled;
        String adId = appRecord.getAdId();
        scheduler = recordService.appExecutor;
        AppMeasurementService.requireInitialized(scheduler);
        scheduler.assertInitialized();
        boolean maskAppInstanceIdEnabled = appRecord.isMaskAppInstanceIdEnabled();
        String adAdId = appRecord.getAdAdId();
        scheduler = recordService.appExecutor;
        AppMeasurementService.requireInitialized(scheduler);
        scheduler.assertInitialized();
        Boolean analyticsGdprFlag = appRecord.analyticsGdprFlag;
        long adEnabled = appRecord.getAdEnabled();
        scheduler = recordService.appExecutor;
        AppMeasurementService.requireInitialized(scheduler);
        scheduler.assertInitialized();
        ArrayList facts = appRecord.facts;
        String consentCompactString = this.getConsentState(appId).toCompactString();
        String rdpPackageId = "";

        AppConfig appConfig = new AppConfig(appId, appInstanceId, gmpAppId, appVersion, appVersionName, trialEndMs, trialStartMs, null, maskAdIdEnabled, false, adId, 0L, 0, maskAppInstanceIdEnabled, false, adAdId, analyticsGdprFlag, adEnabled, facts, consentCompactString, rdpPackageId, null);
        this.processEvent(eventParcel, appConfig);
    }

    @WorkerThread
    public final Boolean checkAppVersionMatch(AppMetadataRecord record) {
        try {
            // Integer.MIN_VALUE marks a missing version code; version names are compared instead.
            if (record.getAppVersionCode() != -2147483648L) {
                // Throws NameNotFoundException for an uninstalled package, which turns into the
                // null result below.
                int versionCode = PackageInfoHelper.forContext(this.appMeasurementService.context).getPackageInfo(0, record.getPackageName()).versionCode;
                if (record.getAppVersionCode() == versionCode) {
                    return Boolean.TRUE;
                }
            } else {
                String str = PackageInfoHelper.forContext(this.appMeasurementService.context).getPackageInfo(0, record.getPackageName()).versionName;
                String gmpVersion = record.getAppVersion();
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
        AppMeasurementService service = appMeasurementService;
        Preconditions.checkNotNull(service);
        EventUtils bundleChecker = service.utils;
        AppMeasurementService.requireNotNull(bundleChecker);
        return bundleChecker;
    }

    @WorkerThread
    public final void clearConditionalUserProperty(AdResponseParcel res, AppConfig config) {
        Preconditions.checkNotNull(res);
        Preconditions.checkNotEmpty(res.requestId);
        Preconditions.checkNotNull(res.ttlMillis);
        Preconditions.checkNotEmpty(res.ttlMillis.requestId);
        getAppExecutor().assertInitialized();
        ensureInitialized();
        if (!hasNameOrOrigin(config)) {
            return;
        }
        // When the flag is off, the app record is still created or loaded, but nothing is removed.
        if (!config.clientConfigFlag) {
            this.getOrCreateAppRecord(config);
            return;
        }
        BundleDatabase database = this.database;
        checkInitialized(database);
        // Creating the record, deleting the property and firing its event all share one
        // transaction. Commit is reached only when nothing throws. endTransaction in the finally
        // block always runs.
        database.beginTransaction();
        try {
            this.getOrCreateAppRecord(config);
            String requestId = res.requestId;
            Preconditions.checkNotNull(requestId);
            BundleDatabase db = this.database;
            checkInitialized(db);
            AdResponseParcel conditionalProp = db.loadConditionalProperty(requestId, res.ttlMillis.requestId);
            // A missing property is only logged. The transaction is still committed, so the app
            // record created above is kept.
            if (conditionalProp == null) {
                AppLogger logger = getLogger();
                logger.warn.logWithException(AppLogger.labelOf(res.requestId), "Conditional user property doesn't exist", appMeasurementService.appUtils.describe(res.ttlMillis.requestId));
            } else {
                AppLogger logger2 = getLogger();
                logger2.debug.logWithException(res.requestId, "Removing conditional user property", appMeasurementService.appUtils.describe(res.ttlMillis.requestId));
                db = this.database;
                checkInitialized(db);
                db.deleteConditionalProperty(requestId, res.ttlMillis.requestId);
                if (conditionalProp.isTest) {
                    BundleDatabase appMeasurementDatabase = this.database;
                    checkInitialized(appMeasurementDatabase);
                    appMeasurementDatabase.clearTestFlag(requestId, res.ttlMillis.requestId);
                }
                // The trigger event is handled inside the same transaction as the deletion.
                if (res.primaryAd != null) {
                    EventParcel event = res.primaryAd;

                    EventParams eventParams = event.params;
                    Bundle bundle = eventParams != null ? eventParams.toBundle() : null;

                    EventUtils measurement = this.getUploader();
                    // The event takes its origin from the stored property, not from the request.
                    EventParcel constructedEvent = measurement.createEvent(event.name, bundle, conditionalProp.origin, event.timestamp, true);
                    Preconditions.checkNotNull(constructedEvent);
                    handleEvent(constructedEvent, config);
                }
            }
            db = this.database;
            checkInitialized(db);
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
        // The cache is updated before the write, so it holds the new consent even if the database
        // write fails.
        consentCache.put(appId, consent);
        BundleDatabase db = this.database;
        checkInitialized(db);
        AppMeasurementService appMeasurement = db.appMeasurementService;
        Preconditions.checkNotNull(appId);
        db.checkOnWorkerThread();
        db.verifyInitialized();
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("consent_state", consent.toCompactString());
        try {
            // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE. A conflicting row is
            // replaced instead of failing the insert. Failures are only logged and never thrown.
            if (db.openDatabase().insertWithOnConflict("consent_settings", null, values, 5) == -1L) {
                AppLogger logger = appMeasurement.logger;
                AppMeasurementService.requireInitialized(logger);
                logger.error.log(AppLogger.labelOf(appId), "Failed to insert/update consent setting (got -1). appId");
            }
        } catch (SQLiteException e) {
            AppLogger logger2 = appMeasurement.logger;
            AppMeasurementService.requireInitialized(logger2);
            logger2.error.logWithException(AppLogger.labelOf(appId), "Error storing consent setting. appId, error", e);
        }
        return;
    }

    @Override
    public final WorkerScheduler getAppExecutor() {
        AppMeasurementService service = appMeasurementService;
        Preconditions.checkNotNull(service);
        WorkerScheduler executor = service.appExecutor;
        AppMeasurementService.requireInitialized(executor);
        return executor;
    }

    public final boolean hasPendingEvents() {
        BundleDatabase db;
        getAppExecutor().assertInitialized();
        ensureInitialized();
        db = this.database;
        checkInitialized(db);
        // Reports pending work when any raw event exists, or otherwise when readDatabasePath
        // returns a non-empty value.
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
        AppMeasurementService service = appMeasurementService;
        Preconditions.checkNotNull(service);
        AppLogger appLogger = service.logger;
        AppMeasurementService.requireInitialized(appLogger);
        return appLogger;
    }

    @WorkerThread
    public final void processEvent(EventParcel eventParcel, AppConfig config) {
        Preconditions.checkNotEmpty(config.appId);
        EventRecord eventRecord = EventRecord.fromEvent(eventParcel);
        EventUtils helper = this.getUploader();
        BundleDatabase db = this.database;
        checkInitialized(db);
        String appId = config.appId;
        AppMeasurementService appMeasurementService = db.appMeasurementService;
        db.checkOnWorkerThread();
        db.verifyInitialized();
        Bundle parsedBundle = null;
        Cursor cursor = null;
        try {
            // A missing row, an unparsable blob or an SQLite error each leave parsedBundle null,
            // and the event is still recorded.
            cursor = db.openDatabase().rawQuery("select parameters from default_event_params where app_id=?", new String[]{appId});
            if (!cursor.moveToFirst()) {
                AppLogger logger = appMeasurementService.logger;
                AppMeasurementService.requireInitialized(logger);
                logger.info.logMessage("Default event parameters not found");
            } else {
                byte[] paramBlob = cursor.getBlob(0);
                try {
                    q3 defaultParams = (q3) ((p3) BundleUtils.mergeBytes(q3.oooOOoo(), paramBlob)).OoOoooo();

                    db.owner.getUtils();
                    List<u3> paramList = defaultParams.ooOOOoo();

                    Bundle outputBundle = new Bundle();
                    // Only double, float, string and long parameters are copied, and any other
                    // kind is skipped. A later parameter with the same key overwrites an earlier
                    // one.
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
                    AppLogger logger = appMeasurementService.logger;
                    AppMeasurementService.requireInitialized(logger);
                    logger.error.logWithException(AppLogger.labelOf(appId), "Failed to retrieve default event parameters. appId", e);
                }
            }
        } catch (SQLiteException e) {
            AppLogger logger = appMeasurementService.logger;
            AppMeasurementService.requireInitialized(logger);
            logger.error.log(e, "Error selecting default event parameters");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // parsedBundle may be null at this point.
        helper.applyDefaultParams(eventRecord.params, parsedBundle);
        EventUtils checker = this.getUploader();
        AppConfigReader settings = this.getMeasurementConfig();

        // The configured limit is clamped to the range [25, 100].
        int maxPerMinOverride = Math.max(Math.min(settings.getInt(appId, Flags.maxEventCount), 100), 25);
        checker.applyEventLimit(eventRecord, maxPerMinOverride);
        EventParcel event = eventRecord.toEvent();
        // A "_cmp" event from referrer API v2 that has a non-empty gclid stores it as the
        // "_lgclid" user property, with origin "auto" and the event's timestamp. This happens
        // before the event itself is recorded.
        if ("_cmp".equals(event.name)) {
            EventParams params = event.params;
            String string = params.bundle.getString("_cis");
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
        // Services are stopped only when all three flags are false. Otherwise the flags are logged
        // and pending tasks are left untouched.
        if (!this.initialized && !this.dirty && !this.cleanupPending) {
            getLogger().info.logMessage("Stopping uploading service(s)");
            List<Runnable> pending = this.pendingEvents;
            // A null list means there is nothing to run.
            if (pending == null) {
                return;
            }
            // Tasks run in list order on the calling thread. If one throws, the rest are skipped
            // and the list is not cleared.
            for (Runnable task : pending) {
                task.run();
            }
            // Clearing after the run keeps the same tasks from running again on a later stop.
            List<Runnable> pendingTasks = this.pendingEvents;
            Preconditions.checkNotNull(pendingTasks);
            pendingTasks.clear();
            return;
        }

        AppLogger logger = getLogger();

        logger.info.logVarargs("Not stopping services. fetch, network, upload", this.initialized, this.dirty, this.cleanupPending);
    }
}
