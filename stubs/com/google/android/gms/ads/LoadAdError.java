// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads, not served here): the error every
// load of this stand-in reports, since no ad network is here.
package com.google.android.gms.ads;

public final class LoadAdError {
    private final String message;

    private LoadAdError(String message) {
        this.message = message;
    }

    /** The error every load reports: there is no ad network here, so there is no ad. */
    public static LoadAdError noAd() {
        return new LoadAdError("No ad to show (stand-in: no ad network)");
    }

    public String getMessage() {
        return message;
    }
}
