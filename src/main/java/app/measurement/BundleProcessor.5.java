package app.measurement;

import events.EventReporter;

import common.Preconditions;
import android.text.TextUtils;
import android.util.Pair;
import androidx.annotation.WorkerThread;
import com.google.android.gms.internal.measurement.ha;
import com.google.android.gms.internal.measurement.ia;
import com.google.android.gms.internal.measurement.sb;
import java.math.BigInteger;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Locale;

import util.AppUpdateManagerHolder;

/**
 * Applies user property changes and keeps the stored app record in step with each request. Public
 * methods must run on the worker thread after initialization.
 */
public final class BundleProcessor implements EventHandler {
   public FileLock fileLock;
   public boolean initialized;
   public AdIdStore adIdStore;
   public AccountChecker accountChecker;
   public Scheduler scheduler;
   public boolean started;
   public EventDatabase database;
   public boolean busy;
   public boolean stopped = false;
   public final EventReporter eventReporter = new EventReporter(this);
   public final AppContainer appMeasurement;
   public final BundleState appBundleState;
   public final DiagnosticsSink appState;
   public final HashMap activeSessions;

   @WorkerThread
   public final String generateRandomId(ConsentSettings consent) {
      if (!consent.isAllowed(ConsentType.ANALYTICS_STORAGE)) {
         return null;
      } else {
         byte[] bytes = new byte[16];
         this.getUploader().getSecureRandom().nextBytes(bytes);
         // Sixteen random bytes read as an unsigned number always give 32 lowercase hex digits,
         // because %032x pads with zeros. For example, bytes that begin with 0x00 still produce a
         // leading "00".
         return String.format(Locale.US, "%032x", new BigInteger(1, bytes));
      }
   }

   @WorkerThread
   public final void removeUserProperty(UserAttributeParcel property, EventRequest request) {
      this.getAppExecutor().checkThread();
      this.checkInitialized();
      if (!hasNameOrOrigin(request)) {
         return;
      }
      // When measurement is disabled, only the app record is refreshed and no property is changed.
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
      EventDatabase db = this.database;
      checkComponentReady(db);
      db.beginTransaction();

      try {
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
         db.setTransactionSuccessful();
         this.getLogger().debug.logValue(container.formatter.formatUserPropertyName(name), "User property removed");
      } finally {
         // Ending without setTransactionSuccessful rolls back every change made inside the try.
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
      if (nameError != 0) {
         this.getUploader();
         this.getMeasurementConfig();
         // The name is cut to 24 characters for the "_ev" parameter, while the reported length is
         // that of the full name.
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
         // Only string values report a length; other types report 0.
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
      // A value that normalizes to null is dropped without an error event.
      if (value == null) {
         return;
      }

      String appId = request.appId;
      // A new session id also advances the stored session number.
      if ("_sid".equals(name)) {
         long timestamp = property.timestamp;
         String origin = property.origin;
         Preconditions.checkNotNull(appId);
         EventDatabase db = this.database;
         checkComponentReady(db);
         UserAttribute lastSessionNumber = db.getUserAttribute(appId, "_sno");
         Object storedValue;
         long sessionNumber;
         // A stored _sno that is not a Long is logged and ignored, and the number is rebuilt from
         // the "_s" event count.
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

         // If the stored _sno is 4, the next number is 5. With no _sno but 3 counted "_s" events,
         // it is 4. With neither, it is 1.
         Long nextSessionNumber = sessionNumber + 1L;
         // The _sno property is stored through a nested call before _sid itself. The nested call
         // runs its own transaction and does not recurse again, since its name is not _sid.
         this.setUserProperty(new UserAttributeParcel(timestamp, nextSessionNumber, "_sno", origin), request);
      }

      Preconditions.checkNotNull(appId);
      String origin = property.origin;
      Preconditions.checkNotNull(origin);
      UserAttribute attribute = new UserAttribute(appId, origin, property.name, property.timestamp, value);
      AppLogger logger = this.getLogger();
      AppContainer container = this.appMeasurement;
      String attributeName = attribute.name;
      String formattedName = container.formatter.formatUserPropertyName(attributeName);
      logger.verbose.logValues(formattedName, "Setting user property", value);
      EventDatabase db = this.database;
      checkComponentReady(db);
      db.beginTransaction();

      try {
         Object attributeValue = attribute.value;
         // A changed _id drops the stored _lair attribute.
         if ("_id".equals(attributeName)) {
            db = this.database;
            checkComponentReady(db);
            UserAttribute existingId = db.getUserAttribute(appId, "_id");
            // attributeValue is non-null here, because a null normalized value returned earlier.
            if (existingId != null && !attributeValue.equals(existingId.value)) {
               db = this.database;
               checkComponentReady(db);
               db.deleteUserAttribute(appId, "_lair");
            }
         }

         this.getOrCreateAppRecord(request);
         db = this.database;
         checkComponentReady(db);
         boolean stored = db.insertUserAttribute(attribute);
         db = this.database;
         checkComponentReady(db);
         // The transaction is committed even when the insert is refused, so the app record update
         // in this transaction is kept.
         db.setTransactionSuccessful();
         // A refused insert means the limit of unique user properties was reached. The property is
         // dropped and error 9 is reported with no parameter.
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
      // sessionId must not be null, because isEmpty would throw on it. An empty id leaves the
      // active session map unchanged.
      if (!sessionId.isEmpty()) {
         this.activeSessions.put(appId, new SessionInfo(this, sessionId));
      }

      EventDatabase db = this.database;
      checkComponentReady(db);
      AppMetadataRecord record = db.getApp(appId);
      // Effective consent is the stored consent state for the app merged with the consent string
      // in this request.
      ConsentSettings consent = this.getConsentState(appId).merge(ConsentSettings.parse(request.consentString));
      ConsentType adStorage = ConsentType.AD_STORAGE;
      boolean adStorageAllowed = consent.isAllowed(adStorage);
      boolean adIdReportingEnabled = request.adIdReportingEnabled;
      String adIdToken;
      if (adStorageAllowed) {
         adIdToken = this.adIdStore.getAdIdToken(appId, adIdReportingEnabled);
      } else {
         adIdToken = "";
      }

      ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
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
         // A null token from the store leaves the stored token and instance id untouched.
         if (consent.isAllowed(adStorage) && adIdToken != null) {
            Mutex worker = record.runtime.worker;
            AppContainer.requireInitialized(worker);
            worker.checkThread();
            if (!adIdToken.equals(record.adIdToken)) {
               adIdTokenChanged = true;
               record.setAdIdToken(adIdToken);
               if (adIdReportingEnabled) {
                  AdIdStore store = this.adIdStore;
                  // A new advertising id, unless it is the zeroed one, also resets the app instance id.
                  if (!"00000000-0000-0000-0000-000000000000"
                          .equals((consent.isAllowed(adStorage) ? store.getAdIdInfo(appId) : new Pair<>("", Boolean.FALSE)).first)) {
                     record.setAppInstanceId(this.generateRandomId(consent));
                     db = this.database;
                     checkComponentReady(db);
                     if (db.getUserAttribute(appId, "_id") != null) {
                        db = this.database;
                        checkComponentReady(db);
                        if (db.getUserAttribute(appId, "_lair") == null) {
                           long now = System.currentTimeMillis();
                           // _lair is written with value 1 only when an _id property exists and no
                           // _lair is already stored.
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

         // A missing instance id is filled only if the branch above did not already handle a token
         // change.
         if (!adIdTokenChanged && TextUtils.isEmpty(record.getAppInstanceId()) && consent.isAllowed(analyticsStorage)) {
            record.setAppInstanceId(this.generateRandomId(consent));
         }
      }

      record.setGmpAppId(request.gmpAppId);
      record.setAppVersion(request.appVersion);
      String installerPackage = request.installerPackage;
      if (!TextUtils.isEmpty(installerPackage)) {
         record.setInstallerPackage(installerPackage);
      }

      long appVersionCode = request.appVersionCode;
      // A version code of 0 keeps the version code already stored.
      if (appVersionCode != 0L) {
         record.setAppVersionCode(appVersionCode);
      }

      String firebaseAppId = request.firebaseAppId;
      if (!TextUtils.isEmpty(firebaseAppId)) {
         record.setFirebaseAppId(firebaseAppId);
      }

      record.setCertificateHash(request.certificateHash);
      String userProvidedId = request.userProvidedId;
      // A null id keeps the stored one, while an empty string replaces it.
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
      // Dirty flags are OR'ed so that a change detected earlier is never cleared.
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
      // The sync token is copied only when both the global flag and the per-app flag are on.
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
      // When attribution is enabled the request value is copied. Otherwise it is cleared only if
      // the clear flag is on, and left as stored in every other case.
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
      // The record is written back only when a tracked field changed, which saves a database
      // update on unchanged requests.
      if (record.dirty) {
         db = this.database;
         checkComponentReady(db);
         db.updateApp(record);
      }

      return record;
   }
}
