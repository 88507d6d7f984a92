package app.measurement;

import common.connection.Preconditions;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.annotation.WorkerThread;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Handles incoming measurement events on the worker thread. It resolves app config and consent for
 * each app id and applies conditional user-property rules before events are stored.
 */
public final class BundleProcessor implements app.measurement.EventHandler {
    public String currentAppId;
    public AdIdStore adIdStore;
    public boolean initialized;
    public InstallReferrerCompat configStore;
    public AppInstanceIdStore appInstanceIdStore;
    public boolean uploading;
    public FileChannel lockChannel;
    public UploadController uploadController;
    public BundleDatabase database;
    public boolean stopped = false;
    public final AppContainer appMeasurement;
    public final BundleUtils bundleSerializer;
    public final DiagnosticsSink appState;
    /**
     * Maps an app id to its ConsentSettings and is filled lazily by getConsentState.
     */
    public final HashMap consentCache;

    /**
     * Requires the worker thread and an initialized processor. The database is read only on a
     * cache miss.
     */
    @WorkerThread
    public final ConsentSettings getConsentState(String s) {
        ConsentSettings consentState = ConsentSettings.DEFAULT;
        WorkerScheduler appExecutor = getAppExecutor();
        appExecutor.assertOnWorkerThread();
        checkInitialized();
        // A cache hit returns without touching the database, so stored consent is read only once
        // per app id.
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
                    // The error is logged and rethrown, so nothing is cached and the next call
                    // queries again.
                    throw e;
                }
                // The loaded or default value is cached so later calls skip the query.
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

    /**
     * Logs an event for appConfig.appId after expiring, timing out and triggering that app's
     * conditional user properties. All of this runs against the event's timestamp.
     */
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
        long timestamp = eventParcel.timestamp;
        EventRecord eventRecordFromEvent = EventRecord.fromEvent(eventParcel);
        getAppExecutor().assertOnWorkerThread();
        AppInstanceIdStore instanceIdStore = null;
        // Instance parameters come from the held store only when it belongs to this same appId.
        // Otherwise null is passed.
        if (appInstanceIdStore != null && (string = currentAppId) != null && string.equals(appId)) {
            instanceIdStore = appInstanceIdStore;
        }
        EventUtils.applyInstanceParams(instanceIdStore, eventRecordFromEvent.params, false);
        EventParcel eventParcelToEvent = eventRecordFromEvent.toEvent();
        checkComponentReady(bundleSerializer);
        // When both the Google app id and the AdMob app id are empty, the event is ignored without
        // logging.
        if ((TextUtils.isEmpty(appConfig.googleAppId) && TextUtils.isEmpty(appConfig.adMobAppId)) ? false : true) {
            // With measurement disabled, the app record is still created or loaded, but no event
            // is processed.
            if (!appConfig.measurementEnabled) {
                getOrCreateAppRecord(appConfig);
                return;
            }
            // A null safelist lets every event through. A non-null list drops unlisted events and
            // tags listed ones with ga_safelisted=1.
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
                // A negative timestamp skips all three conditional-property queries but does not
                // drop the event; it is still handled at the end.
                if (timestamp < 0) {
                    AppContainer appContainer2 = bundleDatabase3.appContainer;
                    AppLogger appLogger2 = appContainer2.logger;
                    AppContainer.requireInitialized(appLogger2);
                    appLogger2.warn.logWithTwoArgs(AppLogger.labelFor(appId), "Invalid time querying timed out conditional properties", Long.valueOf(timestamp));
                    properties = Collections.emptyList();
                } else {
                    // abs() measures distance either way. With creation 1000, trigger_timeout 500
                    // and timestamp 1600, the gap of 600 exceeds 500, so the property has timed
                    // out. A timestamp of 400 gives the same gap of 600 and also counts as timed
                    // out.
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
                            // A timed-out property's primaryAd event is logged at once, inside the
                            // loop and before its row is deleted. Expired and triggered events are
                            // collected first and logged only after their loops finish.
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
                    // This is the same abs() rule as the timeout query, applied to active rows
                    // against triggered_timestamp and time_to_live.
                    properties = bundleDatabase5.queryConditionalProperties("active<>0 and app_id=? and abs(? - triggered_timestamp) > time_to_live", new String[]{appId, String.valueOf(timestamp)});
                }
                ArrayList arrayList = new ArrayList(properties.size());
                for (AdResponseParcel adResponseParcel2 : (List<AdResponseParcel>) properties) {
                    if (adResponseParcel2 != null) {
                        AppLogger appLogger5 = getLogger();
                        appLogger5.verbose.logWithThreeArgs("User property expired", adResponseParcel2.adUnitId, appContainer.nameFormatter.formatUserPropertyName(adResponseParcel2.adSize.name), adResponseParcel2.adSize.getValue());
                        BundleDatabase bundleDatabase6 = database;
                        checkComponentReady(bundleDatabase6);
                        // The expired property's user attribute is deleted, then its tertiaryAd
                        // event is queued. The conditional row is removed as well.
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
                    // This is the complement of the timed-out query for inactive properties with
                    // this trigger name. With creation 1000 and trigger_timeout 500, timestamps
                    // from 500 through 1500 trigger the property.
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
                        // The new attribute is stamped with the triggering event's timestamp, not
                        // the property's creation time.
                        UserAttribute userAttribute = new UserAttribute(propertyAppId, adResponseParcel3.requestId, userAttributeParcel.name, timestamp, attributeValue);
                        Object value = userAttribute.value;
                        String str3 = userAttribute.name;
                        BundleDatabase bundleDatabase10 = database;
                        checkComponentReady(bundleDatabase10);
                        // A failed insert is only logged. The property is still updated and its
                        // secondaryAd event is still queued.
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
                        adResponseParcel3.isTest = true;
                        BundleDatabase bundleDatabase11 = database;
                        checkComponentReady(bundleDatabase11);
                        bundleDatabase11.updateConditionalProperty(adResponseParcel3);
                    }
                }
                // The triggering event is logged before any secondaryAd event it caused. Each
                // follow-up event is rebuilt with the triggering event's timestamp.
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

    /**
     * Builds an AppConfig from the stored app row. It returns null when there is no row, no Google
     * app id, or a confirmed version mismatch.
     */
    @WorkerThread
    public final AppConfig getAppRecord(String str) {
        BundleDatabase bundleDatabase = database;
        checkComponentReady(bundleDatabase);
        AppMetadataRecord appRecord = bundleDatabase.getApp(str);
        if (appRecord == null || TextUtils.isEmpty(appRecord.getGoogleAppId())) {
            getLogger().debug.logWithArg(str, "No app data available; dropping");
            return null;
        }
        Boolean boolCheckAppVersionMatch = checkAppVersionMatch(appRecord);
        // A null result means the match could not be decided; only an explicit false drops the
        // app.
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
        // Each of these field reads is preceded by a worker-thread check on the app record's own
        // container.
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
        // This may query the database and fill the consent cache for this app id.
        String consent = getConsentState(str).toCompactString();
        return new AppConfig(str, appInstanceId, googleAppId, versionCode, str2, gmpVersion, devCertHash, null, measurementEnabled, false, installSource, 0L, 0, adIdReportingEnabled, false, adMobAppId, bool, sdkVersion, arrayList, consent, "", null);
    }
}
