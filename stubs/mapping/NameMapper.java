// Stand-in for an SDK-internal name mapper (package `mapping`, not published): looks a name up in one table
// and gives the entry at the same index of the other.
package mapping;

public final class NameMapper {
    private NameMapper() {
    }

    public static String map(String name, String[] from, String[] to) {
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
