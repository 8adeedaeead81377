/*
 * Wraps one AdView in a FrameLayout that shows an adaptive anchored banner for the footer ad spot
 * and writes its progress into that spot. loadAd sizes the banner from the screen width, sets the
 * unit id and size, attaches a listener that records 99 or the SDK error code, then starts the
 * request. pauseAd, resumeAd and destroyAd only forward to the AdView.
 */
package jp.co.valmera.appkit.ad.banner

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.ad.services.AppkitAdAdService
import jp.co.valmera.appkit.ad.spot.AdSpot

class BannerAdView(context: Context) : FrameLayout(context, null) {
    private val adView = AdView(context)
    
    init {
        addView(adView)
    }
    
    fun loadAd(): Int {
        val application = AppkitApplication.instance
        val displayMetrics = application.resources.displayMetrics
        // The SDK expects the width in dp, so pixels are divided by density; for example, 1080 px
        // at density 2.625 gives 411.
        val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        
        val adSpot = AdSpot.footerAdaptiveBanner
        adView.adUnitId = adSpot.adUnitId
        adView.setAdSize(adSize)
        
        adView.adListener = BannerAdListener(adSpot)
        adSpot.setLoadStatus(98)
        adView.loadAd(AppkitAdAdService.buildRequest())
        
        // Returns the height in pixels with a 10 dp margin added; for example, a 60 dp banner at
        // density 2.0 gives 140.
        return ((adSize.height + 10) * displayMetrics.density).toInt()
    }
    
    fun pauseAd() {
        adView.pause()
    }
    
    fun resumeAd() {
        adView.resume()
    }
    
    fun destroyAd() {
        adView.destroy()
    }

    class BannerAdListener(private val adSpot: AdSpot) : AdListener() {
        override fun onAdClosed() {
        }
        /**
         * The SDK error code replaces the 98 set at load start, so the spot keeps only the latest
         * outcome.
         */
        override fun onAdFailedToLoad(adError: LoadAdError) {
            adSpot.setLoadStatus(adError.code)
        }
        override fun onAdLoaded() {
            adSpot.setLoadStatus(99)
        }
        override fun onAdOpened() {
        }
    }
}
