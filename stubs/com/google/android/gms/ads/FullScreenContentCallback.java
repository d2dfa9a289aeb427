// Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads, not served here):
// full-screen ad events, empty by default. No ad is ever shown here, so it is never called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
