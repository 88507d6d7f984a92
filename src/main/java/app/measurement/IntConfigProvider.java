/*
 * Flag source whose getValue casts ba.OOOOooo.zza().OOooooo() to int and returns it boxed as an
 * Integer.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.ba;

import java.util.List;

public final class IntConfigProvider implements FlagValueSource {
   public static final IntConfigProvider INSTANCE = new IntConfigProvider();

   @Override
   public final Object getValue() {
      // touches the flag registry so it is initialized
      List flags = MeasurementFlags.flags;
      return (int)ba.OOOOooo.zza().OOooooo();
   }
}
