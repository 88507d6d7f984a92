package encoding;

import java.io.IOException;

/**
 * Writes one value under a field name; SingleValueEncoderContext hands each value it takes to it.
 */
public interface Encoder {
    void encode(encoders.FieldName name, Object value, boolean nullsAllowed) throws IOException;
}
