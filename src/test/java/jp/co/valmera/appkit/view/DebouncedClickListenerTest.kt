/*
 * Checks that DebouncedClickListener runs the first click and drops clicks for 400 ms after it,
 * timed by the paused main looper's clock. A dropped click does not restart the window: the click
 * at 399 ms is ignored, yet the one at 400 ms runs. So the window counts from the last click that
 * ran.
 */
package jp.co.valmera.appkit.view

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DebouncedClickListenerTest {
    @Test
    fun clicksWithin400msOfARunClickAreDropped() {
        var runs = 0
        val view = View(RuntimeEnvironment.getApplication())
        view.setOnClickListener(DebouncedClickListener { runs++ })
        view.performClick()
        view.performClick()
        assertEquals(1, runs)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(399))
        view.performClick()
        assertEquals(1, runs)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        view.performClick()
        assertEquals(2, runs)
    }
}
