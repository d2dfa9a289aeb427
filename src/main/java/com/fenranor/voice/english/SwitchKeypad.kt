/*
 * Second step of keyboard setup: it asks the user to pick this app's keyboard as the current input
 * method and, once it is picked, opens MainActivity. checkKeyboardEnabled reads the default input
 * method and runs from onCreate, onResume and onWindowFocusChanged, and canRedirect lets the
 * redirect happen once. The choose button shows the stored interstitial or opens the system
 * keyboard picker. The native ad, exit dialog and view cache work as in EnableKeypad.
 */
package com.fenranor.voice.english

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import com.fenranor.voice.english.utils.AdManager
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R

import de.hdodenhof.circleimageview.CircleImageView

import java.util.HashMap

class SwitchKeypad : androidx.appcompat.app.AppCompatActivity() {
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Starts true and is cleared by the first redirect, because checkKeyboardEnabled can run
     * several times on the same instance.
     */
    private var canRedirect: Boolean = true
    /**
     * Set through the callback passed to AdManager in onCreate. While it is null, the choose
     * button opens the picker directly.
     */
    private var interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null

    companion object {
        private val ALERT_DIALOG_THEME = 1
        fun showNativeAd(activity: SwitchKeypad, nativeAd: NativeAd) {
            activity.populateNativeAd(nativeAd)
        }
    }

    private fun populateNativeAd(nativeAd: NativeAd) {
        val adView: NativeAdView = findViewById(R.id.nativeAdview)
        val headline: TextView = findViewById(R.id.tvAdTitle)
        val icon: CircleImageView = findViewById(R.id.ivAdIcon)
        val body: TextView = findViewById(R.id.tvAdBody)
        val callToAction: Button = findViewById(R.id.ad_call_to_action)
        val media: MediaView = findViewById(R.id.ad_media)
        headline.text = nativeAd.getHeadline()
        // Headline, body and icon views are registered with the ad view here, before setNativeAd
        // binds the ad to them.
        adView.headlineView = headline
        adView.bodyView = body
        adView.iconView = icon
        adView.setMediaView(media)
        media.setOnHierarchyChangeListener(SwitchKeypadImageScaler())
        if (nativeAd.getBody() == null) {
            body.visibility = View.GONE
        } else {
            body.text = nativeAd.getBody()
        }
        if (nativeAd.getIcon() == null) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            icon.setImageDrawable(nativeAd.getIcon()?.getDrawable())
        }
        if (nativeAd.getCallToAction() == null) {
            callToAction.visibility = View.GONE
        } else {
            callToAction.visibility = View.VISIBLE
            callToAction.text = nativeAd.getCallToAction()
            adView.callToActionView = callToAction
        }
        adView.setNativeAd(nativeAd)
        adView.visibility = View.VISIBLE
        val adCard: CardView = findCachedView(ViewIds.nativeAdCard) as CardView
        adCard.visibility = View.VISIBLE
    }

    /**
     * Same lazy id-to-view cache as in EnableKeypad: a hit skips findViewById, while a miss or a
     * null result searches and stores.
     */
    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![viewId]
        if (v == null) {
            v = findViewById(viewId)
            viewCache!![viewId] = v
        }
        return v
    }

    /**
     * Yes finishes and No closes through the shared do-nothing listener. Rate Us opens the store
     * page, or shows a toast if no app can open it. Each build requests a new banner ad.
     */
    fun showExitDialog() {
        val builder = AlertDialog.Builder(this, ALERT_DIALOG_THEME)
        val inflater = this.layoutInflater
        builder.setTitle("Are you Sure you want to Exit without switch keyboard?")
        val dialogView = inflater.inflate(R.layout.adss, null)
        val bannerAdView: com.google.android.gms.ads.AdView = dialogView.findViewById(R.id.adBack)
        val adRequest = AdRequest.Builder().build()
        bannerAdView.visibility = View.VISIBLE
        bannerAdView.loadAd(adRequest)
        builder.setView(dialogView)
        builder.setPositiveButton("Yes") { _: DialogInterface?, _: Int ->
            finish()
        }
            .setNegativeButton("No", SwitchKeypadCancelListener.instance)
            .setNeutralButton("Rate Us") { _, _ ->

                val uri =
                    Uri.parse("https://play.google.com/store/apps/details?id=com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage")
                val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(myAppLinkToMarket)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show()
                }
            }
        builder.create()
        builder.show()
    }

    fun getInterstitialAd(): com.google.android.gms.ads.interstitial.InterstitialAd? {
        return interstitialAd
    }

    /**
     * DEFAULT_INPUT_METHOD holds the currently selected input method as text, so a substring match
     * on packageName means this keyboard is active. A null setting makes the safe call give null,
     * which is not equal to true, so it is treated as not selected.
     */
    fun checkKeyboardEnabled() {
        val currentInputMethod = Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)

        if (currentInputMethod?.contains(packageName) == true) {
            if (canRedirect) {
                // canRedirect is cleared after finish(), so the later checks in onCreate, onResume
                // or onWindowFocusChanged on this finishing instance do nothing. For example, the
                // check here redirects and the second check in onCreate then skips.
                startActivity(Intent(this, com.fenranor.voice.english.viewss.activities_u.MainActivity::class.java))
                this.finish()
                canRedirect = false
            }
        }
    }

    fun setInterstitialAd(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd?) {
        this.interstitialAd = interstitialAd
    }

    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_switch)
        // Checks before the button is wired, so an already selected keyboard sends the user on at
        // once; the rest of onCreate still runs afterwards.
        checkKeyboardEnabled()
        var switchButton: Button = findViewById(R.id.choosebtn)

        var animation: Animation = AnimationUtils.loadAnimation(
                getApplicationContext(),
                R.anim.anim_translate
        )
        // Once a shown ad is dismissed, the keyboard picker opens.
        AdManager.INSTANCE.showInterstitialAd(this,
                                     { ad -> setInterstitialAd(ad) },
                {
                    val imeManager = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                    imeManager?.showInputMethodPicker()
                }, true
        )
        switchButton.startAnimation(animation)
        switchButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With no stored interstitial, the click opens the picker itself, the same step
                // the dismiss callback above takes, so both paths reach the keyboard picker.
                if (getInterstitialAd() != null) {
                    getInterstitialAd()!!.show(this@SwitchKeypad)
                } else {
                    val imeManager = this@SwitchKeypad.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                    imeManager?.showInputMethodPicker()
                }
            }
        })
        checkKeyboardEnabled()
        val native_id = getString(R.string.native_advance)
        AdManager.loadNativeAd(this, 1, native_id, 0, { nativeAd ->
            showNativeAd(
                    this,
                    nativeAd) })


    }

    override fun onResume() {

        super.onResume()
        checkKeyboardEnabled()
    }

    /**
     * The keyboard picker is a dialog over this activity, so closing it returns window focus here,
     * usually without a new onResume. Checking on focus change catches a keyboard that was just
     * picked.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        checkKeyboardEnabled()
    }

}
