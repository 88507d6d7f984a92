/*
 * Two shared instances act as a ValueSource, which makes Flags initialize and then returns zza()
 * of the wb held by vb.OOOOooo. They also act as an hh1, whose zza casts its argument to c20 and
 * calls zzj.
 */
package app.measurement;

import com.google.android.gms.internal.ads.c20;
import com.google.android.gms.internal.ads.hh1;
import com.google.android.gms.internal.measurement.vb;
import com.google.android.gms.internal.measurement.wb;

import java.util.List;

public final class ValueSupplier implements ValueSource, hh1 {

    public static final ValueSupplier INSTANCE_A = new ValueSupplier();
    public static final ValueSupplier INSTANCE_B = new ValueSupplier();

    @Override
    public Object getValue() {
        // Read for its class initialization only.
        List flags = Flags.ALL;
        return ((wb) vb.OOOOooo.oOOOooo.zza()).zza();
    }

    @Override
    public void zza(Object value) {
        ((c20) value).zzj();
    }
}
