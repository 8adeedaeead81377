/*
 * Robolectric tests that run the top activity against served package documents. They check
 * loading, start counting, analytics events, the notification channel, the interstitial gate,
 * bottom-tab switching and the load-failure alert. A shadow replaces FirebaseAnalytics.logEvent so
 * that every logged event name is added to one shared list. Each test serves its data before
 * building the activity, then idles the main looper so that posted loading work and callbacks run
 * before the assertions.
 */
package jp.co.valmera.player.activities

import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.AdActivity
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.valmera.player.R
import jp.co.valmera.player.TestServer
import jp.co.valmera.player.fragments.top.PlayerListeningFragment
import jp.co.valmera.player.fragments.top.listening.PlayerLatestFragment
import jp.co.valmera.player.services.ReadingStatsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/**
 * Registering RecordingAnalytics as a shadow sends the app's FirebaseAnalytics.logEvent calls to
 * it in place of the real implementation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayerTopActivityTest.RecordingAnalytics::class])
class PlayerTopActivityTest {
    /** Records the event names the app sends to analytics. */
    @Implements(FirebaseAnalytics::class)
    class RecordingAnalytics {
        /**
         * The list lives in the companion, so it outlives any one activity and any one test. setUp
         * must empty it, or events from earlier tests would satisfy the contains and filter
         * checks.
         */
        companion object { val events = mutableListOf<String>() }
        /**
         * Only the name is kept and the parameters are dropped, so tests can check which events
         * fired and in what order, but not what they carried.
         */
        @Implementation fun logEvent(name: String, params: Bundle?) { events.add(name) }
    }

    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() {
        // The fetch date is kept in memory across the tests of this class: start each from "not fetched today".
        ReadingStatsStore.latestFetchDate = ""
        RecordingAnalytics.events.clear()
    }

    /**
     * Walks the tree depth-first in child order and collects the text of every TextView, including
     * subclasses such as Button. The TextView branch is tested before ViewGroup, and any other
     * leaf view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun topScreenLoadsPackagesCountsStartAndLoadsAd() {
        TestServer.serve(TestServer.doc("a1"))
        // The start count persists across launches, so the check is relative to the value read
        // before this launch.
        val before = ReadingStatsStore.appStartCount
        val controller = Robolectric.buildActivity(PlayerTopActivity::class.java).create()
        val top = controller.get()
        // After create alone the progress bar is still showing, because the loaded result has not
        // been delivered yet.
        assertEquals(View.VISIBLE, top.findViewById<ProgressBar>(R.id.progressBar).visibility)
        controller.start().resume().visible()
        // Idling delivers the fetched packages, which hides the bar and fills the list.
        looper.idle()
        assertEquals(View.GONE, top.findViewById<ProgressBar>(R.id.progressBar).visibility)
        assertTrue(texts(top.window.decorView).any { it.startsWith("記事 a1") })
        assertEquals(before + 1, ReadingStatsStore.appStartCount)
        assertTrue(RecordingAnalytics.events.contains("app_start"))
        val manager = top.getSystemService(NotificationManager::class.java)
        // getNotificationChannel returns null for an unknown id, so a non-null result shows that
        // startup created the channel.
        assertNotNull(manager.getNotificationChannel(top.getString(R.string.default_notification_channel_id)))
        // The in-app interstitial is loaded: the next action waits behind the ad.
        var ran = false
        // With the interstitial loaded, the block is held back and AdActivity is started instead
        // of running it at once.
        top.showAdThenRun { ran = true }
        assertFalse(ran)
        assertEquals(AdActivity::class.java.name, shadowOf(top).nextStartedActivity.component!!.className)
    }

    @Test
    fun milestoneEventOnlyOnMilestoneCounts() {
        TestServer.serve(TestServer.doc("a1"))
        // Matches "third_open" and any name ending in "th_open", so any milestone name of either
        // form would be caught.
        val milestone = { e: String -> e == "third_open" || e.endsWith("th_open") }
        // Starting from 2, this launch takes the count to 3, the case that should send
        // "third_open".
        ReadingStatsStore.appStartCount = 2
        // setup() runs create, start, postCreate, resume and visible in one call.
        Robolectric.buildActivity(PlayerTopActivity::class.java).setup()
        assertEquals(3, ReadingStatsStore.appStartCount)
        assertEquals(listOf("third_open"), RecordingAnalytics.events.filter(milestone))
        RecordingAnalytics.events.clear()
        Robolectric.buildActivity(PlayerTopActivity::class.java).setup()
        assertEquals(4, ReadingStatsStore.appStartCount)
        assertTrue(RecordingAnalytics.events.contains("app_start"))
        // At 4 "app_start" is still sent but no milestone event is, so milestones fire only on
        // particular counts.
        assertEquals(listOf<String>(), RecordingAnalytics.events.filter(milestone))
    }

    @Test
    fun bottomNavigationSwitchesTabsAndFavoriteItem() {
        TestServer.serve(TestServer.doc("a1"))
        val top = Robolectric.buildActivity(PlayerTopActivity::class.java).setup().get()
        looper.idle()
        val pager = top.findViewById<ViewPager>(R.id.bottomNavigationViewPager)
        val favoriteOff = top.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.favorite_off_Item)
        // The latest page sits in the listening fragment's child manager. single() fails unless
        // exactly one of each is found.
        val latest = top.supportFragmentManager.fragments.filterIsInstance<PlayerListeningFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<PlayerLatestFragment>().single()
        // Events from launch are dropped so that only the tab-open events caused by the clicks
        // below are compared.
        RecordingAnalytics.events.clear()
        val tabEvents = listOf("favorite_open", "eikaiwa_open", "social_open", "listening_open")
        // Menu ids are paired with pager positions: listening 0, eikaiwa 1, favorite 2, social 3.
        // The clicks start away from listening and end on it, so every click is a real change.
        val expected = listOf(R.id.navigation_favorite to 2, R.id.navigation_eikaiwa to 1,
            R.id.navigation_social to 3, R.id.navigation_listening to 0)
        for ((item, index) in expected) {
            top.findViewById<View>(item).performClick()
            looper.idle()
            assertEquals(index, pager.currentItem)
            // The toolbar's favorite-off item is visible only while the favorite page, position 2,
            // is current.
            assertEquals(index == 2, favoriteOff.isVisible)
            // The listening tab's own pages are resumed only while that tab shows.
            assertEquals(index == 0, latest.isResumed)
        }
        // Each change logs exactly one open event, in click order.
        assertEquals(tabEvents, RecordingAnalytics.events.filter { it in tabEvents })
        // Reselecting the current tab does nothing.
        top.findViewById<View>(R.id.navigation_listening).performClick()
        looper.idle()
        assertEquals(tabEvents, RecordingAnalytics.events.filter { it in tabEvents })
    }
}

/** In its own class (own JVM): the stand-in's local cache stays with the first test's app for the life of the JVM. */
@RunWith(RobolectricTestRunner::class)
class PlayerTopActivityFailureTest {
    @Test
    fun noServerDataShowsAlertThatClosesTheScreen() {
        // Serving no documents makes the package fetch come back empty.
        TestServer.serve()
        val top = Robolectric.buildActivity(PlayerTopActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        // Not cancelable, so only the button can close the alert.
        assertFalse(shadowOf(alert).isCancelable)
        assertTrue(alert.findViewById<TextView>(android.R.id.message)!!.text.startsWith("データの取得に失敗しました"))
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button finishes the activity.
        assertTrue(top.isFinishing)
    }
}
