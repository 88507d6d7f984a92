/*
 * Flag source whose getValue returns zzb() of the qb value held at pb.OOOOooo.oOOOooo. The value
 * is read again on every call.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.pb;
import com.google.android.gms.internal.measurement.qb;

import java.util.List;

public final class FlagValueProvider implements FlagValueSource {
   public static final FlagValueProvider INSTANCE = new FlagValueProvider();

   @Override
   public final Object getValue() {
      // touches the flag registry so it is initialized
      List flags = MeasurementFlags.flags;
      return ((qb)pb.OOOOooo.oOOOooo.zza()).zzb();
   }
}
