/*
 * Holds a map of named options and reads the usingExtractorStream entry under the instance lock,
 * returning false when it is missing or not a Boolean.
 */
package app.config;

import java.util.HashMap;

public final class ExtractorFlags {

    public final HashMap options;

    public ExtractorFlags() {
        HashMap map = new HashMap();
        this.options = map;
    }

    public final synchronized boolean isUsingExtractorStream() {
        Object obj = this.options.get("usingExtractorStream");
        return obj instanceof Boolean ? ((boolean) obj) : false;
    }

}
