/*
 * Shows one native ad in a RecyclerView row. bind either fills the row from an ad the caller
 * already holds or, when given null, asks AdManager for one ad under the holder's nativeId. A
 * loaded ad goes first to onLoadAd with the row position, then fills the view only if the holder
 * still sits at that position. populateNativeAdView copies the ad's parts into the nativeAdview
 * layout, hiding parts the ad lacks. It then registers the ad on the NativeAdView and animates it
 * into view while hiding the progress bar. Row clicks, and SDK-reported clicks on ads loaded here,
 * both go to onAdClick with the bound position.
 */
package com.fenranor.voice.english.holders;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;

import com.fenranor.voice.english.ViewIds;
import com.fenranor.voice.english.utils.AdManager;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
   private View rootView;
   /**
    * Ad unit id, used only when bind has to load its own ad.
    */
   private String nativeId;
   /**
    * Receives each ad this holder loads, with the position it was requested for. A later bind
    * given that ad (non-null) fills the view directly and starts no request.
    */
   private Function2<? super NativeAd, ? super Integer, Unit> onLoadAd;
   /**
    * Called with the bound position for row clicks and, for ads loaded by bind, for ad clicks.
    */
   private Function1<? super Integer, Unit> onAdClick;

   public NativeAdViewHolder(View view, String nativeId, Function2<? super NativeAd, ? super Integer, Unit> onLoadAd, Function1<? super Integer, Unit> onAdClick) {
      super(view);
      // A null argument throws here, before any field is assigned.
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(nativeId, "nativeId");
      Intrinsics.checkNotNullParameter(onLoadAd, "onLoadAd");
      Intrinsics.checkNotNullParameter(onAdClick, "onAdClick");
      this.rootView = view;
      this.nativeId = nativeId;
      this.onLoadAd = onLoadAd;
      this.onAdClick = onAdClick;
   }

   public final View getRootView() {
      return this.rootView;
   }

   /**
    * position is captured by the load callback, the ad listener and the click listener, so each
    * reports the row this call was made for. With a null nativeAd the view is left as it is until
    * an ad arrives, so a recycled holder keeps showing whatever it showed before.
    */
   public final void bind(NativeAd nativeAd, final int position) {
      if (nativeAd == null) {
         Context context = this.rootView.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "view.context");
         // Passes the freshly loaded ad on and shows it in this holder
         final class AdLoadedCallback extends Lambda implements Function1 {
            AdLoadedCallback() {
               super(1);
            }

            @Override
            public Object invoke(Object o) {
               this.onNativeAdLoaded((NativeAd) o);
               return Unit.INSTANCE;
            }

            public final void onNativeAdLoaded(NativeAd it) {
               Intrinsics.checkNotNullParameter(it, "it");
               // onLoadAd runs before the view is filled. position is the value captured when bind
               // was called; a holder recycled to another row by then is left to that row.
               NativeAdViewHolder.this.getOnLoadAd().invoke(it, position);
               if (NativeAdViewHolder.this.getAdapterPosition() == position) {
                  NativeAdViewHolder.this.populateNativeAdView(it, NativeAdViewHolder.this.getRootView());
               }
            }
         }
         // Forwards clicks the SDK reports on the loaded ad to onAdClick with the captured
         // position.
         AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
               super.onAdClicked();
               NativeAdViewHolder.this.getOnAdClick().invoke(position);
            }
         };
         // Requests exactly one ad under the holder's ad unit id, with 0 as adsChoices, which
         // loadNativeAdWithListener passes unchanged to setAdChoicesPlacement.
         AdManager.loadNativeAdWithListener(context, 1, this.nativeId, 0, new AdLoadedCallback(), adListener);
      } else {
         this.populateNativeAdView(nativeAd, this.rootView);
      }

      // Set on both paths, so a recycled holder always replaces the previous row's click listener
      // with one for this position.
      this.rootView.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            NativeAdViewHolder.this.getOnAdClick().invoke(position);
         }
      });
   }

   /**
    * Each part is found again by id through nativeAdview on every use rather than kept in a field.
    * view must contain nativeAdview with its title, media, body, icon and button children, plus
    * progresBar.
    */
   public final void populateNativeAdView(NativeAd nativeAd, View view) {
      Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
      Intrinsics.checkNotNullParameter(view, "view");
      NativeAdView nativeAdView = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
      Intrinsics.checkNotNullExpressionValue(nativeAdView, "view.nativeAdview");
      TextView textView = (TextView)nativeAdView.findViewById(ViewIds.tvAdTitle);
      Intrinsics.checkNotNullExpressionValue(textView, "view.nativeAdview.tvAdTitle");
      textView.setText(nativeAd.getHeadline());
      NativeAdView nativeAdView2 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
      Intrinsics.checkNotNullExpressionValue(nativeAdView2, "view.nativeAdview");
      MediaView mediaView = (MediaView)((NativeAdView)view.findViewById(ViewIds.nativeAdview)).findViewById(ViewIds.adMedia);
      // Registering adMedia as the media view lets the SDK place the ad's media there; the
      // hierarchy listener then crops any image the SDK adds to it.
      nativeAdView2.setMediaView(mediaView);
      NativeAdView nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
      nativeAdView3.getMediaView().setOnHierarchyChangeListener(new NativeAdHierarchyListener());
      // A null body hides tvAdBody rather than showing empty text; a reused holder shows it again.
      if (nativeAd.getBody() != null) {
         nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
         Intrinsics.checkNotNullExpressionValue(nativeAdView3, "view.nativeAdview");
         textView = (TextView)nativeAdView3.findViewById(ViewIds.tvAdBody);
         Intrinsics.checkNotNullExpressionValue(textView, "view.nativeAdview.tvAdBody");
         textView.setVisibility(View.VISIBLE);
         textView.setText(nativeAd.getBody());
      } else {
         nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
         Intrinsics.checkNotNullExpressionValue(nativeAdView3, "view.nativeAdview");
         textView = (TextView)nativeAdView3.findViewById(ViewIds.tvAdBody);
         Intrinsics.checkNotNullExpressionValue(textView, "view.nativeAdview.tvAdBody");
         textView.setVisibility(View.GONE);
      }

      // Visibility is set on both branches, so a reused row never keeps the previous ad's icon
      // state. The drawable is replaced only when the ad has an icon.
      if (nativeAd.getIcon() == null) {
         nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
         Intrinsics.checkNotNullExpressionValue(nativeAdView3, "view.nativeAdview");
         CircleImageView imageView = (CircleImageView)nativeAdView3.findViewById(ViewIds.ivAdIcon);
         Intrinsics.checkNotNullExpressionValue(imageView, "view.nativeAdview.ivAdIcon");
         imageView.setVisibility(View.GONE);
      } else {
         nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
         Intrinsics.checkNotNullExpressionValue(nativeAdView3, "view.nativeAdview");
         CircleImageView imageView = (CircleImageView)nativeAdView3.findViewById(ViewIds.ivAdIcon);
         Intrinsics.checkNotNullExpressionValue(imageView, "view.nativeAdview.ivAdIcon");
         imageView.setVisibility(View.VISIBLE);
         nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
         Intrinsics.checkNotNullExpressionValue(nativeAdView3, "view.nativeAdview");
         CircleImageView iconView = (CircleImageView)nativeAdView3.findViewById(ViewIds.ivAdIcon);
         NativeAd.Image icon = nativeAd.getIcon();
         Intrinsics.checkNotNullExpressionValue(icon, "nativeAd.icon");
         iconView.setImageDrawable(icon.getDrawable());

      }
      Button button;
      // Like the body and icon, the button is hidden when the ad has no call to action. Otherwise
      // it gets the text and is registered as the ad's call-to-action view.
      if (nativeAd.getCallToAction() == null) {
         nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
         Intrinsics.checkNotNullExpressionValue(nativeAdView3, "view.nativeAdview");
         button = (Button)nativeAdView3.findViewById(ViewIds.btnAdCallToAction);
         Intrinsics.checkNotNullExpressionValue(button, "view.nativeAdview.btnAdCallToAction");
         button.setVisibility(View.GONE);
      } else {
         nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
         Intrinsics.checkNotNullExpressionValue(nativeAdView3, "view.nativeAdview");
         button = (Button)nativeAdView3.findViewById(ViewIds.btnAdCallToAction);
         Intrinsics.checkNotNullExpressionValue(button, "view.nativeAdview.btnAdCallToAction");
         button.setVisibility(View.VISIBLE);
         nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
         Intrinsics.checkNotNullExpressionValue(nativeAdView3, "view.nativeAdview");
         button = (Button)nativeAdView3.findViewById(ViewIds.btnAdCallToAction);
         Intrinsics.checkNotNullExpressionValue(button, "view.nativeAdview.btnAdCallToAction");
         button.setText(nativeAd.getCallToAction());
         nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
         Intrinsics.checkNotNullExpressionValue(nativeAdView3, "view.nativeAdview");
         NativeAdView ctaParent = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
         Intrinsics.checkNotNullExpressionValue(ctaParent, "view.nativeAdview");
         nativeAdView3.setCallToActionView(ctaParent.findViewById(ViewIds.btnAdCallToAction));
      }

      ((NativeAdView)view.findViewById(ViewIds.nativeAdview)).setNativeAd(nativeAd);
      // Only nativeAdview is targeted, so only its change fades and slides in. Other views, such
      // as the progress bar, change without animation.
      TransitionSet transition = new TransitionSet();
      transition.addTransition(new Fade(Fade.IN));
      transition.addTransition(new Slide());
      TransitionSet targetedTransition = transition.addTarget((NativeAdView)view.findViewById(ViewIds.nativeAdview));
      Intrinsics.checkNotNullExpressionValue(targetedTransition, "TransitionSet().addTrans…Target(view.nativeAdview)");
      transition = targetedTransition;
      // Must run before the visibility changes below, because changes made before this call are
      // not captured by the transition.
      TransitionManager.beginDelayedTransition((NativeAdView)view.findViewById(ViewIds.nativeAdview), transition);
      nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
      Intrinsics.checkNotNullExpressionValue(nativeAdView3, "view.nativeAdview");
      nativeAdView3.setVisibility(View.VISIBLE);
      // Hiding the progress bar last leaves the ad as the row's only visible content.
      ProgressBar progressBar = (ProgressBar)view.findViewById(ViewIds.progresBar);
      Intrinsics.checkNotNullExpressionValue(progressBar, "view.progresBar");
      progressBar.setVisibility(View.GONE);
   }

   /**
    * The cast only narrows the declared wildcard type; the stored function is returned as it is.
    */
   public final Function1<Integer, Unit> getOnAdClick() {
      return (Function1<Integer, Unit>)this.onAdClick;
   }

   public final Function2<NativeAd, Integer, Unit> getOnLoadAd() {
      return (Function2<NativeAd, Integer, Unit>)this.onLoadAd;
   }
}
