package app.measurement;

import common.Preconditions;
import android.content.Context;
import android.text.TextUtils;
import androidx.annotation.WorkerThread;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;

public final class BundleProcessor implements EventHandler {
    public boolean dataLoaded;
    public FileLock fileLock;
    public ArrayList pendingItems;
    public ClientConfig clientConfig;
    public boolean busy;
    public Scheduler scheduler;
    public ArrayList queuedItems;
    public SessionTracker sessionTracker;
    public boolean pending;
    public FileChannel dbChannel;
    public EventDatabase database;
    public boolean stopped;
    public boolean dirty = false;
    public final AppContainer appMeasurement;
    public final BundleUtils bundleSerializer;
    public final DiagnosticsSink appState;
    public final HashMap consentCache;

    @WorkerThread
    public final void setConditionalUserProperty(AdResponseParcel adResponseParcel, EventRequest eventRequest) {
        int flagUnknownIdentity = 0;

        Preconditions.checkNotNull(adResponseParcel);
        Preconditions.checkNotEmpty(adResponseParcel.adUnitId);
        Preconditions.checkNotNull(adResponseParcel.requestId);
        Preconditions.checkNotNull(adResponseParcel.adSize);
        Preconditions.checkNotEmpty(adResponseParcel.adSize.name);
        getAppExecutor().assertWorkerThread();
        checkInitialized();
        if (hasNameOrOrigin(eventRequest)) {
            if (!eventRequest.isImmediate) {
                getOrCreateAppRecord(eventRequest);
                return;
            }
            // All changes below go to this new parcel. It starts inactive (isTest false) until the
            // checks below decide otherwise.
            AdResponseParcel adResponseParcel2 = new AdResponseParcel(adResponseParcel);
            adResponseParcel2.isTest = false;
            EventDatabase eventDatabase = this.database;
            checkComponentReady(eventDatabase);
            eventDatabase.beginTransaction();
            try {
                EventDatabase eventDatabase2 = this.database;
                checkComponentReady(eventDatabase2);
                String str = adResponseParcel2.adUnitId;
                Preconditions.checkNotNull(str);
                AdResponseParcel adResponseParcel3 = eventDatabase2.loadConditionalProperty(str, adResponseParcel2.adSize.name);
                AppContainer appContainer = this.appMeasurement;
                // A different origin is only logged, not rejected. The stored origin wins below
                // only when the stored property is already active.
                if (adResponseParcel3 != null && !adResponseParcel3.requestId.equals(adResponseParcel2.requestId)) {
                    getLogger().error.logFormatted("Updating a conditional user property with different origin. name, origin, origin (from DB)", appContainer.formatter.format(adResponseParcel2.adSize.name), adResponseParcel2.requestId, adResponseParcel3.requestId);
                }
                // Already active: keep the stored origin, URL, times, secondary event and
                // attribute timestamp/origin. Only the value and name come from the new request,
                // so re-setting an active property does not restart it.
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
                    adResponseParcel2.adSize = new UserAttributeParcel(adResponseParcel2.loadTimeMillis, userAttributeParcel2.getValue(), userAttributeParcel2.name, adResponseParcel2.adSize.origin);
                    adResponseParcel2.isTest = true;
                    flagUnknownIdentity = 1;
                }
                // Only active properties are written as user attributes. A failed insert (limit
                // reached) is logged and the conditional property is still stored.
                if (adResponseParcel2.isTest) {
                    UserAttributeParcel userAttributeParcel3 = adResponseParcel2.adSize;
                    String str2 = adResponseParcel2.adUnitId;
                    Preconditions.checkNotNull(str2);
                    Object value = userAttributeParcel3.getValue();
                    Preconditions.checkNotNull(value);
                    UserAttribute userAttribute = new UserAttribute(str2, adResponseParcel2.requestId, userAttributeParcel3.name, userAttributeParcel3.timestamp, value);
                    Object obj = userAttribute.value;
                    String str3 = userAttribute.appId;
                    EventDatabase eventDatabase3 = this.database;
                    checkComponentReady(eventDatabase3);
                    if (eventDatabase3.insertUserAttribute(userAttribute)) {
                        getLogger().debug.logFormatted("User property updated immediately", adResponseParcel2.adUnitId, appContainer.formatter.format(str3), obj);
                    } else {
                        getLogger().warning.logFormatted("(2)Too many active user properties, ignoring", AppLogger.sanitizeName(adResponseParcel2.adUnitId), this.appMeasurement.formatter.format(str3), obj);
                    }
                    // This is skipped when the property was already active, so repeating a set
                    // does not trigger the secondary event again.
                    if (flagUnknownIdentity != 0 && adResponseParcel2.secondaryAd != null) {
                        handleEvent(new IncomingEvent(adResponseParcel2.secondaryAd, adResponseParcel2.loadTimeMillis), eventRequest);
                    }
                }
                EventDatabase eventDatabase4 = this.database;
                checkComponentReady(eventDatabase4);
                if (eventDatabase4.insertConditionalProperty(adResponseParcel2)) {
                    getLogger().debug.logFormatted("Conditional property added", adResponseParcel2.adUnitId, appContainer.formatter.format(adResponseParcel2.adSize.name), adResponseParcel2.adSize.getValue());
                } else {
                    getLogger().warning.logFormatted("Too many conditional properties, ignoring", AppLogger.sanitizeName(adResponseParcel2.adUnitId), this.appMeasurement.formatter.format(adResponseParcel2.adSize.name), adResponseParcel2.adSize.getValue());
                }
                EventDatabase eventDatabase5 = this.database;
                checkComponentReady(eventDatabase5);
                eventDatabase5.setTransactionSuccessful();
            } finally {
                // endTransaction runs even if a step above throws. setTransactionSuccessful is
                // reached only when nothing threw.
                EventDatabase eventDatabase6 = this.database;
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
        if (this.dataLoaded) {
            return;
        }
        // The flag is set before the lock attempt, so a failed lock or version check is not
        // retried on later calls.
        this.dataLoaded = true;
        getAppExecutor().assertWorkerThread();
        FileLock fileLock = this.fileLock;
        AppContainer apiPortAspect = this.appMeasurement;
        // A still-valid lock from an earlier call is reused instead of locking again.
        if (fileLock == null || !fileLock.isValid()) {
            this.database.context.getClass();
            File file = new File(apiPortAspect.context.getFilesDir(), "google_app_measurement.db");
            try {
                RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
                FileChannel channel = randomAccessFile.getChannel();
                // The lock lives only while this channel stays open, so the channel is kept in a
                // field.
                this.dbChannel = channel;
                // tryLock returns null when another process holds the lock, rather than blocking.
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
                // Thrown when this process already holds an overlapping lock on the file.
                getLogger().error.logError(e5, "Storage lock already acquired");
                i = 0;
            }
        } else {
            getLogger().info.log("Storage concurrent access okay");
            i = 1;
        }
        // Without the lock, the version is neither read nor written.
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
                // A read of -1 means an empty, new file and is not logged. Any short read leaves
                // previousVersion at 0, which counts as an upgrade.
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
        // The stored version is never lowered. On a downgrade the file is left as is.
        if (previousVersion > currentVersion) {
            getLogger().warning.logValues(Integer.valueOf(previousVersion), "Panic: can't downgrade version. Previous, current version", Integer.valueOf(currentVersion));
            return;
        }
        if (previousVersion < currentVersion) {
            FileChannel channel2 = this.dbChannel;
            getAppExecutor().assertWorkerThread();
            if (channel2 != null && channel2.isOpen()) {
                ByteBuffer allocate = ByteBuffer.allocate(4);
                allocate.putInt(currentVersion);
                ((Buffer) allocate).flip();
                try {
                    // Truncating first ensures the file holds exactly the new 4 bytes, e.g. 00 00
                    // 00 0C for version 12 (big-endian). force(true) pushes the write to disk
                    // before the size check.
                    channel2.truncate(0L);
                    channel2.write(allocate);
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
            getLogger().warning.logValues(Integer.valueOf(previousVersion), "Storage version upgrade failed. Previous, current version", Integer.valueOf(currentVersion));
        }
    }

    /**
     * True when either the package name or the origin is non-empty.
     */
    public static final boolean hasNameOrOrigin(EventRequest eventRequest) {
        return (TextUtils.isEmpty(eventRequest.packageName) && TextUtils.isEmpty(eventRequest.origin)) ? false : true;
    }

    public final Settings getMeasurementConfig() {
        AppContainer apiPortAspect = this.appMeasurement;
        Preconditions.checkNotNull(apiPortAspect);
        return apiPortAspect.settings;
    }

    @Override
    public final Context getContext() {
        return this.appMeasurement.context;
    }

    public final EventDatabase getDatabase() {
        EventDatabase eventDatabase = this.database;
        checkComponentReady(eventDatabase);
        return eventDatabase;
    }

    public final ClientConfig getNetworkReceiver() {
        // Throws instead of returning null when no receiver has been set.
        if (this.clientConfig != null) {
            return this.clientConfig;
        }
        throw new IllegalStateException("Network broadcast receiver not created");
    }

    public final void checkInitialized() {
        // The dirty flag serves as the initialized marker here.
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
