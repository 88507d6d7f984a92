/*
 * Shared singletons implement several unrelated callbacks. OOooooo builds an AES-CMAC key from a
 * serialized parameter record, and getValue returns an int value. zza_3 returns a FLAC extractor
 * constructor only when FlacLibrary.isAvailable returns true. createExecutor makes a single-thread
 * executor. Building the key checks the type URL, parses the payload, rejects nonzero versions and
 * maps the output prefix type to a variant before assembling the key through builders.
 */
package app.measurement;

import crypto.Key;

import threading.ExecutorThreadFactory;

import androidx.concurrent.futures.ooooooo;

import com.bumptech.glide.g_2;
import com.google.android.gms.internal.ads.d22;
import com.google.android.gms.internal.ads.d32;
import com.google.android.gms.internal.ads.d_2;
import com.google.android.gms.internal.ads.f32;
import com.google.android.gms.internal.ads.hb;
import com.google.android.gms.internal.ads.i_2;
import com.google.android.gms.internal.ads.l32;
import com.google.android.gms.internal.ads.nk0;
import com.google.android.gms.internal.ads.o21;
import com.google.android.gms.internal.ads.r32;
import com.google.android.gms.internal.ads.s32;
import com.google.android.gms.internal.ads.s42;
import com.google.android.gms.internal.ads.t22;
import com.google.android.gms.internal.ads.t32;
import com.google.android.gms.internal.ads.u32;
import com.google.android.gms.internal.ads.vm0;
import com.google.android.gms.internal.ads.w82;
import com.google.android.gms.internal.ads.wk1;
import com.google.android.gms.internal.ads.xb0;
import com.google.android.gms.internal.ads.zzgpi;
import com.google.android.gms.internal.measurement.ba;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import playcore.ExecutorSupplier;

import appupdate.AppUpdateManagerHolder;

public final class MultiFactory
        implements ValueSource, d_2, vm0, d22, ExecutorSupplier {

    public static final MultiFactory INSTANCE_A = new MultiFactory();
    public static final MultiFactory INSTANCE_B = new MultiFactory();
    public static final MultiFactory INSTANCE_C = new MultiFactory();
    public static final xb0 CONVERTER = new xb0(2);
    public static final o21 PARSER = new o21(0);
    public static final wk1 WRITER = new wk1();
    public static final MultiFactory INSTANCE_D = new MultiFactory();

    @Override
    public Key OOooooo(f32 parameters) throws GeneralSecurityException {
        // Read for its class initialization only.
        t22 registry = u32.ooooooo;
        // This is thrown outside the try, so it reaches the caller as IllegalArgumentException
        // rather than as the GeneralSecurityException used below.
        if (!((d32) parameters).oOOOooo.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
        }
        try {
            // Makes the checked zzgpi catchable; the parse call below may throw it.
            if (false) {
                throw (zzgpi) null;
            }
            s42 proto = s42.OOoOOoo(((d32) parameters).ooooOoo, w82.oOooooo);
            // Only version 0 is accepted. This exception passes through, because the handlers
            // below catch only zzgpi and IllegalArgumentException.
            if (proto.oooOOoo() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            r32 params = new r32();
            params.ooooooo(proto.OoOOOoo().OOOoooo());
            params.Ooooooo(proto.ooOOOoo().oooOOoo());
            s32 variant;
            // g_2.Ooooooo maps the output prefix type to a value from 1 to 4, and each value picks
            // one s32 variant. Any other value throws, naming the type through ooooooo.Ooooooo.
            switch (g_2.Ooooooo(((d32) parameters).oOooOoo)) {
                case 1:
                    variant = s32.Ooooooo;
                    break;
                case 2:
                    variant = s32.OOooooo;
                    break;
                case 3:
                    variant = s32.ooOoooo;
                    break;
                case 4:
                    variant = s32.oOooooo;
                    break;
                default:
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " +
                            ooooooo.Ooooooo(((d32) parameters).oOooOoo));
            }
            params.oOooooo = variant;
            t32 cmacParams = params.oOooooo();
            l32 builder = new l32();
            builder.ooooooo = cmacParams;
            builder.Ooooooo = hb.oOooooo(proto.OoOOOoo().Ooooooo());
            builder.oOooooo = ((d32) parameters).OOooOoo;
            return builder.ooooooo();
        } catch (zzgpi e) {
            throw new GeneralSecurityException("Parsing AesCmacKey failed");
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Parsing AesCmacKey failed");
        }
    }

    @Override
    public Object getValue() {
        // Read for its class initialization only.
        List flags = Flags.ALL;
        // The cast yields an int, which is boxed to Integer as the Object result.
        return (int) ba.OOOOooo.zza().OOoOooo();
    }

    @Override
    public Constructor zza_3()
            throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // A missing FlacLibrary class throws ClassNotFoundException. A library that is present but
        // reports false makes this method return null. The extractor constructor takes one int.
        Class<?> available =
                Class.forName("androidx.media3.decoder.flac.FlacLibrary");
        if (Boolean.TRUE.equals(available.getMethod("isAvailable").invoke(null))) {
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                    .asSubclass(i_2.class)
                    .getConstructor(int.class);
        }
        return null;
    }

    @Override
    public void zza(Object resource) {
        ((nk0) resource).zzq();
    }

    @Override
    public Object createExecutor() {
        // Each call creates a new executor whose threads come from ExecutorThreadFactory.FACTORY,
        // and it is registered through AppUpdateManagerHolder.retain before being returned.
        ExecutorService executor = Executors.newSingleThreadExecutor(ExecutorThreadFactory.FACTORY);
        AppUpdateManagerHolder.retain(executor);
        return executor;
    }
}
