package jp.co.valmera.player.services

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import jp.co.valmera.appkit.services.AppkitPreferenceService
import jp.co.valmera.player.model.PlayerPackage

/**
 * A read/write interface for storing and retrieving user reading statistics.
 */
class ReadingStatsStore(context: Context) {

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * One editor is shared by all writers, and each apply() writes every pending edit on it.
     */
    private val editor: SharedPreferences.Editor = prefs.edit()

    companion object {
        // 初回実行日 (loaded once, then kept in memory and persisted on change)
        var initFetchDate: String = AppkitPreferenceService.getString("initFetchDate", "")
            set(value) {
                field = value
                // Every assignment is persisted at once. The initial value is read only when the
                // companion is first loaded.
                AppkitPreferenceService.putString("initFetchDate", value)
            }

        // 最終実行日
        var latestFetchDate: String = AppkitPreferenceService.getString("latestFetchDate", "")
            set(value) {
                field = value
                AppkitPreferenceService.putString("latestFetchDate", value)
            }

        // アプリ起動回数
        var appStartCount: Int = AppkitPreferenceService.getInt("appStartCount", 0)
            set(value) {
                field = value
                AppkitPreferenceService.putInt("appStartCount", value)
            }
    }

    /**
     * Returns the stored reading day for the given weekday name (e.g., "日").
     */
    private fun readStoredDate(weekday: String): String? {
        // A missing key yields "date", which never equals a yyyyMMdd string, so an unrecorded
        // weekday never counts as recorded.
        return prefs.getString(weekday, "date")
    }

    /**
     * Increments and stores the total count of reading days.
     */
    fun incrementDateCount() {
        val dateCount = prefs.getInt("dateCount", 0) + 1
        editor.putInt("dateCount", dateCount)
        editor.apply()
    }

    /**
     * Increments the number of times any reading was completed and returns the new count.
     */
    fun incrementFinishReadCount(): Int {
        val count = prefs.getInt("finish_read_count", 0) + 1
        editor.putInt("finish_read_count", count)
        editor.apply()
        return count
    }

    /**
     * Checks whether the specified date (in YYYYMMDD format) has already been recorded for the given weekday.
     *
     * @param weekday The weekday name (e.g., "日") used as the storage key.
     * @param ymd The date in YYYYMMDD format to compare.
     * @return True if the date is already recorded; otherwise, false.
     */
    fun isDateRecorded(weekday: String, ymd: String): Boolean {
        return ymd == readStoredDate(weekday)
    }

    /**
     * Index 0 is Monday and 6 is Sunday. Filled by one walk back to Monday, which returns a copy
     * and clears it, so slots after the starting weekday stay false.
     */
    private val weekFlags = BooleanArray(7)
    /**
     * Recursively checks if a date has been recorded for each weekday, going back to Monday,
     * and returns a boolean array representing the weekly read status.
     *
     * @param weekday The weekday name to start from.
     * @param ymd The current date in YYYYMMDD format.
     * @return A boolean array indicating which weekdays have been read.
     */
    fun checkWeekDays(weekday: String, ymd: String): BooleanArray {
        // The names must match getWeekdayName's Locale.JAPAN output. Any other string returns the
        // array unchanged.
        when (weekday) {
            "日" -> {
                weekFlags[6] = isDateRecorded(weekday, ymd)
                // Each step moves one calendar day back, so from Sunday the walk ends at that
                // week's Monday.
                return checkWeekDays("土", getPreviousDate(ymd))
            }
            "土" -> {
                weekFlags[5] = isDateRecorded(weekday, ymd)
                return checkWeekDays("金", getPreviousDate(ymd))
            }
            "金" -> {
                weekFlags[4] = isDateRecorded(weekday, ymd)
                return checkWeekDays("木", getPreviousDate(ymd))
            }
            "木" -> {
                weekFlags[3] = isDateRecorded(weekday, ymd)
                return checkWeekDays("水", getPreviousDate(ymd))
            }
            "水" -> {
                weekFlags[2] = isDateRecorded(weekday, ymd)
                return checkWeekDays("火", getPreviousDate(ymd))
            }
            "火" -> {
                weekFlags[1] = isDateRecorded(weekday, ymd)
                return checkWeekDays("月", getPreviousDate(ymd))
            }
            "月" -> {
                weekFlags[0] = isDateRecorded(weekday, ymd)
                return weekFlags.copyOf().also { weekFlags.fill(false) }
            }
        }
        return weekFlags
    }

    /**
     * Returns the total number of days the user has read.
     */
    fun getDateCount(): Int {
        return prefs.getInt("dateCount", 0)
    }

    /**
     * Returns the date written in yyyyMMdd format on the previous day.
     */
    fun getPreviousDate(ymd: String): String {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        // A string that doesn't start with a parsable date throws ParseException.
        val date: Date = sdf.parse(ymd)
        calendar.time = date
        // Calendar rolls over month and year boundaries, so the first of a month gives the last
        // day of the previous month.
        calendar.add(Calendar.DATE, -1)
        return sdf.format(calendar.time)
    }

    /**
     * Returns the name of the current weekday (e.g., "日").
     */
    fun getWeekdayName(): String {
        // Locale.JAPAN keeps the weekday keys the same on any device language.
        return SimpleDateFormat("EEE", Locale.JAPAN).format(Date())
    }

    /**
     * Returns today's date in yyyyMMdd format.
     */
    fun getTodayDate(): String {
        return SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
    }

    /**
     * Returns the accumulated word count.
     */
    fun getWordCount(): Int {
        return prefs.getInt("wordCount", 0)
    }

    /**
     * Saves the provided date as the completed reading date for the current weekday.
     *
     * @param finishReadingDate The date string to save.
     */
    fun saveFinishReadingDate(finishReadingDate: String) {
        // The key is the weekday alone, so each slot holds only its most recent date and is
        // overwritten the following week.
        editor.putString(getWeekdayName(), finishReadingDate)
        editor.apply()
    }

    /**
     * Updates today's completed reading date and increments the total number of completed dates if needed.
     */
    fun updateDateRecord() {
        val todayDate = getTodayDate()
        val readingDate: String? = readStoredDate(getWeekdayName())
        // Counting only when the stored date differs keeps repeat completions on the same day from
        // adding to dateCount.
        if (todayDate != readingDate) {
            saveFinishReadingDate(todayDate)
            incrementDateCount()
        }
    }

    /**
     * Adds the model's word count to the stored word count when its listening number is 1.
     *
     * @param model The player model containing reading session data.
     */
    fun saveWordCount(model: PlayerPackage) {
        var total = prefs.getInt("wordCount", 0)
        // Other listening numbers still rewrite the unchanged total.
        if (model.listeningNum == 1) {
            total += model.wordCount
        }
        editor.putInt("wordCount", total)
        editor.apply()
    }
}
