/*
 * Tracks review state in one stored int: -1 before the dialog first shows, 0 once shown, 1 after
 * yes; requestReviewIfNeeded shows the dialog only at -1.
 */
package jp.co.valmera.appkit.services

import androidx.appcompat.app.AppCompatActivity

import jp.co.valmera.appkit.fragments.ReviewDialogFragment

object AppkitReviewService {
    private val isRated: Boolean
        get() {
            return rateValue != -1
        }

    // 読み込み時の保存値を保持し、更新時は保存も行う
    private var rateValue: Int = AppkitPreferenceService.getInt("review_service_rate", -1)
        set(value) {
            field = value
            AppkitPreferenceService.putInt("review_service_rate", value)
        }

    fun requestReviewIfNeeded(activity: AppCompatActivity) {
        if (!isRated) {
            showDialog(activity)
        }
    }

    fun setRate(rate: Int) {
        rateValue = rate
    }

    fun showDialog(activity: AppCompatActivity) {
        // Saving 0 before showing keeps every later requestReviewIfNeeded silent, even if the
        // dialog is dismissed.
        setRate(0)
        ReviewDialogFragment().apply {
            onYes {
                setRate(1)
            }
        }.show(activity.supportFragmentManager)
    }
}
