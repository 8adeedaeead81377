/*
 * Follows the splash screen through its launch paths, which the ad service's used and explained
 * flags select. With used false, the splash shows the version, waits about a second and opens the
 * top screen. With used true, it first needs the explanation dialog, then the interstitial, and it
 * opens the top screen only after returning from the ad. The flags carry over between launches, so
 * each launch leaves the state the next one reads.
 */
package jp.co.valmera.player

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.gms.ads.AdActivity
import java.time.Duration
import jp.co.valmera.appkit.ad.activities.AppkitAdSplashActivity
import jp.co.valmera.appkit.ad.services.AppkitAdAdService
import jp.co.valmera.appkit.ad.services.AppkitAdAdService.SplashInterstitialStatus
import jp.co.valmera.appkit.services.AppInfo
import jp.co.valmera.player.activities.PlayerTopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Before
    fun serve() {
        // Every launch reads packages, so each test starts with one document on the server.
        TestServer.serve(TestServer.doc("a1"))
    }

    @Test
    fun firstLaunchShowsVersionThenOpensTopScreen() {
        // The ad service keeps its flags in memory across this class's tests: start from a first launch.
        AppkitAdAdService.setUsed(false)
        AppkitAdAdService.setExplained(false)
        val splash = Robolectric.buildActivity(AppkitAdSplashActivity::class.java).setup().get()
        val version = splash.findViewById<TextView>(R.id.versionTextView)
        assertEquals(AppInfo.versionInfo, version.text.toString())
        // One second of main-looper time covers the splash delay before the top screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(PlayerTopActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        // The next launch explains the ad first.
        assertEquals(SplashInterstitialStatus.Explain, AppkitAdAdService.getSplashInterstitialStatus())
    }

    @Test
    fun laterLaunchExplainsThenShowsInterstitialThenOpensTopScreen() {
        AppkitAdAdService.setUsed(true)
        AppkitAdAdService.setExplained(false)
        val controller = Robolectric.buildActivity(AppkitAdSplashActivity::class.java).setup()
        val splash = controller.get()
        // Eight seconds pass with the dialog up, and nothing may be started in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000))
        // The explain dialog waits for its button; no timer moves on meanwhile.
        assertNull(shadowOf(splash).nextStartedActivity)
        val explain = splash.supportFragmentManager.findFragmentByTag("SplashAdDialog") as DialogFragment
        assertTrue(explain.dialog!!.isShowing)
        // go_Button is expected to start AdActivity directly.
        explain.dialog!!.findViewById<View>(R.id.go_Button).performClick()
        val adIntent = shadowOf(splash).nextStartedActivity
        assertEquals(AdActivity::class.java.name, adIntent.component!!.className)

        // The splash is paused and stopped, as it would be under the ad. The ad activity is then
        // built from the captured intent.
        controller.pause().stop()
        val ad = Robolectric.buildActivity(AdActivity::class.java, adIntent).setup().get()
        assertNull(splash.findViewById<TextView>(R.id.versionTextView))
        ad.onBackPressed()
        // Coming back from the ad resumes the splash, which then opens the top screen and
        // finishes.
        controller.restart().start().resume()
        assertEquals(PlayerTopActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        // Once explained, a launch shows the interstitial at once.
        val next = Robolectric.buildActivity(AppkitAdSplashActivity::class.java).setup().get()
        // idle does not advance the clock. So the ad must start at once rather than after the
        // splash delay, and without the explanation dialog.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(next.supportFragmentManager.findFragmentByTag("SplashAdDialog"))
        assertEquals(AdActivity::class.java.name, shadowOf(next).nextStartedActivity.component!!.className)
    }
}
