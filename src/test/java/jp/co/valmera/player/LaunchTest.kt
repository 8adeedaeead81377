package jp.co.valmera.player

import android.view.View
import jp.co.valmera.appkit.ad.activities.AppkitAdSplashActivity
import jp.co.valmera.appkit.services.AppInfo
import jp.co.valmera.player.activities.PlayerTopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Before
    fun serve() {
        TestServer.serve(TestServer.doc("a1"))
    }

    @Test
    fun firstLaunchShowsVersionThenOpensTopScreen() {
        val splash = Robolectric.buildActivity(AppkitAdSplashActivity::class.java).setup().get()
        val version = splash.findViewById<TextView>(R.id.versionTextView)
        assertEquals(AppInfo.versionInfo, version.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(PlayerTopActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
