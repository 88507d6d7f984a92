/*
 * Manages a bound connection to a remote service interface T. It tracks a numeric connect state
 * under stateLock, binds and unbinds through a ConnectionSupervisor, and sends a ServiceRequest to
 * a service broker once one is held. connect or checkAvailabilityAndConnect move the state to
 * connecting, which makes setState bind a new ClientServiceConnection; disconnect clears listener
 * proxies and the broker and returns to state 1, which unbinds. Asynchronous outcomes are posted
 * to a CallbackHandler on the given Looper, each message carrying the connectionCounter value from
 * when it was sent. Subclasses supply the service descriptor, the start-service action and the
 * binder-to-interface conversion, and may override the request hooks.
 */
package common.connection;

import availability.ApiAvailability;
import availability.ApiFeature;
import availability.ConnectionStatus;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.t_2;
import com.google.android.gms.common.api.internal.u_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.concurrent.GuardedBy;

import status.StatusUtils;

public abstract class BaseConnectionClient<T extends IInterface> {
    /**
     * State codes stored in connectState. dump also names 2 as REMOTE_CONNECTING and 3 as
     * LOCAL_CONNECTING, which have no constants here.
     */
    public static final int CONNECT_STATE_CONNECTED = 4;
    public static final int CONNECT_STATE_DISCONNECTED = 1;
    public static final int CONNECT_STATE_DISCONNECTING = 5;
    @NonNull
    public static final String DEFAULT_ACCOUNT = "<<default account>>";
    @NonNull
    public static final String KEY_PENDING_INTENT = "pendingIntent";
    /**
     * Shared zero-length array. getRemoteService always sets requestedFeatures to it, and
     * getApiFeatures returns it by default.
     */
    public static final ApiFeature[] EMPTY_FEATURES = new ApiFeature[0];
    @NonNull
    public static final String[] GOOGLE_PLUS_REQUIRED_FEATURES = {"service_esmobile", "service_googleme"};
    /**
     * Wall-clock milliseconds of the last suspension. dump prints the suspension line only while
     * this is above zero.
     */
    public long lastSuspendedTime;
    // Callbacks notified about connection progress.
    @NonNull
    public ConnectionProgressCallbacks connectionProgressCallbacks;
    /**
     * Error code from the last onConnectionFailed call, which dump prints through StatusUtils.
     */
    public int lastFailedStatus;
    // Null while no service connection is available.
    @Nullable
    @GuardedBy("mLock")
    public IInterface service;
    /**
     * dump prints causes 1, 2 and 3 by name and any other value as a plain number.
     */
    public int lastSuspendedCause;
    /**
     * Copied into each ServiceRequest built by getRemoteService. It is volatile, so a value set on
     * another thread is seen there.
     */
    @Nullable
    public volatile String attributionTag;
    /**
     * Set by onConnectionFailed. Zero means no failure has been recorded, so dump skips the
     * failure line.
     */
    public long lastFailedTime;
    /**
     * Broker that getRemoteService sends requests to. disconnect clears it, and while it is null
     * requests are dropped without any error.
     */
    @Nullable
    @GuardedBy("mServiceBrokerLock")
    public ServiceBroker serviceBroker;
    /**
     * Action and dynamic-lookup flag for the current bind. setState replaces it on every
     * connecting transition and reads it again when unbinding.
     */
    public ServiceLookup serviceLookup;
    /**
     * Set when the state becomes 4; dump prints it only when above zero.
     */
    public long lastConnectedTime;
    /**
     * Connection bound for the current attempt. setState unbinds it on state 1 and before binding
     * again.
     */
    @Nullable
    @GuardedBy("mLock")
    public ClientServiceConnection connectionListener;
    /**
     * Set only by disconnect(String). A plain disconnect leaves the previous message in place.
     */
    @Nullable
    public volatile String lastDisconnectMessage = null;
    /**
     * stateLock guards connectState, service and connectionListener, while serviceBrokerLock
     * guards serviceBroker. No method here holds both at once; dump and disconnect take them one
     * after the other.
     */
    public final Object stateLock = new Object();
    public final Object serviceBrokerLock = new Object();
    /**
     * disconnect detaches each proxy's listener under that proxy's own monitor before clearing the
     * list.
     */
    public final ArrayList<ListenerProxy> listenerProxies = new ArrayList<>();
    @GuardedBy("mLock")
    public int connectState = 1;
    @Nullable
    public ConnectionStatus connectionResult = null;
    public boolean shouldReconnect = false;
    /**
     * Read once into a local by getAvailableFeatures and getTelemetryConfiguration, so each call
     * works on a single object even if the field changes. It is null until connection details are
     * set.
     */
    @Nullable
    public volatile ConnectionDetails connectionInfo = null;
    @NonNull
    public final AtomicInteger connectionCounter = new AtomicInteger(0);
    public final Context context;
    public final Looper looper;
    public final ConnectionSupervisor supervisor;
    public final ApiAvailability apiAvailability;
    /**
     * Created on the given looper by the full constructor, so posted messages are handled on that
     * looper's thread.
     */
    public final CallbackHandler handler;
    /**
     * Sent as the service id in every ServiceRequest.
     */
    public final int gCoreServiceId;
    // Callbacks passed in by the client for connected/suspended notifications.
    @Nullable
    public final ConnectionCallbacks connectionCallbacks;
    // Listener passed in by the client for connection failure notifications.
    @Nullable
    public final OnConnectionFailedListener connectionFailedListener;
    @Nullable
    public final String clientName;

    /**
     * Convenience constructor. It uses the supervisor instance for the context and the shared
     * availability instance, requires both callbacks to be non-null, and passes no client name.
     */
    public BaseConnectionClient(@NonNull Context context, @NonNull Looper looper, int gCoreServiceId,
            @Nullable ConnectionCallbacks connectionCallbacks,
            @Nullable OnConnectionFailedListener connectionFailedListener) {
        this(context, looper, ConnectionSupervisor.getInstance(context), ApiAvailability.instance, gCoreServiceId,
                Checks.checkNotNull(connectionCallbacks), Checks.checkNotNull(connectionFailedListener), null);
    }

    // Moves to connectState2 only if the client is currently in connectState.
    public static boolean setStateIfExpected(final BaseConnectionClient baseConnectionClient, final int connectState,
            final int connectState2, final IInterface service) {
        // The check and the set happen in one hold of stateLock, and setState re-enters the same
        // monitor, so no other transition can slip between them. For example, expecting 2 while
        // the state is 1 returns false and leaves the state at 1.
        synchronized (baseConnectionClient.stateLock) {
            if (baseConnectionClient.connectState != connectState) {
                return false;
            }
            baseConnectionClient.setState(service, connectState2);
            return true;
        }
    }

    /**
     * Checks availability against getMinApkVersion. Status 0 goes through connect, which starts
     * binding. Any other status skips binding: the state goes to 1, a
     * CheckAvailabilityAndConnectHandler is installed as the progress callbacks, and message 3 is
     * posted carrying the current count as arg1 and the status as arg2.
     */
    public void checkAvailabilityAndConnect() {
        final int minApkVersion = this.getMinApkVersion();
        final int availabilityStatus = this.apiAvailability.checkAvailability(minApkVersion, this.context);
        if (availabilityStatus != 0) {
            // Entering state 1 unbinds any earlier connection before the failure message is
            // posted.
            this.setState(null, 1);
            this.connectionProgressCallbacks = new CheckAvailabilityAndConnectHandler();
            final int count = this.connectionCounter.get();
            this.handler.sendMessage(this.handler.obtainMessage(3, count, availabilityStatus, null));
            return;
        }
        this.connect(new CheckAvailabilityAndConnectHandler());
    }

    /**
     * Null callbacks are rejected before any state changes. Otherwise the callbacks are stored and
     * state 2 is set, whose setState branch performs the bind.
     */
    public void connect(@NonNull final ConnectionProgressCallbacks connectionProgressCallbacks) {
        if (connectionProgressCallbacks == null) {
            throw new NullPointerException("Connection progress callbacks cannot be null.");
        }
        this.connectionProgressCallbacks = connectionProgressCallbacks;
        this.setState(null, 2);
    }

    /**
     * The counter is bumped first, so anything created under the old value now carries an outdated
     * count. The method then detaches listeners, drops the broker and enters state 1 last, which
     * unbinds the connection.
     */
    public void disconnect() {
        this.connectionCounter.incrementAndGet();
        synchronized (this.listenerProxies) {
            for (int size = this.listenerProxies.size(), i = 0; i < size; ++i) {
                final ListenerProxy listenerProxy = this.listenerProxies.get(i);
                synchronized (listenerProxy) {
                    listenerProxy.listener = null;
                }
            }
            this.listenerProxies.clear();
        }
        synchronized (this.serviceBrokerLock) {
            this.serviceBroker = null;
        }
        this.setState(null, 1);
    }

    /**
     * Takes a snapshot of the state, service and broker under their own locks, then prints without
     * holding either lock. The prefix s starts each line. The connected, suspended and failed
     * lines appear only when their time is above zero.
     */
    public void dump(@NonNull final String s, @NonNull final FileDescriptor fileDescriptor,
            @NonNull final PrintWriter printWriter, @NonNull final String[] array) {
        final int connectState;
        final IInterface service;
        synchronized (this.stateLock) {
            connectState = this.connectState;
            service = this.service;
        }
        final IInterface serviceBroker;
        synchronized (this.serviceBrokerLock) {
            serviceBroker = this.serviceBroker;
        }
        printWriter.append(s).append("mConnectState=");
        // Codes outside 1 to 5 print UNKNOWN.
        switch (connectState) {
            default:
                printWriter.print("UNKNOWN");
                break;
            case 5:
                printWriter.print("DISCONNECTING");
                break;
            case 4:
                printWriter.print("CONNECTED");
                break;
            case 3:
                printWriter.print("LOCAL_CONNECTING");
                break;
            case 2:
                printWriter.print("REMOTE_CONNECTING");
                break;
            case 1:
                printWriter.print("DISCONNECTED");
                break;
        }
        printWriter.append(" mService=");
        if (service == null) {
            printWriter.append("null");
        }
        else {
            // The hex identity hash of the binder lets two dumps be compared to see whether they
            // show the same remote object.
            printWriter.append(this.getServiceDescriptor()).append("@").append(Integer.toHexString(System.identityHashCode(service.asBinder())));
        }
        printWriter.append(" mServiceBroker=");
        if (serviceBroker == null) {
            printWriter.println("null");
        }
        else {
            printWriter.append("IGmsServiceBroker@").println(Integer.toHexString(System.identityHashCode(serviceBroker.asBinder())));
        }
        // The US locale keeps digits and separators fixed whatever the device locale is.
        final DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        if (this.lastConnectedTime > 0L) {
            final long lastConnectedTime = this.lastConnectedTime;
            printWriter.append(s).append("lastConnectedTime=").println(lastConnectedTime + " " + simpleDateFormat.format(new Date(lastConnectedTime)));
        }
        if (this.lastSuspendedTime > 0L) {
            printWriter.append(s).append("lastSuspendedCause=");
            final int lastSuspendedCause = this.lastSuspendedCause;
            if (lastSuspendedCause != 1) {
                if (lastSuspendedCause != 2) {
                    if (lastSuspendedCause != 3) {
                        printWriter.append(String.valueOf(lastSuspendedCause));
                    }
                    else {
                        printWriter.append("CAUSE_DEAD_OBJECT_EXCEPTION");
                    }
                }
                else {
                    printWriter.append("CAUSE_NETWORK_LOST");
                }
            }
            else {
                printWriter.append("CAUSE_SERVICE_DISCONNECTED");
            }
            final long lastSuspendedTime = this.lastSuspendedTime;
            printWriter.append(" lastSuspendedTime=").println(lastSuspendedTime + " " + simpleDateFormat.format(new Date(lastSuspendedTime)));
        }
        if (this.lastFailedTime > 0L) {
            printWriter.append(s).append("lastFailedStatus=").append(StatusUtils.toStatusString(this.lastFailedStatus));
            final long lastFailedTime = this.lastFailedTime;
            printWriter.append(" lastFailedTime=").println(lastFailedTime + " " + simpleDateFormat.format(new Date(lastFailedTime)));
        }
    }

    /**
     * Returns the fixed service package only while connected and after a bind has set
     * serviceLookup. Otherwise it throws.
     */
    @NonNull
    public String getEndpointPackageName() {
        if (this.isConnected() && this.serviceLookup != null) {
            return "com.google.android.gms";
        }
        throw new RuntimeException("Failed to connect when checking package");
    }

    /**
     * Builds a ServiceRequest from the defaults plus this client's package name, extras, scopes,
     * account, features and telemetry flag. It then hands the request to the broker with
     * BrokerCallbacks bound to the current counter. A dead broker reports suspension with cause 3.
     * A SecurityException reaches the caller. Other remote or runtime failures post message 1 with
     * an ErrorCallback carrying code 8.
     */
    @WorkerThread
    public void getRemoteService(@Nullable final ServiceCallbacks serviceCallbacks, @NonNull final Set<Scope> set) {
        final Bundle serviceRequestExtras = this.getServiceRequestExtras();
        final ServiceRequest getServiceRequest = new ServiceRequest(6, this.gCoreServiceId,
                ApiAvailability.versionCode, null, null, ServiceRequest.DEFAULT_SCOPES, new Bundle(), null,
                ServiceRequest.DEFAULT_FEATURES, ServiceRequest.DEFAULT_FEATURES, true, 0, false, this.attributionTag);
        getServiceRequest.packageName = this.context.getPackageName();
        getServiceRequest.extras = serviceRequestExtras;
        // A null set keeps the default scopes. A non-null set, even an empty one, replaces them.
        if (set != null) {
            getServiceRequest.scopes = set.toArray(new Scope[0]);
        }
        // Sign-in clients always send an account, falling back to a placeholder account when
        // getAccount returns null. Only these clients forward the callbacks' binder. The sign-in
        // check wins over requiresAccount.
        if (this.requiresSignIn()) {
            Account defaultAccount;
            if ((defaultAccount = this.getAccount()) == null) {
                defaultAccount = new Account("<<default account>>", "com.google");
            }
            getServiceRequest.account = defaultAccount;
            if (serviceCallbacks != null) {
                getServiceRequest.callback = serviceCallbacks.asBinder();
            }
        }
        else if (this.requiresAccount()) {
            getServiceRequest.account = this.getAccount();
        }
        getServiceRequest.requestedFeatures = BaseConnectionClient.EMPTY_FEATURES;
        getServiceRequest.apiFeatures = this.getApiFeatures();
        if (this.usesClientTelemetry()) {
            getServiceRequest.clientTelemetry = true;
        }
        try {
            synchronized (this.serviceBrokerLock) {
                final ServiceBroker serviceBroker = this.serviceBroker;
                if (serviceBroker != null) {
                    final int count = this.connectionCounter.get();
                    // The call is made while holding serviceBrokerLock, so a concurrent disconnect
                    // waits for it to return before clearing the broker.
                    serviceBroker.requestService(new BrokerCallbacks(this, count), getServiceRequest);
                }
            }
        }
        catch (DeadObjectException ex) {
            // Cause 3 is the code that dump labels as a dead-object exception.
            this.triggerConnectionSuspended(3);
        }
        catch (SecurityException ex) {
            throw ex;
        }
        catch (RemoteException | RuntimeException ex) {
            final int count = this.connectionCounter.get();
            final ErrorCallback errorCallback = new ErrorCallback(this, 8, null, null);
            this.handler.sendMessage(this.handler.obtainMessage(1, count, -1, errorCallback));
        }
    }

    /**
     * State 5 throws DeadObjectException, so callers treat it like a lost remote. Any other state
     * except 4 is a usage error. The unchecked cast relies on only a T ever being stored as the
     * service.
     */
    @NonNull
    public final T getService() throws DeadObjectException {
        final IInterface service;
        synchronized (this.stateLock) {
            if (this.connectState == 5) {
                throw new DeadObjectException();
            }
            if (!this.isConnected()) {
                throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
            }
            service = this.service;
            // Cannot fail while all writes go through setState, whose argument check ties state 4
            // to a non-null service.
            Checks.checkNotNull(service, "Client is connected but service is null");
        }
        return (T) service;
    }

    /**
     * Returns null until a broker is set, and again after disconnect.
     */
    @Nullable
    public IBinder getServiceBrokerBinder() {
        synchronized (this.serviceBrokerLock) {
            if (this.serviceBroker == null) {
                return null;
            }
            return this.serviceBroker.asBinder();
        }
    }

    public boolean isConnected() {
        synchronized (this.stateLock) {
            return this.connectState == 4;
        }
    }

    /**
     * States 2 and 3 both count as connecting. State 5 counts as neither connecting nor connected.
     */
    public boolean isConnecting() {
        synchronized (this.stateLock) {
            final int connectState = this.connectState;
            return connectState == 2 || connectState == 3;
        }
    }

    /**
     * Records only the code and time for dump; no listener is notified here.
     */
    @CallSuper
    public final void onConnectionFailed(@NonNull final ConnectionStatus connectionResult) {
        this.lastFailedStatus = connectionResult.errorCode;
        this.lastFailedTime = System.currentTimeMillis();
    }

    public void onUserSignOut(@NonNull final SignOutCallbacks signOutCallbacks) {
        final u_2 obj = (u_2) signOutCallbacks;
        obj.ooooooo.oOoOOoo.oOoOOoo.post(new t_2(obj));
    }

    // Stores the new state and service, unbinding or binding the service connection as needed.
    public final void setState(@Nullable final IInterface service, final int connectState) {
        // A service must be given exactly when the new state is 4. For example, setState(null, 4)
        // or setState(svc, 2) fail before anything changes.
        Checks.checkArgument((connectState == 4) == (service != null));
        synchronized (this.stateLock) {
            this.connectState = connectState;
            this.service = service;
            // Entering state 1 unbinds the current connection using the stored lookup and forgets
            // it. With no connection there is nothing to unbind.
            if (connectState == 1) {
                final ClientServiceConnection connectionListener = this.connectionListener;
                if (connectionListener != null) {
                    final String action = this.serviceLookup.action;
                    Checks.checkNotNull(action);
                    this.supervisor.unbindService(action, "com.google.android.gms", 4225, connectionListener,
                            this.serviceLookup.dynamicLookup);
                    this.connectionListener = null;
                }
            }
            else if (connectState == 2 || connectState == 3) {
                // Re-entering a connecting state while a connection exists unbinds the old
                // connection and bumps the counter, so that connection's later events carry an
                // outdated count.
                final ClientServiceConnection connectionListener = this.connectionListener;
                if (connectionListener != null) {
                    final ServiceLookup serviceLookup = this.serviceLookup;
                    if (serviceLookup != null) {
                        final String action = serviceLookup.action;
                        Checks.checkNotNull(action);
                        this.supervisor.unbindService(action, "com.google.android.gms", 4225, connectionListener,
                                this.serviceLookup.dynamicLookup);
                        this.connectionCounter.incrementAndGet();
                    }
                }
                final int count = this.connectionCounter.get();
                // The new connection captures the counter value after any bump, which ties its
                // events to this attempt.
                final ClientServiceConnection newConnection = this.connectionListener = new ClientServiceConnection(this, count);
                final String startServiceAction = this.getStartServiceAction();
                final boolean dynamicLookup = this.supportsDynamicLookup();
                this.serviceLookup = new ServiceLookup(startServiceAction, dynamicLookup);
                // Dynamic lookup is rejected when the minimum version is below this bound. Because
                // the default supportsDynamicLookup needs a higher minimum, this can only fire
                // when that method or getMinApkVersion is overridden inconsistently.
                if (dynamicLookup && this.getMinApkVersion() < 17895000) {
                    throw new IllegalStateException("Internal Error, the minimum apk version of this BaseGmsClient is too low to support dynamic lookup. Start service action: "
                            .concat(String.valueOf(this.serviceLookup.action)));
                }
                final String action = this.serviceLookup.action;
                Checks.checkNotNull(action);
                final String name = this.clientName == null ? this.context.getClass().getName() : this.clientName;
                final boolean lookup = this.serviceLookup.dynamicLookup;
                // Runs under stateLock, immediately before the bind.
                this.onPreBind();
                // A refused bind does not throw. Instead, message 7 with a BindFailedCallback
                // carrying code 16 and the current count is posted, and the state stays connecting
                // for now.
                if (!this.supervisor.bindService(new BindConfig(action, 4225, "com.google.android.gms", lookup),
                        newConnection, name, null)) {
                    final int failedCount = this.connectionCounter.get();
                    final BindFailedCallback bindFailedCallback = new BindFailedCallback(this, 16);
                    this.handler.sendMessage(this.handler.obtainMessage(7, failedCount, -1, bindFailedCallback));
                }
            }
            else if (connectState == 4) {
                // The service was already stored above; only the connection time is recorded here.
                Checks.checkNotNull(service);
                this.lastConnectedTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Posts message 6 with the current count as arg1 and the cause as arg2, so the suspension is
     * handled on the handler's looper rather than the calling thread.
     */
    public void triggerConnectionSuspended(final int cause) {
        final int count = this.connectionCounter.get();
        this.handler.sendMessage(this.handler.obtainMessage(6, count, cause));
    }

    /**
     * A null context, looper or supervisor throws NullPointerException, and a null availability
     * fails the check. All of this happens before the handler is created. Callbacks and client
     * name may be null.
     */
    public BaseConnectionClient(@NonNull Context context, @NonNull Looper looper,
            @NonNull DefaultConnectionSupervisor supervisor, @NonNull ApiAvailability apiAvailability,
            int gCoreServiceId, @Nullable ConnectionCallbacks connectionCallbacks,
            @Nullable OnConnectionFailedListener connectionFailedListener, @Nullable String clientName) {
        if (context == null) {
            throw new NullPointerException("Context must not be null");
        }
        this.context = context;
        if (looper == null) {
            throw new NullPointerException("Looper must not be null");
        }
        this.looper = looper;
        if (supervisor == null) {
            throw new NullPointerException("Supervisor must not be null");
        }
        this.supervisor = supervisor;
        Checks.checkNotNull(apiAvailability, "API availability must not be null");
        this.apiAvailability = apiAvailability;
        this.handler = new CallbackHandler(this, looper);
        this.gCoreServiceId = gCoreServiceId;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
        this.clientName = clientName;
    }

    /**
     * The message is stored before disconnecting and stays readable afterward through
     * getLastDisconnectMessage.
     */
    public void disconnect(@NonNull final String lastDisconnectMessage) {
        this.lastDisconnectMessage = lastDisconnectMessage;
        this.disconnect();
    }

    @NonNull
    public abstract String getServiceDescriptor();

    /**
     * Converts the bound binder into T and may return null.
     */
    @Nullable
    public abstract T createServiceInterface(@NonNull final IBinder p0);

    @NonNull
    public Bundle getServiceRequestExtras() {
        return new Bundle();
    }

    /**
     * Enabled by default only when the minimum version reaches 211700000; setState then also
     * checks it against its own lower bound.
     */
    public boolean supportsDynamicLookup() {
        return this.getMinApkVersion() >= 211700000;
    }

    @Nullable
    public Account getAccount() {
        return null;
    }

    @NonNull
    public ApiFeature[] getApiFeatures() {
        return BaseConnectionClient.EMPTY_FEATURES;
    }

    @Nullable
    public final ApiFeature[] getAvailableFeatures() {
        final ConnectionDetails connectionInfo = this.connectionInfo;
        if (connectionInfo == null) {
            return null;
        }
        return connectionInfo.features;
    }

    @Nullable
    public Bundle getConnectionHint() {
        return null;
    }

    @NonNull
    public final Context getContext() {
        return this.context;
    }

    public int getGCoreServiceId() {
        return this.gCoreServiceId;
    }

    @Nullable
    public String getLastDisconnectMessage() {
        return this.lastDisconnectMessage;
    }

    @NonNull
    public final Looper getLooper() {
        return this.looper;
    }

    /**
     * Used both for the availability check and for the dynamic-lookup rules in
     * supportsDynamicLookup and setState.
     */
    public int getMinApkVersion() {
        return ApiAvailability.versionCode;
    }

    @NonNull
    public Intent getSignInIntent() {
        throw new UnsupportedOperationException("Not a sign in API");
    }

    @Nullable
    public TelemetryConfig getTelemetryConfiguration() {
        final ConnectionDetails connectionInfo = this.connectionInfo;
        if (connectionInfo == null) {
            return null;
        }
        return connectionInfo.telemetryConfig;
    }

    public boolean hasConnectionInfo() {
        return this.connectionInfo != null;
    }

    @NonNull
    public Set<Scope> getRequiredScopes() {
        return Collections.emptySet();
    }

    @Nullable
    public void onPreBind() {
    }

    /**
     * Intent action used for binding. setState checks it is non-null after building the lookup and
     * before binding.
     */
    @NonNull
    public abstract String getStartServiceAction();

    public boolean providesSignIn() {
        return false;
    }

    public boolean requiresAccount() {
        return false;
    }

    public boolean requiresGooglePlayServices() {
        return true;
    }

    public boolean requiresSignIn() {
        return false;
    }

    public void setAttributionTag(@NonNull final String attributionTag) {
        this.attributionTag = attributionTag;
    }

    /**
     * When true, getRemoteService marks the request for client telemetry.
     */
    public boolean usesClientTelemetry() {
        return false;
    }

    public interface ConnectionCallbacks {
        void onConnectionSuspended(final int p0);

        void onConnected(@Nullable final Bundle p0);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull final ConnectionStatus p0);
    }

    // On success requests the remote service, otherwise reports the failure to the listener.
    public final class CheckAvailabilityAndConnectHandler implements ConnectionProgressCallbacks {
        /**
         * Error code 0 means success, and the handler then requests the remote service with no
         * service callbacks and the required scopes. A failure is passed to the failure listener,
         * or dropped if there is none.
         */
        @Override
        public final void onProgress(@NonNull final ConnectionStatus result) {
            final boolean isSuccess = result.errorCode == 0;
            final BaseConnectionClient<T> client = BaseConnectionClient.this;
            if (isSuccess) {
                client.getRemoteService(null, client.getRequiredScopes());
                return;
            }
            final OnConnectionFailedListener listener = client.connectionFailedListener;
            if (listener != null) {
                listener.onConnectionFailed(result);
            }
        }
    }

    /**
     * connect stores an implementation in connectionProgressCallbacks.
     */
    public interface ConnectionProgressCallbacks {
        void onProgress(@NonNull final ConnectionStatus p0);
    }

    /**
     * Declares no methods. onUserSignOut casts it to a concrete type, so any other implementation
     * throws ClassCastException there.
     */
    public interface SignOutCallbacks {}
}
