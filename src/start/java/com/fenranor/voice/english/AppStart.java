/*
 * One JUnit test drives the app end to end, and two helpers treat every screen alike: start turns
 * an intent into a set-up activity, idles the main looper and captures the screen, while save
 * measures, lays out and draws any view into a PNG. The Config qualifiers give a 360 by 640 dp
 * screen at xhdpi, which is 720 by 1280 pixels, and NATIVE graphics mode makes drawing produce
 * real pixels.
 */
package com.fenranor.voice.english;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import com.fenranor.voice.english.services.MyInputMethodService;
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the app under Robolectric, its host here, as a device would. It launches the
 * manifest's launcher activity, accepts the terms, waits out the countdown to the main screen,
 * then binds the keyboard service to a text field, types on it and prints the field's text.
 * Screenshots of each screen go to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private final File screens = new File("target/screens");

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sets up Picasso's provider by hand so Picasso has its context before a screen loads an
        // image; the authority is the package name followed by .com.squareup.picasso.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        screens.mkdirs();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        splash.findViewById(R.id.btnAccept).performClick();
        System.out.println("tapped Accept");
        shot(splash, "splash-accepted");
        // Moves the main looper's clock on by 8 seconds so the countdown's delayed posts run; the
        // activity they start is read back on the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        Activity main = start(shadowOf(splash).getNextStartedActivity());
        // The main screen may start another activity as it opens; that activity is shown only when
        // one was started.
        Intent opened = shadowOf(main).getNextStartedActivity();
        if (opened != null) {
            start(opened);
        }

        // A plain Activity holding an EditText gives the service a real InputConnection to type
        // into.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(host);
        host.setContentView(field);
        EditorInfo editorInfo = new EditorInfo();
        editorInfo.inputType = InputType.TYPE_CLASS_TEXT;
        editorInfo.packageName = app.getPackageName();
        // startInput through the InputMethod interface binds the field's connection first;
        // onCreateInputView, setInputView and onStartInputView then run in the order the framework
        // uses.
        MyInputMethodService keyboard = Robolectric.buildService(MyInputMethodService.class).create().get();
        ((InputMethod) keyboard.onCreateInputMethodInterface())
                .startInput(field.onCreateInputConnection(editorInfo), editorInfo);
        View inputView = keyboard.onCreateInputView();
        keyboard.setInputView(inputView);
        keyboard.onStartInputView(editorInfo, false);
        System.out.println("keyboard shown for a text field");
        // Each character goes in as the primary code and as the only entry of the codes array; the
        // idle afterwards runs any work the service posted.
        for (char c : "hello world".toCharArray()) {
            keyboard.onKey(c, new int[]{c});
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("typed on the keyboard: \"" + field.getText() + "\"");
        save(inputView, 0, "keyboard");
    }

    private Activity start(Intent intent) throws Exception {
        // asSubclass throws ClassCastException when the component named by the intent is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + type.getSimpleName());
        shot(activity, type.getSimpleName());
        return activity;
    }

    private void shot(Activity activity, String name) throws Exception {
        save(activity.getWindow().getDecorView(), activity.getResources().getDisplayMetrics().heightPixels, name);
    }

    /** Lays the view out at the screen's width and the given height (0: its own), and saves it. */
    private void save(View view, int height, String name) throws Exception {
        int width = view.getResources().getDisplayMetrics().widthPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), height > 0
                ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        // Math.max keeps the height at 1 or more, as createBitmap rejects a zero height, which an
        // empty view can measure.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(screens, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot " + file);
    }
}
