package com.fenranor.voice.english.holders;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.r.d_2;
import c.r.n;
import c.r.q;
import c.r.s;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.b_2;

import com.fenranor.voice.english.ViewIds;
import com.fenranor.voice.english.utils.AdManager;

import de.hdodenhof.circleimageview.CircleImageView;

import g.t;
import g.z.c.l;
import g.z.c.p;
import g.z.d.i_2;
import g.z.d.j_2;

/**
 * Shows one native ad in a list row, and loads its own ad when none is given for the position.
 */
public final class NativeAdViewHolder extends RecyclerView.d0 {
   private View rootView;
   private String nativeId;
   private p<? super b_2, ? super Integer, t> onLoadAd;
   private l<? super Integer, t> onAdClick;

   public NativeAdViewHolder(View view, String nativeId, p<? super b_2, ? super Integer, t> onLoadAd, l<? super Integer, t> onAdClick) {
      super(view);
      i_2.e(view, "view");
      i_2.e(nativeId, "nativeId");
      i_2.e(onLoadAd, "onLoadAd");
      i_2.e(onAdClick, "onAdClick");
      this.rootView = view;
      this.nativeId = nativeId;
      this.onLoadAd = onLoadAd;
      this.onAdClick = onAdClick;
   }

   public final View getRootView() {
      return this.rootView;
   }

   /**
    * A null nativeAd triggers a load, and the new ad is reported through onLoadAd with this
    * position. Passing that ad back on a later bind takes the else branch and skips loading.
    */
   public final void bind(b_2 nativeAd, final int position) {
      if (nativeAd == null) {
         Context context = this.rootView.getContext();
         i_2.d(context, "view.context");
         // Passes the freshly loaded ad on and shows it in this holder
         final class AdLoadedCallback extends j_2 implements l {
            AdLoadedCallback() {
               super(1);
            }

            @Override
            public Object Q(Object o) {
               this.onNativeAdLoaded((b_2) o);
               return t.a;
            }

            public final void onNativeAdLoaded(b_2 it) {
               i_2.e(it, "it");
               // onLoadAd runs before the view is filled. position is the value captured when bind
               // was called.
               NativeAdViewHolder.this.getOnLoadAd().J(it, position);
               NativeAdViewHolder.this.populateNativeAdView(it, NativeAdViewHolder.this.getRootView());
            }
         }
         c_2 adListener = new c_2() {
            @Override
            public void x() {
               super.x();
               // Clicks on the ad and taps on the row both report the same position through
               // onAdClick.
               NativeAdViewHolder.this.getOnAdClick().Q(position);
            }
         };
         // Asks for a single ad with adsChoices 0 and the click listener attached.
         AdManager.loadNativeAdWithListener(context, 1, this.nativeId, 0, new AdLoadedCallback(), adListener);
      } else {
         this.populateNativeAdView(nativeAd, this.rootView);
      }

      // Set on both paths. It replaces any listener left from an earlier bind of this holder.
      this.rootView.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            NativeAdViewHolder.this.getOnAdClick().Q(position);
         }
      });
   }

   public final void populateNativeAdView(b_2 nativeAd, View view) {
      i_2.e(nativeAd, "nativeAd");
      i_2.e(view, "view");
      // Every field is looked up under nativeAdview. Repeated lookups return the same views.
      NativeAdView nativeAdView = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
      i_2.d(nativeAdView, "view.nativeAdview");
      TextView textView = (TextView)nativeAdView.findViewById(ViewIds.tvAdTitle);
      i_2.d(textView, "view.nativeAdview.tvAdTitle");
      textView.setText((CharSequence)nativeAd.e());
      NativeAdView nativeAdView2 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
      i_2.d(nativeAdView2, "view.nativeAdview");
      MediaView mediaView = (MediaView)((NativeAdView)view.findViewById(ViewIds.nativeAdview)).findViewById(ViewIds.adMedia);
      // Views are registered on nativeAdView before setNativeAd is called near the end.
      nativeAdView2.setMediaView(mediaView);
      NativeAdView nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
      // Images that later appear inside the media view get the center-crop rule.
      nativeAdView3.getMediaView().setOnHierarchyChangeListener(new NativeAdHierarchyListener());
      // A null body hides tvAdBody rather than showing empty text.
      if (nativeAd.c() != null) {
         nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
         i_2.d(nativeAdView3, "view.nativeAdview");
         textView = (TextView)nativeAdView3.findViewById(ViewIds.tvAdBody);
         i_2.d(textView, "view.nativeAdview.tvAdBody");
         textView.setText((CharSequence)nativeAd.c());
      } else {
         nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
         i_2.d(nativeAdView3, "view.nativeAdview");
         textView = (TextView)nativeAdView3.findViewById(ViewIds.tvAdBody);
         i_2.d(textView, "view.nativeAdview.tvAdBody");
         textView.setVisibility(8);
      }

      // The icon and button are hidden when absent and made visible otherwise, since a reused
      // holder may have hidden them on an earlier ad.
      if (nativeAd.f() == null) {
         nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
         i_2.d(nativeAdView3, "view.nativeAdview");
         CircleImageView imageView = (CircleImageView)nativeAdView3.findViewById(ViewIds.ivAdIcon);
         i_2.d(imageView, "view.nativeAdview.ivAdIcon");
         imageView.setVisibility(8);
      } else {
         nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
         i_2.d(nativeAdView3, "view.nativeAdview");
         CircleImageView imageView = (CircleImageView)nativeAdView3.findViewById(ViewIds.ivAdIcon);
         i_2.d(imageView, "view.nativeAdview.ivAdIcon");
         imageView.setVisibility(0);
         nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
         i_2.d(nativeAdView3, "view.nativeAdview");
         CircleImageView iconView = (CircleImageView)nativeAdView3.findViewById(ViewIds.ivAdIcon);
         b_2.b_3 icon = nativeAd.f();
         i_2.d(icon, "nativeAd.icon");
         iconView.setImageDrawable(icon.a());

      }
      Button button;
      if (nativeAd.d() == null) {
         nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
         i_2.d(nativeAdView3, "view.nativeAdview");
         button = (Button)nativeAdView3.findViewById(ViewIds.btnAdCallToAction);
         i_2.d(button, "view.nativeAdview.btnAdCallToAction");
         button.setVisibility(8);
      } else {
         nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
         i_2.d(nativeAdView3, "view.nativeAdview");
         button = (Button)nativeAdView3.findViewById(ViewIds.btnAdCallToAction);
         i_2.d(button, "view.nativeAdview.btnAdCallToAction");
         button.setVisibility(0);
         nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
         i_2.d(nativeAdView3, "view.nativeAdview");
         button = (Button)nativeAdView3.findViewById(ViewIds.btnAdCallToAction);
         i_2.d(button, "view.nativeAdview.btnAdCallToAction");
         button.setText((CharSequence)nativeAd.d());
         nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
         i_2.d(nativeAdView3, "view.nativeAdview");
         NativeAdView ctaParent = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
         i_2.d(ctaParent, "view.nativeAdview");
         // The button is registered as the call-to-action view only when there is call-to-action
         // text.
         nativeAdView3.setCallToActionView((Button)ctaParent.findViewById(ViewIds.btnAdCallToAction));
      }

      ((NativeAdView)view.findViewById(ViewIds.nativeAdview)).setNativeAd(nativeAd);
      s transition = new s();
      transition.n0(new d_2(1));
      transition.n0(new n());
      // The combined transition is limited to nativeAdview.
      s targetedTransition = transition.b((NativeAdView)view.findViewById(ViewIds.nativeAdview));
      i_2.d(targetedTransition, "TransitionSet().addTrans…Target(view.nativeAdview)");
      transition = targetedTransition;
      q.a((NativeAdView)view.findViewById(ViewIds.nativeAdview), transition);
      nativeAdView3 = (NativeAdView)view.findViewById(ViewIds.nativeAdview);
      i_2.d(nativeAdView3, "view.nativeAdview");
      // The ad view appears and the progress bar hides only after every field has been filled.
      nativeAdView3.setVisibility(0);
      ProgressBar progressBar = (ProgressBar)view.findViewById(ViewIds.progresBar);
      i_2.d(progressBar, "view.progresBar");
      progressBar.setVisibility(8);
   }

   public final l<Integer, t> getOnAdClick() {
      return (l<Integer, t>)this.onAdClick;
   }

   public final p<b_2, Integer, t> getOnLoadAd() {
      return (p<b_2, Integer, t>)this.onLoadAd;
   }
}
