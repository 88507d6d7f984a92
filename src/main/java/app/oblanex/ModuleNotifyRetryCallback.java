/*
 * Handles a failed module-completion notification: it cancels the manager's notifier, logs the
 * error code from the result bundle, and asks the manager to send notifyModuleCompleted again with
 * one fewer retry. The retries end once the count reaches zero.
 */
package app.oblanex;

import app.analytics.EventReporter;

import android.os.Bundle;

public final class ModuleNotifyRetryCallback extends ModuleTask<Void> {
    public final ModuleManager moduleManager;
    public final int moduleId;
    public final String packName;
    public final int retriesLeft;

    public ModuleNotifyRetryCallback(ModuleManager moduleManager, EventReporter eventReporter, int moduleId, String packName, int retriesLeft) {
        super(moduleManager, eventReporter);
        this.moduleManager = moduleManager;
        this.moduleId = moduleId;
        this.packName = packName;
        this.retriesLeft = retriesLeft;
    }

    @Override
    public final void onError(Bundle bundle) {
        ModuleManager moduleManager = this.moduleManager;
        moduleManager.notifier.cancel();
        int errorCode = bundle.getInt("error_code");
        ModuleManager.logger.log(6, "onError(%d), retrying notifyModuleCompleted...", new Object[]{errorCode});
        int i = this.retriesLeft;
        // With retriesLeft 2 the new request passes 1 on. A callback holding 0 only logs, so
        // nothing is sent again.
        if (i > 0) {
            moduleManager.notifyModuleCompleted(this.moduleId, i - 1, this.packName);
        }
    }
}
