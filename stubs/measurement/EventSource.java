// Stand-in for an SDK-internal event source (package `measurement`, not published): where app.analytics
// registers the listeners that receive each logged event.
package measurement;

import android.os.Bundle;

public interface EventSource {
    void registerListener(EventListener listener);

    interface EventListener {
        void onEvent(long timestamp, Bundle params, String origin, String name);
    }
}
