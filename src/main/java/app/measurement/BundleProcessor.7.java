package app.measurement;

import reporting.EventReporter;

import common.connection.Preconditions;
import clock.DefaultClock;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import androidx.annotation.WorkerThread;
import com.google.android.gms.internal.measurement.sb;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Event processing for the measurement store; its methods are expected to run on the worker
 * thread.
 */
public final class BundleProcessor implements BundleJob {
    public FileLock fileLock;
    public AccountChecker accountChecker;
    public boolean dirty;
    public int retryCount;
    public AdIdStore adIdStore;
    public EventFilterSet eventFilters;
    public AppInstanceIdStore appInstanceIdStore;
    public boolean dirty2;
    public long pendingRetryMillis;
    public FileChannel fileChannel;
    public InstallReferrerCompat installReferrer;
    public BundleDatabase database;
    public boolean busy;
    public final EventReporter eventReporter = new EventReporter(this);
    public final AppContainer appContainer;
    public final BundleUtils bundleUtils;
    public final AppServices appServices;
    public final ConfigStore configStore;
    public final HashMap appMeasurement;

    @WorkerThread
    public final void handleEvent(EventParcel eventParcel, AppConfig appConfig) {
        Preconditions.checkNotNull(appConfig);
        String appVersion = appConfig.appVersion;
        String appStore = appConfig.appStore;
        String appId = appConfig.appId;
        Preconditions.checkNotEmpty(appId);
        // Captured before the thread and readiness checks, so the logged time covers the whole
        // call.
        long nanoTime = System.nanoTime();
        getScheduler().checkOnWorkerThread();
        ensureInitialized();
        checkComponentReady(this.bundleUtils);
        String gmpAppId = appConfig.gmpAppId;
        int realtime = 1;
        String secondaryAppId = appConfig.secondaryAppId;
        // Events are dropped with no database work unless a GMP app id or a secondary app id is
        // present.
        if (TextUtils.isEmpty(gmpAppId) && TextUtils.isEmpty(secondaryAppId)) {
            return;
        }
        boolean measurementEnabled = appConfig.measurementEnabled;
        // With measurement disabled, only the session token check runs and the event is discarded.
        if (!measurementEnabled) {
            checkSessionToken(appConfig);
            return;
        }
        checkComponentReady(this.configStore);
        String blockedName = eventParcel.name;
        if (this.configStore.isEventBlocked(appId, blockedName)) {
            getLogger().getWarning().logPair(AppLogger.formatAppId(appId), "Dropping blocked event. appId",
                    this.appContainer.getLogLabels().eventName(blockedName));
            checkComponentReady(this.configStore);
            // When neither upload blacklist setting is "1", the drop is reported as error code 11
            // with the event name, except for a blocked "_err" event. Otherwise the event is
            // dropped silently and only a config refresh may follow.
            if (!"1".equals(this.configStore.getSetting(appId, "measurement.upload.blacklist_internal"))) {
                checkComponentReady(this.configStore);
                if (!"1".equals(this.configStore.getSetting(appId, "measurement.upload.blacklist_public"))) {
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
                // Measured from the later of the last fetch success and failure. Math.abs keeps a
                // clock that moved backwards from suppressing the fetch.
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
        eventUtils.setEventLimit(fromEvent,
                Math.max(Math.min(configReader.getIntValue(appId, Flags.maxEventParams), 100), 25));
        EventParcel event = fromEvent.toEvent();
        String name = event.name;
        if (Log.isLoggable(getLogger().getLogTag(), Log.VERBOSE)) {
            getLogger().getDebug().logValue(this.appContainer.getLogLabels().describeEvent(event), "Logging event");
        }
        checkComponentReady(this.database);
        // Everything up to endTransaction runs in one transaction. Early returns that must keep
        // the updated counts mark it successful first.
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
                    // Amounts are kept in millionths. For example, 9.99 becomes 9990000 after
                    // rounding, and a "refund" of the same value becomes -9990000.
                    double scaledValue = params.getValueAsDouble() * 1E06;
                    if (scaledValue == 0.0) {
                        // When the double reading gives 0.0, the value is re-read as a long and
                        // scaled the same way. For example, a long 5 becomes 5000000.
                        scaledValue = paramBundle.getLong("value") * 1E06;
                    }
                    // The negated comparisons also reject NaN, because any comparison with NaN is
                    // false. Without this check Math.round would silently clamp a value outside
                    // the long range to Long.MAX_VALUE or Long.MIN_VALUE. The event is dropped,
                    // but the transaction is still marked successful.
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
                    amount = paramBundle.getLong("value");
                }
                if (!TextUtils.isEmpty(currency)) {
                    // Locale.US keeps the upper-casing independent of the device locale. "usd"
                    // becomes "USD" and the attribute name becomes "_ltv_USD". Codes that are not
                    // exactly three letters update no lifetime value, but the event continues.
                    String currencyCode = currency.toUpperCase(Locale.US);
                    if (currencyCode.matches("[A-Z]{3}")) {
                        String ltvName = "_ltv_".concat(currencyCode);
                        checkComponentReady(this.database);
                        UserAttribute existing = this.database.getUserAttribute(appId, ltvName);
                        UserAttribute ltvAttribute;
                        // Accumulates only onto an existing Long value. Any other stored value is
                        // replaced by this amount alone, after pruning.
                        if (existing != null && existing.value instanceof Long) {
                            long previous = (Long) existing.value;
                            String origin = event.origin;
                            long now = ((DefaultClock) getClock()).currentTimeMillis();
                            Long total = previous + amount;
                            ltvAttribute = new UserAttribute(appId, origin, ltvName, now, total);
                        } else {
                            BundleDatabase db = this.database;
                            checkComponentReady(db);
                            // Keeps maxCurrencies - 1 existing "_ltv_" rows so that the new
                            // currency brings the total back to maxCurrencies. "limit ?,10" skips
                            // the newest keptCurrencies rows by set_timestamp and deletes at most
                            // the next 10. For example, with maxCurrencies 3 the two newest stay
                            // and up to ten older ones go.
                            int keptCurrencies = getAppConfigReader().getIntValue(appId, Flags.maxCurrencies) - 1;
                            Preconditions.checkNotEmpty(appId);
                            db.checkOnWorkerThread();
                            db.checkInitialized();
                            try {
                                SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
                                sqLiteDatabase.execSQL("delete from user_attributes where app_id=? and name in (select name from user_attributes where app_id=? and name like '_ltv_%' order by set_timestamp desc limit ?,10);",
                                        new String[]{appId, appId, String.valueOf(keptCurrencies)});
                            } catch (SQLiteException e) {
                                // Pruning failure is logged and swallowed; the new attribute is
                                // still stored.
                                db.container.getLogger().getError().logPair(AppLogger.formatAppId(appId),
                                        "Error pruning currencies. appId", e);
                            }
                            String origin = event.origin;
                            long now = ((DefaultClock) getClock()).currentTimeMillis();
                            Long total = amount;
                            ltvAttribute = new UserAttribute(appId, origin, ltvName, now, total);
                        }
                        checkComponentReady(this.database);
                        // When the attribute cannot be stored, error code 9 is reported, but the
                        // event itself is still processed.
                        if (!this.database.storeUserAttribute(ltvAttribute)) {
                            getLogger().getError().logTriple(
                                    "Too many unique user properties are set. Ignoring user property. appId",
                                    AppLogger.formatAppId(appId),
                                    this.appContainer.getLogLabels().userPropertyName(ltvAttribute.name),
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
            long arrayParamCount = 0L;
            if (params != null) {
                for (String key : params.bundle.keySet()) {
                    Object paramValue = params.bundle.get(key);
                    if (paramValue instanceof Parcelable[]) {
                        arrayParamCount += (long) ((Parcelable[]) paramValue).length;
                    }
                }
            }
            // Each Parcelable[] element counts as an extra event. For example, an event with a
            // three-element array parameter adds 4 to the daily counts.
            long eventCountDelta = arrayParamCount + 1L;
            checkComponentReady(this.database);
            EventCounts eventCounts = this.database.updateDailyCounts(getCurrentDay(), appId, eventCountDelta, true,
                    isPublic, false, isError, false);
            getAppConfigReader();
            long overLimit = eventCounts.total - ((Integer) Flags.maxEventsTotal.get(null)).intValue();
            if (overLimit > 0L) {
                // Logs only at the 1st, 1001st, 2001st and so on event over the limit, to bound
                // log volume. The transaction is committed so that the incremented daily count
                // persists even though the event is dropped.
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
                long overPublicLimit = eventCounts.publicTotal - ((Integer) Flags.maxPublicEvents.get(null)).intValue();
                if (overPublicLimit > 0L) {
                    // Same 1-in-1000 log throttling as the total limit. Error code 16 is reported
                    // with the event name, and the count increment is committed.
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
                // The error limit is clamped to [0, 1000000]. Only the first excess error event is
                // logged.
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
            Bundle eventBundle = params.toBundle();
            getEventUtils().setBundleValue(eventBundle, "_o", event.origin);
            ContainerComponent component = getEventUtils();
            // When the debug property names this app, "_dbg" and "_r" are set to 1, and "_r"
            // forces the realtime flag below.
            if (!TextUtils.isEmpty(appId)
                    && component.container.systemProperties.getProperty("debug.firebase.analytics.app").equals(appId)) {
                EventUtils debugUtils = getEventUtils();
                Long one = 1L;
                debugUtils.setBundleValue(eventBundle, "_dbg", one);
                getEventUtils().setBundleValue(eventBundle, "_r", one);
            }
            // Session-start events carry the stored session number, but only when it is a Long.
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
            try {
                // "limit -1 offset N" keeps the N newest rows by rowid and deletes the rest. N is
                // the configured maximum, clamped to [0, 1000000]. This runs before this event's
                // own insert. A failed delete is logged and counted as 0 deleted.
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
            EventEnvelope eventEnvelope = new EventEnvelope(this.appContainer, event.origin, appId, event.name,
                    event.timestamp, eventBundle);
            String envelopeName = eventEnvelope.name;
            checkComponentReady(this.database);
            EventState eventState = this.database.getEventState(appId, envelopeName);
            EventState updatedState;
            if (eventState == null) {
                checkComponentReady(this.database);
                long eventNameCount = this.database.getEventNameCount(appId);
                AppConfigReader namesReader = getAppConfigReader();
                ConfigFlag maxNames = Flags.maxNames;
                // The event-name cap is clamped to [500, 2000]. Only public events with a new name
                // are refused at the cap; non-public ones still get a new state row.
                if (eventNameCount >= Math.max(Math.min(namesReader.getIntValue(appId, maxNames), 2000), 500)
                        && isPublic) {
                    LogWriter errorLog = getLogger().getError();
                    AppIdTag appIdTag = AppLogger.formatAppId(appId);
                    String label = this.appContainer.getLogLabels().eventName(envelopeName);
                    AppConfigReader supportedReader = getAppConfigReader();
                    errorLog.logTriple("Too many event names used, ignoring event. appId, name, supported count",
                            appIdTag, label,
                            Math.max(Math.min(supportedReader.getIntValue(appId, maxNames), 2000), 500));
                    getEventUtils();
                    EventUtils.sendEventError(this.eventReporter, appId, 8, null, null, 0);
                    return;
                }
                // First sighting of this name: all counters start at zero and the last timestamp
                // is this event's.
                updatedState = new EventState(appId, eventEnvelope.name, 0L, 0L, 0L, eventEnvelope.timestamp, 0L,
                        null, null, null, null);
            } else {
                // Existing state keeps its counters and sampling fields; only the last timestamp
                // moves to this event's.
                eventEnvelope = eventEnvelope.withState(this.appContainer, eventState.lastTimestamp);
                updatedState = new EventState(eventState.appId, eventState.name, eventState.lifetimeCount,
                        eventState.bundleCount, eventState.dailyCount, eventEnvelope.timestamp,
                        eventState.lastBundledTimestamp, eventState.lastSampledTimestamp, eventState.lastSamplingRate,
                        eventState.lastExemptedTimestamp, eventState.lastBundledDaySampled);
            }
            checkComponentReady(this.database);
            // State is stored before the raw event, within the same transaction.
            this.database.storeEventState(updatedState);
            getScheduler().checkOnWorkerThread();
            ensureInitialized();

            String eventAppId = eventEnvelope.appId;
            Preconditions.checkNotEmpty(eventAppId);
            // The envelope must belong to the app being processed; a mismatch throws
            // IllegalArgumentException.
            Preconditions.checkArgument(eventAppId.equals(appId));
            com.google.android.gms.internal.measurement.a4 metadataBuilder = com.google.android.gms.internal.measurement.b4.f();
            metadataBuilder.OOOoooo();
            com.google.android.gms.internal.measurement.b4.OoooooO((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo);
            metadataBuilder.OOOoooo();
            com.google.android.gms.internal.measurement.b4.oooOOoO((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo);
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
            // The app token is written only when the global flag, the per-app flag and a non-empty
            // token all hold.
            if (getAppConfigReader().isSupported(null, Flags.appTokenEnabled)
                    && getAppConfigReader().isSupported(appId, Flags.appTokenEnabledForApp)
                    && !TextUtils.isEmpty(appConfig.appToken)) {
                String appToken = appConfig.appToken;
                metadataBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.b4.oooOooO((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                        appToken);
            }
            long appVersionCode = appConfig.appVersionCode;
            // Integer.MIN_VALUE is treated as no version code and is not written. Other values are
            // narrowed to int.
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
            // The stored consent string comes from the same merge of stored and incoming settings
            // that drives the decisions below.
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
            // A zero certificate hash is not written.
            if (devCertHash != 0L) {
                metadataBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.b4.OOOoOOo((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                        devCertHash);
            }
            long moduleVersion = appConfig.moduleVersion;
            metadataBuilder.OOOoooo();
            com.google.android.gms.internal.measurement.b4.OooOoOo((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                    moduleVersion);
            checkComponentReady(this.bundleUtils);
            Map overrides = Flags.readOverrides(this.bundleUtils.processor.appContainer.getContext());

            AppContainer utilsContainer = this.bundleUtils.container;
            // Collects the numeric experiment ids from the "measurement.id." overrides.
            ArrayList experimentIds = null;
            // Only "measurement.id." keys count. Zero values are skipped, and unparsable values
            // are logged and skipped. Collection stops once maxExperimentIds ids are held; for
            // example, with a maximum of 2 and three valid ids only two are kept. An empty result
            // becomes null, so nothing is written.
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
            // The ad id is included only when ad storage is granted and ad id reporting is
            // enabled. The limit-tracking flag is written only when it is non-null.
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
                    if (limitAdTracking != null) {
                        boolean limitAdTrackingValue = (Boolean) limitAdTracking;
                        metadataBuilder.OOOoooo();
                        com.google.android.gms.internal.measurement.b4.OOooOOo((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                                limitAdTrackingValue);
                    }
                }
            }
            this.appContainer.getDeviceInfo().ensureInitialized();
            String model = Build.MODEL;
            metadataBuilder.OOOoooo();
            com.google.android.gms.internal.measurement.b4.OOoOOoO((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                    model);
            this.appContainer.getDeviceInfo().ensureInitialized();
            String osVersion = Build.VERSION.RELEASE;
            metadataBuilder.OOOoooo();
            com.google.android.gms.internal.measurement.b4.OooOOoO((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                    osVersion);
            // The offset in minutes is narrowed to int.
            int timeZoneOffset = (int) this.appContainer.getDeviceInfo().getTimeZoneOffsetMinutes();
            metadataBuilder.OOOoooo();
            com.google.android.gms.internal.measurement.b4.oOOOOoO((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                    timeZoneOffset);
            String locale = this.appContainer.getDeviceInfo().getLocaleString();
            metadataBuilder.OOOoooo();
            com.google.android.gms.internal.measurement.b4.OoOOOoO((com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo,
                    locale);
            if (this.appContainer.isStandalone()) {
                metadataBuilder.oOOOooo();
                if (!TextUtils.isEmpty(null)) {
                    metadataBuilder.OOOoooo();
                    com.google.android.gms.internal.measurement.b4 standaloneMetadata = (com.google.android.gms.internal.measurement.b4) metadataBuilder.OOOOooo;
                    throw null;
                }
            }
            checkComponentReady(this.database);
            AppMetadataRecord appRecord = this.database.getAppRecord(appId);
            // The app record is created only when none exists, with bundle counters at zero. It is
            // stored inside this transaction.
            if (appRecord == null) {
                appRecord = new AppMetadataRecord(this.appContainer, appId);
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
            // The instance id is included only when analytics storage consent is granted.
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
                checkComponentReady(this.bundleUtils);
                Object attributeValue = ((UserAttribute) userAttributes.get(index)).value;
                Preconditions.checkNotNull(attributeValue);
                attributeBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.k4.oOOOOoo((com.google.android.gms.internal.measurement.k4) attributeBuilder.OOOOooo);
                attributeBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.k4.oooooOo((com.google.android.gms.internal.measurement.k4) attributeBuilder.OOOOooo);
                attributeBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.k4.oOoooOo((com.google.android.gms.internal.measurement.k4) attributeBuilder.OOOOooo);
                // Only String, Long and Double values are written. Any other value is logged, but
                // the attribute is still added with its name and timestamp.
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
                    AppLogger utilsLogger = utilsContainer.logger;
                    AppContainer.checkInitialized(utilsLogger);
                    utilsLogger.errorWriter.logValue(attributeValue, "Ignoring invalid (type) user attribute value");
                }
                metadataBuilder.oOooOoo(attributeBuilder);
            }
            // Labelled block: a metadata IOException breaks out and skips the raw event insert.
            // The transaction is still marked successful below.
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
                    BundleUtils fingerprintUtils = this.database.processor.bundleUtils;
                    checkComponentReady(fingerprintUtils);
                    // Raw events are tied to their metadata row through this fingerprint of the
                    // serialized metadata bytes.
                    fingerprint = fingerprintUtils.fingerprint(metadataBytes);
                    ContentValues values = new ContentValues();
                    values.put("app_id", metadata.j());
                    values.put("metadata_fingerprint", Long.valueOf(fingerprint));
                    values.put("metadata", metadataBytes);
                    try {
                        this.database.getWritableDatabase()
                                .insertWithOnConflict("raw_events_metadata", null, values, 4);
                    } catch (SQLiteException e) {
                        this.database.container.getLogger().getError().logPair(AppLogger.formatAppId(metadata.j()),
                                "Error storing raw event metadata. appId", e);
                        throw e;
                    }
                } catch (IOException e) {
                    getLogger().getError().logPair(AppLogger.formatAppId(metadataBuilder.oOOOooo()),
                            "Data loss. Failed to insert raw event metadata. appId", e);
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
                if (!hasRealtimeParam) {
                    checkComponentReady(this.configStore);
                    boolean realtimeEvent = this.configStore.isRealtimeEvent(eventAppId, eventEnvelope.name);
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
                BundleUtils paramUtils = this.database.processor.bundleUtils;
                checkComponentReady(paramUtils);
                com.google.android.gms.internal.measurement.p3 eventBuilder = com.google.android.gms.internal.measurement.q3.oooOOoo();
                eventBuilder.OOOoooo();
                com.google.android.gms.internal.measurement.q3 eventMessage = (com.google.android.gms.internal.measurement.q3) eventBuilder.OOOOooo;
                com.google.android.gms.internal.measurement.q3.ooOooOo(eventEnvelope.previousTimestamp, eventMessage);
                EventParams envelopeParams = eventEnvelope.params;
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
                    // insert returns -1 on failure, which is logged. Only a successful insert
                    // resets pendingRetryMillis. Storage errors are logged and not rethrown, so
                    // the transaction still commits.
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
        // Reached only after the transaction ends on paths that did not return early; early
        // returns schedule no upload.
        scheduleUpload();
        // Adding 500000 rounds nanoseconds to the nearest millisecond; for example, 2600000 ns is
        // logged as 3 ms.
        getLogger().getDebug().logValue((System.nanoTime() - nanoTime + 500000L) / 1000000L,
                "Background event processing time, ms");
    }
}
