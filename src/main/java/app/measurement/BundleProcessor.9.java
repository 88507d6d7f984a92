package app.measurement;

import wrappers.PackageWrappers;

import common.Preconditions;
import util.Clock;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.annotation.WorkerThread;
import com.google.android.gms.internal.measurement.wa;
import com.google.android.gms.internal.measurement.xa;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.List;

import binding.ServiceConnector;

/**
 * Processes app opens against the bundle database. The method shown must run on the worker thread
 * after initialization.
 */
public final class BundleProcessor implements BundleJob {
    public final AppContainer appMeasurement;
    public final AppBundleState appBundleState;
    public boolean cleanupPending;
    public AdIdStore adIdStore;
    public final HashMap activeSessions;
    public FileLock fileLock;
    public boolean dirty2;
    public boolean initialized;
    public boolean dirty = false;
    public InstallReferrerCompat configStore;
    public AccountChecker accountChecker;
    public BundleDatabase database;
    public final DiagnosticsSink appState;

    /**
     * Handles an app open on the worker thread. It syncs _npa and wipes stored data when the GMP
     * app id changed. It sends _au on a version change, and records _f or _v with its first-open
     * property once, all in one database transaction.
     */
    @WorkerThread
    public final void handleFirstOpen(AppConfig appConfig) {
        getAppExecutor().checkOnWorkerThread();
        checkInitialized();
        Preconditions.checkNotNull(appConfig);
        String packageName = appConfig.packageName;
        Preconditions.checkNotEmpty(packageName);
        // Configs without an app identifier are ignored entirely.
        if (!hasAppIdentifier(appConfig)) {
            return;
        }

        // Reset the stored record when a GMP app id arrives for an app that has none yet
        BundleDatabase db = this.database;
        checkComponentReady(db);
        AppMetadataRecord appRecord = db.getApp(packageName);
        // This handles a stored record with no GMP app id when the config now carries one. Its
        // config fetched time is set to zero and its cached entries in the diagnostics sink are
        // dropped.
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

        // With measurement disabled, the app record is still created or updated, but no events or
        // properties are recorded.
        if (!appConfig.measurementEnabled) {
            getOrCreateAppRecord(appConfig);
            return;
        }

        long timestamp = appConfig.launchTimestamp;
        if (timestamp == 0L) {
            ((Clock) getAppMeasurementBackend()).getClass();
            timestamp = System.currentTimeMillis();
        }

        AppContainer measurement = this.appMeasurement;
        TimeZoneInfo tzInfo = measurement.getTimeZoneInfo();
        Context ctx = measurement.context;
        tzInfo.ensureWorkerThread();
        // The cached time zone value is cleared so it is computed again for this open.
        tzInfo.cachedValue = null;
        tzInfo.cacheTime = 0L;

        // Only app types 0 and 1 are known; anything else is treated as an installed app
        int appType = appConfig.appType;
        // Unknown app types fall back to 0, so they get the installed-app first-open handling.
        if (appType != 0 && appType != 1) {
            AppLogger logger = getLogger();
            AppLabel label = AppLogger.labelFor(packageName);
            logger.warn.logWithArgs(label, "Incorrect app type, assuming installed app. appId, appType", appType);
            appType = 0;
        }

        db = this.database;
        checkComponentReady(db);
        // Everything up to setTransactionSuccessful belongs to one transaction. endTransaction in
        // finally always runs, and success is marked only if no step threw.
        db.beginTransaction();
        try {
            // Sync the _npa user property with the app config unless it was set by another origin
            {
                db = this.database;
                checkComponentReady(db);
                UserAttributeRecord dmaParam = db.getUserAttribute(packageName, "_npa");
                // Only a missing _npa or one with origin "auto" is synced. A value set by any
                // other origin is left untouched.
                if (dmaParam == null || "auto".equals(dmaParam.origin)) {
                    Boolean dmaConsent = appConfig.nonPersonalizedAds;
                    if (dmaConsent != null) {
                        // nonPersonalizedAds true is stored as 1 and false as 0.
                        long value = true != dmaConsent ? 0L : 1L;
                        UserAttributeParcel newParam = new UserAttributeParcel(timestamp, value, "_npa", "auto");
                        // The property is written only when absent or different, so an unchanged
                        // value keeps its old timestamp.
                        if (dmaParam == null || !dmaParam.storedValue.equals(newParam.value)) {
                            setUserProperty(newParam, appConfig);
                        }
                    } else if (dmaParam != null) {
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
                        // All per-app tables are wiped and their row counts summed. A
                        // SQLiteException is only logged, so the open still goes on with whatever
                        // rows remain.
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
                        // default_event_params is cleared only when this flag is on, so with it
                        // off those rows outlive a GMP app id change.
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
                    // Clearing the record skips the version-change check below, so
                    // getOrCreateAppRecord starts from a fresh record.
                    appRecord = null;
                }

                // Check if version changed since last open
                if (appRecord != null) {
                    // A stored version code equal to Integer.MIN_VALUE counts as unset, so no code
                    // comparison is made. In that case the stored version name is compared
                    // instead, and a null stored name never counts as a change.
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
                    // A version change sends _au carrying the previous version name as _pv.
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
            // Type 0 tracks first open through _f. Type 1 tracks it through _v and takes the
            // follow-up branch.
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

            // Once _f or _v exists, only the optional _cd event is sent. First-open properties and
            // events are never recorded twice.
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
                boolean e2e = appConfig.dacEnabled;

                if (isFollowUp) {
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

                    InstallReferrerCompat referrer = this.configStore;
                    Preconditions.checkNotNull(referrer);
                    boolean emptyPackage = packageName.isEmpty();

                    // Try to bind the Install Referrer service
                    {
                        AppContainer container = referrer.container;
                        // An empty package name skips the referrer binding and only logs an error.
                        if (emptyPackage) {
                            AppLogger refLogger = container.logger;
                            AppContainer.ensureReady(refLogger);
                            refLogger.severe.log("Install Referrer Reporter was called with invalid app package name");
                        } else {
                            AppServices svc = container.services;
                            AppContainer.ensureReady(svc);
                            svc.checkOnWorkerThread();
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
                                            // Binding happens only when the first resolved service
                                            // has a name and belongs to com.android.vending.
                                            // Service availability is checked again just before
                                            // the bind.
                                            if (serviceInfo.name != null && "com.android.vending".equals(pkg)
                                                    && referrer.isServiceAvailable()) {
                                                Intent bindIntent = new Intent(refIntent);
                                                try {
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

                    Bundle fParams = new Bundle();
                    fParams.putLong("_c", 1L);
                    fParams.putLong("_r", 1L);
                    // These are defaults. _uwa, _pfo, _sys and _sysu may be overwritten below from
                    // package and database data.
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
                    long firstOpen = db.getPreviousFirstOpenCount(packageName);

                    PackageManager osPkgMgr = ctx.getPackageManager();
                    AppLogger logger2;
                    PackageInfo pkgInfo;
                    // Without a PackageManager, _fi is never written and _sys and _sysu keep their
                    // default 0.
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
                        // Equal install and update times mean a fresh install, so _fi is 1.
                        // Otherwise _fi is 0 and _uwa is 1, except under the flag, where _uwa is
                        // set only if no earlier first open was counted. When package info is
                        // missing or firstInstallTime is 0, _fi is not written at all.
                        if (pkgInfo != null && pkgInfo.firstInstallTime != 0L) {
                            boolean isInstall;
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
                            // ApplicationInfo.FLAG_SYSTEM sets _sys, and FLAG_UPDATED_SYSTEM_APP
                            // sets _sysu.
                            if ((appInfo.flags & 1) != 0)
                                fParams.putLong("_sys", 1L);
                            if ((appInfo.flags & 128) != 0)
                                fParams.putLong("_sysu", 1L);
                        }
                    }

                    // A negative count leaves _pfo at the 0 already put above.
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
            db.setTransactionSuccessful();
        } finally {
            db = this.database;
            checkComponentReady(db);
            db.endTransaction();
        }
    }
}
