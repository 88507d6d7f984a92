// Stand-in for SDK-internal name tables (package `mapping`, not published). The project names no event name
// to map, so both tables are empty and every name is forwarded as it is.
package mapping;

public final class NameTables {
    public static final String[] sourceNames = {};
    public static final String[] targetNames = {};

    private NameTables() {
    }
}
