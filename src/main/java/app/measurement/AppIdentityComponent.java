/*
 * Gathers the host app's identity on a worker thread: package name, normalized installer, version,
 * Google and AdMob app ids, an optional validated safelist of event names and a device
 * availability flag. These come from the PackageManager, AppContainer settings, resources and
 * manifest metadata. initializeAppIdentity fills these public fields, logs the lookup failures it
 * catches and falls back to fixed defaults. getAppId and getGoogleAppId require the
 * MeasurementComponent initialized flag. resetSessionStitchingToken separately replaces the
 * session stitching token according to analytics storage consent.
 */
package app.measurement;

import wrappers.DeviceChecker;

import common.connection.Preconditions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

public final class AppIdentityComponent extends MeasurementComponent {

    public String appName;
    public String appId;
    public String admobAppId;
    public String gmpAppId;
    public String sessionStitchingToken;

    public int appVersionCode;
    public String appStore;
    public long sessionStartTime;
    public long sessionTimestamp = 0L;
    /**
     * 1 when a PackageManager existed and DeviceChecker.isAvailable returned true during
     * initializeAppIdentity, otherwise 0.
     */
    public int analyticsEnabledState;
    /**
     * Fixed at construction from the constructor's sessionStartTime argument; the sessionStartTime
     * field itself is set to 0 by initializeAppIdentity.
     */
    public final long firstOpenTime;
    public String pendingSessionToken = null;
    public String installerPackage;
    public List safelistedEvents;

    public AppIdentityComponent(AppContainer appContainer, long sessionStartTime) {
        super(appContainer);
        this.firstOpenTime = sessionStartTime;
    }

    @EnsuresNonNull({"appId", "appStore", "appName", "gmpAppId", "gaAppId"})
    @WorkerThread
    public final void initializeAppIdentity() {
        String packageName;
        Resources resources;

        AppContainer appContainer = this.container;
        Context context = appContainer.context;
        // An override package for the Google app id lookup and for the admob_app_id resource
        // lookup; when it is empty, the resource package comes from PackageNameResolver.
        String gaAppId = appContainer.appIdOverride;
        packageName = context.getPackageName();
        PackageManager packageManager = appContainer.context.getPackageManager();
        AppLogger appLogger = appContainer.logger;
        // Fallbacks kept when PackageManager is null or package info cannot be read: versionName
        // Unknown, version code Integer.MIN_VALUE, installer unknown.
        String versionName = "Unknown";
        int appVersionCode = Integer.MIN_VALUE;
        String installerPackageName = "unknown";

        if (packageManager == null) {
            AppContainer.ensureCreated(appLogger);
            LogLabel appIdLabel = AppLogger.labelFor(packageName);
            appLogger.errorLogger.log(appIdLabel, "PackageManager is null, app identity information might be inaccurate. appId");
        } else {
            try {
                // If this throws, installerPackageName keeps the value unknown rather than
                // becoming null.
                installerPackageName = packageManager.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException e) {
                AppContainer.ensureCreated(appLogger);
                LogLabel appIdLabel = AppLogger.labelFor(packageName);
                appLogger.errorLogger.log(appIdLabel, "Error retrieving app installer package name. appId");
            }
            // Normalizes the installer: null becomes manual_install, the Play Store package
            // com.android.vending becomes the empty string, and any other installer name is kept
            // as is.
            if (installerPackageName == null) {
                installerPackageName = "manual_install";
            } else if ("com.android.vending".equals(installerPackageName)) {
                installerPackageName = "";
            }

            String label = versionName;
            PackageInfo packageInfo;
            try {
                // When getPackageInfo returns null, versionName and appVersionCode keep their
                // Unknown and Integer.MIN_VALUE fallbacks.
                packageInfo = packageManager.getPackageInfo(appContainer.context.getPackageName(), 0);
                if (packageInfo != null) {
                    CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    if (!TextUtils.isEmpty(applicationLabel)) {
                        label = applicationLabel.toString();
                    }
                    versionName = packageInfo.versionName;
                    appVersionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                AppContainer.ensureCreated(appLogger);
                LogLabel appIdLabel = AppLogger.labelFor(packageName);
                appLogger.errorLogger.log(appIdLabel, "Error retrieving package info. appId, appName", label);
            }
        }

        this.appId = packageName;
        this.appStore = installerPackageName;
        this.appName = versionName;
        this.appVersionCode = appVersionCode;
        this.sessionStartTime = 0L;

        // True only when the container's rawAppId is non-empty and its source is exactly am; such
        // a rawAppId seeds admobAppId below.
        boolean isRawDataSource = !TextUtils.isEmpty(appContainer.rawAppId) && "am".equals(appContainer.source);

        // The state only selects a log message here; later, only state 0 produces the
        // enabled-for-package log line.
        int collectionState = appContainer.getCollectionState();
        AppContainer.ensureCreated(appLogger);
        switch (collectionState) {
            case 2:
                appLogger.infoLogger.log("App measurement deactivated via the init parameters");
                break;
            case 5:
                appLogger.infoLogger.log("App measurement disabled via the init parameters");
                break;
            case 1:
                appLogger.debugLogger.log("App measurement deactivated via the manifest");
                break;
            case 4:
                appLogger.debugLogger.log("App measurement disabled via the manifest");
                break;
            case 3:
                appLogger.debugLogger.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                break;
            case 6:
                appLogger.warningLogger.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                break;
            case 0:
                appLogger.infoLogger.log("App measurement collection enabled");
                break;
            case 7:
                appLogger.debugLogger.log("App measurement disabled via the global data collection setting");
                break;
            default:
                appLogger.debugLogger.log("App measurement disabled due to denied storage consent");
                break;
        }

        // Both ids start as empty strings so they stay non-null even if the Google app id lookup
        // throws below.
        this.gmpAppId = "";
        this.admobAppId = "";
        if (isRawDataSource) {
            this.admobAppId = appContainer.rawAppId;
        }

        String tempGmpAppId;
        try {
            tempGmpAppId = GoogleAppIdResolver.getGoogleAppId(appContainer.context, gaAppId);
            this.gmpAppId = true != TextUtils.isEmpty(tempGmpAppId) ? tempGmpAppId : "";

            if (!TextUtils.isEmpty(tempGmpAppId)) {
                Preconditions.checkNotNull(context);
                resources = context.getResources();
                String admobAppIdKey = "admob_app_id";
                // The admob_app_id string resource is searched in gaAppId's package when one is
                // given, else in the package from PackageNameResolver.
                int resId = resources.getIdentifier(admobAppIdKey, "string", TextUtils.isEmpty(gaAppId) ? PackageNameResolver.resolvePackageName(context) : gaAppId);

                String retrievedAdMobId = null;
                if (resId != 0) {
                    try {
                        retrievedAdMobId = resources.getString(resId);
                    } catch (android.content.res.Resources.NotFoundException e) {
                       // retrievedAdMobId remains null
                    }
                }
                // Once a Google app id was found, this result replaces any rawAppId seeded above,
                // even with null when the resource id is 0 or the resource is missing.
                this.admobAppId = retrievedAdMobId;
            }

            if (collectionState == 0) {
                AppContainer.ensureCreated(appLogger);
                appLogger.infoLogger.log(packageName, "App measurement enabled for app package, google app id", TextUtils.isEmpty(this.gmpAppId) ? this.admobAppId : this.gmpAppId);
            }
        } catch (IllegalStateException e) {
            AppContainer.ensureCreated(appLogger);
            LogLabel appIdLabel = AppLogger.labelFor(packageName);
            appLogger.errorLogger.log(appIdLabel, "Fetching Google App Id failed with exception. appId", e);
        }
        // Cleared first so that a missing bundle, key or resource, or a failed validation, leaves
        // no safelist.
        this.safelistedEvents = null;

        AppConfigReader configReader = appContainer.configReader;
        List eventList = null;
        configReader.getClass();
        Preconditions.checkNotEmpty("analytics.safelisted_events");

        // The metadata bundle must hold analytics.safelisted_events as an int resource id pointing
        // at a string array; if the key is absent, the id stays null and no list is read.
        BaseBundle bundle = configReader.loadMetadataBundle();
        Integer safelistedEventsResourceId = null;

        if (bundle == null) {
            AppContainer.ensureCreated(configReader.container.logger);
            configReader.container.logger.errorLogger.log("Failed to load metadata: Metadata bundle is null");
        } else if (bundle.containsKey("analytics.safelisted_events")) {
            safelistedEventsResourceId = Integer.valueOf(bundle.getInt("analytics.safelisted_events"));
        }
        if (safelistedEventsResourceId != null) {
            try {
                String[] stringArray = configReader.container.context.getResources().getStringArray(safelistedEventsResourceId.intValue());
                if (stringArray != null) {
                    eventList = Arrays.asList(stringArray);
                }
            } catch (Resources.NotFoundException e) {
                AppContainer.ensureCreated(configReader.container.logger);
                configReader.container.logger.errorLogger.log(e, "Failed to load string array from metadata: resource not found");
            }
        }

        // A null list passes and simply keeps safelistedEvents null, and an empty list is rejected
        // with a warning. Otherwise the first name failing validateName rejects the whole list:
        // for a valid name followed by an invalid one, the loop stops at the second entry and
        // safelistedEvents stays null.
        boolean safelistValidationPassed = true;
        if (eventList != null) {
            if (eventList.isEmpty()) {
                AppContainer.ensureCreated(appLogger);
                appLogger.warningLogger.log("Safelisted event list is empty. Ignoring");
                safelistValidationPassed = false;
            } else {
                for (Object eventNameObj : eventList) {
                    String eventName = (String) eventNameObj;
                    EventHelper eventHelper = appContainer.eventHelper;
                    AppContainer.ensureInitialized(eventHelper);
                    if (!eventHelper.validateName("safelisted event", eventName)) {
                        safelistValidationPassed = false;
                        break;
                    }
                }
            }
        }

        if (safelistValidationPassed) {
            this.safelistedEvents = eventList;
        }

        if (packageManager != null) {
            boolean availability = DeviceChecker.isAvailable(appContainer.context);
            this.analyticsEnabledState = availability ? 1 : 0;
        } else {
            this.analyticsEnabledState = 0;
        }
    }

    @WorkerThread
    public final void resetSessionStitchingToken() {
        String generateRandomToken;
        // Must run first; consentManager and eventHelper are each passed to
        // AppContainer.ensureInitialized before use.
        ensureStarted();

        AppContainer appContainer = this.container;
        ConsentManager consentManager = appContainer.consentManager;
        AppContainer.ensureInitialized(consentManager);
        boolean analyticsStorageAllowed = consentManager.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE);
        AppLogger appLogger = appContainer.logger;

        // Without analytics storage consent the token becomes null, but sessionTimestamp is still
        // refreshed below.
        if (!analyticsStorageAllowed) {
            AppContainer.ensureCreated(appLogger);
            appLogger.verboseLogger.log("Analytics Storage consent is not granted");
            generateRandomToken = null;
        } else {
            byte[] tokenBytes = new byte[16];
            EventHelper eventHelper = appContainer.eventHelper;
            AppContainer.ensureInitialized(eventHelper);
            eventHelper.getRandom().nextBytes(tokenBytes);
            // BigInteger with signum 1 reads the 16 random bytes as a non-negative number, and
            // %032x zero-pads it to exactly 32 lowercase hex digits, so bytes that are all zero
            // except a final 01 give 31 zeros followed by 1.
            generateRandomToken = String.format(Locale.US, "%032x", new BigInteger(1, tokenBytes));
        }
        AppContainer.ensureCreated(appLogger);
        // Only whether the token is null is logged, never the token itself.
        String message = String.format("Resetting session stitching token to %s", generateRandomToken == null ? "null" : "not null");
        appLogger.verboseLogger.log(message);

        this.sessionStitchingToken = generateRandomToken;
        appContainer.clock.getClass();
        this.sessionTimestamp = System.currentTimeMillis();
    }

    @WorkerThread
    public final String getGoogleAppId() {
        // Throws IllegalStateException from checkInitialized until the initialized flag is set;
        // gmpAppId must also be non-null.
        ensureStarted();
        checkInitialized();
        Preconditions.checkNotNull(this.gmpAppId);
        return this.gmpAppId;
    }

    @Override
    public final boolean shouldInitialize() {
        // Returning true makes MeasurementComponent.initialize skip initializeContainer and leave
        // the initialized flag unset for this component.
        return true;
    }

    @WorkerThread
    public final String getAppId() {
        // Unlike getGoogleAppId, this does not call ensureStarted; it only requires the
        // initialized flag and a non-null appId.
        checkInitialized();
        Preconditions.checkNotNull(this.appId);
        return this.appId;
    }
}
