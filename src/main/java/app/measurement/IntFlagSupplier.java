package app.measurement;

import com.google.android.gms.internal.measurement.ba;

import java.util.List;

/**
 * Shared singleton that supplies an integer measurement flag value.
 */
public final class IntFlagSupplier implements ValueSource {

    public static final IntFlagSupplier INSTANCE = new IntFlagSupplier();

    @Override
    public final Object getValue() {
        // reading the flag list makes sure it is initialized first
        List flags = MeasurementFlags.all;
        // The value is narrowed to int and boxed, so callers must cast it to Integer.
        return (int) ba.OOOOooo.zza().zzf();
    }
}
