/*
 * Supplies one value on demand: getValue casts the result of ha's accessor chain to ia and returns
 * its zzc() result.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.ha;
import com.google.android.gms.internal.measurement.ia;

import java.util.List;

public final class ConfigSupplier implements ValueSource {
   public static final ConfigSupplier INSTANCE = new ConfigSupplier();

   @Override
   public final Object getValue() {
      List flags = FlagRegistry.flags;
      return ((ia)ha.OOOOooo.oOOOooo.zza()).zzc();
   }
}
