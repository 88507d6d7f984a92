package app.measurement;

import com.google.android.gms.internal.measurement.ka;
import com.google.android.gms.internal.measurement.la;

import java.util.List;

/**
 * Shared singleton that supplies a measurement flag value on demand.
 */
public final class ValueFlagSupplier implements ValueSource {

    public static final ValueFlagSupplier INSTANCE = new ValueFlagSupplier();

    @Override
    public final Object getValue() {
        // reading the flag list makes sure it is initialized first
        List flags = MeasurementFlags.all;
        return ((la) ka.OOOOooo.oOOOooo.zza()).zzb();
    }
}
