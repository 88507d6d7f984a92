/*
 * Supplies a flag value by reading through a static accessor chain on every getValue call, from
 * two stateless shared instances. It also implements a callback whose zza casts its argument
 * before calling zzc, so any other argument type throws ClassCastException.
 */
package app.measurement;

import com.google.android.gms.internal.ads.dr;
import com.google.android.gms.internal.ads.vm0;
import com.google.android.gms.internal.measurement.bc;
import com.google.android.gms.internal.measurement.cc;

import java.util.List;

/**
 * Shared instances with no state; each getValue() call reads through the static accessor chain.
 */
public final class BundleConfigSource implements FlagValueSource, vm0{

    public static final BundleConfigSource instance = new BundleConfigSource();
    public static final BundleConfigSource fallbackInstance = new BundleConfigSource();

    @Override
    public Object getValue() {
        List flags = Flags.allFlags;
        return ((cc) bc.OOOOooo.oOOOooo.zza()).zza();
    }

    @Override
    public void zza(Object obj) {
        ((dr) obj).zzc();
    }
}
