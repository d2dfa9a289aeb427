/*
 * Settings screen with five keyboard toggles (key preview, vibrate, prediction, sound and
 * autocompletion) stored through PrefsHelper, plus a native ad that is shown once it loads.
 * Tapping a row flips its switch in onClick, and the switch's change callback onCheckedChanged
 * then writes the preference, so all saving happens in one place. Autocompletion depends on
 * prediction: it can only be turned on while prediction is on, and changing prediction while
 * autocompletion is on turns autocompletion off. Views are fetched through findCachedViewById,
 * which remembers each findViewById result by id. onCreate sets the layout, attaches the
 * listeners, loads the switches from their stored values, and then requests an ad whose callback
 * fills in the ad view and reveals it.
 */
package com.fenranor.keyboard.arabickeypad.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.fenranor.voice.english.Datas.AppConstantsKt;
import com.fenranor.voice.english.ViewIds;
import com.fenranor.voice.english.utils.AdManager;
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

import common.prefs.core.store.PrefsHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SettingsActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * When true, the error toasts use the *_oth string variants instead of the default messages.
     */
    private boolean useAlternateMessages;
    /**
     * Map from view id to View, created on first use by findCachedViewById.
     */
    private HashMap viewCache;

    /**
     * Static bridge that lets the ad-load callback in onCreate reach the private populateNativeAd.
     */
    public static final void forwardNativeAd(SettingsActivity activity, NativeAd nativeAd) {
        activity.populateNativeAd(nativeAd);
    }

    /**
     * Sets each switch from its stored boolean, using the same keys that onCheckedChanged writes
     * (including prefAutoComplate as spelled). It runs after setupClickListeners, so any
     * setChecked that actually changes a switch fires onCheckedChanged, which writes the value
     * back; for key preview and prediction, that also sets the change-setting flag.
     */
    private final void setupSwitches() {
        // Passes this activity, which implements OnSharedPreferenceChangeListener, to PrefsHelper
        // before the switches are read.
        PrefsHelper.getInstance(this).registerListener(this);
        SwitchCompat switchCompat = (SwitchCompat) findCachedViewById(ViewIds.vibrate_checkbox);
        Intrinsics.checkNotNull(switchCompat);
        switchCompat.setChecked(PrefsHelper.getInstance(this).getBoolean("prefVibrate"));
        switchCompat = (SwitchCompat) findCachedViewById(ViewIds.key_preview_checkbox);
        Intrinsics.checkNotNull(switchCompat);
        switchCompat.setChecked(PrefsHelper.getInstance(this).getBoolean("prefKeyPreview"));
        switchCompat = (SwitchCompat) findCachedViewById(ViewIds.prediction_checkbox);
        Intrinsics.checkNotNull(switchCompat);
        switchCompat.setChecked(PrefsHelper.getInstance(this).getBoolean("prefPrediction"));
        switchCompat = (SwitchCompat) findCachedViewById(ViewIds.sound_checkbox);
        Intrinsics.checkNotNull(switchCompat);
        switchCompat.setChecked(PrefsHelper.getInstance(this).getBoolean("prefSound"));
        switchCompat = (SwitchCompat) findCachedViewById(ViewIds.autocompletion_checkbox);
        Intrinsics.checkNotNull(switchCompat);
        switchCompat.setChecked(PrefsHelper.getInstance(this).getBoolean("prefAutoComplate"));
    }

    /**
     * Fills the native ad view from the loaded ad and animates it into view; a null ad returns at
     * once and leaves the ad view untouched.
     */
    private final void populateNativeAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }
        TextView tvAdTitle = (TextView) findCachedViewById(ViewIds.tvAdTitle);
        Intrinsics.checkNotNullExpressionValue(tvAdTitle, "tvAdTitle");
        tvAdTitle.setText(nativeAd.getHeadline());
        NativeAdView nativeAdView = (NativeAdView) findCachedViewById(ViewIds.nativeAdview);
        Intrinsics.checkNotNullExpressionValue(nativeAdView, "nativeAdview");
        // Assigns the layout's MediaView to the ad view, then watches it so that any ImageView
        // added to it is center-cropped.
        nativeAdView.setMediaView((MediaView) findCachedViewById(ViewIds.adMedia));
        NativeAdView nativeAdviewMedia = (NativeAdView) findCachedViewById(ViewIds.nativeAdview);
        Intrinsics.checkNotNullExpressionValue(nativeAdviewMedia, "nativeAdview");
        MediaView mediaView = nativeAdviewMedia.getMediaView();
        mediaView.setOnHierarchyChangeListener(new ImageCenterCropListener());
        NativeAd.Image icon;
        // An ad with no icon hides the icon view (GONE, so it takes no space); otherwise the view
        // is shown with the icon drawable set as its background.
        if (nativeAd.getIcon() == null) {
            CircleImageView ivAdIcon = (CircleImageView) findCachedViewById(ViewIds.ivAdIcon);
            Intrinsics.checkNotNullExpressionValue(ivAdIcon, "ivAdIcon");
            ivAdIcon.setVisibility(View.GONE);
        } else {
            CircleImageView ivAdIcon = (CircleImageView) findCachedViewById(ViewIds.ivAdIcon);
            Intrinsics.checkNotNullExpressionValue(ivAdIcon, "ivAdIcon");
            ivAdIcon.setVisibility(View.VISIBLE);
            CircleImageView imageView = (CircleImageView) findCachedViewById(ViewIds.ivAdIcon);
            Intrinsics.checkNotNullExpressionValue(imageView, "ivAdIcon");
            icon = nativeAd.getIcon();
            Intrinsics.checkNotNullExpressionValue(icon, "nativeAd.icon");
            imageView.setBackground(icon.getDrawable());
        }
        Button btnAdCallToAction;
        // Same pattern for the call-to-action: the button is hidden when there is none; otherwise
        // it gets the text and is registered as the ad view's call-to-action view.
        if (nativeAd.getCallToAction() == null) {
            btnAdCallToAction = (Button) findCachedViewById(ViewIds.btnAdCallToAction);
            Intrinsics.checkNotNullExpressionValue(btnAdCallToAction, "btnAdCallToAction");
            btnAdCallToAction.setVisibility(View.GONE);
        } else {
            btnAdCallToAction = (Button) findCachedViewById(ViewIds.btnAdCallToAction);
            Intrinsics.checkNotNullExpressionValue(btnAdCallToAction, "btnAdCallToAction");
            btnAdCallToAction.setVisibility(View.VISIBLE);
            btnAdCallToAction = (Button) findCachedViewById(ViewIds.btnAdCallToAction);
            Intrinsics.checkNotNullExpressionValue(btnAdCallToAction, "btnAdCallToAction");
            btnAdCallToAction.setText(nativeAd.getCallToAction());
            NativeAdView ctaAdView = (NativeAdView) findCachedViewById(ViewIds.nativeAdview);
            Intrinsics.checkNotNullExpressionValue(ctaAdView, "nativeAdview");
            ctaAdView.setCallToActionView(findCachedViewById(ViewIds.btnAdCallToAction));
        }
        ((NativeAdView) findCachedViewById(ViewIds.nativeAdview)).setNativeAd(nativeAd);
        // Combines a fade with a slide from the end edge and limits both to the ad view.
        TransitionSet transition = new TransitionSet().addTransition(new Fade()).addTransition(new Slide(Gravity.END)).addTarget((NativeAdView) findCachedViewById(ViewIds.nativeAdview));
        Intrinsics.checkNotNullExpressionValue(transition, "TransitionSet().addTrans\u2026 .addTarget(nativeAdview)");
        // beginDelayedTransition has to run before the visibility change, so the transition
        // records the hidden state and animates the change; if the order were swapped, the ad
        // would appear without animation.
        TransitionManager.beginDelayedTransition((RelativeLayout) findCachedViewById(ViewIds.rootLayout), transition);
        NativeAdView shownAdView = (NativeAdView) findCachedViewById(ViewIds.nativeAdview);
        Intrinsics.checkNotNullExpressionValue(shownAdView, "nativeAdview");
        shownAdView.setVisibility(View.VISIBLE);
    }

    /**
     * Sends taps on the five row layouts to onClick and changes on the five switches to
     * onCheckedChanged; this activity handles both.
     */
    private final void setupClickListeners() {
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(ViewIds.key_preview_layout);
        Intrinsics.checkNotNull(linearLayout);
        linearLayout.setOnClickListener(this);
        linearLayout = (LinearLayout) findCachedViewById(ViewIds.vibrate_layout);
        Intrinsics.checkNotNull(linearLayout);
        linearLayout.setOnClickListener(this);
        linearLayout = (LinearLayout) findCachedViewById(ViewIds.prediction_layout);
        Intrinsics.checkNotNull(linearLayout);
        linearLayout.setOnClickListener(this);
        linearLayout = (LinearLayout) findCachedViewById(ViewIds.sound_layout);
        Intrinsics.checkNotNull(linearLayout);
        linearLayout.setOnClickListener(this);
        linearLayout = (LinearLayout) findCachedViewById(ViewIds.autocompletion_layout);
        Intrinsics.checkNotNull(linearLayout);
        linearLayout.setOnClickListener(this);
        SwitchCompat switchCompat = (SwitchCompat) findCachedViewById(ViewIds.key_preview_checkbox);
        Intrinsics.checkNotNull(switchCompat);
        switchCompat.setOnCheckedChangeListener(this);
        switchCompat = (SwitchCompat) findCachedViewById(ViewIds.vibrate_checkbox);
        Intrinsics.checkNotNull(switchCompat);
        switchCompat.setOnCheckedChangeListener(this);
        switchCompat = (SwitchCompat) findCachedViewById(ViewIds.prediction_checkbox);
        Intrinsics.checkNotNull(switchCompat);
        switchCompat.setOnCheckedChangeListener(this);
        switchCompat = (SwitchCompat) findCachedViewById(ViewIds.sound_checkbox);
        Intrinsics.checkNotNull(switchCompat);
        switchCompat.setOnCheckedChangeListener(this);
        switchCompat = (SwitchCompat) findCachedViewById(ViewIds.autocompletion_checkbox);
        Intrinsics.checkNotNull(switchCompat);
        switchCompat.setOnCheckedChangeListener(this);
    }

    /**
     * Reads prefVibrate, defaulting to true when the key is absent.
     */
    private final void readVibratePref(SharedPreferences sharedPreferences) {
        sharedPreferences.getBoolean("prefVibrate", true);
    }

    /**
     * Returns the view for an id and calls findViewById only when the cache has no view for it. A
     * null result is stored too, but get then returns null, so the next call looks it up again and
     * finds a view that appears later.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Saves a switch change by checking the switch's id. Key preview and prediction also set the
     * change-setting flag to true, and an id not matched here returns without writing anything.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(compoundButton, "compoundButton");
        int id = compoundButton.getId();
        int messageId;
        // Each nested check handles its id after its inner block closes: vibrate and sound are
        // innermost, then autocompletion and prediction, and key preview comes last at the end of
        // the method.
        if (id != R.id.key_preview_checkbox) {
            if (id != R.id.prediction_checkbox) {
                if (id != R.id.autocompletion_checkbox) {
                    if (id != R.id.sound_checkbox) {
                        if (id == R.id.vibrate_checkbox) {
                            PrefsHelper.getInstance(this).putBoolean("prefVibrate", isChecked);
                            return;
                        }
                        return;
                    }
                    PrefsHelper.getInstance(this).putBoolean("prefSound", isChecked);
                    return;
                }
                // Autocompletion case: when prediction is off, the switch is forced back off, a
                // toast explains why, and prefAutoComplate is not written, so the stored value
                // does not change. Forcing it off calls this method again with isChecked false.
                SwitchCompat switchCompat = (SwitchCompat) findCachedViewById(ViewIds.prediction_checkbox);
                Intrinsics.checkNotNull(switchCompat);
                if (!switchCompat.isChecked()) {
                    switchCompat = (SwitchCompat) findCachedViewById(ViewIds.autocompletion_checkbox);
                    Intrinsics.checkNotNull(switchCompat);
                    switchCompat.setChecked(false);
                    // The choice between the *_oth and default strings follows
                    // useAlternateMessages, as it does in onClick.
                    if (this.useAlternateMessages) {
                        messageId = R.string.prediction_err_oth;
                    } else {
                        messageId = R.string.prediction_err;
                    }
                    Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
                    return;
                }
                PrefsHelper.getInstance(this).putBoolean("prefAutoComplate", isChecked);
                return;
            }
            // Prediction case: the new value is always stored. If autocompletion is on, it is
            // switched off and prefAutoComplate is stored as false, and that setChecked(false)
            // calls this method again for the autocompletion switch.
            PrefsHelper.getInstance(this).putBoolean(AppConstantsKt.getChangeSettingKey(), true);
            SwitchCompat autocompletionSwitch = (SwitchCompat) findCachedViewById(ViewIds.autocompletion_checkbox);
            Intrinsics.checkNotNull(autocompletionSwitch);
            if (!autocompletionSwitch.isChecked()) {
                PrefsHelper.getInstance(this).putBoolean("prefPrediction", isChecked);
                return;
            }
            PrefsHelper.getInstance(this).putBoolean("prefPrediction", isChecked);
            if (autocompletionSwitch != null) {
                autocompletionSwitch.setChecked(false);
            }
            PrefsHelper.getInstance(this).putBoolean("prefAutoComplate", false);
            return;
        }
        PrefsHelper.getInstance(this).putBoolean(AppConstantsKt.getChangeSettingKey(), true);
        PrefsHelper.getInstance(this).putBoolean("prefKeyPreview", isChecked);
    }

    /**
     * A row tap flips the matching switch, and the onCheckedChanged call it triggers does the
     * saving. The autocompletion row flips only while prediction is on; otherwise a toast is shown
     * and nothing changes.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        SwitchCompat switchCompat;
        int messageId;
        boolean checked;
        switch (view.getId()) {
            case R.id.autocompletion_layout:
                switchCompat = (SwitchCompat) findCachedViewById(ViewIds.prediction_checkbox);
                Intrinsics.checkNotNull(switchCompat);
                if (switchCompat.isChecked()) {
                    SwitchCompat autocompletionSwitch = (SwitchCompat) findCachedViewById(ViewIds.autocompletion_checkbox);
                    Intrinsics.checkNotNull(autocompletionSwitch);
                    autocompletionSwitch.setChecked(!autocompletionSwitch.isChecked());
                    return;
                }
                if (this.useAlternateMessages) {
                    messageId = R.string.autocompletion_erro_oth;
                } else {
                    messageId = R.string.autocompletion_erro;
                }
                Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
                return;
            case R.id.key_preview_layout:
                // Sets the change-setting flag here, and onCheckedChanged sets it again when the
                // switch actually flips.
                PrefsHelper.getInstance(this).putBoolean(AppConstantsKt.getChangeSettingKey(), true);
                checked = !((SwitchCompat) findCachedViewById(ViewIds.key_preview_checkbox)).isChecked();
                switchCompat = (SwitchCompat) findCachedViewById(ViewIds.key_preview_checkbox);
                Intrinsics.checkNotNull(switchCompat);
                switchCompat.setChecked(checked);
                return;
            case R.id.prediction_layout:
                PrefsHelper.getInstance(this).putBoolean(AppConstantsKt.getChangeSettingKey(), true);
                SwitchCompat autocompletionSwitch = (SwitchCompat) findCachedViewById(ViewIds.autocompletion_checkbox);
                Intrinsics.checkNotNull(autocompletionSwitch);
                // With autocompletion on, prediction is flipped and autocompletion is cleared;
                // otherwise only prediction flips.
                if (autocompletionSwitch.isChecked()) {
                    switchCompat = (SwitchCompat) findCachedViewById(ViewIds.prediction_checkbox);
                    Intrinsics.checkNotNull(switchCompat);
                    switchCompat.setChecked(!((SwitchCompat) findCachedViewById(ViewIds.prediction_checkbox)).isChecked());
                    switchCompat = (SwitchCompat) findCachedViewById(ViewIds.autocompletion_checkbox);
                    Intrinsics.checkNotNull(switchCompat);
                    switchCompat.setChecked(false);
                    return;
                }
                switchCompat = (SwitchCompat) findCachedViewById(ViewIds.prediction_checkbox);
                Intrinsics.checkNotNull(switchCompat);
                switchCompat.setChecked(!((SwitchCompat) findCachedViewById(ViewIds.prediction_checkbox)).isChecked());
                return;
            case R.id.sound_layout:
                // Sound and vibrate simply invert their switch; for example, a checked vibrate
                // switch becomes unchecked, and onCheckedChanged then stores prefVibrate as false.
                checked = !((SwitchCompat) findCachedViewById(ViewIds.sound_checkbox)).isChecked();
                switchCompat = (SwitchCompat) findCachedViewById(ViewIds.sound_checkbox);
                Intrinsics.checkNotNull(switchCompat);
                switchCompat.setChecked(checked);
                return;
            case R.id.vibrate_layout:
                checked = !((SwitchCompat) findCachedViewById(ViewIds.vibrate_checkbox)).isChecked();
                switchCompat = (SwitchCompat) findCachedViewById(ViewIds.vibrate_checkbox);
                Intrinsics.checkNotNull(switchCompat);
                switchCompat.setChecked(checked);
                return;
            default:
                return;
        }
    }

    /**
     * Order matters here: the layout is set before any view lookup, and the listeners are attached
     * before the switches are loaded.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings_);
        // The toolbar becomes the action bar with an up arrow drawn from a custom drawable; taps
        // on it reach onOptionsItemSelected as android.R.id.home.
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_white_black_24dp);
        }
        setupClickListeners();
        setupSwitches();
        String nativeAdId = getString(R.string.native_advance);
        Intrinsics.checkNotNullExpressionValue(nativeAdId, "getString(R.string.native_advance)");

        // Requests a native ad with the string from native_advance; the callback hands the loaded
        // ad to populateNativeAd through forwardNativeAd.
        AdManager.loadNativeAd(this, 1, nativeAdId, 0, new Function1<NativeAd, Unit>() {
            public final void handleAd(NativeAd nativeAd) {
                Intrinsics.checkNotNullParameter(nativeAd, "p0");
                SettingsActivity.forwardNativeAd(SettingsActivity.this, nativeAd);
            }

            // Kotlin Function1 entry point; it returns Unit.INSTANCE, as a Unit-returning Kotlin
            // function type expects.
            @Override
            public Unit invoke(NativeAd nativeAd) {
                handleAd(nativeAd);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Up finishes the activity, and returning true for every item marks all menu selections as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Receives the changed preferences and key, then only reads prefVibrate through
     * readVibratePref; no switch is updated here.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences2");
        Intrinsics.checkNotNullParameter(str, "str");
        readVibratePref(sharedPreferences);
    }
}
