/*
 * A single shared ValueSource whose getValue makes Flags initialize, then returns zzr() from
 * ba.OOOOooo.zza().
 */
package app.measurement;

import com.google.android.gms.internal.measurement.ba;

import java.util.List;

public final class StringSupplier implements ValueSource {

    public static final StringSupplier INSTANCE = new StringSupplier();

    @Override
    public final Object getValue() {
        // Read for its class initialization only.
        List flags = Flags.ALL;
        return ba.OOOOooo.zza().zzr();
    }
}
