/*
 * Adapts a UnifiedNativeAd to the mediation mapper by copying its text, images, icon, rating,
 * store, price and video controller into the mapper at construction. Both override flags are set,
 * so the mapper declares that it records impressions and handles clicks itself rather than leaving
 * them to the SDK.
 */
package com.google.ads.mediation;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.zze;
import com.google.android.gms.ads.formats.zzg;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.Map;

public final class ooooooo extends UnifiedNativeAdMapper {
    public ooooooo(UnifiedNativeAd ad) {
        setHeadline(ad.getHeadline());
        setImages(ad.getImages());
        setBody(ad.getBody());
        setIcon(ad.getIcon());
        setCallToAction(ad.getCallToAction());
        setAdvertiser(ad.getAdvertiser());
        setStarRating(ad.getStarRating());
        setStore(ad.getStore());
        setPrice(ad.getPrice());
        zzd(ad.zza());
        setOverrideImpressionRecording(true);
        setOverrideClickHandling(true);
        zze(ad.getVideoController());
    }

    @Override
    public final void trackViews(View view, Map<String, View> map, Map<String, View> map2) {
        if (view instanceof zzg) {
            ((zzg) view).getClass();
            throw null;
        }
        if ((zze) zze.zza.get(view) != null) {
            throw null;
        }
    }
}
