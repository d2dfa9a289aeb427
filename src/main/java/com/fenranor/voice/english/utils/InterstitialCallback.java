/*
 * Receives the result of one interstitial load started by AdManager.showInterstitialAd. On success
 * it installs a full-screen content callback before passing the ad to onAdLoaded. On failure it
 * only logs the error message.
 */
package com.fenranor.voice.english.utils;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Hands the loaded interstitial on and, once dismissed, optionally loads the next one
public final class InterstitialCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
   final boolean shouldShowAgain;
   final Context context;
   final Function1 onAdLoaded;
   final kotlin.jvm.functions.Function0 onAdClosed;

   InterstitialCallback(boolean shouldShowAgain, Context context, Function1 onAdLoaded, kotlin.jvm.functions.Function0 onAdClosed) {
      this.shouldShowAgain = shouldShowAgain;
      this.context = context;
      this.onAdLoaded = onAdLoaded;
      this.onAdClosed = onAdClosed;
   }

   @Override
   public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
      Intrinsics.checkNotNullParameter(adError, "adError");
      // Failures end here, with no retry and no call to onAdLoaded or onAdClosed.
      Log.d("AdError",adError.getMessage());
   }

   @Override
   public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
      Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
      // Installed before onAdLoaded runs, so the handler is in place even if that callback shows
      // the ad immediately.
      interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
         @Override
         public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // The next load starts before onAdClosed runs. Because the flag is passed on, each
            // dismissal with shouldShowAgain true starts another load, and the chain continues.
            if (InterstitialCallback.this.shouldShowAgain) {
               AdManager.INSTANCE.showInterstitialAd(InterstitialCallback.this.context, InterstitialCallback.this.onAdLoaded, InterstitialCallback.this.onAdClosed, InterstitialCallback.this.shouldShowAgain);
            }

            InterstitialCallback.this.onAdClosed.invoke();
         }
      });
      this.onAdLoaded.invoke(interstitialAd);
   }
}
