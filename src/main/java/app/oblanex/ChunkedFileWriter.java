package app.oblanex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Splits a streamed archive whose chunks may end anywhere. Stored files are written into
 * outputDir, and everything else goes to the sink. Parser and entry state carry partial headers
 * and content across write calls.
 */
public final class ChunkedFileWriter extends OutputStream {
    // Directory that stored entries are extracted into
    public final File outputDir;

    // Parses entry headers from the incoming bytes
    public final EntryParser entryParser;

    // Entry whose content is being written
    public ArchiveEntry currentEntry;

    // Output for the content of the current stored file
    public FileOutputStream currentOutput;

    // Content bytes of the current entry still to be written
    public long remainingBytes;

    // Sink offset for the data following the end-of-archive header
    public long bytesWritten;

    // Receives entry headers and all content that is not extracted to files
    public final ArchiveSink sink;

    public ChunkedFileWriter(File outputDir, ArchiveSink sink) {
        this.entryParser = new EntryParser();
        this.bytesWritten = 0L;
        this.outputDir = outputDir;
        this.sink = sink;
    }

    /**
     * Canonical paths resolve ".." and symlinks. The trailing separator keeps "/out/dir2/x" from
     * matching base "/out/dir". A null outputDir is checked against the working directory.
     */
    private boolean isInsideOutputDir(File file) throws IOException {
        File base = this.outputDir != null ? this.outputDir : new File("").getAbsoluteFile();
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    @Override // java.io.OutputStream
    public final void write(int b) throws IOException {
        // Every overload ends in write(byte[], int, int), so all the state handling stays in one
        // place.
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        while (length > 0) {
            // Boundary: start of a new entry
            if (this.remainingBytes == 0 && this.bytesWritten == 0) {

                // Parser needs more data to complete the entry header
                int processed = this.entryParser.parse(offset, length, buffer);
                if (processed == -1) {
                    return;
                }

                // Update position after parser consumed header bytes
                offset += processed;
                length -= processed;

                // Retrieve parsed entry metadata (name, compression, size, header)
                this.currentEntry = this.entryParser.getEntry();

                if (this.currentEntry.isEndOfArchive) {
                    // Everything after this header is passed to the sink as it arrives
                    this.remainingBytes = 0;

                    ArchiveSink destination = this.sink;
                    byte[] headerContent = this.currentEntry.headerBytes;
                    destination.writeRecord(headerContent.length, headerContent);
                    this.bytesWritten = this.currentEntry.headerBytes.length;
                }
                else if (this.currentEntry.compressionMethod == 0 &&
                        (this.currentEntry.name == null || !this.currentEntry.name.endsWith("/"))) {
                    // Stored file: header goes to the sink, content into a file in the output directory
                    this.sink.writeFileHeader(this.currentEntry.headerBytes);

                    File outputFile = new File(this.outputDir, this.currentEntry.name);
                    // The check runs before mkdirs and the file open, so nothing is created
                    // outside outputDir.
                    if (!isInsideOutputDir(outputFile)) {
                        throw new IOException("Entry is outside of the output directory: " + this.currentEntry.name);
                    }
                    outputFile.getParentFile().mkdirs();
                    this.remainingBytes = this.currentEntry.size;
                    // For a zero-size stored entry, the copy below writes 0 bytes and closes the
                    // file at once. The next loop pass then parses the following header.
                    this.currentOutput = new FileOutputStream(outputFile);
                }
                else {
                    // Directory or compressed entry: header and content both go to the sink
                    ArchiveSink destination = this.sink;
                    byte[] headerContent = this.currentEntry.headerBytes;
                    destination.writeRecord(headerContent.length, headerContent);
                    this.remainingBytes = this.currentEntry.size;
                }
            }

            // Skip processing for directory entries (names ending with "/")
            if (this.currentEntry.name != null && this.currentEntry.name.endsWith("/")) {
                continue;
            }

            int actualWrite;
            if (this.currentEntry.isEndOfArchive) {
                // Pass all available bytes to the sink at the running offset
                this.sink.writeAt(this.bytesWritten, buffer, offset, length);
                // Example: with a 22-byte header, the first 10 data bytes go to offset 22 and the
                // next bytes to offset 32.
                this.bytesWritten += length;
                actualWrite = length;
            }
            else if (this.currentEntry.compressionMethod == 0) {
                // Stored file: copy min(available, remaining) bytes to the file output
                actualWrite = (int) Math.min(length, this.remainingBytes);
                this.currentOutput.write(buffer, offset, actualWrite);

                // File complete: close the output
                if ((this.remainingBytes -= actualWrite) == 0) {
                    this.currentOutput.close();
                }
            }
            else {
                // Compressed entry: write at the content's position after the entry header
                actualWrite = (int) Math.min(length, this.remainingBytes);
                ArchiveEntry entry = this.currentEntry;
                int headerLength = entry.headerBytes.length;
                long remaining = this.remainingBytes;
                // The offset is measured from the start of this entry's header. Example: header
                // 30, size 100, remaining 100 gives offset 30. After 40 bytes, remaining is 60 and
                // the offset is 70.
                this.sink.writeAt(headerLength + entry.size - remaining, buffer, offset, actualWrite);
                this.remainingBytes -= actualWrite;
            }
            length -= actualWrite;
            offset += actualWrite;
        }
    }

    @Override // java.io.OutputStream
    public void close() throws IOException {
        if (this.currentOutput != null) {
            FileOutputStream output = this.currentOutput;
            this.currentOutput = null;
            output.close();
        }
    }
}
