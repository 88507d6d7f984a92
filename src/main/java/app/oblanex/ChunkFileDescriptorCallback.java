/*
 * Handles a chunk file descriptor reply from the extraction service by passing the descriptor it
 * carries to the event reporter.
 */
package app.oblanex;

import tasks.EventReporter;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

public final class ChunkFileDescriptorCallback extends ServiceCallback<ParcelFileDescriptor> {
    public ChunkFileDescriptorCallback(ExtractionServiceClient looper, EventReporter eventReporter) {
        super(looper, eventReporter);
    }

    @Override
    public final void onGetChunkFileDescriptor(Bundle bundle, Bundle bundle2) {
        super.onGetChunkFileDescriptor(bundle, bundle2);
        // The descriptor is read from the first bundle, after the base handler has run.
        ParcelFileDescriptor file = (ParcelFileDescriptor) bundle.getParcelable("chunk_file_descriptor");
        reporter.report(file);
    }
}
