/*
 * Flag source whose getValue returns zza() of the db value held at cb.OOOOooo.oOOOooo. Each call
 * reads the value again; nothing is cached here.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.cb;
import com.google.android.gms.internal.measurement.db;

import java.util.List;

public final class ProtoConfigProvider implements FlagValueSource {
   public static final ProtoConfigProvider INSTANCE = new ProtoConfigProvider();

   @Override
   public final Object getValue() {
      // touches the flag registry so it is initialized
      List flags = MeasurementFlags.flags;
      return ((db)cb.OOOOooo.oOOOooo.zza()).zza();
   }
}
