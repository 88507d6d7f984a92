/*
 * Reads the app's manifest metadata as booleans, reads Android system properties by reflection,
 * and resolves typed flag values from per-key override strings. Every metadata check goes through
 * getMetadataBoolean, which needs loadMetadataBundle; a lookup that fails is logged through the
 * container's logger, after ensureInitialized, and yields null, so callers fall back to their own
 * defaults. The four resolve methods share one path: ask flagProvider for an override string,
 * parse it, and hand the parsed value or null to FlagDefault.valueOr, which picks the result. The
 * lite setting is cached in a field after its first lookup.
 */
package app.measurement;

import common.wrappers.PackageManagerWrappers;

import common.connection.Preconditions;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import java.lang.reflect.InvocationTargetException;

public final class Settings extends NetworkRequestBase {

    public StringResolver flagProvider = DefaultStringResolver.INSTANCE;

    public Boolean measurementLiteEnabled;
    public Boolean collectionDeactivated;

    public Settings(final AppContainer appContainer) {
        super(appContainer);
    }

    public final void checkInitialized() {
    }

    @WorkerThread
    public final boolean isMeasurementEnabled() {
        // The metadata is read only on the first call; an absent key or unreadable bundle is
        // cached as FALSE so later calls skip the lookup.
        if (measurementLiteEnabled == null && (measurementLiteEnabled = getMetadataBoolean("app_measurement_lite")) == null) {
            measurementLiteEnabled = Boolean.FALSE;
        }

        // Lite mode keeps measurement on even when the container has measurement disabled.
        return measurementLiteEnabled || !appContainer.measurementDisabled;
    }

    public final boolean isScreenReportingEnabled() {
        Boolean get = getMetadataBoolean("google_analytics_automatic_screen_reporting_enabled");
        // Defaults to enabled: both a missing key and unreadable metadata give null, which returns
        // true.
        return get == null || get;
    }

    public final Boolean getMetadataBoolean(@Size(min = 1L) String s) {
        Preconditions.checkNotEmpty(s);

        Bundle bundle = loadMetadataBundle();
        if (bundle == null) {
            Logger logger = appContainer.logger;
            AppContainer.ensureInitialized(logger);
            logger.error.log("Failed to load metadata: Metadata bundle is null");
            return null;
        }

        // Returning null for an absent key lets callers tell "not set" from an explicit false.
        return !bundle.containsKey(s) ? null : bundle.getBoolean(s);
    }

    public final Bundle loadMetadataBundle() {
        try {
            if (appContainer.context.getPackageManager() == null) {
                Logger logger = appContainer.logger;
                AppContainer.ensureInitialized(logger);
                logger.error.log("Failed to load metadata: PackageManager is null");
                return null;
            }

            String packageName = appContainer.context.getPackageName();
            // 128 is PackageManager.GET_META_DATA, without which metaData is not filled in;
            // metaData may still be null when the manifest has no entries, which
            // getMetadataBoolean treats as a failed load.
            ApplicationInfo ai = PackageManagerWrappers.getInstance(appContainer.context).getApplicationInfo(128, packageName);
            if (ai == null) {
                Logger logger = appContainer.logger;
                AppContainer.ensureInitialized(logger);
                logger.error.log("Failed to load metadata: ApplicationInfo is null");
                return null;
            }

            return ai.metaData;

        } catch (PackageManager.NameNotFoundException exception) {
            Logger logger = appContainer.logger;
            AppContainer.ensureInitialized(logger);
            logger.error.withException(exception, "Failed to load metadata: Package name not found");
            return null;
        }
    }

    public final String getSystemProperty(final String s) {
        final AppContainer container = appContainer;
        try {
            // SystemProperties.get is static, so the receiver is null; the second argument "" is
            // what comes back when the property is unset.
            String value = (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, s, "");
            Preconditions.checkNotNull(value);
            return value;
        } catch (ClassNotFoundException e) {
            Logger logger = container.logger;
            AppContainer.ensureInitialized(logger);
            logger.error.withException(e, "Could not find SystemProperties class");
        } catch (NoSuchMethodException e) {
            Logger logger = container.logger;
            AppContainer.ensureInitialized(logger);
            logger.error.withException(e, "Could not find SystemProperties.get() method");
        } catch (IllegalAccessException e) {
            Logger logger = container.logger;
            AppContainer.ensureInitialized(logger);
            logger.error.withException(e, "Could not access SystemProperties.get()");
        } catch (InvocationTargetException e) {
            Logger logger = container.logger;
            AppContainer.ensureInitialized(logger);
            logger.error.withException(e, "SystemProperties.get() threw an exception");
        }
        // Each reflection failure falls through to the same empty string an unset property gives,
        // so callers cannot tell the two apart.
        return "";
    }

    public final boolean isCollectionDeactivated() {
        Boolean b = getMetadataBoolean("firebase_analytics_collection_deactivated");
        // Unlike screen reporting, a missing key here means false.
        return b != null && b;
    }

    public final boolean isEventSamplingEnabled(String s) {
        // Only the exact string "1" enables sampling; null, "true" or "0" all give false.
        return "1".equals(flagProvider.resolve(s, "measurement.event_sampling_enabled"));
    }

    public final int getMaxEventCount() {
        AppContainer.ensureReady(appContainer.eventUtils);
        Boolean tcfFlag = appContainer.eventUtils.appContainer.getTcfState().tcfCmpEnabledFlag;
        // Gives 100 when the version is at least 201500 or the TCF flag is explicitly FALSE,
        // otherwise 25; for example, version 201000 with a null flag yields 25, and the same
        // version with FALSE yields 100.
        return appContainer.eventUtils.getVersion() >= 201500 ||
                !(tcfFlag == null || tcfFlag) ? 100 : 25;
    }

    @WorkerThread
    public final boolean resolveBoolean(final String s, final FlagDefault measurementFlag) {
        // A null key skips the provider entirely and takes the flag's default; valueOr must return
        // a non-null Boolean because the result is unboxed.
        if (null == s) {
            return (Boolean) measurementFlag.valueOr(null);
        }

        // look up an override for this flag
        String string = flagProvider.resolve(s, measurementFlag.key);

        // if no override is proffered, use the default measurement flag
        if (TextUtils.isEmpty(string)) {
            return (Boolean) measurementFlag.valueOr(null);
        }

        // use the override as a boolean value
        boolean bool = "1".equals(string);
        // Any non-empty override other than "1", such as "true", becomes false rather than the
        // default.
        return (Boolean) measurementFlag.valueOr(bool);
    }

    @WorkerThread
    public final int resolveInt(final String s, final FlagDefault measurementFlag) {
        if (null == s) {
            return (Integer) measurementFlag.valueOr(null);
        }

        // look up an override for this flag
        String string = flagProvider.resolve(s, measurementFlag.key);

        // if no override is proffered, use the default measurement flag
        if (TextUtils.isEmpty(string)) {
            return (Integer) measurementFlag.valueOr(null);
        }

        // use the override as an integer value
        try {
            // An unparsable or out-of-range override, such as "abc" or "3000000000", throws here
            // and falls through to the default below.
            int integer = Integer.parseInt(string);
            return (Integer) measurementFlag.valueOr(integer);
        } catch (NumberFormatException ignored) {
        }

        return (Integer) measurementFlag.valueOr(null);
    }

    @WorkerThread
    public final long resolveLong(final String s, final FlagDefault measurementFlag) {
        if (null == s) {
            return (Long) measurementFlag.valueOr(null);
        }

        // look up an override for this flag
        String string = flagProvider.resolve(s, measurementFlag.key);

        // if no override is proffered, use the default measurement flag
        if (TextUtils.isEmpty(string)) {
            return (Long) measurementFlag.valueOr(null);
        }

        // use the override as a long value
        try {
            // Same as the int case: text that Long.parseLong rejects ends at the default below.
            long aLong = Long.parseLong(string);
            return (Long) measurementFlag.valueOr(aLong);
        } catch (NumberFormatException ignored) {
        }

        return (Long) measurementFlag.valueOr(null);
    }

    @WorkerThread
    public final double resolveDouble(final String s, final FlagDefault measurementFlag) {
        if (null == s) {
            return (Double) measurementFlag.valueOr(null);
        }

        // look up an override for this flag
        String string = flagProvider.resolve(s, measurementFlag.key);

        // if no override is proffered, use the default measurement flag
        if (TextUtils.isEmpty(string)) {
            return (Double) measurementFlag.valueOr(null);
        }

        // use the override as a double value
        try {
            // Double.parseDouble also accepts forms like "1e3" (1000.0) or "NaN", which pass on to
            // valueOr as parsed values.
            double aDouble = Double.parseDouble(string);
            return (Double) measurementFlag.valueOr(aDouble);
        } catch (NumberFormatException ignored) {
        }

        // An override that is not a number gives the same default as having no override at all.
        return (Double) measurementFlag.valueOr(null);
    }
}
