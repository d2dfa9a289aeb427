/*
 * Shows an exit screen with choices to leave the app, go back to the main screen, open a developer
 * page, rate the app or send feedback, and slides in a native ad once one arrives. onCreate
 * inflates the layout, wires six views to this activity's onClick, then asks AdManager for a
 * native ad and hands the callback's argument to showNativeAd. Views are fetched through
 * findCachedView, which keeps each found view in a lazily created map, so the many repeated
 * lookups in showNativeAd are served from the map after the first. The rating dialog sends low
 * scores to email and higher ones to the store page.
 */
package com.fenranor.voice.english.viewss.activities_u

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.fenranor.voice.english.Datas.AppConstantsKt
import com.fenranor.voice.english.ViewIds
import com.fenranor.voice.english.utils.AdManager
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R

import de.hdodenhof.circleimageview.CircleImageView

import utils.intent.extensions.IntentUtils

class ExitActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Stays null until the first findCachedView call; it only ever holds views that were found,
     * keyed by their id.
     */
    private var viewCache: HashMap<Int, View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title removal and fullscreen flags come before setContentView, because window
        // features must be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.exit_act)
        // Listeners are attached only after setContentView, because the lookups need the inflated
        // layout.
        setClickListeners()

        val adId = getString(R.string.native_advance)
        // The trailing lambda passes its argument straight to showNativeAd, which also accepts
        // null.
        AdManager.loadNativeAd(
            this,
            1,
            adId,
            0
        ) {
                showNativeAd(it)


        }
    }
    /**
     * Makes each ImageView added under the ad's media view use CENTER_CROP, so the image fills the
     * area and its edges are cropped; removals are ignored.
     */
    private class CenterCropChildListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {

            if (child is ImageView) {
                child.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {}
    }

    // Looks views up by id once and keeps them for later calls.
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached hit skips findViewById. A miss that finds nothing returns null and stores
        // nothing, so the next call for that id searches the layout again.
        return viewCache!![id] ?: findViewById<View>(id)?.also {
            viewCache!![id] = it
        }
    }

    /**
     * Fills the headline, media view, icon and call-to-action from the ad, then binds the ad with
     * setNativeAd and animates the container in. The center-crop listener is attached to the media
     * view before setNativeAd, so ImageViews added to it after that point are already cropped. The
     * button is registered as callToActionView only when the ad has call-to-action text.
     */
    private fun showNativeAd(nativeAd: NativeAd?) {
        // A null ad returns before any view is touched, so the ad container keeps the state it has
        // in the layout.
        nativeAd ?: return
        (findCachedView(ViewIds.nativeAdview) as NativeAdView).findViewById<TextView>(ViewIds.tvAdTitle).text =
            nativeAd.headline

        // Set the media view.
        (findCachedView(ViewIds.nativeAdview) as NativeAdView).mediaView =
            (findCachedView(ViewIds.nativeAdview) as NativeAdView).findViewById<MediaView>(ViewIds.adMedia)
        (findCachedView(ViewIds.nativeAdview) as NativeAdView).mediaView!!.setOnHierarchyChangeListener(
            CenterCropChildListener()
        )

        // With no icon, the icon view is set to GONE so it takes no space. Otherwise it is made
        // visible and given the icon's drawable.
        if (nativeAd.icon == null) {
            (findCachedView(ViewIds.nativeAdview) as NativeAdView).findViewById<CircleImageView>(ViewIds.ivAdIcon).visibility =
                View.GONE
        } else {
            (findCachedView(ViewIds.nativeAdview) as NativeAdView).findViewById<CircleImageView>(ViewIds.ivAdIcon).visibility =
                View.VISIBLE
            (findCachedView(ViewIds.nativeAdview) as NativeAdView).findViewById<CircleImageView>(ViewIds.ivAdIcon)
                .setImageDrawable(nativeAd.icon!!.drawable)
        }

        // Set the call to action view.
        if (nativeAd.callToAction == null) {
            (findCachedView(ViewIds.nativeAdview) as NativeAdView).findViewById<Button>(ViewIds.btnAdCallToAction).visibility =
                View.GONE
        } else {
            (findCachedView(ViewIds.nativeAdview) as NativeAdView).findViewById<Button>(ViewIds.btnAdCallToAction).visibility =
                View.VISIBLE
            (findCachedView(ViewIds.nativeAdview) as NativeAdView).findViewById<Button>(ViewIds.btnAdCallToAction).text =
                nativeAd.callToAction
            (findCachedView(ViewIds.nativeAdview) as NativeAdView).callToActionView =
                (findCachedView(ViewIds.nativeAdview) as NativeAdView).findViewById<Button>(ViewIds.btnAdCallToAction)
        }

        // Apply the native ad.
        (findCachedView(ViewIds.nativeAdview) as NativeAdView).setNativeAd(nativeAd)

        // Combines a fade with a slide from the end edge. It is limited to the ad view, so other
        // children of the root layout change without animation.
        val transition = TransitionSet().apply {
            addTransition(Fade())
            addTransition(Slide(Gravity.END))
            addTarget(findCachedView(ViewIds.nativeAdview) as NativeAdView)

        }
        // This must run before the visibility change below, so that TransitionManager captures
        // that change and animates it.
        TransitionManager.beginDelayedTransition(
            (findCachedView(ViewIds.rootLayout) as RelativeLayout),
            transition
        )
        // Make sure the ad is visible.
        (findCachedView(ViewIds.nativeAdview) as FrameLayout).visibility = View.VISIBLE
    }
    /**
     * Each lookup is cast to the view type the layout is expected to hold. A missing id or a
     * different view type throws during onCreate.
     */
    private fun setClickListeners() {
        (findCachedView(ViewIds.back_btn) as ImageView).setOnClickListener(this)
        (findCachedView(ViewIds.back_to_app) as Button).setOnClickListener(this)
        (findCachedView(ViewIds.exit_layout) as Button).setOnClickListener(this)
        (findCachedView(ViewIds.more_apps) as Button).setOnClickListener(this)
        (findCachedView(ViewIds.rate_us) as Button).setOnClickListener(this)
        (findCachedView(ViewIds.feedback) as Button).setOnClickListener(this)

    }

    override fun onClick(view: View) {
        // Cases are matched against R.id values, and a click from any other id does nothing.
        when (view.id) {

            // Exit, the back icon and the system back key all simply finish this activity.
            R.id.exit_layout -> {
                finish()
            }
            R.id.more_apps -> IntentUtils.openUrl(
                this@ExitActivity, AppConstantsKt.getDeveloperUrl()
            )
            R.id.rate_us -> showRatingDialog()
            R.id.feedback -> IntentUtils.sendEmail(
                this@ExitActivity, AppConstantsKt.getSupportEmail(), resources.getString(R.string.app_name), "Feedback"
            )

            // MainActivity is started first and then this screen is closed.
            R.id.back_to_app -> {
                startActivity(Intent(this@ExitActivity, MainActivity::class.java))
                finish()
            }
            R.id.back_btn -> {
                finish()

            }

        }
    }

    /**
     * Builds a five-star rating dialog whose submit button routes the user according to the chosen
     * score.
     */
    private fun showRatingDialog() {
        val mDialog = Dialog(this)
        try {
            mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
        }
        // The title is removed before setContentView, because the window feature must be requested
        // before content.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(R.layout.rating_dialoug)
        val mSubmit = mDialog.findViewById<View>(R.id.submit) as Button
        val mRatingBar = mDialog.findViewById<View>(R.id.rating_bar) as RatingBar
        // Sets the bar to five stars in code, whatever the layout specifies.
        mRatingBar.numStars = 5
        mSubmit.setOnClickListener {
            // A rating of 3.0 or less opens an email and anything higher opens the store page; for
            // example, 3.0 stars goes to email and 3.5 goes to the store. Only the store branch
            // dismisses the dialog, so after the email branch the dialog is still showing.
            if (mRatingBar.rating <= 3.0f) {
                IntentUtils.sendEmail(
                    this@ExitActivity, AppConstantsKt.getSupportEmail(), resources.getString(R.string.app_name), "Feedback"
                )
            } else {
                IntentUtils.openUrl(
                    this@ExitActivity, "https://play.google.com/store/apps/details?id=com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage"
                )
                mDialog.dismiss()
            }
        }
        mDialog.show()
    }

    /**
     * Finishes directly instead of calling super, so back always closes this screen.
     */
    override fun onBackPressed() {
        finish()
    }
}
