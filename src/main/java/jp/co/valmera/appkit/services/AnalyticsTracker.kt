/*
 * Wraps one Firebase Analytics instance held in this object; init must run first, since each log
 * method returns silently while the instance is null. Select-content events carry the content type
 * and add item_id only when the id is not blank.
 */
package jp.co.valmera.appkit.services

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsTracker {
    private var analytics: FirebaseAnalytics? = null

    fun logRequest(id: String) {
        logSelectContent("request", id)
    }

    fun logSelectContent(contentType: String, id: String) {
        if (analytics == null) return
        val bundle = Bundle()
            .apply {
                putString("content_type", contentType)
                if (id.isNotBlank()) {
                    putString("item_id", id)
                }
            }
        analytics!!.logEvent("select_content", bundle)
    }

    fun logEvent(name: String, params: Bundle) {
        if (analytics == null) return
        analytics!!.logEvent(name, params)
    }

    fun init(context: Context) {
        analytics = FirebaseAnalytics.getInstance(context)
    }

    /**
     * Before init, the ?. call skips setting the user id without error.
     */
    fun setUserId(userId: String) {
        analytics?.setUserId(userId)
    }
}
