// Stand-in for an obfuscated class of the ads SDK (play-services-ads, not served): the registry of native ad
// views, keyed by view, that com.google.ads.mediation.ooooooo looks views up in.
package com.google.android.gms.ads.formats;

import android.view.View;

import java.util.WeakHashMap;

public final class zze {
    public static final WeakHashMap<View, zze> zza = new WeakHashMap<>();
}
