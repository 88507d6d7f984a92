/*
 * Groups unrelated static helpers and interface implementations: fixed lookup tables, a
 * farthest-corner distance helper, long-to-int narrowing, an index remapping, a parser that checks
 * and converts a serialized XChaCha20Poly1305 key, and a flag value source. None of the methods
 * reads or writes instance fields. The static block creates four shared KeyParser instances and
 * the other singletons once, at class load.
 */
package app.config;

import app.crypto.CryptoKey;

import app.measurement.FlagValueProvider;
import app.measurement.Flags;
import app.measurement.MeasurementSettings;

import androidx.concurrent.futures.ooooooo;

import com.bumptech.glide.g_2;
import com.google.android.gms.internal.ads.d22;
import com.google.android.gms.internal.ads.d32;
import com.google.android.gms.internal.ads.d72;
import com.google.android.gms.internal.ads.f32;
import com.google.android.gms.internal.ads.gk2;
import com.google.android.gms.internal.ads.hb;
import com.google.android.gms.internal.ads.j12;
import com.google.android.gms.internal.ads.k40;
import com.google.android.gms.internal.ads.kp0;
import com.google.android.gms.internal.ads.nk0;
import com.google.android.gms.internal.ads.o12;
import com.google.android.gms.internal.ads.os1;
import com.google.android.gms.internal.ads.q12;
import com.google.android.gms.internal.ads.t22;
import com.google.android.gms.internal.ads.vm0;
import com.google.android.gms.internal.ads.w82;
import com.google.android.gms.internal.ads.yb0;
import com.google.android.gms.internal.ads.zzgpi;
import com.google.android.gms.internal.measurement.ba;

import java.security.GeneralSecurityException;
import java.util.List;

public final class KeyParser implements FlagValueSource, vm0, d22, gk2 {

    /**
     * Sixteen-entry table indexed directly by a code.
     */
    public static final int[] CHANNEL_COUNTS = new int[] { 1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8 };
    /**
     * Sixteen entries; the value -1 sits at indices 0, 4, 5, 9, 10, 14 and 15.
     */
    public static final int[] SAMPLE_RATES = new int[] { -1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1 };
    public static final int[] BITRATES = new int[] {
        64,
        112,
        128,
        192,
        224,
        256,
        384,
        448,
        512,
        640,
        768,
        896,
        1024,
        1152,
        1280,
        1536,
        1920,
        2048,
        2304,
        2560,
        2688,
        2816,
        2823,
        2944,
        3072,
        3840,
        4096,
        6144,
        7680
    };

    public static final k40 ADS_COMPONENT;

    public static final MeasurementSettings MEASUREMENT_SETTINGS;
    public static final yb0 ADS_VALUE_ONE;
    public static final yb0 ADS_VALUE_FOUR;
    public static final KeyParser PARSER_A;
    public static final KeyParser PARSER_B;
    public static final KeyParser PARSER_C;
    public static final KeyParser PARSER_D;
    public static final kp0 ADS_VALUE_THREE;

    static {
        ADS_COMPONENT = new k40();
        PARSER_A = new KeyParser();
        MEASUREMENT_SETTINGS = new MeasurementSettings();

        ADS_VALUE_ONE = new yb0(1);
        PARSER_B = new KeyParser();
        ADS_VALUE_FOUR = new yb0(4);    
        ADS_VALUE_THREE = new kp0(3);

        PARSER_C = new KeyParser();
        PARSER_D = new KeyParser();
    }

    /**
     * Returns the largest distance from (x1, y1) to the corners (0, 0), (x2, 0), (0, y2) and (x2,
     * y2). Example: x1=1, y1=1, x2=4, y2=3 gives about 1.414, 3.162, 2.236 and 3.606, so 3.606 is
     * returned. Ties fall through to later candidates, but the value returned is still the
     * maximum.
     */
    public static float maxDistance(float x1, float y1, float x2, float y2) {
        // Zero; every corner measurement uses it for the origin coordinates.
        float sum = 0.0f;

        float distFrom00 = (float) Math.hypot(sum - x1, sum - y1);
        
        float distFromX0 = (float) Math.hypot(x2 - x1, sum - y1);
        
        float distFrom0Y = (float) Math.hypot(sum - x1, y2 - y1);
        
        float distFromXY = (float) Math.hypot(x2 - x1, y2 - y1);

        return distFrom00 > distFromX0 && distFrom00 > distFrom0Y && distFrom00 > distFromXY
                ? distFrom00
                : (distFromX0 > distFrom0Y && distFromX0 > distFromXY ? distFromX0 : (distFrom0Y > distFromXY ? distFrom0Y : distFromXY));
    }

    @Override
    public CryptoKey OOooooo(f32 registry) throws GeneralSecurityException {
        t22 serialization = q12.ooooooo;

        // Rejects any serialization whose type URL is not exactly the XChaCha20Poly1305Key URL,
        // before any bytes are parsed.
        if (!((d32) registry).oOOOooo.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
        }

        try {
            
            d72 keyProto = d72.OOoOOoo(((d32) registry).ooooOoo, w82.oOooooo);

            // Only version 0 keys are accepted; any other version throws before the prefix is
            // read.
            if (keyProto.oooOOoo() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            } else {
               
                // Codes 1 to 4 pick a prefix constant, with 2 and 4 both mapping to o12.oOooooo;
                // any other code throws and puts the code in the message.
                int query = g_2.Ooooooo(((d32) registry).oOooOoo);

                o12 prefix;
                if (query == 1) {
                    prefix = o12.Ooooooo;
                } else if (query == 2) {
                    prefix = o12.oOooooo;
                } else if (query == 3) {
                    prefix = o12.OOooooo;
                } else if (query == 4) {
                    prefix = o12.oOooooo;
                } else {
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: "
                            + ooooooo.Ooooooo(((d32) registry).oOooOoo));
                }
                
                return j12.Ooooooo(prefix, hb.oOooooo(keyProto.ooOOOoo().Ooooooo()), ((d32) registry).OOooOoo);
            }

        } catch (zzgpi e) {
            // The parse failure becomes a GeneralSecurityException with a fixed message, and the
            // original exception is not attached as its cause.
            throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
        }

    }

    @Override
    public Object getValue() {
        // Reading Flags.ALL forces the Flags class to initialize before the lookup runs.
        List flags = Flags.ALL;

        return ba.OOOOooo.zza().zzc();
    }

    @Override
    public void zza(Object arrayList) {
        ((nk0) arrayList).oOoOooo();
    }

    /**
     * Shifts codes 0 to 6 up by one, so 3 gives 4; any other input, such as -1 or 7, gives 0.
     */
    public static int toOutputPrefix(int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
        }

        return 0;
    }

    /**
     * Narrows by casting and comparing back. Example: 5L returns 5, while 2147483648L casts to
     * -2147483648, which differs, so it throws.
     */
    public static int toIntExact(long i7) {
        int i8 = (int) i7;
        if (i8 != i7) {
            throw new IllegalArgumentException(os1.ooooooo("Out of range: %s", Long.valueOf(i7)));
        } else {
            return i8;
        }
    }

    /**
     * Clamps instead of wrapping. Example: 3000000000L gives Integer.MAX_VALUE, and -3000000000L
     * gives Integer.MIN_VALUE.
     */
    public static int toIntClamped(long j) {
        if (j > 2147483647L) {
            return Integer.MAX_VALUE;
        } else {
            return j < -2147483648L ? Integer.MIN_VALUE : (int) j;
        }
    }
}
