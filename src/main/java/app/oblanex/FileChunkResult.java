/*
 * Pairs a chunk's extraction position and file details with a stream over its data, on top of the
 * chunk type and error kept by TaskError.
 */
package app.oblanex;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/**
 * Chunk result carrying the chunk's metadata and a stream over its data.
 */
public final class FileChunkResult extends TaskError {

    public final int extractionStatus;
    public final long fileOffset;
    public final int previousChunk;
    public final long remainingBytes;
    public final int sliceIndex;
    public final String filePath;
    public final long chunkSize;
    public final InputStream dataStream;

    /**
     * The first two arguments go to TaskError; the rest are stored as given, with no checks.
     */
    public FileChunkResult(int chunkType, String error, int extractionStatus, long fileOffset,
                    int previousChunk, long remainingBytes, int sliceIndex,
                    String filePath, long chunkSize, ParcelFileDescriptor.AutoCloseInputStream dataStream) {
        super(chunkType, error);
        this.extractionStatus = extractionStatus;
        this.fileOffset = fileOffset;
        this.previousChunk = previousChunk;
        this.remainingBytes = remainingBytes;
        this.sliceIndex = sliceIndex;
        this.filePath = filePath;
        this.chunkSize = chunkSize;
        // The stream is a ParcelFileDescriptor.AutoCloseInputStream, so closing dataStream also
        // closes the descriptor it reads from.
        this.dataStream = dataStream;
    }
}
