/*
 * Holds the result of a finished request so that it can be handed to a ResponseCallback later,
 * when run executes.
 */
package app.measurement;

import common.connection.Preconditions;

import androidx.annotation.WorkerThread;

import java.io.IOException;
import java.util.Map;

@WorkerThread
public final class ResponseNotifier implements Runnable {
   public final ResponseCallback callback;
   public final int responseCode;
   public final Throwable error;
   public final byte[] body;
   public final String url;
   public final Map headers;

   public ResponseNotifier(String url, ResponseCallback callback, int responseCode, IOException error, byte[] body, Map headers) {
      // Checking here makes a null callback fail when the notifier is built rather than later,
      // when it runs.
      Preconditions.checkNotNull(callback);
      this.callback = callback;
      this.responseCode = responseCode;
      // The constructor accepts only an IOException, which is stored in the wider Throwable field
      // that onResponse expects.
      this.error = error;
      this.body = body;
      this.url = url;
      this.headers = headers;
   }

   @Override
   public final void run() {
      ResponseCallback target = this.callback;
      String requestUrl = this.url;
      int code = this.responseCode;
      Throwable failure = this.error;
      byte[] data = this.body;
      Map responseHeaders = this.headers;
      target.onResponse(requestUrl, code, failure, data, responseHeaders);
   }
}
