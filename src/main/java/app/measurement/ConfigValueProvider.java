/*
 * Serves one flag value through getValue. As a vm0, it also calls zzd on a target, which must be a
 * um0 or the cast throws ClassCastException. The class keeps no state, so INSTANCE and
 * LIST_INSTANCE behave the same.
 */
package app.measurement;

import com.google.android.gms.internal.ads.um0;
import com.google.android.gms.internal.ads.vm0;
import com.google.android.gms.internal.measurement.ab;
import com.google.android.gms.internal.measurement.za;

import java.util.List;

public final class ConfigValueProvider implements FlagValueSource, vm0 {
   public static final ConfigValueProvider INSTANCE = new ConfigValueProvider();
   public static final ConfigValueProvider LIST_INSTANCE = new ConfigValueProvider();

   @Override
   public Object getValue() {
      // touches the flag registry so it is initialized
      List flags = MeasurementFlags.flags;
      return ((ab)za.OOOOooo.oOOOooo.zza()).zza();
   }

   @Override
   public void zza(Object target) {
      ((um0)target).zzd();
   }
}
