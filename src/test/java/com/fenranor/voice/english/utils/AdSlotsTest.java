/*
 * Checks the ad slots of each screen. Every native slot starts hidden until an ad is handed in.
 * Ads come from FakeAds and reach the screens in one of three ways: a screen's public hook, a
 * private populate method called by reflection, or the theme adapter's per-position cache.
 * fillsThenHidesAbsent is the shared check: a full ad must fill the view, then a headline-only ad
 * must hide the missing parts. DeliveringAdLoader replaces AdLoader.loadAds and posts a full ad to
 * the main looper. This lets the tests that use it control when a loaded ad arrives.
 */
package com.fenranor.voice.english.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranor.keyboard.arabickeypad.view.activity.SettingsActivity;
import com.fenranor.voice.english.Datas.AdPreferences;
import com.fenranor.voice.english.DialogManager;
import com.fenranor.voice.english.EnableKeypad;
import com.fenranor.voice.english.SwitchKeypad;
import com.fenranor.voice.english.viewss.activities_u.ExitActivity;
import com.fenranor.voice.english.viewss.activities_u.MainActivity;
import com.fenranor.voice.english.viewss.activities_u.SettingDashboardActivity;
import com.fenranor.voice.english.viewss.activities_u.ThemesActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Function;

import kotlin.Unit;

/** Job 10: the ad slots of every screen, with no ad (the stand-in) and with an ad handed in. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Granting the microphone keeps MainActivity from opening PermissonActivity at start,
        // which would otherwise be the next started activity in the interstitial test.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Another package is made the default input method, so none of the screens sees this app's
        // keyboard as the default.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "other.ime/.Ime");
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // setup runs create, start, resume and visible. Idling the main looper afterwards lets
        // work posted during startup finish before any assert.
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void callPrivate(Object screen, String populate, NativeAd ad) {
        // Calls a private one-argument method by name. If the method is renamed or its parameter
        // type changes, ReflectionHelpers throws and the test fails at this call.
        ReflectionHelpers.callInstanceMethod(screen, populate, ReflectionHelpers.ClassParameter.from(NativeAd.class, ad));
    }

    /**
     * Hands a full ad to a screen (handIn returns the root holding its ad view), then a
     * headline-only one: the ad view shows filled, then the absent icon, call to action and body hide.
     */
    private static void fillsThenHidesAbsent(Function<NativeAd, View> handIn, int adView, int title, int icon, int cta, int body) {
        // A full ad carries every asset, so the title, call to action and icon must all be shown.
        View root = handIn.apply(FakeAds.nativeAd(true));
        assertEquals(View.VISIBLE, root.findViewById(adView).getVisibility());
        assertEquals("Headline", text(root, title));
        assertEquals("Install", text(root, cta));
        assertEquals(View.VISIBLE, root.findViewById(icon).getVisibility());
        // The headline-only ad goes to the same screen after the full one. Each part's visibility
        // must therefore be reset on the second fill, not only set on the first.
        root = handIn.apply(FakeAds.nativeAd(false));
        assertEquals(View.GONE, root.findViewById(icon).getVisibility());
        assertEquals(View.GONE, root.findViewById(cta).getVisibility());
        // 0 marks a layout whose body view this check does not look at.
        if (body != 0) {
            assertEquals(View.GONE, root.findViewById(body).getVisibility());
        }
    }

    @Test
    public void noAdLeavesTheSlotHiddenAndTheButtonDirectUntilAdsAreHandedIn() {
        EnableKeypad screen = start(EnableKeypad.class);
        // With no ad, the card stays GONE and the enable button goes straight to the input-method
        // settings.
        assertEquals(View.GONE, screen.findViewById(R.id.nativeAdCard).getVisibility());
        screen.findViewById(R.id.enableButton).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        fillsThenHidesAbsent(ad -> { EnableKeypad.Companion.showNativeAd(screen, ad); return screen.getWindow().getDecorView(); },
                R.id.nativeAdCard, R.id.tvAdTitle, R.id.ivAdIcon, R.id.ad_call_to_action, R.id.tvAdBody);
        FakeAds.Interstitial interstitial = new FakeAds.Interstitial();
        screen.setInterstitialAd(interstitial);
        // Once an interstitial is set, the same click shows the ad on this screen and starts no
        // activity.
        screen.findViewById(R.id.enableButton).performClick();
        assertSame(screen, interstitial.shownOn);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void everyScreenFillsItsAdViewAndHidesTheAbsentParts() {
        MainActivity main = start(MainActivity.class);
        View mainRoot = main.getWindow().getDecorView();
        // MainActivity's ad layout is checked without a body view, so 0 is passed.
        fillsThenHidesAbsent(ad -> { callPrivate(main, "populateNativeAdContent", ad); return mainRoot; },
                R.id.nativeAdvieww, R.id.tvAdTitle, R.id.ivAdIcon, R.id.btnAdCallToAction, 0);
        // The exit dialog shows the ad stored by the second load, inflated afresh on each back press.
        fillsThenHidesAbsent(ad -> {
                    // The ad goes into the slot the exit dialog reads, and the back press builds
                    // the dialog whose view is returned.
                    main.setNativeAd2(ad);
                    main.onBackPressed();
                    return DialogManager.companion.getDialog().getWindow().getDecorView();
                },
                R.id.exitNativeAdView, R.id.tvAdTitleED, R.id.ivAdIconED, R.id.btnAdCallToActionED, R.id.tvAdBodyED);

        SwitchKeypad sw = start(SwitchKeypad.class);
        fillsThenHidesAbsent(ad -> { SwitchKeypad.Companion.showNativeAd(sw, ad); return sw.getWindow().getDecorView(); },
                R.id.nativeAdCard, R.id.tvAdTitle, R.id.ivAdIcon, R.id.ad_call_to_action, R.id.tvAdBody);
        SettingDashboardActivity dash = start(SettingDashboardActivity.class);
        fillsThenHidesAbsent(ad -> { callPrivate(dash, "populateNativeAdView", ad); return dash.getWindow().getDecorView(); },
                R.id.nativeAdview, R.id.tvAdTitle, R.id.ivAdIcon, R.id.btnAdCallToAction, 0);
        SettingsActivity settings = start(SettingsActivity.class);
        fillsThenHidesAbsent(ad -> { SettingsActivity.forwardNativeAd(settings, ad); return settings.getWindow().getDecorView(); },
                R.id.nativeAdview, R.id.tvAdTitle, R.id.ivAdIcon, R.id.btnAdCallToAction, 0);
        ExitActivity exit = start(ExitActivity.class);
        fillsThenHidesAbsent(ad -> { callPrivate(exit, "showNativeAd", ad); return exit.getWindow().getDecorView(); },
                R.id.nativeAdview, R.id.tvAdTitle, R.id.ivAdIcon, R.id.btnAdCallToAction, 0);
    }

    /** An ad network that delivers a full native ad, posted, to each loader that loads. */
    @Implements(AdLoader.class)
    public static class DeliveringAdLoader {
        @RealObject
        private AdLoader loader;

        /**
         * Replaces the real network call: it reads the listener the real AdLoader holds and posts
         * a full ad to the main looper. Nothing arrives until the test idles the looper.
         */
        @Implementation
        protected void loadAds(AdRequest request, int maxNumberOfAds) {
            // The field name must match the private field inside the library's AdLoader, or
            // ReflectionHelpers throws here.
            NativeAd.OnNativeAdLoadedListener listener = ReflectionHelpers.getField(loader, "nativeAdListener");
            new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(FakeAds.nativeAd(true)));
        }
    }

    @Test
    @Config(shadows = DeliveringAdLoader.class)
    public void deliveredAdFillsTheAdPreferenceRow() {
        // Creating the preference row starts a load. The idle on the next line delivers the posted
        // ad into the row's placeholder.
        View row = new AdPreferences(app).onCreateView(new FrameLayout(app));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup placeholder = row.findViewById(R.id.fl_adplaceholder);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertEquals("Headline", text(placeholder, R.id.ad_headline));
    }

    /** Lays the whole theme list out, so every row is bound. */
    private static void layOut(View list) {
        layOut(list, 10000);
    }

    private static void layOut(View list, int height) {
        // Both dimensions are EXACTLY, and the list is then laid out at that size. A RecyclerView
        // binds only the rows that fit in the height given.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    @Test
    public void themeAdRowShowsTheAdCachedForItsPosition() {
        // The theme rows load images through Picasso, which takes its context from this content
        // provider. Without it the screen's image loading has no context.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        ThemesActivity themes = start(ThemesActivity.class);
        RecyclerView list = themes.findViewById(R.id.rvThemes);
        // Without an item animator, notifyItemChanged rebinds the row in place during the next
        // layout, with no change animation to wait for.
        list.setItemAnimator(null);
        layOut(list);
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        // Position 2 is an ad row; with nothing cached for it, its ad view stays GONE.
        assertEquals(View.GONE, row.findViewById(R.id.nativeAdview).getVisibility());

        fillsThenHidesAbsent(ad -> {
                    // Putting the ad in the adapter's cache and notifying that one position makes
                    // the next layout rebind row 2 from the cache.
                    themes.getThemeAdapter().getNativeAds().put(2, ad);
                    themes.getThemeAdapter().notifyItemChanged(2);
                    layOut(list);
                    return list.findViewHolderForAdapterPosition(2).itemView;
                },
                R.id.nativeAdview, R.id.tvAdTitle, R.id.ivAdIcon, R.id.btnAdCallToAction, R.id.tvAdBody);
        // Once the ad is bound, the row's loading spinner must be hidden.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.progresBar).getVisibility());
    }

    @Test
    @Config(shadows = DeliveringAdLoader.class)
    public void adLoadedForARowStaysOutOfItsHolderRecycledToAnother() {
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        ThemesActivity themes = start(ThemesActivity.class);
        RecyclerView list = themes.findViewById(R.id.rvThemes);
        list.setItemAnimator(null);
        // Rows leaving the screen go straight to the pool that new rows take holders from.
        list.setItemViewCacheSize(0);
        int rows = themes.getThemeAdapter().getItemCount();
        // Every row gets a headline-only ad up front, so no row but 2 starts a load of its own.
        for (int p = 0; p < rows; p++) {
            themes.getThemeAdapter().getNativeAds().put(p, FakeAds.nativeAd(false));
        }
        // Removing row 2's entry makes binding row 2 start a load, which DeliveringAdLoader
        // answers only on the next idle.
        themes.getThemeAdapter().getNativeAds().remove(2);
        themes.getThemeAdapter().notifyDataSetChanged();
        // At 400 px only a few rows are bound, so scrolling must recycle holders.
        layOut(list, 400);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(2);
        // Row 2's new ad is still on its way while the list scrolls its holder on to row 12.
        for (int step = 0; step < 20; step++) {
            // Twenty steps of 100 px scroll 2000 px in all, with no idle, so row 2's ad is still
            // queued.
            list.scrollBy(0, 100);
        }
        // The assert confirms that row 2's holder was reused for row 12 before the ad arrived.
        assertEquals(12, holder.getAdapterPosition());
        shadowOf(Looper.getMainLooper()).idle();

        // The late ad carries an icon, but the holder now shows row 12's headline-only ad, so the
        // icon must stay GONE.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.ivAdIcon).getVisibility());
        // The delivered full ad is still stored under position 2 for when that row is bound again.
        assertNotNull(themes.getThemeAdapter().getNativeAds().get(2).getIcon());
    }

    @Test
    public void interstitialHandedInIsShownInsteadOfOpeningTheScreen() {
        MainActivity main = start(MainActivity.class);
        SwitchKeypad sw = start(SwitchKeypad.class);
        SettingDashboardActivity dash = start(SettingDashboardActivity.class);
        FakeAds.Interstitial a = new FakeAds.Interstitial(), b = new FakeAds.Interstitial(), c = new FakeAds.Interstitial();
        main.setInterstitialAd(a);
        sw.setInterstitialAd(b);
        dash.setInterstitialAd(c);
        // Each tap is on a button that would open a screen. With an interstitial set, the ad is
        // shown on the tapped screen instead.
        main.findViewById(R.id.btnSettings).performClick();
        sw.findViewById(R.id.choosebtn).performClick();
        dash.findViewById(R.id.btnThemes).performClick();
        assertSame(main, a.shownOn);
        assertSame(sw, b.shownOn);
        assertSame(dash, c.shownOn);
        // SwitchKeypad's started activities are not checked here; only MainActivity and the
        // dashboard must have started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(dash).getNextStartedActivity());
    }

    @Test
    public void dismissalLoadsTheNextInterstitialOnlyWhenAskedThenRunsTheClosePath() {
        // Runs the same dismissal once with showAgain true and once with it false.
        for (boolean showAgain : new boolean[]{true, false}) {
            // The log is cleared so the AdError count below covers only this pass.
            ShadowLog.clear();
            Object[] handedOn = {null};
            int[] closed = {0};
            FakeAds.Interstitial ad = new FakeAds.Interstitial();
            // onAdLoaded must hand the ad to the loaded lambda and attach a full-screen callback
            // to it. The close lambda counts how often the close path runs.
            new InterstitialCallback(showAgain, app, loaded -> { handedOn[0] = loaded; return Unit.INSTANCE; },
                    () -> { closed[0]++; return Unit.INSTANCE; }).onAdLoaded(ad);
            assertSame(ad, handedOn[0]);
            assertNotNull(ad.callback);
            // Loading alone must not run the close path.
            assertEquals(0, closed[0]);

            ad.callback.onAdDismissedFullScreenContent();
            // Dismissal runs the close path exactly once.
            assertEquals(1, closed[0]);
            // Idling lets any load started by the dismissal report back before the log is read.
            shadowOf(Looper.getMainLooper()).idle();
            // The next load (answered "no ad" by the stand-in) logs its failure.
            assertEquals(showAgain ? 1 : 0, ShadowLog.getLogsForTag("AdError").size());
        }
    }
}
