/*
 * Immutable TaskError that carries file-related values and an open stream. These are a chunk index
 * and count, an offset, the file size and name, flags, a mode and a last-modified time. The stream
 * is accepted as a FileInputStream but stored as an InputStream.
 */
package app.oblanex;

import java.io.FileInputStream;
import java.io.InputStream;

public final class SplitFileEntry extends TaskError {
    public final int chunkIndex;
    public final long fileSize;
    public final String fileName;
    public final int flags;
    public final int offset;
    public final int chunkCount;
    public final long lastModified;
    public final int mode;
    public final InputStream stream;

    /**
     * The stream is stored as given. Nothing in this class opens, reads or closes it.
     */
    public SplitFileEntry(final int n, final String s, final int chunkIndex, final long fileSize, final String fileName, final int flags, final int offset, final int chunkCount, final long lastModified, final int mode, final FileInputStream stream) {
        super(n, s);
        this.chunkIndex = chunkIndex;
        this.fileSize = fileSize;
        this.fileName = fileName;
        this.flags = flags;
        this.offset = offset;
        this.chunkCount = chunkCount;
        this.lastModified = lastModified;
        this.mode = mode;
        this.stream = stream;
    }
}
