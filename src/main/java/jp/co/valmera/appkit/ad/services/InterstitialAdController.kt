/*
 * Loads and shows interstitials for one AdSpot and relays each SDK event to optional hooks that
 * the caller assigns before calling load. load writes 98 to the spot and starts an asynchronous
 * load. The load callback then stores the ad, attaches the full-screen callback and writes 99, or
 * records the error code. After a dismissal or a failed show, a new load starts at once, so the
 * controller refills itself. clear drops every hook and the held ad, but it does not cancel a load
 * already in progress.
 */
package jp.co.valmera.appkit.ad.services

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.ad.spot.AdSpot

/**
 * Holds at most one loaded interstitial for adSpot. isLoaded turns false again once that ad has
 * been shown or has failed to show.
 */
class InterstitialAdController(private val adSpot: AdSpot) {
    private var interstitialAd: InterstitialAd? = null

    private val loadCallback: InterstitialAdLoadCallback = object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: InterstitialAd) {
            adSpot.setLoadStatus(99)
            // The callback is attached before the ad is stored, so any show through show() already
            // reports dismissal and failure.
            ad.fullScreenContentCallback = fullScreenCallback
            interstitialAd = ad
            onLoaded?.invoke()
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            interstitialAd = null
            adSpot.setLoadStatus(adError.code)
            onLoadFailed?.invoke(adError.code)
        }
    }
    /**
     * Declared after loadCallback, but it is only read inside onAdLoaded, which runs after
     * construction, so the order of initialization causes no problem.
     */
    private val fullScreenCallback: FullScreenContentCallback =
        object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // The next ad starts loading before onDismissed fires; isLoaded stays false until
                // that load finishes, because the shown ad was already dropped in
                // onAdShowedFullScreenContent.
                load()
                onDismissed?.invoke()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                // The ad can't be shown again: it is dropped and another one loads, as after a
                // dismissal. Falls back to code 97 when adError is null.
                interstitialAd = null
                load()
                val errorCode = adError?.code ?: 97
                adSpot.setLoadStatus(errorCode)
                onShowFailed?.invoke(errorCode)
            }

            override fun onAdShowedFullScreenContent() {
                // An interstitial can be shown only once, so it is released as soon as it appears.
                interstitialAd = null
                onShown?.invoke()
            }
        }
    var onLoadFailed: ((Int) -> Unit)? = null
    var onLoaded: (() -> Unit)? = null
    var onDismissed: (() -> Unit)? = null
    var onShown: (() -> Unit)? = null
    var onShowFailed: ((Int) -> Unit)? = null

    fun load() {
        adSpot.setLoadStatus(98)
        InterstitialAd.load(
            AppkitApplication.instance,
            adSpot.adUnitId,
            AppkitAdAdService.buildRequest(),
            loadCallback
        )
    }

    fun show(activity: Activity) {
        // Does nothing when no ad is held, so callers check isLoaded to know whether anything will
        // appear.
        interstitialAd?.show(activity)
    }

    val isLoaded: Boolean
        get() = interstitialAd != null

    fun clear() {
        onLoadFailed = null
        onLoaded = null
        onShown = null
        onShowFailed = null
        onDismissed = null
        interstitialAd = null
    }
}
