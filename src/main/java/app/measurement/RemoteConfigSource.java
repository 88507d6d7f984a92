package app.measurement;

import com.google.android.gms.internal.measurement.wa;
import com.google.android.gms.internal.measurement.xa;

import java.util.List;

/**
 * Holds no state; each getValue() call delegates to the static accessor chain.
 */
public final class RemoteConfigSource implements FlagValueSource {

    public static final RemoteConfigSource instance = new RemoteConfigSource();

    @Override
    public final Object getValue() {
        List flags = Flags.allFlags;
        return ((xa) wa.OOOOooo.oOOOooo.zza()).zzb();
    }
}
