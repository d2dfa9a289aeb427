/*
 * Checks the banner screen. After setup with no ad loaded its AdView stays gone, and it becomes
 * visible once the screen's ad listener reports a load. The listener is read by reflection from
 * the AdView's private adListener field, so the test depends on that field name in the ads
 * library.
 */
package com.fenranor.voice.english;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Job 9: the banner screen. */
@RunWith(RobolectricTestRunner.class)
public class TestingTest {
    @Test
    public void bannerStaysHiddenUntilOneLoads() {
        Testing screen = Robolectric.buildActivity(Testing.class,
                new Intent(RuntimeEnvironment.getApplication(), Testing.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AdView adView = screen.findViewById(R.id.adView);
        assertEquals(View.GONE, adView.getVisibility());

        // No banner ever loads here: tell the screen's own listener that one did.
        AdListener listener = ReflectionHelpers.getField(adView, "adListener");
        // The test never calls setVisibility itself, so the change to visible below can only come
        // from the screen's onAdLoaded.
        listener.onAdLoaded();
        assertEquals(View.VISIBLE, adView.getVisibility());
    }
}
