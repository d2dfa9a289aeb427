package com.fenranor.voice.english.utils;

import android.content.Context;

import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

import g.t;
import g.z.c.l;
import g.z.d.i_2;

public final class AdManager {
    public final static AdManager INSTANCE = new AdManager();

    private AdManager() {
    }


    /**
     * Requests adsCount_ ads for adId and hands each one to onAdLoaded. No listener is attached
     * here, so the caller only ever hears about ads that arrive.
     */
    public static final void loadNativeAd(Context context, int adsCount_, String adId, int adsChoices, l<? super com.google.android.gms.ads.nativead.b_2, t> onAdLoaded) {

        i_2.e(context, "context");
        i_2.e(adId, "adId");
        i_2.e(onAdLoaded, "onAdLoaded");

        com.google.android.gms.ads.e_2.a adLoader = new com.google.android.gms.ads.e_2.a(context, adId);
        adLoader.c(new com.google.android.gms.ads.nativead.b_2.c_2() {
            @Override
            public final void a(com.google.android.gms.ads.nativead.b_2 nativeAd) {
                onAdLoaded.Q(nativeAd);
            }
        });

        // Native ad options
        com.google.android.gms.ads.nativead.c_2.a optionsBuilder = new com.google.android.gms.ads.nativead.c_2.a();
        // All three loaders set this same fixed value 2. Keep them in step if it changes.
        optionsBuilder.c(2);
        // adsChoices comes from the caller. It is the only option that differs between this loader
        // and the next one.
        optionsBuilder.b(adsChoices);
        com.google.android.gms.ads.nativead.c_2 adOptions = optionsBuilder.a();

        adLoader.g(adOptions);
        com.google.android.gms.ads.e_2 nativeAdLoader = adLoader.a();
        // adsCount_ is passed through unchanged with a freshly built request. Nothing here limits
        // its range.
        nativeAdLoader.b(new com.google.android.gms.ads.f_2.a().c(), adsCount_);


    }


    /**
     * Same as loadNativeAd, but listner is also attached and receives its events alongside
     * onAdLoaded.
     */
    public static final void loadNativeAdWithListener(Context context, int adsCount_, String adId, int adsChoices, l<? super com.google.android.gms.ads.nativead.b_2, t> onAdLoaded, com.google.android.gms.ads.c_2 listner) {

        i_2.e(context, "context");
        i_2.e(adId, "adId");
        i_2.e(onAdLoaded, "onAdLoaded");
        i_2.e(listner, "listner");

        com.google.android.gms.ads.e_2.a adLoader = new com.google.android.gms.ads.e_2.a(context, adId);
        adLoader.c(new com.google.android.gms.ads.nativead.b_2.c_2() {
            @Override
            public final void a(com.google.android.gms.ads.nativead.b_2 nativeAd) {
                onAdLoaded.Q(nativeAd);
            }
        });

        // Attached before adLoader.a() builds the loader, so it applies to this request.
        adLoader.e(listner);

        // Native ad options
        com.google.android.gms.ads.nativead.c_2.a optionsBuilder = new com.google.android.gms.ads.nativead.c_2.a();
        optionsBuilder.c(2);
        optionsBuilder.b(adsChoices);
        com.google.android.gms.ads.nativead.c_2 adOptions = optionsBuilder.a();

        adLoader.g(adOptions);
        com.google.android.gms.ads.e_2 nativeAdLoader = adLoader.a();
        nativeAdLoader.b(new com.google.android.gms.ads.f_2.a().c(), adsCount_);


    }

    /**
     * This variant takes no adsChoices. Only the fixed option 2 is set, and the other option keeps
     * whatever the builder starts with.
     */
    public static final void loadNativeAdWithAdListener(Context context, int adsCount, String adId, com.google.android.gms.ads.c_2 adListner, l<? super com.google.android.gms.ads.nativead.b_2, t> onAdLoaded) {

        i_2.e(context, "context");
        i_2.e(adId, "adId");
        i_2.e(adListner, "adListner");
        i_2.e(onAdLoaded, "onAdLoaded");

        com.google.android.gms.ads.e_2.a adLoader = new com.google.android.gms.ads.e_2.a(context, adId);
        adLoader.c(new com.google.android.gms.ads.nativead.b_2.c_2() {
            @Override
            public final void a(com.google.android.gms.ads.nativead.b_2 nativeAd) {
                onAdLoaded.Q(nativeAd);
            }
        });
        adLoader.e(adListner);

        // Native ad options
        com.google.android.gms.ads.nativead.c_2.a optionsBuilder = new com.google.android.gms.ads.nativead.c_2.a();
        optionsBuilder.c(2);
        com.google.android.gms.ads.nativead.c_2 adOptions = optionsBuilder.a();

        adLoader.g(adOptions);
        com.google.android.gms.ads.e_2 nativeAdLoader = adLoader.a();
        nativeAdLoader.b(new com.google.android.gms.ads.f_2.a().c(), adsCount);


    }

    // Default-argument bridge: shouldShowAgain defaults to true when bit 8 of the mask is set
    public static void showInterstitialAd$default(AdManager manager, Context context, l onAdLoaded, g.z.c.a onAdClosed, boolean shouldShowAgain, int mask, Object marker) {
        manager.showInterstitialAd(context, onAdLoaded, onAdClosed, (mask & 8) != 0 ? true : shouldShowAgain);
    }

    /**
     * Loads one interstitial for the id in R.string.intrestitial_ad. The callback receives all
     * four values so it can request the next ad after dismissal.
     */
    public final void showInterstitialAd(Context context, l<? super com.google.android.gms.ads.x.a, t> onAdLoaded, g.z.c.a<t> onAdClosed, boolean shouldShowAgain) {
        i_2.e(context, "context");
        i_2.e(onAdLoaded, "onAdLoaded");
        i_2.e(onAdClosed, "onAdClosed");
        com.google.android.gms.ads.x.a.a(context, context.getString(R.string.intrestitial_ad), (new com.google.android.gms.ads.f_2.a()).c(), new InterstitialCallback(shouldShowAgain, context, onAdLoaded, onAdClosed));

    }
}
