/*
 * Exposes, as a ValueSource, the int read from ba.OOOOooo.zza().zzg(), and as an InstanceFactory
 * hands out a new empty Holder on every newInstance call.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.ba;

import java.util.List;

import factory.Holder;
import factory.InstanceFactory;

public final class ApiLevelSupplier implements ValueSource, InstanceFactory {
    public static final ApiLevelSupplier INSTANCE = new ApiLevelSupplier();

    @Override
    public Object getValue() {
        // Reads the registry; the value itself is not used.
        List flags = SupplierRegistry.all;
        return (int) ba.OOOOooo.zza().zzg();
    }

    @Override
    public Object newInstance() {
        return new Holder<>();
    }
}
