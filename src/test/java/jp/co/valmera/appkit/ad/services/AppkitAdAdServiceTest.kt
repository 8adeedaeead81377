/*
 * Walks the splash interstitial status through each flag combination. Unused gives DoNotShow even
 * when explained, used but unexplained gives Explain, and both set gives DoShow. The setters are
 * also expected to persist each flag through AppkitPreferenceService under the AdService.used and
 * AdService.explained keys, which the last two assertions read back with false defaults.
 */
package jp.co.valmera.appkit.ad.services

import jp.co.valmera.appkit.ad.services.AppkitAdAdService.SplashInterstitialStatus
import jp.co.valmera.appkit.services.AppkitPreferenceService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppkitAdAdServiceTest {
    @Test
    fun afterExStatusFollowsUsedThenExplainedAndStoresFlags() {
        AppkitAdAdService.setUsed(false)
        AppkitAdAdService.setExplained(true)
        assertEquals(SplashInterstitialStatus.DoNotShow, AppkitAdAdService.getSplashInterstitialStatus())
        AppkitAdAdService.setUsed(true)
        AppkitAdAdService.setExplained(false)
        assertEquals(SplashInterstitialStatus.Explain, AppkitAdAdService.getSplashInterstitialStatus())
        AppkitAdAdService.setExplained(true)
        assertEquals(SplashInterstitialStatus.DoShow, AppkitAdAdService.getSplashInterstitialStatus())
        assertTrue(AppkitPreferenceService.getBoolean("AdService.used", false))
        assertTrue(AppkitPreferenceService.getBoolean("AdService.explained", false))
    }
}
