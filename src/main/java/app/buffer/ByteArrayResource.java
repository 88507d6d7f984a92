/*
 * Wraps a byte array as a Glide Resource without copying it: the constructor keeps the caller's
 * array, get returns that same array, getSize reports its length, and recycle does nothing.
 */
package app.buffer;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;

import app.util.Checks;

public final class ByteArrayResource implements Resource<byte[]> {

    public final byte[] bytes;
    
    public ByteArrayResource(byte[] input) {
        Checks.checkNotNull(input);
        this.bytes = input;
    }

    @Override
    public final int getSize() {
        return this.bytes.length;
    }

    @Override
    @NonNull
    public final byte[] get() {
        return this.bytes;
    }
    
    @Override
    @NonNull
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public final void recycle() { }

}
