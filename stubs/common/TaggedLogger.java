// Stand-in for an SDK-internal logger (package `common`, not published): writes to android.util.Log under its tag.
package common;

import android.util.Log;

import java.util.Locale;

public final class TaggedLogger {
    private final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    public int log(int priority, String format, Object[] args) {
        return Log.println(priority, tag, args.length == 0 ? format : String.format(Locale.US, format, args));
    }
}
