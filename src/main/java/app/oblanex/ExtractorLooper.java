/*
 * Groups the services the extraction loop needs with a running flag that starts false, and marks a
 * session as failed on error by updating it under the shared ExtractionState lock and then
 * announcing the change.
 */
package app.oblanex;

import java.util.concurrent.atomic.AtomicBoolean;

import common.LazyValue;
import common.TaggedLogger;

public final class ExtractorLooper {
    public static final TaggedLogger logger = new TaggedLogger("ExtractorLooper");
    
    public final ExtractionState extractionState;
    
    public final LazyValue<Extractor> extractorSupplier;
    
    public final Downloader downloader;
    
    public final ExtractionTracker extractionTracker;
    
    public final ChunkSource chunkSource;
    
    public final Notifier notifier;
    
    public final ProgressReporter progressReporter;
    
    public final SliceLoader sliceLoader;
    
    public final AtomicBoolean running;
    
    // Marks the session as failed (status 5) and publishes the change
    public final void handleError(Exception paramException, int paramInt) {
        final ExtractionState state = this.extractionState;
        try {
            try {
                state.lock.lock();
                state.getSession(paramInt).state.status = 5;
            }
            finally {
                // Unlocking in finally releases the lock even when the status update throws.
                state.unlock();
            }
            // The notification for the given session index is sent after the lock is released.
            state.notifySessionUpdate(paramInt);
            return;
        } catch (ExtractionException ex) {
            // An ExtractionException from the update or the notification is logged at level 6 with
            // the message of the exception passed to handleError, and the method returns without
            // rethrowing.
            final Object[] array = {paramException.getMessage()};
            logger.log(6, "Error during error handling: %s", array);
            return;
        }
    }
    
    public ExtractorLooper(ExtractionState extractionState, LazyValue<Extractor> extractorSupplier, Downloader downloader, ExtractionTracker extractionTracker, ChunkSource chunkSource, Notifier notifier, ProgressReporter progressReporter, SliceLoader sliceLoader) {
        this.extractionState = extractionState;
        this.extractorSupplier = extractorSupplier;
        this.downloader = downloader;
        this.extractionTracker = extractionTracker;
        this.chunkSource = chunkSource;
        this.notifier = notifier;
        this.progressReporter = progressReporter;
        this.sliceLoader = sliceLoader;
        // Being atomic, the flag can be tested and changed across threads without taking the state
        // lock.
        this.running = new AtomicBoolean(false);
    }
}
