/*
 * Tests ReadingStatsStore, which keeps one yyyyMMdd date per weekday key, 月 to 日, in the default
 * shared preferences; store writes those entries directly. checkWeekDays gives seven flags, Monday
 * first, for the week ending at the given weekday and date. updateDateRecord counts a reading day
 * once, and saveWordCount adds words only on a package's first listen.
 */
package jp.co.valmera.player.services

import androidx.preference.PreferenceManager
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.player.PlayerApplication
import jp.co.valmera.player.model.PlayerPackage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReadingStatsStoreTest {
    private val app = AppkitApplication.instance as PlayerApplication
    private val stats = app.readingStatsStore

    private fun store(vararg days: Pair<String, String>) {
        val editor = PreferenceManager.getDefaultSharedPreferences(app).edit()
        days.forEach { (weekday, ymd) -> editor.putString(weekday, ymd) }
        // commit writes synchronously, so the stats read the entries that were just set.
        editor.commit()
    }

    @Test
    fun weekFlagsWalkBackAcrossAMonthEndAndKeepNoDaysOfAnEarlierWeek() {
        // Thu 2025-09-25 .. Sun 09-28 of one week, then Mon 09-29 and Wed 10-01 of the next.
        store("木" to "20250925", "金" to "20250926", "土" to "20250927", "日" to "20250928",
            "月" to "20250929", "水" to "20251001")
        // Walking back from Sunday 09-28, Thursday to Sunday hold that week's dates and Monday to
        // Wednesday hold none.
        assertArrayEquals(booleanArrayOf(false, false, false, true, true, true, true), stats.checkWeekDays("日", "20250928"))
        // For Wednesday 10-01, 月 (09-29) and 水 (10-01) fall in that week across the month end. 火
        // is unset, and 木 to 日 belong to the week before.
        assertArrayEquals(booleanArrayOf(true, false, true, false, false, false, false), stats.checkWeekDays("水", "20251001"))
        // The day before also steps back across a year end.
        assertEquals("20241231", stats.getPreviousDate("20250101"))
    }

    @Test
    fun aReadingDayIsCountedOncePerDay() {
        stats.updateDateRecord()
        // The second call on the same day adds nothing.
        stats.updateDateRecord()
        assertEquals(1, stats.getDateCount())
        assertArrayEquals(BooleanArray(7) { it == listOf("月", "火", "水", "木", "金", "土", "日").indexOf(stats.getWeekdayName()) },
            stats.checkWeekDays(stats.getWeekdayName(), stats.getTodayDate()))

        // Today's weekday now holds yesterday's date, so the next update sees a day not yet
        // recorded and counts it, which brings the count to 2.
        store(stats.getWeekdayName() to stats.getPreviousDate(stats.getTodayDate()))
        stats.updateDateRecord()
        assertEquals(2, stats.getDateCount())
    }

    @Test
    fun wordCountIsAddedOnTheFirstPassOnly() {
        val model = PlayerPackage().apply { wordCount = 10; listeningNum = 1 }
        stats.saveWordCount(model)
        model.listeningNum = 2
        // A listeningNum of 2 is not a first pass, so the total stays 10 rather than 20.
        stats.saveWordCount(model)
        assertEquals(10, stats.getWordCount())
    }
}
