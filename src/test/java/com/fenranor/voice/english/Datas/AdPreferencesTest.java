/*
 * Checks the ad preference row under Robolectric. Building its view with no ad to load leaves the
 * placeholder gone. populateNativeAdView fills a NativeAdView inflated from ad_unified with a fake
 * ad from FakeAds. The second test fills the same ad view twice, first with a full ad and then
 * with an empty one, so it also proves that parts made visible by the first call are hidden again
 * by the second.
 */
package com.fenranor.voice.english.Datas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenranor.voice.english.utils.FakeAds;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad preference row: its placeholder with no ad, and the ad view it fills. */
@RunWith(RobolectricTestRunner.class)
public class AdPreferencesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the visibility of the child with that id. If the id is missing from the view,
     * findViewById gives null and the call throws, so the test fails instead of reading a value.
     */
    private static int shown(View adView, int id) {
        return adView.findViewById(id).getVisibility();
    }

    @Test
    public void placeholderStaysHiddenWhenNoAdLoads() {
        View row = new AdPreferences(app).onCreateView(new FrameLayout(app));
        // Runs the tasks queued on the main looper, so anything the row posted has run before the
        // placeholder is checked. Without this, the assert could see the state from before those
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, shown(row, R.id.fl_adplaceholder));
    }

    @Test
    public void populateFillsPresentPartsAndHidesAbsentOnes() {
        // Inflated with no parent, because populateNativeAdView is handed the view to fill and
        // does not create it.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(app).inflate(R.layout.ad_unified, null);
        AdPreferences row = new AdPreferences(app);
        row.populateNativeAdView(FakeAds.nativeAd(true), adView);
        assertEquals("Headline", ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Body", ((TextView) adView.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Install", ((TextView) adView.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals("Free", ((TextView) adView.findViewById(R.id.ad_price)).getText().toString());
        assertEquals("Store", ((TextView) adView.findViewById(R.id.ad_store)).getText().toString());
        for (int id : new int[]{R.id.ad_body, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price, R.id.ad_store, R.id.ad_stars}) {
            assertEquals(View.VISIBLE, shown(adView, id));
        }
        assertEquals(View.GONE, shown(adView, R.id.ad_advertiser));

        // The same adView is filled again, now from an ad that lacks these parts. Each part must
        // be hidden on purpose, not left in the state the first call set.
        row.populateNativeAdView(FakeAds.nativeAd(false), adView);
        for (int id : new int[]{R.id.ad_body, R.id.ad_app_icon, R.id.ad_store, R.id.ad_stars}) {
            assertEquals(View.GONE, shown(adView, id));
        }
        // Call to action and price keep their space.
        assertEquals(View.INVISIBLE, shown(adView, R.id.ad_call_to_action));
        assertEquals(View.INVISIBLE, shown(adView, R.id.ad_price));
    }
}
