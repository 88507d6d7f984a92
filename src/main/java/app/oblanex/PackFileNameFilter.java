/*
 * Accepts a directory entry only when its whole name matches the shared pack-name pattern,
 * ignoring the parent directory.
 */
package app.oblanex;

import java.io.File;
import java.io.FilenameFilter;

public final class PackFileNameFilter implements FilenameFilter {
    public static final PackFileNameFilter instance = new PackFileNameFilter();

    @Override
    public final boolean accept(File file, String str) {
        return PackNamePatterns.pattern.matcher(str).matches();
    }
}
