/*
 * Tests the application's single PlayerDataService. Documents are served through TestServer, the
 * main looper is idled so the fetch finishes, and the results are read back through packages and
 * getLatestPackages. The first class checks the release filter by date and time slot and the cut
 * at 35. The second class walks one service through a sequence of loads, where each step depends
 * on the cache and on the ReadingStatsStore fetch dates left by the step before, so the steps must
 * stay in this order.
 */
package jp.co.valmera.player.services

import android.os.Looper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.player.PlayerApplication
import jp.co.valmera.player.TestServer
import jp.co.valmera.player.TestServer.date
import jp.co.valmera.player.TestServer.doc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

private fun idle() = shadowOf(Looper.getMainLooper()).idle()
/**
 * A getter, so each use reads the service of the current test's application.
 */
private val service get() = (AppkitApplication.instance as PlayerApplication).dataService
private fun ids() = service.packages.map { it.packageId }

/** Release filter (date + time slot), newest order first and the cut at 35. */
@RunWith(RobolectricTestRunner::class)
class PlayerDataServiceTest {
    @Test
    fun latestHidesLaterSlotsAndFutureDatesAndKeepsThe35HighestOrders() {
        val zone = TimeZone.getDefault()
        try {
            // a time zone where it is 14:00 now: slot 2 (11:30-17:29)
            var offset = (14 * 60 - (System.currentTimeMillis() / 60000) % 1440 + 1440) % 1440
            // This folds the offset into ±12 hours, so 1080 becomes -360 (UTC-6), and 20:00 - 6 h
            // gives 14:00.
            if (offset > 720) offset -= 1440
            // SimpleTimeZone takes its raw offset in milliseconds; the finally block restores the
            // default zone so later tests are unaffected.
            TimeZone.setDefault(SimpleTimeZone((offset * 60000).toInt(), "slot2"))
            // There are 36 documents from yesterday with orders 1 to 36. "now" is in today's slot
            // 2, "next" is in the later slot 3, and "tomorrow" is a day ahead.
            val docs = (1..36).map { doc("y$it", order = it, date = date(-1), timeOrder = 5) } +
                listOf(doc("now", order = 50, timeOrder = 2), doc("next", order = 60, timeOrder = 3),
                    doc("tomorrow", order = 70, date = date(1)))
            TestServer.serve(*docs.toTypedArray())
            idle()
            // All 39 fetched documents are kept in packages; the hiding happens only in
            // getLatestPackages.
            assertEquals(39, service.packages.size)
            // 35 remain: "now" (order 50) and y36 down to y3. "next" and "tomorrow" are hidden,
            // and y2 and y1, the lowest orders, fall past the cut.
            assertEquals(listOf("now") + (36 downTo 3).map { "y$it" }, service.getLatestPackages().map { it.packageId })
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}

/** The fetch-or-cache decision, the first fetch's start date, a failed server read, a document that doesn't parse. */
@RunWith(RobolectricTestRunner::class)
class PlayerDataServiceFetchTest {
    /**
     * Returns whether loadPackages' callback ran once the looper was idled.
     */
    private fun load(): Boolean {
        var done = false
        service.loadPackages { done = true }
        idle()
        return done
    }

    @Test
    fun fetchesWhenTodayIsMissingFromTheCacheAndKeepsPackagesWhenTheReadFails() {
        val format = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        // A month back is taken by calendar month, so its length in days varies. At -40 days,
        // "old" is always older than it, and at -20 days, "recent" is always inside it.
        val monthAgo = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        // first launch, empty cache: everything from a month back is fetched
        TestServer.serve(doc("old", date = date(-40)), doc("recent", date = date(-20)))
        idle()
        assertEquals(format.format(monthAgo.time), ReadingStatsStore.initFetchDate)
        assertEquals(listOf("recent"), ids())
        assertEquals(date(), ReadingStatsStore.latestFetchDate)

        // fetched today already: the cache answers though the server has news
        TestServer.serve(doc("old", date = date(-40)), doc("t1"), doc("recent", date = date(-20)))
        // t1 is not read because latestFetchDate already equals today.
        assertTrue(load())
        assertEquals(listOf("recent"), ids())

        // another day, today's data not cached, the server can't be read: loaded, packages kept, no fetch date
        ReadingStatsStore.latestFetchDate = ""
        // The test relies on the served documents being read from the directory named by
        // stub.firestore.dir, so a directory that doesn't exist makes the read fail.
        System.setProperty("stub.firestore.dir", TestServer.firestoreDir.path + "/missing")
        assertTrue(load())
        assertEquals(listOf("recent"), ids())
        // The fetch date stays empty after the failed read, so the next load tries the server
        // again.
        assertEquals("", ReadingStatsStore.latestFetchDate)

        // the server answers: today's data and the month's, not older
        TestServer.serve(doc("old", date = date(-40)), doc("t1"), doc("recent", date = date(-20)))
        assertTrue(load())
        // t1 (today) and recent are returned, while old stays out because it is older than the
        // month-back start.
        assertEquals(listOf("t1", "recent"), ids())
        assertEquals(date(), ReadingStatsStore.latestFetchDate)

        // another day, today's data cached: no server read
        ReadingStatsStore.latestFetchDate = ""
        // t2 is not loaded because t1, dated today, is already cached; this holds even though
        // latestFetchDate was cleared.
        TestServer.serve(doc("t2"))
        assertTrue(load())
        assertEquals(listOf("t1", "recent"), ids())

        // a document that doesn't parse ("order" not a number): packages and fetch date stay
        ReadingStatsStore.latestFetchDate = ""
        // put returns the same JSONObject, so the bad value is set inline.
        TestServer.serve(doc("t3"), doc("bad").put("order", "first"))
        // runCatching keeps any exception thrown by the refresh from ending the test; only the
        // state left afterwards is checked.
        runCatching { service.refreshPackages { } ; idle() }
        assertEquals(listOf("t1", "recent"), ids())
        assertEquals("", ReadingStatsStore.latestFetchDate)
    }
}
