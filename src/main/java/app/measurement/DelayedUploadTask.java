/*
 * Runs an upload when the delayed task fires. It checks the owning checker's state, confirms the
 * logger is initialized, logs a verbose line, then starts the checker's uploader.
 */
package app.measurement;

public final class DelayedUploadTask extends DelayedTask {
    public final AccountChecker owner;

    @Override
    public final void execute() {
        AccountChecker checker = this.owner;
        checker.checkState();
        AppLogger logger = checker.container.logger;
        AppContainer.checkInitialized(logger);
        logger.verboseLog.log("Starting upload from DelayedRunnable");
        checker.uploader.startUpload();
    }

    public DelayedUploadTask(AccountChecker owner, AppContainer container) {
        super(container);
        this.owner = owner;
    }
}
