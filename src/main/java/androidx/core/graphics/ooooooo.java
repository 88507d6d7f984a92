/*
 * Sets a named trace counter to a value, swapping the argument order.
 */
package androidx.core.graphics;

import android.os.Trace;

public final class ooooooo {
    public static void Ooooooo(long counterValue, String counterName) {
        Trace.setCounter(counterName, counterValue);
    }
}
