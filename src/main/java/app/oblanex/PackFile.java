/*
 * Describes one file in a pack by name, path, size, offset, checksum and a list of BoolFlag
 * holders. The fields are final, but the flags list is stored as given, and its BoolFlag elements
 * stay mutable.
 */
package app.oblanex;

import java.util.ArrayList;
import java.util.List;

public final class PackFile {
    public final String fileName;
    public final String filePath;
    public final long fileSize;
    public final List<BoolFlag> flags;
    public final int offset;
    public final int checksum;

    public PackFile(String fileName, String filePath, long fileSize, ArrayList flags, int offset, int checksum) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.flags = flags;
        this.offset = offset;
        this.checksum = checksum;
    }
}
