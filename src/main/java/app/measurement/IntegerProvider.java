/*
 * Shared flag value source: getValue casts the ba lookup result to int, so it returns a boxed
 * Integer.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.ba;

import java.util.List;

public final class IntegerProvider implements FlagValueSource {

    public static final IntegerProvider INSTANCE = new IntegerProvider();    

    @Override
    public final Object getValue() {
        List flags = Flags.ALL;
        int value = (int) ba.OOOOooo.zza().zzz();
        return value;
    }
    
}
