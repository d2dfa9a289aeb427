/*
 * Robolectric tests cover ThemesActivity's theme list and the menu item that toggles the soft
 * keyboard. setUp registers Picasso's content provider before any activity is built. The chosen
 * theme index lives in PrefsHelper under AppConstantsKt.getThemeKey(): it is read when the screen
 * opens and written when a row is tapped. ticked() inspects which drawable resource a row's tick
 * image was made from. List positions count the ad rows, so a position and a theme index part ways
 * after position 2.
 */
package com.fenranor.voice.english.viewss.activities_u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranor.voice.english.Datas.AppConstantsKt;
import com.fenranor.voice.english.ViewIds;
import com.fenranor.voice.english.adapter.ThemeAdapter;
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;
import com.squareup.picasso.PicassoProvider;

import common.prefs.core.store.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemesActivityTest {
    private final PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // Picasso's default instance gets its context from this provider. The authority must be
        // the package name plus ".com.squareup.picasso", and it must be registered before the
        // activity loads any image.
        Robolectric.setupContentProvider(PicassoProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".com.squareup.picasso");
    }

    private static ThemesActivity open() {
        // The shown window has the focus, as on a device (the soft keyboard toggles only then).
        ThemesActivity activity = Robolectric.buildActivity(ThemesActivity.class, new Intent())
                .setup().windowFocusChanged(true).get();
        // Lets the RecyclerView finish the layout and binding work it posts, so view holders exist
        // when the tests look them up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Whether the row at this list position shows the tick. */
    private static boolean ticked(ThemesActivity activity, int position) {
        RecyclerView rv = activity.findViewById(ViewIds.rvThemes);
        // findViewHolderForAdapterPosition finds only rows that have been laid out, which holds
        // for the low positions these tests use.
        ImageView tick = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(ViewIds.ivTick);
        // Compares the resource the tick drawable was created from, so an untick drawable or none
        // at all gives false.
        return shadowOf(tick.getDrawable()).getCreatedFromResId() == R.drawable.ic_tick;
    }

    /** Job 6: 14 themes plus 3 ad rows, the first-run theme 0 ticked; a tap stores, toasts and re-ticks. */
    @Test
    public void tappingThemeStoresItAndTicksIt() {
        ThemesActivity activity = open();
        RecyclerView rv = activity.findViewById(ViewIds.rvThemes);
        // 17 = 14 theme rows + 3 ad rows.
        assertEquals(17, rv.getAdapter().getItemCount());
        assertTrue(ticked(activity, 0));

        // Positions 0 and 1 are themes 0 and 1, position 2 is an ad, and positions 3 and 4 are
        // themes 2 and 3. So tapping position 4 stores theme 3.
        rv.findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, prefs.getInt(AppConstantsKt.getThemeKey()));
        // Matched exactly, including the two trailing spaces in the toast text.
        assertEquals("Theme Selected  ", ShadowToast.getTextOfLatestToast());
        assertTrue(ticked(activity, 4));
        assertFalse(ticked(activity, 0));
    }

    /** An ad row stands before theme 2 and before every fourth theme after it: rows 2, 7 and 12. */
    @Test
    public void adRowsAtIndexTwoAndEveryFourthAfter() {
        ThemeAdapter adapter = open().getThemeAdapter();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Worked layout: themes 0 and 1 at rows 0 and 1, an ad at 2, themes 2 to 5 at 3 to 6,
            // an ad at 7, themes 6 to 9 at 8 to 11, an ad at 12, and themes 10 to 13 at 13 to 16.
            boolean ad = position == 2 || position == 7 || position == 12;
            assertEquals("row " + position, ad ? ThemeAdapter.ViewType.NATIVE_AD.ordinal()
                    : ThemeAdapter.ViewType.REAL_ITEM.ordinal(), adapter.getItemViewType(position));
        }
    }

    /** The tick follows the theme index stored before the screen opens. */
    @Test
    public void tickFollowsStoredTheme() {
        // Theme 1 sits before the first ad row, so its position is also 1.
        prefs.putInt(AppConstantsKt.getThemeKey(), 1);
        ThemesActivity activity = open();
        assertTrue(ticked(activity, 1));
        assertFalse(ticked(activity, 0));
    }

    /** The menu's test item shows the soft keyboard, and hides it again. */
    @Test
    public void testItemTogglesSoftKeyboard() {
        ThemesActivity activity = open();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard starts hidden, so the first selection must show it and the second hide it
        // again.
        assertFalse(shadowOf(imm).isSoftInputVisible());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.testKeyboard));
        assertTrue(shadowOf(imm).isSoftInputVisible());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.testKeyboard));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
