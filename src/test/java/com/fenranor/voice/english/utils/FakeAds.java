package com.fenranor.voice.english.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

/** Ads a test hands to the screens: the ads stand-in never makes one. */
public final class FakeAds {
    /** full: every asset present; otherwise only the headline. */
    public static NativeAd nativeAd(boolean full) {
        return new NativeAd() {
            public String getHeadline() { return "Headline"; }
            public String getBody() { return full ? "Body" : null; }
            public String getCallToAction() { return full ? "Install" : null; }
            public Image getIcon() {
                return !full ? null : new Image() {
                    public Drawable getDrawable() { return new ColorDrawable(Color.RED); }
                };
            }
            public String getPrice() { return full ? "Free" : null; }
            public String getStore() { return full ? "Store" : null; }
            public Double getStarRating() { return full ? 4.5 : null; }
            public String getAdvertiser() { return full ? "Advertiser" : null; }
            public void destroy() { }
        };
    }

    /** An interstitial that records where it was shown and the dismissal hook set on it. */
    public static final class Interstitial extends InterstitialAd {
        public Activity shownOn;
        public FullScreenContentCallback callback;

        public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

        public void show(Activity activity) { shownOn = activity; }
    }
}
