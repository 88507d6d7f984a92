// Stand-in for the Google Mobile Ads SDK's MediaContent (play-services-ads is not served here): the type only.
package com.google.android.gms.ads;

public interface MediaContent {
}
