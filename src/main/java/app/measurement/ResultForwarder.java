/*
 * Adapts ResponseCallback to BundleProcessor: each response's url, status, throwable, bytes and
 * map go unchanged to onConfigFetched on the processor given at construction.
 */
package app.measurement;

import java.util.Map;

public final class ResultForwarder implements ResponseCallback {

    public final BundleProcessor target;
    
    public ResultForwarder(BundleProcessor processor) {
        this.target = processor;
    }

    @Override
    public final void onResponse(String url, int status, Throwable throwable, byte[] bytes, Map map) {
        BundleProcessor processor = this.target;
        processor.onConfigFetched(url, status, throwable, bytes, map);
    }
}
