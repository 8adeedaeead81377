/*
 * Builds a Bundle of string parameters for each analytics event and passes it to AnalyticsTracker
 * under the given or fixed event name. Every event carries the app uuid and a local timestamp, and
 * numeric counts are sent as decimal strings.
 */
package jp.co.valmera.player.services

import android.os.Bundle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.valmera.appkit.services.AnalyticsTracker
import jp.co.valmera.appkit.services.AppInfo

object PlayerAnalytics {
    /**
     * Uses minute precision in the device's default locale, and makes a new formatter on each
     * call.
     */
    private fun formatDatetime(): String {
        val date = Date()
        return SimpleDateFormat("yyyyMMdd-HHmm", Locale.getDefault()).format(date)
    }

    /**
     * Here the id goes under "package_id", while the other methods send an id under "item_id".
     */
    fun logEventWithId(eventName: String, id: String) {
        val bundle = Bundle()
        bundle.putString("uuid", AppInfo.uuid)
        bundle.putString("package_id", id)
        bundle.putString("datetime", formatDatetime())
        AnalyticsTracker.logEvent(eventName, bundle)
    }

    /**
     * The event name is fixed, and appStartCount is sent as its decimal string.
     */
    fun logFinishReading(id: String, appStartCount: Int) {
        val bundle = Bundle()
        bundle.putString("datetime", formatDatetime())
        bundle.putString("uuid", AppInfo.uuid)
        bundle.putString("item_id", id)
        bundle.putString("app_start_count", appStartCount.toString())
        AnalyticsTracker.logEvent("finish_reading_news_first_time", bundle)
    }

    fun logEvent(eventName: String) {
        val bundle = Bundle()
        bundle.putString("uuid", AppInfo.uuid)
        bundle.putString("datetime", formatDatetime())
        AnalyticsTracker.logEvent(eventName, bundle)
    }

    fun logSelectContent(id: String, repeats: Int) {
        val bundle = Bundle()
        // content_type is always "contents", and repeats is sent as repeat_count.
        bundle.putString("content_type", "contents")
        bundle.putString("item_id", id)
        bundle.putString("uuid", AppInfo.uuid)
        bundle.putString("repeat_count", repeats.toString())
        bundle.putString("datetime", formatDatetime())
        AnalyticsTracker.logEvent("select_content", bundle)
    }

    fun logWordOpen(word: String) {
        val bundle = Bundle()
        bundle.putString("uuid", AppInfo.uuid)
        bundle.putString("word", word)
        bundle.putString("datetime", formatDatetime())
        AnalyticsTracker.logEvent("word_open", bundle)
    }
}
