/*
 * A splash variant that may show an interstitial ad before moving on. startSplashTimer checks the
 * splash interstitial status: with DoNotShow it marks the service used and waits 1 s, otherwise it
 * starts a load behind an 8 s fallback. A successful load cancels that fallback and shows the ad,
 * first through an explanation dialog when the status is Explain. A failed load schedules a 1 s
 * timer instead. After the ad, onResume calls onSplashFinished, which drops the controller before
 * the parent navigates.
 */
package jp.co.valmera.appkit.ad.activities

import jp.co.valmera.appkit.activities.AppkitSplashActivity
import jp.co.valmera.appkit.ad.spot.AdSpot
import jp.co.valmera.appkit.ad.services.AppkitAdAdService
import jp.co.valmera.appkit.ad.services.AppkitAdAdService.SplashInterstitialStatus
import jp.co.valmera.appkit.ad.services.InterstitialAdController
import jp.co.valmera.appkit.ad.splash.SplashAdDialog

class AppkitAdSplashActivity : AppkitSplashActivity() {
    private var interstitialAd: InterstitialAdController? = null
    /**
     * Set once a show is requested, so the next onResume, after the ad closes, finishes the
     * splash.
     */
    private var resumeAfterAd: Boolean = false

    private val onAdLoadedCallback: () -> Unit = {
        cancelPendingSplash()
        when (AppkitAdAdService.getSplashInterstitialStatus()) {
            SplashInterstitialStatus.Explain -> {
                SplashAdDialog()
                    .apply { setClickListener {
                        AppkitAdAdService.setExplained(true)
                        showInterstitial()
                    } }
                    .show(supportFragmentManager)
            }
            else -> showInterstitial()
        }
    }
    /**
     * The Int argument is ignored; any failure falls back to the normal 1 s timer.
     */
    private val onAdFailedCallback: (Int) -> Unit = {
        postSplashDelay(1000)
    }
    /**
     * Empties the splash layout once the controller reports the ad as shown.
     */
    private val onAdShownCallback:() -> Unit = {
        binding.root.removeAllViews()
    }

    private fun showInterstitial() {
        interstitialAd?.show(this)
        resumeAfterAd = true
    }

    private fun loadInterstitialAd() {
        // A blank ad unit id skips loading, so only the 8 s timer moves the splash on.
        if (AdSpot.splashInterstitial.adUnitId.isNotBlank()) {
            interstitialAd = InterstitialAdController(AdSpot.splashInterstitial).also {
                it.onLoaded = onAdLoadedCallback
                it.onShown = onAdShownCallback
                it.onLoadFailed = onAdFailedCallback
                it.load()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning from the interstitial moves on to the next screen
        if (resumeAfterAd) {
            onSplashFinished()
        }
    }

    override fun startSplashTimer() {
        postSplashDelay(
            when (AppkitAdAdService.getSplashInterstitialStatus()) {
                SplashInterstitialStatus.DoNotShow -> {
                    AppkitAdAdService.setUsed(true)
                    1000L
                }
                else -> {
                    // Longer fallback delay while the interstitial loads
                    loadInterstitialAd()
                    8000L
                }
            }
        )
    }

    override fun onDestroy() {
        // A load still in flight must not show its ad or restart the timer on this activity.
        interstitialAd?.clear()
        super.onDestroy()
    }

    override fun onSplashFinished() {
        interstitialAd?.clear()
        // Dropping the reference keeps showInterstitial and onDestroy from using this controller
        // afterwards.
        interstitialAd = null
        super.onSplashFinished()
    }
}
