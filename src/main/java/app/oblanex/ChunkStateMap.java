/*
 * Holds a raw HashMap of file statuses, created empty with the object.
 */
package app.oblanex;

import java.util.HashMap;

public final class ChunkStateMap {
    public final HashMap fileStatuses = new HashMap<>();
}
