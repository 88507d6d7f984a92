// Stand-in for an SDK-internal encoder context (package `encoders`, not published): takes one value to encode.
package encoders;

import java.io.IOException;

public interface ValueContext {
    ValueContext add(String value) throws IOException;

    ValueContext add(boolean value) throws IOException;
}
