/*
 * Gates entry to MainActivity behind a one-time terms screen and a timed wait that may end in an
 * interstitial ad. onCreate asks AdManager for an ad and keeps it in interstitialAd once it is
 * delivered. It then either starts the countdown at once, or shows the terms with an accept button
 * that starts the countdown and records agreement. The countdown coroutine lives in waitJob:
 * onPause cancels it and sets isPaused, and onResume restarts it if it was cancelled. Links in the
 * terms text are rewritten to open in a Custom Tab, whose service connection is unbound before
 * each rebind and again in onDestroy.
 */
package com.fenranor.voice.english.viewss.activities_u

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.fenranor.voice.english.Datas.AppConstantsKt
import com.fenranor.voice.english.ViewIds
import com.fenranor.voice.english.utils.AdManager
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R
import common.prefs.core.store.PrefsHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * On first run it shows the terms. Once they are accepted, now or earlier, it waits
 * splashDelayMillis and then either calls show on interstitialAd or opens MainActivity.
 */
open class SplashActivity : AppCompatActivity() {
    /**
     * Set only when a link in the terms text is tapped. Because it is lateinit, the click handler
     * and onDestroy check isInitialized before unbinding, which avoids an
     * UninitializedPropertyAccessException.
     */
    lateinit var customTabsServiceConnection: CustomTabsServiceConnection
    lateinit var customTabsIntent: CustomTabsIntent
    var customTabsClient: CustomTabsClient? = null
    var customTabsSession: CustomTabsSession? = null
    /**
     * Stays null until the first lambda passed to AdManager in onCreate delivers an ad, and is
     * read once when the countdown ends.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * Stays null until a countdown is started, which is how onResume tells that the terms have not
     * been accepted yet.
     */
    private var waitJob: Job? = null
    var isPaused = false

    /**
     * Counted from each start of the countdown, so a pause and resume waits the full 7000 ms again
     * rather than only the remainder.
     */
    val splashDelayMillis = 7000L // 7 seconds

    private fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK empties the current task before MainActivity starts,
        // so this splash is not left on the back stack even though finish() is never called here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Both branches set all three views, so the screen shows either the terms with the accept
     * button or the progress bar, never a mix.
     */
    private fun setLoadingState(loading: Boolean) {
        if (loading) {
            findViewById<Button>(ViewIds.btnAccept).visibility = View.GONE
            findViewById<TextView>(ViewIds.tvTermsAndConditions).visibility = View.GONE
            findViewById<ProgressBar>(ViewIds.avi).visibility = View.VISIBLE
        } else {
            findViewById<Button>(ViewIds.btnAccept).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.tvTermsAndConditions).visibility = View.VISIBLE
            findViewById<ProgressBar>(ViewIds.avi).visibility = View.GONE
        }

    }

    private fun startCountdown() {
        waitJob = lifecycleScope.launch {
            delay(splashDelayMillis)
            val ad = interstitialAd
            // The ad is shown only if it arrived within the delay and the activity is in the
            // foreground; otherwise MainActivity opens directly. After show, nothing in this
            // method starts MainActivity; the only other route there is the second lambda given to
            // AdManager.
            if (!isPaused && ad != null) {
                ad.show(this@SplashActivity)
            } else {
                startMainActivity()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // The first lambda stores the delivered ad for startCountdown, and the second goes
        // straight to MainActivity.
        AdManager.INSTANCE.showInterstitialAd(this@SplashActivity, {
            interstitialAd = it
        }, {
            startMainActivity()
        }, false)

        // The flag is written only by the accept button below, so once it has been tapped, later
        // launches skip the terms.
        if (PrefsHelper.getInstance(this@SplashActivity).getBoolean(AppConstantsKt.getAgreedWithTermsKey())) {
            // Terms already accepted: wait, then continue
            startCountdown()
            setLoadingState(true)
        } else {
            setLoadingState(false)
            try {
                findViewById<Button>(ViewIds.btnAccept).setClickable(true)

                val htmlText = resources.getString(R.string.agree_policy_link)
                try {
                    setHtmlText(findViewById(ViewIds.tvTermsAndConditions), htmlText)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // setLoadingState hides the button, so one tap starts one countdown. The agreement
                // is saved only after that countdown is already running.
                findViewById<Button>(ViewIds.btnAccept).setOnClickListener {
                    setLoadingState(true)
                    startCountdown()
                    PrefsHelper.getInstance(this@SplashActivity)
                        .putBoolean(AppConstantsKt.getAgreedWithTermsKey(), true)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        if (::customTabsServiceConnection.isInitialized) {
            unbindService(customTabsServiceConnection)
        }
        super.onDestroy()
    }

    /**
     * Swaps a URLSpan for a ClickableSpan over the same range and with the same flags. The text
     * looks unchanged, but a tap opens the link in a Custom Tab instead of through the span's
     * default handling.
     */
    protected fun replaceUrlSpan(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Handle the click event here
                try {
                    // Each tap binds a new connection, so an earlier tap's one is unbound first;
                    // the last is unbound in onDestroy.
                    if (::customTabsServiceConnection.isInitialized) {
                        unbindService(customTabsServiceConnection)
                    }
                    customTabsServiceConnection =
                        object : CustomTabsServiceConnection() {
                            override fun onCustomTabsServiceConnected(
                                componentName: ComponentName,
                                client: CustomTabsClient
                            ) {
                                //Pre-warming
                                customTabsClient = client
                                // The client is warmed up with 0 flags, and the new session is
                                // stored in customTabsSession.
                                customTabsClient!!.warmup(0L)
                                //Initialize a session
                                customTabsSession = customTabsClient!!.newSession(null)
                            }

                            override fun onServiceDisconnected(name: ComponentName) {
                                customTabsClient = null
                            }
                        }

                    CustomTabsClient.bindCustomTabsService(
                        this@SplashActivity,
                        "com.android.chrome",
                        customTabsServiceConnection
                    )

                    // customTabsSession is read as it stands at tap time. It is filled only by
                    // onCustomTabsServiceConnected, which the bind call above triggers later
                    // rather than during this handler.
                    customTabsIntent = CustomTabsIntent.Builder(customTabsSession).run {
                        setToolbarColor(ContextCompat.getColor(this@SplashActivity, R.color.colorPrimary))
                        setShowTitle(true)
                        build()
                    }
                    customTabsIntent.launchUrl(this@SplashActivity, Uri.parse(span.url))
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    protected fun setHtmlText(text: TextView, html: String) {
        val spanned =
            when {
                // API 24 and up take an explicit mode flag; older releases only offer the
                // one-argument form.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                else -> Html.fromHtml(html)
            }
        val strBuilder = SpannableStringBuilder(spanned)
        // Every URLSpan the HTML produced is replaced; for example, a string with two anchors ends
        // up with two ClickableSpans.
        val urls = strBuilder.getSpans(0, spanned.length, URLSpan::class.java)
        for (span: URLSpan in urls) {
            replaceUrlSpan(strBuilder, span)
        }
        text.text = strBuilder
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onPause() {
        super.onPause()
        // Cancel the coroutine job when the activity is paused
        waitJob?.cancel()
        // Cancelling a job that has already finished has no effect, so its isCancelled stays false
        // and onResume will not restart it.
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        // Restart the coroutine job when the activity is resumed
        findViewById<Button>(ViewIds.btnAccept).setClickable(true)

        isPaused = false
        // This is true only when onPause cancelled a countdown that was still waiting. A job never
        // started (terms pending) or already finished (for example, the ad was shown) is left
        // alone.
        if (waitJob?.isCancelled == true) {
            startCountdown()
        }
    }
}
