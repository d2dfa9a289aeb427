/*
 * One Robolectric test builds SettingDashboardActivity and clicks its two buttons, looked up
 * through ViewIds. It checks which activity class each started intent targets, then selects Up and
 * checks that the screen finishes.
 */
package com.fenranor.voice.english.viewss.activities_u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenranor.keyboard.arabickeypad.view.activity.SettingsActivity;
import com.fenranor.voice.english.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SettingDashboardActivityTest {
    /** Job 4: Settings opens SettingsActivity, Themes opens ThemesActivity (no interstitial), Up closes. */
    @Test
    public void buttonsOpenSettingsAndThemesAndUpCloses() {
        SettingDashboardActivity activity = Robolectric.buildActivity(SettingDashboardActivity.class,
                new Intent()).setup().get();
        // Runs any work posted during start-up before the buttons are clicked.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(ViewIds.btnSettings).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(ViewIds.btnThemes).performClick();
        assertEquals(ThemesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // android.R.id.home is the item id the action bar's Up button delivers.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
