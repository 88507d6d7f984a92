package app.measurement;

import com.google.android.gms.internal.measurement.sb;

import java.util.List;

public final class VersionSupplier implements ValueSource {
    public static final VersionSupplier INSTANCE = new VersionSupplier();

    @Override
    public final Object getValue() {
        // Reads the registry; the value itself is not used.
        List flags = SupplierRegistry.all;
        // Returned as is; this supplier applies no int narrowing.
        return sb.OOOOooo.zza().zze();
    }
}
