/*
 * Holds an activity so that invoking the instance later sends the inquiry from it.
 */
package jp.co.valmera.appkit.services

import android.app.Activity

/**
 * This can be passed straight as an onYes callback. It opens the inquiry mail.
 */
internal class InquiryAction(private val activity: Activity): () -> Unit {
    override fun invoke() {
        InquiryService.sendInquiry(activity)
    }
}
