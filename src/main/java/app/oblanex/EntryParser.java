package app.oblanex;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads the header of the next zip record from a stream that arrives in pieces of any size. A local file
 * header (signature PK\3\4, 30 fixed bytes, then the name and the extra field) gives its entry; any other
 * signature marks the end of the entries.
 */
public final class EntryParser {
    private static final int LOCAL_HEADER_SIGNATURE = 0x04034b50;
    private static final int FIXED_LENGTH = 30;

    private byte[] header = new byte[FIXED_LENGTH];
    private int filled;
    private ArchiveEntry entry;

    /**
     * Takes header bytes from buffer. Returns how many bytes it used once the header is whole, or -1 when
     * all of them were kept and more are needed.
     */
    public int parse(int offset, int length, byte[] buffer) {
        int used = 0;
        int needed;
        while ((needed = neededLength()) != filled) {
            if (used == length) {
                return -1;
            }
            if (header.length < needed) {
                header = Arrays.copyOf(header, needed);
            }
            int count = Math.min(needed - filled, length - used);
            System.arraycopy(buffer, offset + used, header, filled, count);
            filled += count;
            used += count;
        }
        byte[] headerBytes = Arrays.copyOf(header, filled);
        if (isLocalHeader()) {
            String name = new String(headerBytes, FIXED_LENGTH, readShort(26), StandardCharsets.UTF_8);
            entry = new ArchiveEntry(readShort(8), readInt(18) & 0xFFFFFFFFL, name, false, false, headerBytes);
        } else {
            entry = new ArchiveEntry(-1, 0L, null, false, true, headerBytes);
        }
        filled = 0;
        return used;
    }

    public ArchiveEntry getEntry() {
        return entry;
    }

    private int neededLength() {
        if (filled < 4) {
            return 4;
        }
        if (!isLocalHeader()) {
            return 4;
        }
        return filled < FIXED_LENGTH ? FIXED_LENGTH : FIXED_LENGTH + readShort(26) + readShort(28);
    }

    private boolean isLocalHeader() {
        return readInt(0) == LOCAL_HEADER_SIGNATURE;
    }

    private int readShort(int at) {
        return (header[at] & 0xFF) | (header[at + 1] & 0xFF) << 8;
    }

    private int readInt(int at) {
        return readShort(at) | readShort(at + 2) << 16;
    }
}
