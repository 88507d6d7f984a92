/*
 * Encoder context that accepts exactly one value. The first add call forwards it to the encoder
 * under pendingName, together with the nullsAllowed flag, and any later add throws
 * EncodingException. Callers set pendingName and nullsAllowed directly on the public fields before
 * calling add.
 */
package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class SingleValueEncoderContext implements encoders.ValueContext {
    public encoders.FieldName pendingName;
    public final Encoder encoder;
    public boolean valueWritten = false;
    public boolean nullsAllowed = false;

    public SingleValueEncoderContext(Encoder encoder) {
        this.encoder = encoder;
    }

    @Override
    @NonNull
    public final encoders.ValueContext add(@Nullable String value) throws IOException {
        if (valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        // The flag is set before encoding, so a second add is rejected even if this encode call
        // throws.
        valueWritten = true;
        encoder.encode(this.pendingName, value, nullsAllowed);
        return this;
    }

    @NonNull
    @Override
    public final encoders.ValueContext add(boolean value) throws IOException {
        if (valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueWritten = true;
        // Booleans are written as 1 or 0.
        encoder.encode(this.pendingName, value ? 1 : 0, nullsAllowed);
        return this;
    }
}
