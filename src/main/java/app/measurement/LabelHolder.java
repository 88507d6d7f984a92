package app.measurement;

/**
 * Immutable holder for a single string label set at construction.
 */
public final class LabelHolder {
    public final String label;

    public LabelHolder(String str) {
        this.label = str;
    }
}
