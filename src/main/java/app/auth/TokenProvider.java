/*
 * Gives a token either as a Task or directly (possibly null), and can clear it.
 */
package app.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {

    @NonNull
    Task<String> getTokenTask();

    void clearToken();

    @Nullable
    String getToken();
}
