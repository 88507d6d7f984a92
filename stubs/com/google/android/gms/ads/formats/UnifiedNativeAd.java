// Stand-in for the ads SDK's UnifiedNativeAd (play-services-ads, not served): the parts of a loaded native ad
// that com.google.ads.mediation.ooooooo copies. The stand-in SDK loads no ad, so nothing extends it.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract List<NativeAd.Image> getImages();

    public abstract String getBody();

    public abstract NativeAd.Image getIcon();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    public abstract Double getStarRating();

    public abstract String getStore();

    public abstract String getPrice();

    public abstract VideoController getVideoController();

    /** The ad's attribution object (obfuscated name, as the caller uses it). */
    public abstract Object zza();
}
