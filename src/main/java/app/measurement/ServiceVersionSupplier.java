package app.measurement;

import com.google.android.gms.internal.measurement.ba;

import java.util.List;

public final class ServiceVersionSupplier implements ValueSource {
    public static final ServiceVersionSupplier INSTANCE = new ServiceVersionSupplier();

    @Override
    public final Object getValue() {
        // Reads the registry; the value itself is not used.
        List flags = SupplierRegistry.all;
        // Narrowed to int, so callers receive a boxed Integer.
        return (int) ba.OOOOooo.zza().zzv();
    }
}
