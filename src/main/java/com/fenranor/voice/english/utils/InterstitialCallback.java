package com.fenranor.voice.english.utils;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.k;

import g.z.c.l;
import g.z.d.i_2;

// Hands the loaded interstitial on and, once dismissed, optionally loads the next one
public final class InterstitialCallback extends com.google.android.gms.ads.x.b_2 {
   final boolean shouldShowAgain;
   final Context context;
   final l onAdLoaded;
   final g.z.c.a onAdClosed;

   InterstitialCallback(boolean shouldShowAgain, Context context, l onAdLoaded, g.z.c.a onAdClosed) {
      this.shouldShowAgain = shouldShowAgain;
      this.context = context;
      this.onAdLoaded = onAdLoaded;
      this.onAdClosed = onAdClosed;
   }

   /**
    * A load failure only logs the message. Neither onAdLoaded nor onAdClosed runs, so a caller
    * waiting on either gets no call.
    */
   @Override
   public void a(com.google.android.gms.ads.l adError) {
      i_2.e(adError, "adError");
      Log.d("AdError",adError.c());
   }

   @Override
   public void b(com.google.android.gms.ads.x.a interstitialAd) {
      i_2.e(interstitialAd, "interstitialAd");
      interstitialAd.b(new k() {
         @Override
         public void a() {
            super.a();
            // The next interstitial is requested before onAdClosed runs, with the same callbacks.
            // Each dismissal therefore starts another load while shouldShowAgain is true.
            if (InterstitialCallback.this.shouldShowAgain) {
               AdManager.INSTANCE.showInterstitialAd(InterstitialCallback.this.context, InterstitialCallback.this.onAdLoaded, InterstitialCallback.this.onAdClosed, InterstitialCallback.this.shouldShowAgain);
            }

            InterstitialCallback.this.onAdClosed.invoke();
         }
      });
      // The dismissal hook is set before the ad reaches the caller, so it is in place whenever the
      // caller shows it.
      this.onAdLoaded.Q(interstitialAd);
   }
}
