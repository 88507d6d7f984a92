/*
 * Completes a stored pack. It fetches the pack's entry by name from the pack store and logs if the
 * lookup fails or the entry is in certain states. It then deletes the pack file for the given
 * version and timestamp if one exists, and sets the entry's status to 4.
 */
package app.oblanex;

import com.google.android.gms.internal.ads.e6;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class PackCompleteTask implements PackStoreTask {
    public final PackStore packStore;
    public final String packName;
    public final int packVersion;
    public final long packTimestamp;

    public PackCompleteTask(PackStore packStore, String packName, int packVersion, long packTimestamp) {
        this.packStore = packStore;
        this.packName = packName;
        this.packVersion = packVersion;
        this.packTimestamp = packTimestamp;
    }

    @Override
    public final Object perform() {
        PackStore packStore = this.packStore;
        packStore.getClass();
        String packName = this.packName;
        List list = Arrays.asList(new String[]{packName});
        // The lookup submits a list holding only this name and reads that name's value from the
        // returned map, so a name absent from the map yields null here.
        PackChunk packChunk = (PackChunk) ((Map) packStore.submit(new e6(4, packStore, list))).get(packName);
        // Logged when the pack is missing or its status is 4, 5 or 6
        if (packChunk == null || packChunk.pack.status == 5 || packChunk.pack.status == 6 || packChunk.pack.status == 4) {
            PackStore.logger.log(6, String.format("Could not find pack %s while trying to complete it", packName), new Object[0]);
        }
        PackFiles packFiles = packStore.fileStore;
        int i = this.packVersion;
        long j = this.packTimestamp;
        // Deletion does not depend on the lookup, so the file is removed even when no entry was
        // found.
        if (packFiles.packFile(i, j, packName).exists()) {
            PackFiles.delete(packFiles.packFile(i, j, packName));
        }
        // Only a found entry is updated; with a null entry the task still finishes and returns
        // null after logging and deleting.
        if (packChunk != null) {
            packChunk.pack.status = 4;
        }
        return null;
    }
}
