/*
 * Guides the user to turn on this app's keyboard in the system input method settings, with ads
 * along the way. onCreate loads the layout and asks AdManager for two ads: an interstitial, kept
 * through setInterstitialAd for the enable button, and a native ad, drawn by populateNativeAd.
 * Each onResume checks the enabled input methods and, once this package is listed, moves on to
 * SwitchKeypad and finishes. Back opens an exit dialog instead of leaving.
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

class EnableKeypad : androidx.appcompat.app.AppCompatActivity() {
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Set through the callback passed to AdManager in onCreate. While it is null, a click on the
     * enable button goes straight to settings.
     */
    private var interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null

    companion object {
        private val ALERT_DIALOG_THEME = 1
        /**
         * Static route from the ad-loaded callback into the private populateNativeAd of the given
         * activity.
         */
        fun showNativeAd(activity: EnableKeypad, nativeAd: NativeAd) {
            activity.populateNativeAd(nativeAd)
        }
    }

    /**
     * Copies the headline into the ad layout, plus the body, icon and call to action when present;
     * an absent optional asset hides its view. setNativeAd binds the ad after the assets are set,
     * and only then are the ad view and its card made visible. Needs setContentView to have run
     * first.
     */
    private fun populateNativeAd(nativeAd: NativeAd) {
        var adView: NativeAdView = findViewById(R.id.nativeAdview)
        val headline: TextView = findViewById(R.id.tvAdTitle)
        val icon: CircleImageView = findViewById(R.id.ivAdIcon)
        val body: TextView = findViewById(R.id.tvAdBody)
        val callToAction: Button = findViewById(R.id.ad_call_to_action)
        val media: MediaView = findViewById(R.id.ad_media)
        headline.text = nativeAd.getHeadline()
        adView.setMediaView(media)
        media.setOnHierarchyChangeListener(EnableKeypadImageScaler())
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
            // Only a call to action that is present is registered as the ad's click target.
            adView.callToActionView = callToAction
        }
        adView.setNativeAd(nativeAd)
        adView.visibility = View.VISIBLE
        var adCard: CardView = findCachedView(ViewIds.nativeAdCard) as CardView
        adCard.visibility = View.VISIBLE
    }

    /**
     * Checks viewCache before searching with findViewById and stores what it finds, so the two
     * enable-button lookups in onCreate search the hierarchy once. A null result counts as a miss,
     * so a later call searches again. Calls made before setContentView find nothing.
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
     * Builds the back-press dialog. Yes finishes the activity, No uses the shared do-nothing
     * listener so the dialog simply closes, and Rate Us opens the app's store page. A fresh banner
     * ad is requested into the inflated layout each time the dialog is built.
     */
    fun showExitDialog() {
        val builder = AlertDialog.Builder(this, ALERT_DIALOG_THEME)
        val inflater = this.layoutInflater
        builder.setTitle("Are you Sure you want to Exit without switch keyboard?")
        val dialogView = inflater.inflate(R.layout.adss, null)
        val bannerAdView: com.google.android.gms.ads.AdView = dialogView.findViewById<com.google.android.gms.ads.AdView>(R.id.adBack)
        val adRequest = AdRequest.Builder().build()
        bannerAdView.visibility = View.VISIBLE
        bannerAdView.loadAd(adRequest)
        builder.setView(dialogView)
        builder.setPositiveButton("Yes") { _: DialogInterface?, _: Int ->
            finish()
        }
            .setNegativeButton("No", EnableKeypadCancelListener.instance)
            .setNeutralButton("Rate Us") { dialog, which ->

                val uri =
                    Uri.parse("https://play.google.com/store/apps/details?id=com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage")
                val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
                // With no app able to open the store link, startActivity throws
                // ActivityNotFoundException, and the toast is shown instead of a crash.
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

    fun setInterstitialAd(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd?) {
        this.interstitialAd = interstitialAd
    }

    /**
     * Back never leaves this screen directly; only the dialog's Yes button finishes it.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enable)
        // Once a shown ad is dismissed, the user goes on to input method settings.
        AdManager.INSTANCE.showInterstitialAd(this,
                                     { ad -> setInterstitialAd(ad) },
                                             {
                                                 Toast.makeText(this@EnableKeypad,
                                                                R.string.selections,
                                                                Toast.LENGTH_LONG).show()
                                                 val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                                                 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                 startActivity(intent)
                                             }, true)

        var animation: Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_translate)
        (findCachedView(ViewIds.enableButton) as Button).startAnimation(animation)
        (findCachedView(ViewIds.enableButton) as Button).setOnClickListener(object : View.OnClickListener {
            // With a stored interstitial, the click shows it and the dismiss callback above
            // continues to settings. Without one, the else branch repeats that callback's toast
            // and settings launch, so both paths reach the input method settings.
            override fun onClick(v: View?) {
                if (getInterstitialAd() != null) {
                    getInterstitialAd()!!.show(this@EnableKeypad)
                } else {
                    Toast.makeText(this@EnableKeypad, R.string.selections, Toast.LENGTH_SHORT).show()
                    val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        })
        val native_id = getString(R.string.native_advance)
        AdManager.loadNativeAd(this, 1, native_id, 0, { nativeAd ->
            showNativeAd(
                    this,
                    nativeAd) })
    }

    override fun onResume() {
        super.onResume()

        // Get user enabled keyboards and check our ID is at the list.
        // If our keyboard is still NOT at the list, the activity will not be finished till the user enable keyboards to finish it.
        val imeManager = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The match is a substring search over the printed form of the whole list, so any enabled
        // entry whose text includes packageName counts.
        val enabledImes = imeManager.enabledInputMethodList.toString()
        if (enabledImes.contains(packageName)) {
            startActivity(Intent(this, SwitchKeypad::class.java))
            this.finish()
        }
    }
}
