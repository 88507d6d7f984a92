/*
 * Supplies one value on demand: getValue returns the zzd() result of sb's accessor chain, which is
 * evaluated again on every call.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.sb;

import java.util.List;

public final class SettingsSupplier implements ValueSource {
   public static final SettingsSupplier INSTANCE = new SettingsSupplier();

   @Override
   public final Object getValue() {
      List flags = FlagRegistry.flags;
      return sb.OOOOooo.zza().zzd();
   }
}
