/*
 * Shared singleton ValueSource whose getValue reads Flags.allFlags and then returns zzd() of
 * na.OOOOooo.oOOOooo.zza().
 */
package app.measurement;

import com.google.android.gms.internal.measurement.na;
import com.google.android.gms.internal.measurement.oa;

import java.util.List;

public final class ExperimentValuesSupplier implements ValueSource {
    public static final ExperimentValuesSupplier INSTANCE = new ExperimentValuesSupplier();

    @Override
    public final Object getValue() {
        // ensures Flags is initialized
        List flags = Flags.allFlags;
        // The cast lets zzd, declared on oa, be called on what zza() returns.
        return ((oa) na.OOOOooo.oOOOooo.zza()).zzd();
    }
}
