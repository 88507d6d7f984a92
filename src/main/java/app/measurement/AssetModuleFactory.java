/*
 * Groups unrelated callbacks behind shared singleton instances, so each caller picks an instance
 * and uses the method its interface needs. callFunction resolves a named call against an owner
 * object and falls back to a built-in hasOwnProperty check. getValue reads a value after Flags has
 * initialized, and zza_3 loads a constructor reflectively by class name. asAssetModuleService
 * turns a binder into either an in-process implementation or a proxy. The instances hold no state,
 * so all of them behave the same.
 */
package app.measurement;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.b60;
import com.google.android.gms.internal.ads.d_2;
import com.google.android.gms.internal.ads.i_2;
import com.google.android.gms.internal.ads.nk0;
import com.google.android.gms.internal.ads.rv0;
import com.google.android.gms.internal.ads.vm0;
import com.google.android.gms.internal.ads.wb0;
import com.google.android.gms.internal.ads.xy0;
import com.google.android.gms.internal.measurement.ba;
import com.google.android.gms.internal.measurement.h_2;
import com.google.android.gms.internal.measurement.j_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.r_2;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import playcore.BinderConverter;
import playcore.AssetModuleServiceProxy;
import playcore.AssetModuleServiceStub;
import playcore.AssetModuleService;

public final class AssetModuleFactory
        implements ValueSource, BinderConverter, d_2, b60, vm0 {

    public static final AssetModuleFactory INSTANCE_A = new AssetModuleFactory();
    public static final AssetModuleFactory INSTANCE_B = new AssetModuleFactory();
    public static final AssetModuleFactory INSTANCE_C = new AssetModuleFactory();
    public static final AssetModuleFactory INSTANCE_D = new AssetModuleFactory();
    public static final wb0 CONVERTER = new wb0(2);
    public static final AssetModuleFactory INSTANCE_E = new AssetModuleFactory();
    public static final rv0 WRITER = new rv0();
    public static final xy0 VALIDATOR = new xy0(0);

    /**
     * The owner is searched first, so an owner member named hasOwnProperty shadows the built-in
     * one. A member that is found but is not an h_2 makes the call fail rather than fall through.
     */
    public static n_2 callFunction(
            j_2 owner, r_2 call, com.google.android.gms.internal.measurement.x3 context, ArrayList arguments) {
        String name = call.oOOOooo;
        if (owner.zzt(name)) {
            n_2 fn = owner.OOooooo(name);
            if (fn instanceof h_2) {
                return ((h_2) fn).ooooooo(context, arguments);
            }
            throw new IllegalArgumentException(
                    String.format("%s is not a function", name));
        }
        if ("hasOwnProperty".equals(name)) {
            // The built-in is used only when the owner lacks the name, and its arguments are
            // checked by v4.OOOoooo against a count of 1.
            com.google.android.gms.internal.measurement.v4.OOOoooo("hasOwnProperty", 1, arguments);
            // The first argument is evaluated through the context, and its zzi() becomes the
            // property name. The result is n_2.oOoOooo when the owner has that name, otherwise
            // n_2.OOoOooo.
            return owner.zzt(
                    context.Ooooooo((n_2) arguments.get(0)).zzi())
                    ? n_2.oOoOooo
                    : n_2.OOoOooo;
        }
        // Reached only when the name is neither an owner member nor hasOwnProperty.
        throw new IllegalArgumentException(
                String.format("Object has no function %s", name));
    }

    @Override
    public Object getValue() {
        // Read for its class initialization only.
        List flags = Flags.ALL;
        return ba.OOOOooo.zza().zzB();
    }

    @Override
    public void zza() {
    }

    @Override
    public Constructor zza_3()
            throws ClassNotFoundException, NoSuchMethodException {
        // The class is resolved at call time, so ClassNotFoundException reaches the caller when it
        // is absent. asSubclass throws ClassCastException if the class is not an i_2. The returned
        // constructor takes no arguments.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                .asSubclass(i_2.class)
                .getConstructor();
    }

    @Override
    public void zza(Object resource) {
        ((nk0) resource).zzj();
    }

    @Override
    public Object asAssetModuleService(IBinder iBinder) {
        // Read for its class initialization only.
        int marker = AssetModuleServiceStub.MARKER;
        // A null binder yields null instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns an object only for a binder in this process under that
        // descriptor; any other binder gets wrapped in a proxy.
        IInterface local = iBinder.queryLocalInterface(
                "com.google.android.play.core.oblanex.protocol.IAssetModuleService");
        return local instanceof AssetModuleService
                ? (AssetModuleService) local
                : new AssetModuleServiceProxy(iBinder);
    }
}
