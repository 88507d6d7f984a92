/*
 * Task that reports a failed session to the remote notifier. It sends a Bundle holding only the
 * session id, the manager's pack name, and a SessionCallback built from the manager and listener.
 */
package app.oblanex;

import app.analytics.EventReporter;

import android.os.Bundle;
import android.os.RemoteException;

import core.Task;

public final class SessionFailedTask extends Task {
    public final ModuleManager manager;
    public final int sessionId;
    public final EventReporter listener;

    public SessionFailedTask(final ModuleManager manager, final EventReporter eventReporter, final int sessionId, final EventReporter listener) {
        super(eventReporter);
        this.manager = manager;
        this.sessionId = sessionId;
        this.listener = listener;
    }

    @Override
    public final void execute() {
        final ModuleManager manager = this.manager;
        try {
            final Bundle bundle = new Bundle();
            bundle.putInt("session_id", this.sessionId);
            // Unlike the module-completed task, no module name or index is sent. The callback gets
            // only the manager and listener.
            manager.context.notifier.notifySessionFailed(manager.packName, bundle, ModuleManager.createCallback(), new SessionCallback<>(manager, this.listener));
        }
        catch (RemoteException ex) {
            // A RemoteException is logged and swallowed, so execute returns normally when the call
            // fails.
            ModuleManager.LOG.error("notifySessionFailed");
        }
    }
}
