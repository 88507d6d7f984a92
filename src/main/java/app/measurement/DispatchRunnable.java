/*
 * Runs one of three actions chosen by kind, casting target and payload to what that branch
 * expects. Kind 0 prepares a MeasurementServiceImpl's processor for an app config, kind 1 answers
 * a blocking lookup through a shared AtomicReference, and any other kind installs or clears the
 * event interceptor on a dynamite service's core. If kind and the runtime types don't match, the
 * cast throws ClassCastException.
 */
package app.measurement;

import common.connection.Checks;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.concurrent.atomic.AtomicReference;

import intercept.InterceptorHandle;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Prepares the service's processor and hands it the app config.
            case 0: {
                MeasurementServiceImpl service = (MeasurementServiceImpl) target;
                // Storage is initialized before the first-open handling runs on the same
                // processor.
                service.processor.initializeStorage();
                service.processor.handleFirstOpen((AppConfig) payload);
                return;
            }
            // Looks up a value for the app id and wakes the thread waiting on the reference.
            case 1: {
                AtomicReference result = (AtomicReference) payload;
                // The waiting thread must hold this same monitor for notify to reach it. notify
                // sits in finally so the waiter wakes even if the lookup throws, and in that case
                // the reference keeps its earlier value.
                synchronized (result) {
                    try {
                        AppMeasurementCore core = (AppMeasurementCore) target;
                        result.set(core.container.config.getValue(
                                core.container.getAppInfo().getAppId(),
                                Flags.lookupFlag));
                    } finally {
                        result.notify();
                    }
                }
                return;
            }
            // Installs the interceptor; a different one may only replace none.
            default: {
                AppMeasurementCore core = ((AppMeasurementDynamiteService) target).oOOOooo.core;
                AppContainer.checkInitialized(core);
                InterceptorHandle interceptor = (InterceptorHandle) payload;
                core.assertOnWorker();
                core.assertInitialized();
                // A null payload always clears the interceptor, and passing the installed one
                // again changes nothing. For example, with X installed, passing Y fails
                // checkState, while passing null and then Y succeeds.
                if (interceptor != null) {
                    InterceptorHandle current = core.eventInterceptor;
                    if (interceptor != current) {
                        Checks.checkState("EventInterceptor already set.", current == null);
                    }
                }
                core.eventInterceptor = interceptor;
                return;
            }
        }
    }
}
