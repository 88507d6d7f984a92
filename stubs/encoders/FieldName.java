// Stand-in for an SDK-internal field descriptor (package `encoders`, not published): the name a value is
// written under.
package encoders;

public final class FieldName {
    public final String name;

    public FieldName(String name) {
        this.name = name;
    }
}
