/*
 * Lets Glide read a ByteBuffer again from the start. The factory wraps each incoming buffer in a
 * new rewinder, and rewindAndGet sets that buffer's position to zero and hands back the same
 * buffer. The limit is left as it is, and cleanup does nothing, so the buffer stays shared with
 * whoever created it.
 */
package app.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements DataRewinder {

    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer registry) {
        this.buffer = registry;
    }

    @Override
    public final void cleanup() { }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public final ByteBuffer rewindAndGet() {
        ByteBuffer buffer = this.buffer;
        ((Buffer) buffer).position(0);
        return buffer;
    }

    public static final class Factory implements DataRewinder.Factory<ByteBuffer> {

        /**
         * {@inheritDoc}
         */
        @Override
        @NonNull
        public final DataRewinder build(ByteBuffer cookieProvider) {
            return new ByteBufferRewinder(cookieProvider);
        }
        
        /**
         * {@inheritDoc}
         */
        @Override
        @NonNull
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

    }

}
