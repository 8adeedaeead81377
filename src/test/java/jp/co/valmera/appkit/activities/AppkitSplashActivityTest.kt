/*
 * Checks that pressing Back on the splash screen ends it without opening any screen. With the ad
 * service marked unused, LaunchTest shows the splash moving to the top screen after about a
 * second. This test idles past that wait and expects no started activity and a finishing splash.
 */
package jp.co.valmera.appkit.activities

import android.os.Looper
import android.view.KeyEvent
import java.time.Duration
import jp.co.valmera.appkit.ad.activities.AppkitAdSplashActivity
import jp.co.valmera.appkit.ad.services.AppkitAdAdService
import jp.co.valmera.player.TestServer
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppkitSplashActivityTest {
    @Test
    fun backPressedOnSplashOpensNoNextScreen() {
        TestServer.serve(TestServer.doc("a1"))
        AppkitAdAdService.setUsed(false)
        val splash = Robolectric.buildActivity(AppkitAdSplashActivity::class.java).setup().get()
        // Back is sent as a down event followed by an up event, as a real key press would arrive.
        splash.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        splash.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(splash.isFinishing)
    }
}
