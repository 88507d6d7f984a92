/*
 * Supplies one value on demand: getValue makes Flags initialize, then returns zzb() from the ua
 * held by ta.OOOOooo.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.ta;
import com.google.android.gms.internal.measurement.ua;

import java.util.List;

public final class ConfigValueSupplier implements ValueSource {

    public static final ConfigValueSupplier INSTANCE = new ConfigValueSupplier();

    @Override
    public final Object getValue() {
        // Read for its class initialization only.
        List flags = Flags.ALL;
        return ((ua) ta.OOOOooo.oOOOooo.zza()).zzb();
    }
}
