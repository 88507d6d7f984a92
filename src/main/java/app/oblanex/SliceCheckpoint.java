/*
 * Mutable value type recording a slice's extraction position, with field-by-field equality, a
 * matching hash and a readable string form.
 */
package app.oblanex;

import androidx.annotation.Nullable;

public final class SliceCheckpoint {
    public int fileExtractionStatus;
    public String filePath;
    public long fileOffset;
    public long remainingBytes;
    public int previousChunk;
    
    public SliceCheckpoint() {
    }
    
    /**
     * Arguments do not map by name: totalInputPosition fills fileOffset, the fileOffset argument
     * fills remainingBytes, filesParsedTotal fills previousChunk, and currentExtractedFile, which
     * may be null, fills filePath.
     */
    public SliceCheckpoint(int lastExtractionStatus, int filesParsedTotal, long totalInputPosition, long fileOffset, @Nullable String currentExtractedFile) {
        this();
        this.fileExtractionStatus = lastExtractionStatus;
        this.filePath = currentExtractedFile;
        this.fileOffset = totalInputPosition;
        this.remainingBytes = fileOffset;
        this.previousChunk = filesParsedTotal;
    }
    
    @Override
    public final boolean equals(Object object) {
        if (object == this)
            return true;
        if (object instanceof SliceCheckpoint) {
            final SliceCheckpoint other = (SliceCheckpoint)object;
            // filePath is compared null-aware, so two checkpoints with null paths match.
            if (this.fileExtractionStatus == other.fileExtractionStatus && ((this.filePath == null) ? (other.filePath == null) : this.filePath.equals(other.filePath)) && this.fileOffset == other.fileOffset && this.remainingBytes == other.remainingBytes && this.previousChunk == other.previousChunk) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        final int n = (this.fileExtractionStatus ^ 0xF4243) * 1000003;
        int n2;
        if (this.filePath == null) {
            n2 = 0;
        }
        else {
            n2 = this.filePath.hashCode();
        }
        // Each field is XORed into the running value, which is then multiplied by 1000003; long
        // fields are first folded by XORing their high and low 32 bits, and a null filePath counts
        // as 0, keeping the hash consistent with equals.
        return ((((n ^ n2) * 1000003 ^ (int)(this.fileOffset >>> 32 ^ this.fileOffset)) * 1000003 ^ (int)(this.remainingBytes >>> 32 ^ this.remainingBytes)) * 1000003) ^ this.previousChunk;
    }
    
    @Override
    public final String toString() {
        final String filePath = this.filePath;
        final int fileExtractionStatus = this.fileExtractionStatus;
        final long fileOffset = this.fileOffset;
        final long remainingBytes = this.remainingBytes;
        final int previousChunk = this.previousChunk;
        // The capacity is only a size hint; a null path prints as "null".
        return new StringBuilder(157 + String.valueOf(filePath).length()).append("SliceCheckpoint{fileExtractionStatus=").append(fileExtractionStatus).append(", filePath=").append(filePath).append(", fileOffset=").append(fileOffset).append(", remainingBytes=").append(remainingBytes).append(", previousChunk=").append(previousChunk).append("}").toString();
    }
}
