// Stand-in for an SDK-internal callback (package `messaging`, not published): receives the analytics messages
// (a numeric kind and its data) that app.analytics forwards.
package messaging;

import android.os.Bundle;

import app.session.SessionHost;

public interface MessageListener extends SessionHost.SessionListener {
    void onMessage(int kind, Bundle data);
}
