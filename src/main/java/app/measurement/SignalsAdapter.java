/*
 * Gathers several unrelated callbacks in one class. It parses a serialized HMAC key into a key
 * object, reads a flag value, turns ad request and response signals into JSON, and notifies an
 * ad-metadata listener. It also checks for the main thread and creates SignalParser objects. The
 * class has no instance fields, so every static SignalsAdapter instance behaves the same and
 * differs only in which interface a caller uses it through.
 */
package app.measurement;

import keys.ParsedKey;

import app.oblanex.SignalParser;

import android.os.Looper;

import androidx.concurrent.futures.ooooooo;

import com.bumptech.glide.g_2;
import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener;
import com.google.android.gms.internal.ads.a62;
import com.google.android.gms.internal.ads.b42;
import com.google.android.gms.internal.ads.c42;
import com.google.android.gms.internal.ads.d22;
import com.google.android.gms.internal.ads.d32;
import com.google.android.gms.internal.ads.d42;
import com.google.android.gms.internal.ads.du;
import com.google.android.gms.internal.ads.e42;
import com.google.android.gms.internal.ads.f32;
import com.google.android.gms.internal.ads.f42;
import com.google.android.gms.internal.ads.fm0;
import com.google.android.gms.internal.ads.hb;
import com.google.android.gms.internal.ads.hk;
import com.google.android.gms.internal.ads.m11;
import com.google.android.gms.internal.ads.sd0;
import com.google.android.gms.internal.ads.t22;
import com.google.android.gms.internal.ads.u11;
import com.google.android.gms.internal.ads.vm0;
import com.google.android.gms.internal.ads.w82;
import com.google.android.gms.internal.ads.wb0;
import com.google.android.gms.internal.ads.wj;
import com.google.android.gms.internal.ads.x32;
import com.google.android.gms.internal.ads.zzgpi;
import com.google.android.gms.internal.measurement.fb;

import java.security.GeneralSecurityException;
import java.util.List;

import support.SignalParserFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignalsAdapter implements FlagValueSource, SignalParserFactory, du, vm0, d22 {
   public static final SignalsAdapter INSTANCE = new SignalsAdapter();
   public static final SignalsAdapter HMAC_INSTANCE = new SignalsAdapter();
   public static final SignalsAdapter SIGNAL_INSTANCE = new SignalsAdapter();
   public static final sd0 sd0Instance = new sd0(1);
   public static final SignalsAdapter JSON_INSTANCE = new SignalsAdapter();
   public static final fm0 fm0Instance = new fm0(2);
   public static final wb0 wb0Instance = new wb0(3);
   public static final SignalsAdapter VALUE_INSTANCE = new SignalsAdapter();

   // Parses a serialized Tink HMAC key.
   @Override
   public ParsedKey OOooooo(f32 serialization) {
      // Everything thrown inside, including the checked GeneralSecurityException, leaves through
      // sneakyThrow unchanged, so the method needs no throws clause.
      try {
         t22 keySerialization = f42.ooooooo;
         // This check sits outside the inner try, so a wrong type URL surfaces as this
         // IllegalArgumentException and not as Parsing HmacKey failed.
         if (!((d32) serialization).oOOOooo.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
         }
         try {
            if (false) {
               throw (zzgpi) null;
            }
            // From here on, a zzgpi or IllegalArgumentException becomes
            // GeneralSecurityException("Parsing HmacKey failed"). A GeneralSecurityException
            // thrown below is not caught by that catch and passes through as it is.
            a62 protoKey = a62.ooOOOoo(((d32) serialization).ooooOoo, w82.oOooooo);
            if (protoKey.oooOOoo() != 0) {
               throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            b42 builder = new b42();
            builder.ooooooo = protoKey.oOOOOoo().OOOoooo();
            builder.Ooooooo = protoKey.OoOOOoo().oooOOoo();
            int hashValue = protoKey.OoOOOoo().OoOOOoo();
            // The hash number is the stored value minus 2: a value of 3 gives 1 and c42.Ooooooo,
            // and 7 gives 5 and c42.oOooooo. A value of 1 throws IllegalArgumentException, which
            // the catch turns into Parsing HmacKey failed. Any other value outside 3 to 7 reports
            // the shifted number, so 0 gives "Unable to parse HashType: -2".
            int hashNumber = hashValue - 2;
            c42 hashType;
            if (hashNumber != 1) {
               if (hashNumber != 2) {
                  if (hashNumber != 3) {
                     if (hashNumber != 4) {
                        if (hashNumber != 5) {
                           if (hashValue != 1) {
                              throw new GeneralSecurityException("Unable to parse HashType: " + hashNumber);
                           }
                           throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                        }
                        hashType = c42.oOooooo;
                     } else {
                        hashType = c42.OoOoooo;
                     }
                  } else {
                     hashType = c42.OOooooo;
                  }
               } else {
                  hashType = c42.ooOoooo;
               }
            } else {
               hashType = c42.Ooooooo;
            }
            builder.oOooooo = hashType;
            int outputPrefix = ((d32) serialization).oOooOoo;
            // g_2.Ooooooo reduces the output prefix to a kind, and kinds 1 to 4 each pick one d42
            // constant. Any other kind throws, with the prefix's text taken from ooooooo.Ooooooo.
            int prefixKind = g_2.Ooooooo(outputPrefix);
            d42 variant;
            if (prefixKind != 1) {
               if (prefixKind != 2) {
                  if (prefixKind != 3) {
                     if (prefixKind != 4) {
                        throw new GeneralSecurityException("Unable to parse OutputPrefixType: "
                              + ooooooo.Ooooooo(outputPrefix));
                     }
                     variant = d42.oOooooo;
                  } else {
                     variant = d42.ooOoooo;
                  }
               } else {
                  variant = d42.OOooooo;
               }
            } else {
               variant = d42.Ooooooo;
            }
            builder.OOooooo = variant;
            // The parameters are built first because the key builder takes them. The key also
            // receives hb.oOooooo of the proto's key value and the serialization's OOooOoo.
            e42 parameters = builder.ooooooo();
            x32 keyBuilder = new x32();
            keyBuilder.ooooooo = parameters;
            keyBuilder.Ooooooo = hb.oOooooo(protoKey.oOOOOoo().Ooooooo());
            keyBuilder.oOooooo = ((d32) serialization).OOooOoo;
            return keyBuilder.ooooooo();
         } catch (zzgpi | IllegalArgumentException e) {
            throw new GeneralSecurityException("Parsing HmacKey failed");
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Object getValue() {
      // touches the flag registry so it is initialized
      List flags = MeasurementFlags.flags;
      return fb.OOOOooo.zza().zze();
   }

   @Override
   public JSONObject zzb(Object source) throws JSONException {
      // Casts source to m11, so any other type fails with ClassCastException.
      m11 signals = (m11)source;
      JSONObject result = new JSONObject();
      JSONObject requestJson = new JSONObject();
      JSONObject responseJson = new JSONObject();
      wj y5 = hk.y5;
      // The request URL and POST body are added only when the y5 flag, read through zzba.zzc(), is
      // true. base_url and signals are always written.
      boolean includeRequest = ((Boolean)zzba.zzc().ooooooo(y5)).booleanValue();
      if (includeRequest) {
         requestJson.put("ad_request_url", signals.oOooooo.OoOoooo);
         requestJson.put("ad_request_post_body", signals.oOooooo.oOooooo);
      }

      requestJson.put("base_url", signals.oOooooo.Ooooooo);
      requestJson.put("signals", signals.Ooooooo);
      u11 response = signals.ooooooo;
      responseJson.put("body", response.oOooooo);
      // Headers pass through zzay.zzb().OooOooo before they are stored, rather than going in as
      // the raw value.
      responseJson.put("headers", zzay.zzb().OooOooo(response.Ooooooo));
      responseJson.put("response_code", response.ooooooo);
      responseJson.put("latency", response.OOooooo);
      // The result holds request and response objects plus the signals' flags value, shaped as
      // {"request":{...},"response":{...},"flags":...}.
      result.put("request", requestJson);
      result.put("response", responseJson);
      result.put("flags", signals.oOooooo.OOOoooo);
      return result;
   }

   /**
    * Casts the listener to OnAdMetadataChangedListener and calls onAdMetadataChanged once.
    */
   @Override
   public void zza(Object listener) {
      ((OnAdMetadataChangedListener)listener).onAdMetadataChanged();
   }

   public static final boolean isMainThread() {
      // On a thread with no Looper, myLooper() returns null, so the result there is false.
      return Looper.myLooper() == Looper.getMainLooper();
   }

   @Override
   public Object newSignalParser() {
      // Builds a new SignalParser on each call; none is cached.
      return new SignalParser();
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast lets the original throwable escape as it is. The method never returns,
      // and its RuntimeException return type only lets callers write throw in front of the call.
      throw (T) thrown;
   }
}
