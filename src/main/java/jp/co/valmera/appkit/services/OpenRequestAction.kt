/*
 * Function object that, when invoked, logs the word as a request through AnalyticsTracker and then
 * shows a non-cancelable thank-you alert.
 */
package jp.co.valmera.appkit.services

import android.app.Activity

import jp.co.valmera.appkit.R

internal class OpenRequestAction(private val word: String, private val activity: Activity): () -> Unit {
    override fun invoke() {
        // リクエストを記録し、お礼を表示する
        AnalyticsTracker.logRequest(word)
        AppkitAlertService.showAlert(activity, messageRes = R.string.appkit_add_request_thanks, cancelable = false)
    }
}
