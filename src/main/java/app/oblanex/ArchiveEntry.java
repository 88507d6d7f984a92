/*
 * Mutable record of one archive entry (name, size, compression method, partial and end-of-archive
 * markers, and raw header bytes) with value-based equality. equals and hashCode cover the same six
 * fields, so two entries that match field by field act as one key in hash collections.
 */
package app.oblanex;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class ArchiveEntry {
    public String name;
    public long size;
    public int compressionMethod;
    public boolean isPartial;
    public boolean isEndOfArchive;
    /**
     * May be null; equals, hashCode and toString all accept that, and the array is compared by its
     * contents, not by identity.
     */
    public byte[] headerBytes;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ArchiveEntry) {
            ArchiveEntry other = (ArchiveEntry) obj;
            if ((name == null ? other.name == null : name.equals(other.name)) && size == other.size && compressionMethod == other.compressionMethod && isPartial == other.isPartial && isEndOfArchive == other.isEndOfArchive && Arrays.equals(headerBytes, other.headerBytes)) {
                return true;
            }
        }
        return false;
    }

    public ArchiveEntry() {

    }
    public ArchiveEntry(int compressionMethod, long size, @Nullable String name, boolean isPartial, boolean isEndOfArchive, @Nullable byte[] headerBytes) {
        this.name = name;
        this.size = size;
        this.compressionMethod = compressionMethod;
        this.isPartial = isPartial;
        this.isEndOfArchive = isEndOfArchive;
        this.headerBytes = headerBytes;
    }

    @Override
    public final int hashCode() {
        // Seed and multiplier 1000003; a null name leaves the seed unchanged, which matches
        // equals, where two null names count as equal.
        int nameHash = 1000003;
        if (name != null) {
            nameHash ^= name.hashCode();
        }
        int hash = nameHash;
        long sizeVal = size;
        // Folds the 64-bit size into an int by XORing its high and low halves, the same scheme
        // Long.hashCode uses.
        hash = (hash * 1000003) ^ ((int) ((sizeVal >>> 32) ^ sizeVal));
        hash = (hash * 1000003) ^ compressionMethod;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        hash = (hash * 1000003) ^ (isPartial ? 1231 : 1237);
        hash = (hash * 1000003) ^ (isEndOfArchive ? 1231 : 1237);
        return (hash * 1000003) ^ Arrays.hashCode(headerBytes);
    }

    @Override
    public final String toString() {
        String headerStr = Arrays.toString(headerBytes);
        String name = this.name;
        long sizeVal = size;
        int compressionMethod = this.compressionMethod;
        boolean isPartial = this.isPartial;
        boolean isEndOfArchive = this.isEndOfArchive;
        return "ZipEntry{name=" + name + ", size=" + sizeVal + ", compressionMethod=" + compressionMethod + ", isPartial=" + isPartial + ", isEndOfArchive=" + isEndOfArchive + ", headerBytes=" + headerStr + "}";
    }
}
