package app.oblanex;

import java.io.IOException;

/**
 * Receives what ChunkedFileWriter does not extract into files: entry headers, and the bytes of compressed
 * entries and of everything after the end of the entries, at their position in the archive.
 */
public interface ArchiveSink {
    void writeRecord(int length, byte[] bytes) throws IOException;

    void writeFileHeader(byte[] header) throws IOException;

    void writeAt(long position, byte[] buffer, int offset, int length) throws IOException;
}
