/*
 * Runnable that sweeps the cache's directories. Each listable directory is cleared and its
 * checksum is computed. When that checksum differs from the cache's current version value, an
 * empty stale.tmp marker is created in the subdirectory named by the checksum. Every child of the
 * directory is then cleared too.
 */
package app.oblanex;

import java.io.File;
import java.io.IOException;

public final class StaleDirCleaner implements Runnable {
    public final AssetCache cache;

    public StaleDirCleaner(final AssetCache cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        final AssetCache cache = this.cache;
        for (final File file : cache.getDirs()) {
            // listFiles returns null when the path is not a directory or cannot be read, so such
            // entries are skipped.
            if (file.listFiles() == null) {
                continue;
            }
            AssetCache.clearDirectory(file);
            final long computeChecksum = AssetCache.computeChecksum(file);
            if (cache.versionSource.get() != computeChecksum) {
                // The marker path is dir/checksum/stale.tmp. createNewFile throws IOException if
                // that subdirectory is missing, and returns false without error if the marker
                // already exists.
                final File file2 = new File(new File(file, String.valueOf(computeChecksum)), "stale.tmp");
                try {
                    file2.createNewFile();
                }
                catch (IOException ex) {
                    AssetCache.LOG.log(6, "Could not write staleness marker.", new Object[0]);
                }
            }
            final File[] listFiles2 = file.listFiles();
            for (int length = listFiles2.length, i = 0; i < length; ++i) {
                AssetCache.clearDirectory(listFiles2[i]);
            }
        }
    }
}
