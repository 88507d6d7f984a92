// Stand-in for the ads SDK's NativeAd (play-services-ads, not served): only its Image type, which the native ad
// mapper hands on.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
    public abstract static class Image {
    }
}
