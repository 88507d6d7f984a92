/*
 * Shared instances that serve as a flag value source, a Signature factory and a callback. oOooooo
 * returns a java.security Signature for the named algorithm, using the given provider when one is
 * passed and the default provider lookup when it is null; an unknown algorithm raises
 * NoSuchAlgorithmException. zza casts its argument to zzbh and calls zzd.
 */
package app.measurement;

import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.internal.ads.hh1;
import com.google.android.gms.internal.ads.o72;
import com.google.android.gms.internal.measurement.ba;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.List;

public final class SignatureFactory implements FlagValueSource, o72, hh1 {

    public static final SignatureFactory INSTANCE = new SignatureFactory();
    public static final SignatureFactory SECOND_INSTANCE = new SignatureFactory();

    @Override
    public Object oOooooo(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        Signature signature = provider == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider);
        return signature;
    }

    @Override
    public Object getValue() {
        List flags = Flags.ALL;
        return ba.OOOOooo.zza().OoOOooo();
    }

    @Override
    public void zza(Object target) {
        ((zzbh) target).zzd();
    }
}
