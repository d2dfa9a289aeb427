/*
 * Wraps the Google Mobile Ads loaders and keeps no state between calls. Three static methods each
 * build a new AdLoader for a native ad unit, forward every loaded ad to a Kotlin callback, apply
 * the same media aspect ratio setting, and request adsCount ads with a fresh AdRequest. They
 * differ only in whether an AdListener is attached and whether an AdChoices placement is set.
 * showInterstitialAd loads one interstitial from the intrestitial_ad string resource and leaves
 * the result to InterstitialCallback, which may call it again after a dismissal.
 */
package com.fenranor.voice.english.utils;

import android.content.Context;

import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AdManager {
    /**
     * showInterstitialAd is an instance method, and InterstitialCallback reaches it through this
     * shared instance.
     */
    public final static AdManager INSTANCE = new AdManager();

    private AdManager() {
    }


    /**
     * Requests adsCount ads for adId and hands each one to onAdLoaded. No listener is attached
     * here, so the caller only ever hears about ads that arrive.
     */
    public static final void loadNativeAd(Context context, int adsCount, String adId, int adsChoices, Function1<? super com.google.android.gms.ads.nativead.NativeAd, Unit> onAdLoaded) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adId, "adId");
        Intrinsics.checkNotNullParameter(onAdLoaded, "onAdLoaded");

        // A new builder per call, so each request carries only its own callbacks and options.
        com.google.android.gms.ads.AdLoader.Builder adLoader = new com.google.android.gms.ads.AdLoader.Builder(context, adId);
        adLoader.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                onAdLoaded.invoke(nativeAd);
            }
        });

        // Native ad options
        com.google.android.gms.ads.nativead.NativeAdOptions.Builder optionsBuilder = new com.google.android.gms.ads.nativead.NativeAdOptions.Builder();
        // All three loaders use this same aspect ratio value.
        optionsBuilder.setMediaAspectRatio(2);
        // adsChoices comes from the caller.
        optionsBuilder.setAdChoicesPlacement(adsChoices);
        com.google.android.gms.ads.nativead.NativeAdOptions adOptions = optionsBuilder.build();

        adLoader.withNativeAdOptions(adOptions);
        com.google.android.gms.ads.AdLoader nativeAdLoader = adLoader.build();
        // adsCount is passed through unchanged with a freshly built request. Nothing here limits
        // its range.
        nativeAdLoader.loadAds(new com.google.android.gms.ads.AdRequest.Builder().build(), adsCount);


    }


    /**
     * Same as loadNativeAd, but listener is also attached and receives its events alongside
     * onAdLoaded.
     */
    public static final void loadNativeAdWithListener(Context context, int adsCount, String adId, int adsChoices, Function1<? super com.google.android.gms.ads.nativead.NativeAd, Unit> onAdLoaded, com.google.android.gms.ads.AdListener listener) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adId, "adId");
        Intrinsics.checkNotNullParameter(onAdLoaded, "onAdLoaded");
        Intrinsics.checkNotNullParameter(listener, "listener");

        com.google.android.gms.ads.AdLoader.Builder adLoader = new com.google.android.gms.ads.AdLoader.Builder(context, adId);
        adLoader.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                onAdLoaded.invoke(nativeAd);
            }
        });

        // Attached before adLoader.build() builds the loader, so it applies to this request.
        adLoader.withAdListener(listener);

        // Native ad options
        com.google.android.gms.ads.nativead.NativeAdOptions.Builder optionsBuilder = new com.google.android.gms.ads.nativead.NativeAdOptions.Builder();
        optionsBuilder.setMediaAspectRatio(2);
        // Unlike loadNativeAdWithAdListener, this method passes the caller's adsChoices through.
        optionsBuilder.setAdChoicesPlacement(adsChoices);
        com.google.android.gms.ads.nativead.NativeAdOptions adOptions = optionsBuilder.build();

        adLoader.withNativeAdOptions(adOptions);
        com.google.android.gms.ads.AdLoader nativeAdLoader = adLoader.build();
        nativeAdLoader.loadAds(new com.google.android.gms.ads.AdRequest.Builder().build(), adsCount);


    }

    /**
     * Same request as loadNativeAdWithListener with the listener and callback arguments in the
     * other order. No AdChoices placement is set, so the options keep the builder's default.
     */
    public static final void loadNativeAdWithAdListener(Context context, int adsCount, String adId, com.google.android.gms.ads.AdListener adListener, Function1<? super com.google.android.gms.ads.nativead.NativeAd, Unit> onAdLoaded) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adId, "adId");
        Intrinsics.checkNotNullParameter(adListener, "adListener");
        Intrinsics.checkNotNullParameter(onAdLoaded, "onAdLoaded");

        com.google.android.gms.ads.AdLoader.Builder adLoader = new com.google.android.gms.ads.AdLoader.Builder(context, adId);
        adLoader.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                onAdLoaded.invoke(nativeAd);
            }
        });
        adLoader.withAdListener(adListener);

        // Native ad options
        com.google.android.gms.ads.nativead.NativeAdOptions.Builder optionsBuilder = new com.google.android.gms.ads.nativead.NativeAdOptions.Builder();
        optionsBuilder.setMediaAspectRatio(2);
        com.google.android.gms.ads.nativead.NativeAdOptions adOptions = optionsBuilder.build();

        adLoader.withNativeAdOptions(adOptions);
        com.google.android.gms.ads.AdLoader nativeAdLoader = adLoader.build();
        nativeAdLoader.loadAds(new com.google.android.gms.ads.AdRequest.Builder().build(), adsCount);


    }

    // Default-argument bridge: shouldShowAgain defaults to true when the mask has its bit (8) set
    public static void showInterstitialAd$default(AdManager manager, Context context, Function1 onAdLoaded, kotlin.jvm.functions.Function0 onAdClosed, boolean shouldShowAgain, int mask, Object marker) {
        // Only bit 8 of mask is read. For example, mask 8 or 9 passes true whatever
        // shouldShowAgain holds, while mask 0 passes shouldShowAgain through unchanged.
        manager.showInterstitialAd(context, onAdLoaded, onAdClosed, (mask & 8) != 0 ? true : shouldShowAgain);
    }

    /**
     * Only loads; nothing here calls show on the ad. The ad reaches onAdLoaded through
     * InterstitialCallback, and onAdClosed runs after a dismissal. A failed load is only logged,
     * so neither callback runs.
     */
    public final void showInterstitialAd(Context context, Function1<? super com.google.android.gms.ads.interstitial.InterstitialAd, Unit> onAdLoaded, kotlin.jvm.functions.Function0<Unit> onAdClosed, boolean shouldShowAgain) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onAdLoaded, "onAdLoaded");
        Intrinsics.checkNotNullParameter(onAdClosed, "onAdClosed");
        // A new InterstitialCallback per load carries all four arguments, so a dismissal can start
        // the next load with the same ones.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, context.getString(R.string.intrestitial_ad), (new com.google.android.gms.ads.AdRequest.Builder()).build(), new InterstitialCallback(shouldShowAgain, context, onAdLoaded, onAdClosed));

    }
}
