/*
 * A stateless adapter for two callbacks: getValue returns the result of fb's accessor chain, and
 * zza casts its argument to zzo and calls zzb on it.
 */
package app.measurement;

import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.internal.ads.vm0;
import com.google.android.gms.internal.measurement.fb;

import java.util.List;

public final class OverlayCallbackHandler implements ValueSource, vm0 {
   public static final OverlayCallbackHandler INSTANCE = new OverlayCallbackHandler();
   public static final OverlayCallbackHandler INSTANCE_2 = new OverlayCallbackHandler();

   @Override
   public final Object getValue() {
      List flags = FlagRegistry.flags;
      return fb.OOOOooo.zza().zza();
   }

   @Override
   public final void zza(Object overlay) {
      ((zzo)overlay).zzb();
   }
}
