package app.measurement;

/**
 * The consent types that ConsentSettings tracks; key is the name a consent Bundle carries it under.
 */
public enum ConsentType {
    AD_STORAGE("ad_storage"),
    ANALYTICS_STORAGE("analytics_storage");

    // The types written, in order, after the "G1" prefix of a compact consent string.
    public static final ConsentType[] COMPACT_TYPES = {AD_STORAGE, ANALYTICS_STORAGE};

    public final String key;

    ConsentType(String key) {
        this.key = key;
    }
}
