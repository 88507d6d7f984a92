// Stand-in for an obfuscated type of the ads SDK (play-services-ads, not served): a native ad view, which
// com.google.ads.mediation.ooooooo tests views against.
package com.google.android.gms.ads.formats;

public interface zzg {
}
