/*
 * Shared singleton ValueSource whose getValue reads Flags.allFlags, then returns the result of
 * lb.OOOOooo.zza().zze() as a plain Object.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.lb;

import java.util.List;

public final class ExperimentNamesSupplier implements ValueSource {
    public static final ExperimentNamesSupplier INSTANCE = new ExperimentNamesSupplier();

    @Override
    public final Object getValue() {
        // ensures Flags is initialized
        List flags = Flags.allFlags;
        return lb.OOOOooo.zza().zze();
    }
}
