/*
 * Two shared instances serve as a ValueSource, which makes Flags initialize and then returns
 * oOOOooo() from ba.OOOOooo. They also serve as an hh1, whose zza casts its argument to g20 and
 * calls zzg.
 */
package app.measurement;

import com.google.android.gms.internal.ads.g20;
import com.google.android.gms.internal.ads.hh1;
import com.google.android.gms.internal.measurement.ba;

import java.util.List;

public final class FlagSupplier implements ValueSource, hh1 {

    public static final FlagSupplier INSTANCE_A = new FlagSupplier();
    public static final FlagSupplier INSTANCE_B = new FlagSupplier();

    @Override
    public Object getValue() {
        // Read for its class initialization only.
        List flags = Flags.ALL;
        return ba.OOOOooo.zza().oOOOooo();
    }

    @Override
    public void zza(Object flag) {
        ((g20) flag).zzg();
    }
}
