/*
 * Runs the parent's ad initialisation first, then the ad service's own setup.
 */
package jp.co.valmera.appkit.ad

import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.ad.services.AppkitAdAdService

abstract class AdsApplication : AppkitApplication() {
    override fun initAds() {
        super.initAds()
        AppkitAdAdService.initializeAds(this)
    }
}
