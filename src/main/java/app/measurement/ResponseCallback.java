/*
 * Receives the outcome of one HTTP request on a worker thread.
 */
package app.measurement;

import androidx.annotation.WorkerThread;

import java.util.Map;

@WorkerThread
public interface ResponseCallback {
   void onResponse(String url, int responseCode, Throwable error, byte[] body, Map headers);
}
