/*
 * Describes one named ad placement: its unit id, and the status of its last load. The unit id is a
 * hard-coded test id when AppInfo.debug is true, and a string resource otherwise. The companion
 * holds one shared instance per placement, so the status written by the banner view or an
 * interstitial controller stays on that instance.
 */
package jp.co.valmera.appkit.ad.spot

import jp.co.valmera.appkit.ad.R
import jp.co.valmera.appkit.services.AppInfo
import jp.co.valmera.appkit.util.str

class AdSpot(private val name: String, private val adUnitIdResourceId: Int, private val testAdUnitId: String) {
    val adUnitId: String
        get() = if (AppInfo.debug) testAdUnitId else adUnitIdResourceId.str

    // -1 before the first load, 98 while loading, 99 once loaded, otherwise an error code
    private var loadStatus: Int = -1
    /**
     * Each call overwrites the previous value with no history. In this module the values are 98 at
     * load start, 99 on success, an SDK error code, or 97 when a show fails without an error
     * object.
     */
    fun setLoadStatus(status: Int) {
        loadStatus = status
    }

    companion object {
        /**
         * Spots of the same format share one test unit id: the three interstitials use one, the
         * three rewarded spots another, and the two plain banners a third.
         */
        val footerAdaptiveBanner = AdSpot("FooterAdaptiveBanner", R.string.AdMob_footer_banner_ad_unit_id, "ca-app-pub-3940256099942544/9214589741")
        val inAppInterstitial = AdSpot("InAppInterstitial", R.string.AdMob_in_app_interstitial_ad_unit_id, "ca-app-pub-3940256099942544/1033173712")
        val inAppInterstitialWithFrequency = AdSpot("InAppInterstitialWithFrequency", R.string.AdMob_in_app_interstitial_ad_unit_id_with_frequency, "ca-app-pub-3940256099942544/1033173712")
        val splashInterstitial = AdSpot("Interstitial", R.string.AdMob_splash_interstitial_ad_unit_id, "ca-app-pub-3940256099942544/1033173712")
        private val resultBanner = AdSpot("ResultBanner", R.string.AdMob_result_banner_ad_unit_id, "ca-app-pub-3940256099942544/6300978111")
        private val downloadBanner = AdSpot("DownloadBanner", R.string.AdMob_download_banner_ad_unit_id, "ca-app-pub-3940256099942544/6300978111")
        
        private val hintRewarded = AdSpot("HintRewarded", R.string.AdMob_hint_rewarded_ad_unit_id, "ca-app-pub-3940256099942544/5224354917")
        private val againRewarded = AdSpot("AgainRewarded", R.string.AdMob_again_rewarded_ad_unit_id, "ca-app-pub-3940256099942544/5224354917")
        private val calendarRewarded = AdSpot("CalendarRewarded", R.string.AdMob_calendar_rewarded_ad_unit_id, "ca-app-pub-3940256099942544/5224354917")
        
        private val allSpots = arrayListOf(
            splashInterstitial,
            inAppInterstitial,
            inAppInterstitialWithFrequency,
            footerAdaptiveBanner,
            resultBanner,
            downloadBanner,
            hintRewarded,
            againRewarded,
            calendarRewarded,
        )
    }
}
