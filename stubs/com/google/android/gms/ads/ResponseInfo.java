// Stand-in for the Google Mobile Ads SDK's ResponseInfo (play-services-ads is not served here): the type only.
package com.google.android.gms.ads;

public class ResponseInfo {
}
