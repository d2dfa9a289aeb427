/*
 * Shows a settings dashboard with a toolbar that has an up arrow, a settings button, a themes
 * button and a native ad panel that animates into view once an ad arrives. onCreate asks AdManager
 * for an interstitial, which is kept in interstitialAd once loaded, and for a native ad, which
 * populateNativeAdView renders. The themes button shows the interstitial when one is held and
 * otherwise opens ThemesActivity at once. The close callback given to AdManager opens
 * ThemesActivity after the ad, so both routes reach the same screen. View lookups go through a
 * per-activity cache that fills on first use.
 */
package com.fenranor.voice.english.viewss.activities_u;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import androidx.transition.Fade;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.fenranor.keyboard.arabickeypad.view.activity.SettingsActivity;
import com.fenranor.voice.english.ViewIds;
import com.fenranor.voice.english.utils.AdManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingDashboardActivity extends AppCompatActivity {
   /**
    * Created lazily by _$_findCachedViewById; maps view ids to views.
    */
   private HashMap viewCache;
   private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;

   /**
    * Fills the panel's headline, media, icon and call-to-action views from the ad, hides the icon
    * or the button when the ad lacks that asset, then attaches the ad and reveals the panel. A
    * null ad returns early and leaves the panel as it is.
    */
   private final void populateNativeAdView(NativeAd nativeAd) {
      if(nativeAd == null) {
         return;
      }

      TextView titleView = (TextView)this._$_findCachedViewById(ViewIds.tvAdTitle);
      titleView.setText(nativeAd.getHeadline());
      NativeAdView adView = (NativeAdView)this._$_findCachedViewById(ViewIds.nativeAdview);
      // The media view is registered with the ad view so the SDK can render the ad's media into
      // it. The listener set next crops any image added to it.
      adView.setMediaView((MediaView)this._$_findCachedViewById(ViewIds.mediaView));
      ((NativeAdView)this._$_findCachedViewById(ViewIds.nativeAdview)).getMediaView().setOnHierarchyChangeListener(new ImageScaleListener());
      if(nativeAd.getIcon() == null) {
         ImageView iconView = (CircleImageView)this._$_findCachedViewById(ViewIds.ivAdIcon);
         iconView.setVisibility(View.GONE);
      } else {
         ImageView iconView = (CircleImageView)this._$_findCachedViewById(ViewIds.ivAdIcon);
         iconView.setVisibility(View.VISIBLE);
         ImageView iconImageView = (CircleImageView)this._$_findCachedViewById(ViewIds.ivAdIcon);
         iconImageView.setImageDrawable(nativeAd.getIcon().getDrawable());
      }

      if(nativeAd.getCallToAction() == null) {
         Button ctaButton = (Button)this._$_findCachedViewById(ViewIds.btnAdCallToAction);
         ctaButton.setVisibility(View.GONE);
      } else {
         Button ctaButton = (Button)this._$_findCachedViewById(ViewIds.btnAdCallToAction);
         ctaButton.setVisibility(View.VISIBLE);
         Button ctaTextButton = (Button)this._$_findCachedViewById(ViewIds.btnAdCallToAction);
         ctaTextButton.setText(nativeAd.getCallToAction());
         NativeAdView ctaAdView = (NativeAdView)this._$_findCachedViewById(ViewIds.nativeAdview);
         // Registering the button as the call-to-action view lets the SDK handle its clicks as ad
         // clicks.
         ctaAdView.setCallToActionView(this._$_findCachedViewById(ViewIds.btnAdCallToAction));
      }

      ((NativeAdView)this._$_findCachedViewById(ViewIds.nativeAdview)).setNativeAd(nativeAd);
      // beginDelayedTransition must run before the visibility change so it captures the old state.
      // The change then plays as a fade plus a slide from the end edge, limited to the ad view.
      TransitionSet transition = new TransitionSet();
      transition.addTransition(new Fade());
      transition.addTransition(new Slide(Gravity.END));
      transition.addTarget((NativeAdView)this._$_findCachedViewById(ViewIds.nativeAdview));
      TransitionManager.beginDelayedTransition((ConstraintLayout)this._$_findCachedViewById(ViewIds.rootLayout), transition);
      NativeAdView shownAdView = (NativeAdView)this._$_findCachedViewById(ViewIds.nativeAdview);
      shownAdView.setVisibility(View.VISIBLE);
   }

   private final void startThemesActivity() {
      this.startActivity(new Intent(this, ThemesActivity.class));
   }

   /**
    * Calls findViewById once per id and remembers the view it returns. A null result is stored
    * too, but reading null back triggers findViewById again, so a lookup made before
    * setContentView is retried later.
    */
   public View _$_findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public final com.google.android.gms.ads.interstitial.InterstitialAd getInterstitialAd() {
      return this.interstitialAd;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // The theme is set before super.onCreate so the activity's views are created with it.
      this.setTheme(com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R.style.AppTheme);
      super.onCreate(savedInstanceState);
      this.setContentView(com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R.layout.activity_setting_dashboard);
      // The toolbar becomes the action bar; onOptionsItemSelected handles the up arrow set on it
      // below.
      this.setSupportActionBar((Toolbar)this._$_findCachedViewById(ViewIds.toolbar));
      ActionBar actionBar = this.getSupportActionBar();
      if(actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      actionBar = this.getSupportActionBar();
      if(actionBar != null) {
         actionBar.setHomeAsUpIndicator(com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R.drawable.ic_arrow_white_black_24dp);
      }

      // Keeps the loaded interstitial so the themes button can show it later. Until it arrives,
      // the field stays null.
      Function1<com.google.android.gms.ads.interstitial.InterstitialAd, Unit> onAdLoaded = new Function1<com.google.android.gms.ads.interstitial.InterstitialAd, Unit>() {
         @Override
         public Unit invoke(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
            this.onLoaded(ad);
            return Unit.INSTANCE;
         }

         public final void onLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
            SettingDashboardActivity.this.interstitialAd = ad;
         }
      };
      // Runs when the interstitial is dismissed, so the themes screen follows the ad.
      Function0<Unit> onAdClosed = new Function0<Unit>() {
         public final void launch() {
            SettingDashboardActivity.this.startThemesActivity();
         }

         @Override
         public Unit invoke() {
            this.launch();
            return Unit.INSTANCE;
         }
      };
      AdManager.showInterstitialAd$default(AdManager.INSTANCE, this, onAdLoaded, onAdClosed, false, 8, null);
      String nativeAdId = this.getString(com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R.string.native_advance);
      // The ad that arrives is passed to populateNativeAdView, which ignores a null ad.
      AdManager.loadNativeAd(this, 1, nativeAdId, 0, new Function1<NativeAd, Unit>() {
         @Override
         public Unit invoke(NativeAd nativeAd) {
            this.bind(nativeAd);
            return Unit.INSTANCE;
         }

         public final void bind(NativeAd nativeAd) {
            SettingDashboardActivity.this.populateNativeAdView(nativeAd);
         }
      });
      ((Button)this._$_findCachedViewById(ViewIds.btnSettings)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Opens the settings screen without finishing this one, so back returns here.
            Intent intent = new Intent(SettingDashboardActivity.this, SettingsActivity.class);
            SettingDashboardActivity.this.startActivity(intent);
         }
      });
      ((Button)this._$_findCachedViewById(ViewIds.btnThemes)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Show the loaded ad first; without one, go straight to the themes.
            if(SettingDashboardActivity.this.getInterstitialAd() != null) {
               com.google.android.gms.ads.interstitial.InterstitialAd ad = SettingDashboardActivity.this.getInterstitialAd();
               if(ad != null) {
                  // Showing the ad does not open ThemesActivity here; onAdClosed does that once
                  // the ad is dismissed.
                  ad.show(SettingDashboardActivity.this);
               }
            } else {
               SettingDashboardActivity.this.startThemesActivity();
            }

         }
      });
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The up arrow closes this screen. True is returned for every item, so every selection
      // counts as handled here.
      if(item.getItemId() == android.R.id.home) {
         this.finish();
      }

      return true;
   }

   /**
    * Replaces the interstitial that the themes button will show. Null makes the button open
    * ThemesActivity directly.
    */
   public final void setInterstitialAd(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
      this.interstitialAd = interstitialAd;
   }
}
