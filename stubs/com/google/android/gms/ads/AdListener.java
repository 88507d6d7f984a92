// Stand-in for the Google Mobile Ads SDK's AdListener (play-services-ads is not served here): the callbacks the
// app overrides; the stand-in AdLoader only ever calls onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
