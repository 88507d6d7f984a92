/*
 * Supplies a flag value from a static holder: getValue first reads MeasurementFlags.all so the
 * flag list is set up, then returns that holder's zza() result; a shared SignalsAdapter is also
 * held statically.
 */
package app.measurement;

import com.bumptech.glide.manager.m_2;
import com.google.android.gms.internal.measurement.ba;

import java.util.List;

public final class MeasurementFlagSupplier implements ValueSource, m_2 {

    public static final MeasurementFlagSupplier INSTANCE = new MeasurementFlagSupplier();

    public static final SignalsAdapter resolverInstance = new SignalsAdapter();

    @Override
    public Object getValue() {
        // reading the flag list makes sure it is initialized first
        List flags = MeasurementFlags.all;
        return ba.OOOOooo.zza().zza();
    }
}
