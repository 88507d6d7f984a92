/*
 * Fetches a URL over HTTP on the network thread and reports the outcome through a callback task.
 * run opens the connection and reads the status, headers and whole body. Once the connection
 * attempt starts, both the normal and the failure paths reach deliverResult, which wraps the
 * outcome in a ResponseTask and posts it through the container's scheduler. The constructor only
 * checks that the string URL is non-empty; run opens the separate URL object.
 */
package app.measurement;

import common.connection.Checks;

import androidx.annotation.WorkerThread;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

@WorkerThread
public final class HttpFetchTask implements Runnable {
    public final NoOpMeasurementComponent client;
    public final URL url;
    public final com.google.android.gms.internal.ads.w0_2 callback;

    public HttpFetchTask(NoOpMeasurementComponent client, String url, URL urlObj, com.google.android.gms.internal.ads.w0_2 callback) {
        this.client = client;
        Checks.checkNotEmpty(url);
        this.url = urlObj;
        this.callback = callback;
    }

    /**
     * Any of error, body and headers may be null, and status is 0 when no response code was read.
     */
    public final void deliverResult(int status, IOException error, byte[] body, Map headers) {
        AppContainer container = client.container;
        WorkerScheduler scheduler = container.scheduler;
        AppContainer.checkPresent(scheduler);
        scheduler.postCallback(new ResponseTask(this, status, error, body, headers));
    }

    @Override
    public final void run() {
        NetworkRequestBase client = this.client;
        AppContainer container = client.container;
        WorkerScheduler scheduler = container.scheduler;
        AppContainer.checkPresent(scheduler);
        scheduler.assertNetworkThread();
        HttpURLConnection connection = null;
        byte[] responseBytes = null;
        Map<String, List<String>> responseHeaders = null;
        int responseCode = 0;
        IOException error = null;
        try {
            URLConnection urlConnection = this.url.openConnection();
            if (!(urlConnection instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            }
            connection = (HttpURLConnection) urlConnection;
            connection.setDefaultUseCaches(false);
            container.getClass();
            // The connect timeout is 60000 ms and the read timeout 61000 ms. Redirects are not
            // followed, so a 3xx response is delivered as it is.
            connection.setConnectTimeout(60000);
            container.getClass();
            connection.setReadTimeout(61000);
            connection.setInstanceFollowRedirects(false);
            connection.setDoInput(true);
            // getResponseCode performs the request; if it throws, responseCode stays 0 and headers
            // stay null.
            responseCode = connection.getResponseCode();
            responseHeaders = connection.getHeaderFields();
            InputStream inputStream = null;
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // For error statuses HttpURLConnection.getInputStream throws, which lands in the
                // IOException handler with the status and headers already recorded.
                inputStream = connection.getInputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    // read returns -1 at end of stream, and the loop also stops on 0, so bytes are
                    // copied in chunks of up to 1024 until then.
                    if (read <= 0) break;
                    outputStream.write(buffer, 0, read);
                }
                responseBytes = outputStream.toByteArray();
                inputStream.close();
                // Clearing the reference after a successful close stops the finally block from
                // closing the stream twice.
                inputStream = null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (IOException e) {
            // An I/O failure is reported as data rather than thrown. The body is discarded, and
            // the exception goes to the callback with whatever status and headers were already
            // read.
            error = e;
            responseBytes = null;
        } catch (Throwable e) {
            // Other failures are still reported before being passed on.
            if (connection != null) {
                connection.disconnect();
            }
            deliverResult(responseCode, null, null, responseHeaders);
            throw e;
        }
        if (connection != null) {
            connection.disconnect();
        }
        // On both paths the connection is disconnected before delivery.
        deliverResult(responseCode, error, responseBytes, responseHeaders);
    }
}
