/*
 * Holds consent as a map from each ConsentType to granted (TRUE), denied (FALSE) or unset (null).
 * It parses that map from a compact string or a Bundle, and it combines, compares and serializes
 * it. merge and intersect build new objects and change neither operand. Unset counts as allowed in
 * isAllowed and is filled from the other side when combining. equals and hashCode treat it as
 * distinct from both TRUE and FALSE.
 */
package app.measurement;

import android.os.Bundle;

import java.util.Collection;
import java.util.EnumMap;

public final class ConsentSettings {

    /**
     * Both storage types are unset here, which isAllowed treats as allowed.
     */
    public static final ConsentSettings DEFAULT = new ConsentSettings(null, null);

    public final EnumMap statuses = new EnumMap(ConsentType.class);

    public ConsentSettings(EnumMap statuses) {
        this.statuses.putAll(statuses);
    }

    public ConsentSettings(Boolean adStorage, Boolean analyticsStorage) {
        statuses.put(ConsentType.AD_STORAGE, adStorage);
        statuses.put(ConsentType.ANALYTICS_STORAGE, analyticsStorage);
    }

    /**
     * Reads one character per compact type starting at index 2, skipping the two-character prefix
     * without checking it. Example: "G10-" gives the first compact type FALSE and the second null.
     * A string too short for an index leaves that type out of the map, which reads back as unset.
     */
    public static ConsentSettings fromCompactString(String value) {
        EnumMap map = new EnumMap(ConsentType.class);
        if (value != null) {
            for (int i = 0; i < 2; i++) {
                ConsentType type = ConsentType.COMPACT_TYPES[i];
                Boolean parsed = null;
                int index = i + 2;
                if (index < value.length()) {
                    char position = value.charAt(index);
                    // Any character other than '0' or '1' stores null, the same as unset.
                    switch (position) {
                        case '0': parsed = Boolean.FALSE; break;
                        case '1': parsed = Boolean.TRUE; break;
                    }
                    map.put(type, parsed);
                }
            }
        }
        return new ConsentSettings(map);
    }

    public static ConsentSettings fromBundle(Bundle bundle) {
        // A null bundle returns the shared DEFAULT. A missing or unrecognized string for a type
        // becomes null.
        if (bundle == null) return DEFAULT;
        EnumMap map = new EnumMap(ConsentType.class);
        for (ConsentType type : ConsentType.values()) {
            String state = bundle.getString(type.key);
            Boolean parsed = null;
            if (state != null) {
                if (state.equals("granted")) parsed = Boolean.TRUE;
                else if (state.equals("denied")) parsed = Boolean.FALSE;
            }
            map.put(type, parsed);
        }
        return new ConsentSettings(map);
    }

    /**
     * This side wins wherever it has a value, and other fills only unset types. Example: this
     * FALSE with other TRUE gives FALSE; this null with other TRUE gives TRUE.
     */
    public final ConsentSettings merge(ConsentSettings other) {
        EnumMap map = new EnumMap(ConsentType.class);
        for (ConsentType type : ConsentType.values()) {
            Boolean value = (Boolean) statuses.get(type);
            if (value == null) value = (Boolean) other.statuses.get(type);
            map.put(type, value);
        }
        return new ConsentSettings(map);
    }

    public final boolean isAllowed(ConsentType type) {
        Boolean status = (Boolean) statuses.get(type);
        // Only an explicit FALSE denies.
        return status == null || status;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ConsentSettings)) return false;
        ConsentSettings other = (ConsentSettings) obj;
        for (ConsentType type : ConsentType.values()) {
            Boolean a = (Boolean) statuses.get(type);
            // Maps null, TRUE and FALSE to 0, 1 and 2, so a missing entry equals a null one.
            int aState = (a == null) ? 0 : a ? 1 : 2;
            Boolean b = (Boolean) other.statuses.get(type);
            int bState = (b == null) ? 0 : b ? 1 : 2;
            if (aState != bState) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Walks every type in enum order. A null or absent value contributes 0.
        int result = 17;
        for (ConsentType type : ConsentType.values()) {
            Boolean value = (Boolean) statuses.get(type);
            // Uses the same 0/1/2 mapping as equals, so equal settings produce equal hashes.
            int props = (value == null) ? 0 : value ? 1 : 2;
            result = result * 31 + props;
        }
        return result;
    }

    /**
     * Returns true when some listed type is denied here but is TRUE or unset in other. With no
     * types listed, it returns false.
     */
    public final boolean hasNewDenial(ConsentSettings other, ConsentType... types) {
        for (ConsentType type : types) {
            Boolean a = (Boolean) statuses.get(type);
            Boolean b = (Boolean) other.statuses.get(type);
            if (a == Boolean.FALSE && b != Boolean.FALSE) return true;
        }
        return false;
    }

    public final ConsentSettings intersect(ConsentSettings other) {
        EnumMap map = new EnumMap(ConsentType.class);
        for (ConsentType type : ConsentType.values()) {
            Boolean a = (Boolean) statuses.get(type);
            Boolean b = (Boolean) other.statuses.get(type);
            // An unset value takes the other side's value, and two set values combine with AND, so
            // a denial on either side wins. Example: TRUE and FALSE give FALSE; null and TRUE give
            // TRUE.
            if (a == null) a = b;
            else if (b != null) a = a && b;
            map.put(type, a);
        }
        return new ConsentSettings(map);
    }

    // "G1" followed by one char per compact type: '1' granted, '0' denied, '-' unset.
    public final String toCompactString() {
        StringBuilder sb = new StringBuilder("G1");
        for (ConsentType type : ConsentType.COMPACT_TYPES) {
            Boolean status = (Boolean) statuses.get(type);
            char ch = status == null ? '-' : status ? '1' : '0';
            sb.append(ch);
        }
        return sb.toString();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("settings: ");
        for (ConsentType type : ConsentType.values()) {
            // Puts the separator between entries but not before the first one.
            if (type != ConsentType.values()[0]) sb.append(", ");
            sb.append(type.name()).append("=");
            Boolean status = (Boolean) statuses.get(type);
            if (status == null) sb.append("uninitialized");
            else sb.append(status ? "granted" : "denied");
        }
        return sb.toString();
    }
}
