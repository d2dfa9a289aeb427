/*
 * Robolectric tests cover SplashActivity's two start-ups, chosen by the boolean
 * "agreed_with_terms" in the default shared preferences. On a first run the terms and Accept show
 * and nothing starts until Accept is tapped; Accept stores the flag and starts the countdown to
 * MainActivity. A returning user gets the countdown at once. advance moves the paused main
 * looper's clock by hand, so the tests can pin when MainActivity starts to within a window of a
 * few hundred milliseconds.
 */
package com.fenranor.voice.english.viewss.activities_u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<SplashActivity> launch() {
        // The same intent a launcher would send, so the splash starts as if from the home screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    }

    private static void advance(long millis) {
        // idleFor moves the looper's clock ahead and runs every delayed message that falls due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started; otherwise the started intent is removed from the queue
        // and its class name returned.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstRun_acceptShowsProgressSavesFlagAndOpensMainAfterCountdown() {
        SplashActivity splash = launch().get();
        TextView terms = splash.findViewById(R.id.tvTermsAndConditions);
        assertEquals(View.VISIBLE, terms.getVisibility());
        // The terms text carries exactly one ClickableSpan, so it holds one tappable link.
        assertEquals(1, ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class).length);
        assertEquals(View.GONE, splash.findViewById(R.id.avi).getVisibility());
        // A full 10 s with nothing started shows the countdown does not run before Accept.
        advance(10000);
        assertNull("no countdown before Accept", nextStarted(splash));

        splash.findViewById(R.id.btnAccept).performClick();
        assertEquals(View.GONE, splash.findViewById(R.id.btnAccept).getVisibility());
        assertEquals(View.GONE, terms.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.avi).getVisibility());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("agreed_with_terms", false));
        // With splash delay D, nothing has started at D - 100 ms, and MainActivity has started by
        // D + 100 ms after the next advance. This brackets the start to within 200 ms of D.
        advance(splash.getSplashDelayMillis() - 100);
        assertNull(nextStarted(splash));
        advance(200);
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void returningUser_countsDownAtOnce_andPauseRestartsTheCountdown() {
        // commit() writes synchronously, so the flag is stored before launch() reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("agreed_with_terms", true).commit();
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = controller.get();
        assertEquals(View.GONE, splash.findViewById(R.id.btnAccept).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.tvTermsAndConditions).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.avi).getVisibility());

        // Worked timeline: 5 s running, a pause, 5 s paused, a resume, 5 s with nothing started,
        // then the start within 2.1 s more. A countdown that carried on from where it paused would
        // have fired within the 5 s after resume. So the countdown restarts on resume, and the
        // delay lies between 5 s and 7.1 s.
        advance(5000);
        controller.pause();
        advance(5000);
        assertNull("paused: no countdown", nextStarted(splash));
        controller.resume();
        advance(5000);
        assertNull("restarted from zero, not resumed at 5 s", nextStarted(splash));
        advance(2100);
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
    }
}
