/*
 * A settings-screen entry that shows a native ad in place of a normal preference row. Each time
 * the row's view is created it inflates an ad layout and starts two loads: one through AdManager,
 * whose callbacks only show or hide the ad container, and one through an AdLoader built here. The
 * AdLoader's result fills an ad view via populateNativeAdView and replaces whatever was in the
 * container.
 */
package com.fenranor.voice.english.Datas;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.fenranor.voice.english.utils.AdManager;
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Needs an ad layout with fl_adplaceholder and an ad_unified layout with every ad_* view id that
 * populateNativeAdView looks up.
 */
public class AdPreferences extends Preference {
    public AdPreferences(Context context) {
        super(context, null);
    }

    public AdPreferences(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ad whose resources are released before a newly loaded ad is shown; it is null until
     * something outside this class assigns it.
     */
    public NativeAd nativeAd;
    /**
     * Set inside onCreateView; the AdManager callbacks read it, so they work only once that
     * assignment has run.
     */
    FrameLayout adContainer;

    /**
     * Binds each asset of the ad to its matching child view, then hands the ad to the view so the
     * SDK can track clicks and impressions.
     */
    public void populateNativeAdView(NativeAd nativeAd,
                                     NativeAdView adView) {

        adView.setMediaView(adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // An asset the ad lacks is hidden so no empty text or stale content shows.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);

            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());

        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());

        }

        // Only the missing case is handled: the star view is never filled in, and it keeps its
        // layout visibility when a rating exists.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        }

        if (nativeAd.getAdvertiser() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());

        }

        adView.getAdvertiserView().setVisibility(View.GONE);

        // Must come after all asset views are registered, since the SDK reads them from the view
        // when the ad is attached.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so no layout params from the list are applied to the root
        // view.
        final View view = inflater.inflate(R.layout.ad_layout, null, true);
        // Requests one ad for the native_advance unit; a failure hides the container and a success
        // shows it.
        AdManager.loadNativeAdWithAdListener(getContext(), 1, getContext().getResources().getString(R.string.native_advance), new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        adContainer.setVisibility(View.GONE);
                    }
                }, new Function1<NativeAd, Unit>() {
                    @Override
                    public Unit invoke(NativeAd nativeAd) {
                        adContainer.setVisibility(View.VISIBLE);
                        return null;
                    }
                }
        );
        // Second load for the same unit; its result is what is actually placed in the container.
        AdLoader.Builder adLoader = new AdLoader.Builder(getContext(), getContext().getResources().getString(R.string.native_advance));
        adContainer = view.findViewById(R.id.fl_adplaceholder);
        adLoader.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Releases the ad held in the field, if any, before showing the new one.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                FrameLayout frameLayout =
                        view.findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) LayoutInflater.from(getContext())
                        .inflate(R.layout.ad_unified, null);
                populateNativeAdView(unifiedNativeAd, adView);
                // Clearing first leaves exactly one ad view in the container even if several ads
                // arrive.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        // The count of 1 requests a single ad from this loader.
        adLoader.build().loadAds(new AdRequest.Builder().build(), 1);

        return view;
    }

}
