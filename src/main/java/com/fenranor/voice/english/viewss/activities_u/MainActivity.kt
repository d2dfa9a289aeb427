/*
 * Runs the app's main screen, which guides the user through enabling and selecting the bundled
 * input method, links to settings, themes and another screen, and shows ads. Taps arrive in
 * onClick. It either starts the target directly, or records the target in step and shows a loaded
 * interstitial; the callback registered in onCreate later reads step, clears the ad and opens that
 * target. onCreate loads two native ads: one fills the main screen's ad view at once, and the
 * other is kept in nativeAd for the exit dialog that onBackPressed builds. onResume and
 * onWindowFocusChanged re-read the system's enabled and default input methods to update
 * keyboardEnabled.
 */
package com.fenranor.voice.english.viewss.activities_u

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.fenranor.keyboard.arabickeypad.view.activity.SettingsActivity
import com.fenranor.voice.english.Datas.AppConstantsKt
import com.fenranor.voice.english.DialogManager
import com.fenranor.voice.english.Testing
import com.fenranor.voice.english.ViewIds
import com.fenranor.voice.english.utils.AdManager
import com.fenranor.voice.english.utils.PermissionUtils
import com.fenranor.voice.english.services.MyInputMethodService
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R

import common.prefs.core.store.PrefsHelper

import de.hdodenhof.circleimageview.CircleImageView

class MainActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Holds the destination a tap asked for while an interstitial was shown; the interstitial
     * callback in onCreate maps each value to the screen or picker it opens.
     */
    enum class Step {
        SETTING,
        THEME,
        STEP1,
        STEP2
    }

    /**
     * Set by the first callback given to AdManager.showInterstitialAd in onCreate and cleared by
     * the second; onClick shows an interstitial only while this is non-null.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Readable from outside but written only inside this class. It starts as SETTING, so the
     * interstitial callback opens SettingsActivity if it runs before any tap has set a step.
     */
    var step = Step.SETTING
        private set
    /**
     * Stores a reference to the loaded native ad.
     */
    private var nativeAd: NativeAd? = null

    /**
     * onResume sets this to true only when this package is among the enabled input methods and
     * this service is the default; it sets it to false when the package is not enabled.
     */
    private var keyboardEnabled: Boolean = false
    private var viewCache: HashMap<Int, View?> = HashMap()


    /**
     * Each id is looked up once and then reused. Kotlin's getOrPut treats a stored null as
     * missing, so an id that findViewById cannot resolve is looked up again on every call instead
     * of being cached as null.
     */
    fun findViewCached(id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById(id)
        }
    }

    fun isKeyboardEnabled(): Boolean {
        return keyboardEnabled
    }

    /**
     * Reads the system's default input method string, turns it into a ComponentName and compares
     * it with this app's MyInputMethodService; if the setting is absent, the comparison is against
     * null and the result is false.
     */
    public fun isInputMethodDefault(): Boolean {
        return ComponentName(this, MyInputMethodService::class.java) == Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD)?.let(ComponentName::unflattenFromString)

    }

    fun setInputActive(active: Boolean) {

    }

    fun setInterstitialAd(ad: InterstitialAd?) {
        this.interstitialAd = ad
    }

    fun setKeyboardEnabled(enabled: Boolean) {
        this.keyboardEnabled = enabled
    }

    /**
     * Populates a [NativeAdView] object with data from a given
     * [NativeAd].
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView the view to be populated
     */
    private fun populateAdView(nativeAd: NativeAd, adView: NativeAdView?) {
        // A null adView leaves everything untouched. Each optional asset hides its view when
        // missing, and the call-to-action view is registered with the ad view only when the ad has
        // call-to-action text.
        if (adView != null) {
            (adView.findViewById(ViewIds.tvAdTitleED) as TextView).text = nativeAd.headline

            // Set the media view.
            adView.setMediaView(adView.findViewById(ViewIds.exitAdMediaView) as MediaView)

            // Crop images added to the media view.
            adView.mediaView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                // Runs whenever a child is added to the media view, so image content is
                // center-cropped as it arrives.
                override fun onChildViewAdded(parent: View?, child: View?) {
                    if (child is ImageView) {
                        child.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }

                override fun onChildViewRemoved(parent: View?, child: View?) {}
            })

            // A missing icon hides the icon view; a present icon makes it VISIBLE again before the
            // drawable is set.
            if (nativeAd.icon == null) adView.findViewById<CircleImageView>(ViewIds.ivAdIconED).visibility = View.GONE
            else {
                adView.findViewById<CircleImageView>(ViewIds.ivAdIconED).visibility = View.VISIBLE
                (adView.findViewById(ViewIds.ivAdIconED) as CircleImageView).setImageDrawable(
                    nativeAd.icon.drawable
                )
            }


            // The body view is hidden when the ad has no body but is never set VISIBLE here, so
            // otherwise it keeps its layout visibility.
            if (nativeAd.body != null) (adView.findViewById(ViewIds.tvAdBodyED) as TextView).text = nativeAd.body
            else (adView.findViewById(ViewIds.tvAdBodyED) as TextView).setVisibility(View.GONE)


            if (nativeAd.callToAction == null) adView.findViewById<Button>(ViewIds.btnAdCallToActionED).visibility = View.GONE
            else {
                (adView.findViewById(ViewIds.btnAdCallToActionED) as Button).visibility = View.VISIBLE
                (adView.findViewById(ViewIds.btnAdCallToActionED) as Button).text = nativeAd.callToAction
                adView.setCallToActionView(adView.findViewById(ViewIds.btnAdCallToActionED))
            }

            // Associate the native ad view with the native ad object.
            adView.setNativeAd(nativeAd)

            // The ad view is made visible only after setNativeAd has bound the populated assets.
            adView.setVisibility(View.VISIBLE)
        }
    }


    /**
     * Fills the main screen's ad view from the ad passed to the load callback in onCreate, and a
     * null ad leaves the view as it is. Unlike the exit dialog, this view gets no body text.
     */
    private fun populateNativeAdContent(nativeAd: NativeAd?) {
        if (nativeAd == null) return
        val adView = findViewCached(ViewIds.nativeAdvieww) as NativeAdView
        (adView.findViewById(ViewIds.tvAdTitle) as TextView).text = nativeAd.headline

        // Set the media view.
        adView.setMediaView(adView.findViewById(ViewIds.adMediaView) as MediaView)

        // Crop images added to the media view.
        adView.mediaView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                if (child is ImageView) {
                    child.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })

        if (nativeAd.icon == null) adView.findViewById<CircleImageView>(ViewIds.ivAdIcon).visibility = View.GONE
        else {
            adView.findViewById<CircleImageView>(ViewIds.ivAdIcon).visibility = View.VISIBLE
            (adView.findViewById(ViewIds.ivAdIcon) as CircleImageView).setImageDrawable(nativeAd.icon.drawable)
        }
        if (nativeAd.callToAction == null) adView.findViewById<Button>(ViewIds.btnAdCallToAction).visibility = View.GONE
        else {
            adView.findViewById<Button>(ViewIds.btnAdCallToAction).visibility = View.VISIBLE
            (adView.findViewById(ViewIds.btnAdCallToAction) as Button).text = nativeAd.callToAction
            adView.setCallToActionView(adView.findViewById(ViewIds.btnAdCallToAction))
        }

        adView.setNativeAd(nativeAd)

        // Combines a fade with a slide from the END edge; addTarget limits the set to the ad view
        // and returns the same set.
        val transition = TransitionSet()
        transition.addTransition(Fade())
        transition.addTransition(Slide(Gravity.END))

        // beginDelayedTransition must run before the visibility change below, so that the switch
        // to VISIBLE is animated inside the scroll view.
        val adTransition = transition.addTarget(adView)

        // Set animation transition.
        TransitionManager.beginDelayedTransition(findViewCached(ViewIds.mainScrollView) as ScrollView, adTransition)

        // Make the ad visible.
        adView.setVisibility(View.VISIBLE)
    }

    /**
     * Loads the native ad shown in the exit dialog.
     */

    private fun loadNativeAd() {


        val adUnitId = getString(R.string.native_advance)




        // The loaded ad is stored, not shown; onBackPressed draws it into the exit dialog, and a
        // later load replaces the stored ad.
        AdManager.loadNativeAd(this, 1, adUnitId, 0, { ad -> setNativeAd2(ad) })


    }

    fun setNativeAd2(ad: NativeAd?) {
        this.nativeAd = ad
    }

    /**
     * Turns on key preview and prediction; onCreate calls this only when the flag under
     * AppConstantsKt.getChangeSettingKey() reads false.
     */
    private fun setDefaultPreferences() {
        PrefsHelper.getInstance(this).putBoolean("prefKeyPreview", true)
        PrefsHelper.getInstance(this).putBoolean("prefPrediction", true)
    }

    /**
     * Back never leaves directly. It shows an exit dialog, filled with the stored native ad when
     * one has loaded.
     */
    override fun onBackPressed() {
        val exitDialogLayout: View =
            this.layoutInflater
                .inflate(R.layout.exit_dialog, null)

        if (nativeAd != null) {
            populateAdView(nativeAd!!, exitDialogLayout.findViewById<NativeAdView>(ViewIds.exitNativeAdView))
        }

        exitDialogLayout.findViewById<View>(R.id.btnCancel).setOnClickListener(View.OnClickListener {
            DialogManager.companion.init(this)?.dismiss()
        })
        exitDialogLayout.findViewById<View>(R.id.btnExit)
            .setOnClickListener(View.OnClickListener {
                DialogManager.companion.init(this)?.dismiss()
                // The dialog is dismissed first, then the default back handling runs, which ends
                // the activity.
                super@MainActivity.onBackPressed()
            })


        // If init or createDialog returns null, the safe calls skip the rest and no dialog is
        // shown.
        DialogManager.companion.init(this)?.createDialog(exitDialogLayout, true)?.show()

    }


    /**
     * Each branch either builds an intent that is started at the end, or, while an interstitial is
     * loaded, sets step and shows the ad instead. Example: tapping step2 with no ad opens the
     * input method picker at once; with an ad, step becomes STEP2 and the picker opens from the
     * interstitial callback.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        var intent: Intent? = null
        if (id != null) {
            if (id == R.id.btnEnableKeyboard) {
                // FLAG_ACTIVITY_NEW_TASK opens the system input method settings in their own task.
                intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } else if (id == R.id.more_options) {
                intent =
                    Intent(this, Testing::class.java)
            } else if (id == R.id.btnSettings) {
                if (interstitialAd != null) {
                    step = Step.SETTING
                    interstitialAd!!.show(this)
                } else intent = Intent(this, SettingsActivity::class.java)
            } else if (id == R.id.btnThemes) {
                // Unlike the other branches, step is set before the ad check, so it changes even
                // when ThemesActivity opens directly.
                step = Step.THEME
                if (interstitialAd != null) {

                    interstitialAd!!.show(this)
                } else intent = Intent(this, ThemesActivity::class.java)
            } else if (id == R.id.step1) {
                if (interstitialAd != null) {
                    step = Step.STEP1

                    interstitialAd!!.show(this)

                } else {
                    intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                }
            } else if (id == R.id.step2) {
                if (interstitialAd != null) {
                    step = Step.STEP2
                    interstitialAd!!.show(this)
                } else {
                    val im: InputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    im.showInputMethodPicker()
                }
            }
        }
        // Branches that show an interstitial leave intent null, so only the direct-navigation branches
        // start an activity here.
        if (intent != null) startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so that the views inflated by setContentView
        // use it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)


        // Loads the ad kept for the exit dialog; the load further below fills the main screen's
        // ad.
        loadNativeAd()


        // Load an interstitial ad.


        AdManager.INSTANCE.showInterstitialAd(this, { ad -> setInterstitialAd(ad) },
        {
            // The ad is cleared first, so later taps navigate directly until the first callback
            // supplies a new one; then step picks the destination deferred in onClick.
            setInterstitialAd(null)
            when (step) {
                Step.SETTING -> {
                    startActivity(Intent(this, SettingsActivity::class.java))
                }
                Step.THEME -> {
                    startActivity(Intent(this, ThemesActivity::class.java))
                }
                Step.STEP1 -> {
                    val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
                Step.STEP2 -> {
                    val im: InputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    im.showInputMethodPicker()
                }
            }
        }, true)


        // Load a native ad.

        val adUnitId = getString(R.string.native_advance)


        // Uses the same ad unit as loadNativeAd, but this result is rendered at once.
        AdManager.loadNativeAd(this, 1, adUnitId, 0) { populateNativeAdContent(it) }


        (findViewCached(ViewIds.btnEnableKeyboard) as RelativeLayout).setOnClickListener(this)
        (findViewCached(ViewIds.more_options) as RelativeLayout).setOnClickListener(this)
        (findViewCached(ViewIds.btnSettings) as RelativeLayout).setOnClickListener(this)
        (findViewCached(ViewIds.btnThemes) as RelativeLayout).setOnClickListener(this)
        (findViewCached(ViewIds.step1) as Button).setOnClickListener(this)
        (findViewCached(ViewIds.step2) as Button).setOnClickListener(this)

        // Opens PermissonActivity when RECORD_AUDIO is not granted; onWindowFocusChanged repeats
        // this check once the keyboard is the default.
        if (!PermissionUtils.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            val intent = Intent(this, PermissonActivity::class.java)
            startActivity(intent)
        }


        if (!PrefsHelper.getInstance(this).getBoolean(AppConstantsKt.getChangeSettingKey())) setDefaultPreferences()

    }

    override fun onResume() {
        super.onResume()

        val imm: InputMethodManager =
            this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // The enabled list is flattened into one string and searched for the package name, so any
        // enabled entry whose text contains it counts.
        val list: String = imm.getEnabledInputMethodList().toString()
        if (!list.contains(this.getPackageName())) {
            keyboardEnabled = false
            return
        }

        // When the package is enabled but not the default, keyboardEnabled keeps its previous
        // value.
        if (this.isInputMethodDefault()) {
            if (list.contains(this.getPackageName())) {
                keyboardEnabled = true
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            // Handler() binds to the current thread's looper, the main thread here, and runs the
            // check 500 ms after focus returns, for example after the user leaves the system
            // settings or the picker.
            Handler().postDelayed({
                val imm: InputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val list: String = imm.getEnabledInputMethodList().toString()
                if (!list.contains(this@MainActivity.getPackageName())) {
                    this@MainActivity.setKeyboardEnabled(false)
                    return@postDelayed
                }
                // Same comparison as isInputMethodDefault, but the ComponentName is built with
                // applicationContext; both name this package's MyInputMethodService.
                if (Settings.Secure.getString(
                            getContentResolver(),
                            Settings.Secure.DEFAULT_INPUT_METHOD
                        )?.let(ComponentName::unflattenFromString) ==
                    ComponentName(
                        applicationContext, MyInputMethodService::class.java
                    )
                ) {
                    this@MainActivity.setInputActive(true)
                    if (!PermissionUtils.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
                        val intent = Intent(this, PermissonActivity::class.java)
                        startActivity(intent)
                    }
                } else {
                    // The enabled-but-not-default case branches on the value onResume left in
                    // keyboardEnabled.
                    if (this@MainActivity.isKeyboardEnabled()) {
                        this@MainActivity.setInputActive(false)
                    } else {
                        this@MainActivity.setKeyboardEnabled(false)
                        this@MainActivity.setInputActive(true)
                    }
                }
            }, 500)
        }

    }


}
