/*
 * Task that tells the remote notifier a module of a session has completed. It sends a Bundle
 * holding the session id and module name, together with the manager's pack name. A
 * ModuleNotifyRetryCallback is built from the manager, listener, session id, module name and
 * index. A RemoteException is only logged, so execute never rethrows it.
 */
package app.oblanex;

import app.analytics.EventReporter;

import android.os.Bundle;
import android.os.RemoteException;

import core.Task;

public final class ModuleCompletedTask extends Task {
    public final ModuleManager manager;
    public final int sessionId;
    public final String moduleName;
    public final EventReporter listener;
    public final int moduleIndex;

    /**
     * eventReporter goes to the Task superclass. listener is kept separately and is used only when
     * building the retry callback.
     */
    public ModuleCompletedTask(final ModuleManager manager, final EventReporter eventReporter, final int sessionId, final String moduleName, final EventReporter listener, final int moduleIndex) {
        super(eventReporter);
        this.manager = manager;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.listener = listener;
        this.moduleIndex = moduleIndex;
    }

    @Override
    public final void execute() {
        try {
            final Bundle bundle = new Bundle();
            bundle.putInt("session_id", this.sessionId);
            bundle.putString("module_name", this.moduleName);
            // The manager's context supplies the notifier. ModuleManager.createCallback supplies
            // the second callback argument.
            this.manager.context.notifier.notifyModuleCompleted(this.manager.packName, bundle, ModuleManager.createCallback(), new ModuleNotifyRetryCallback(this.manager, this.listener, this.sessionId, this.moduleName, this.moduleIndex));
        }
        catch (RemoteException ex) {
            // Only the call name is logged. Neither listener nor retry callback is invoked on this
            // path.
            ModuleManager.LOG.error("notifyModuleCompleted");
        }
    }
}
