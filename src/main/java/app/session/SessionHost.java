/*
 * Declares a host that creates a session for an origin with a message listener, dispatches named
 * events with optional params, and removes sessions by origin.
 */
package app.session;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import messaging.MessageListener;

public interface SessionHost {

    interface SessionListener {}

    @Nullable
    AnalyticsRegistration createSession(@NonNull String origin, @NonNull MessageListener listener);

    void dispatchEvent(@Nullable Bundle params, @NonNull String origin, @NonNull String eventName);

    void removeSession(@NonNull String origin);
}
