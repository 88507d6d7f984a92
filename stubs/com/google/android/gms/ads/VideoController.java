// Stand-in for the ads SDK's VideoController (play-services-ads, not served): the video of an ad, which the
// stand-in SDK never has; com.google.ads.mediation.ooooooo only hands it on.
package com.google.android.gms.ads;

public final class VideoController {
}
