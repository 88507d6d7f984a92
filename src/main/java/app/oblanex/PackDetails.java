/*
 * Describes a pack by name, byte total, status, timestamp and file list. Status is the only
 * non-final field. The files list is stored as passed, so later changes to it show through.
 */
package app.oblanex;

import java.util.ArrayList;
import java.util.List;

public final class PackDetails {
    public final String name;
    public final long bytes;
    public int status;
    public final long timestamp;
    public final List<PackFile> files;

    public PackDetails(String packName, long bytes, int stepIndex, long timestamp, ArrayList files) {
        name = packName;
        this.bytes = bytes;
        // The constructor's stepIndex argument becomes the initial status.
        this.status = stepIndex;
        this.timestamp = timestamp;
        this.files = files;
    }
}
