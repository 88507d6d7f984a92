/*
 * Supplies the int read from ba.OOOOooo.zza().zzb() as a ValueSource; its da1 callback zza only
 * casts its argument to vh2.
 */
package app.measurement;

import com.google.android.gms.internal.ads.da1;
import com.google.android.gms.internal.ads.vh2;
import com.google.android.gms.internal.measurement.ba;

import java.util.List;

public final class IntValueSupplier implements ValueSource, da1 {
    public static final IntValueSupplier INSTANCE = new IntValueSupplier();

    @Override
    public Object getValue() {
        // Reads the registry; the value itself is not used.
        List flags = SupplierRegistry.all;
        return (int) ba.OOOOooo.zza().zzb();
    }

    @Override
    public void zza(Object value) {
        // The cast throws ClassCastException when the argument is not a vh2; nothing else happens.
        vh2 target = (vh2) value;
    }
}
