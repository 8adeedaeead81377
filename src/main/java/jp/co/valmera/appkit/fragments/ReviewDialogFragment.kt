/*
 * Builds the rating prompt from appkit_dialog_review and wires its two text views; the onYes
 * callback is read at tap time, so it only has to be set before the user taps rate.
 */
package jp.co.valmera.appkit.fragments

import android.app.Dialog
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.services.AppInfo
import jp.co.valmera.appkit.services.AppkitConnectionService

/**
 * Asks for a rating. Rate runs the onYes callback and opens the store page; later only closes.
 */
class ReviewDialogFragment : BaseDialogFragment() {
    /**
     * Null until onYes is called; then rate only opens the store page.
     */
    private var yesCallback: (() -> Unit)? = null

    fun onYes(callback: () -> Unit) {
        yesCallback = callback
    }

    override fun createDialog(activity: FragmentActivity): Dialog {
        val view = activity.layoutInflater.inflate(R.layout.appkit_dialog_review, null)
        view.findViewById<TextView>(R.id.rate_TextView).setOnClickListener {
            // The callback runs before the store opens and the dialog closes.
            yesCallback?.invoke()
            AppkitConnectionService.openGooglePlay(activity, AppInfo.packageName)
            dismiss()
        }
        view.findViewById<TextView>(R.id.later_TextView).setOnClickListener { dismiss() }
        return MaterialAlertDialogBuilder(activity).setView(view).create()
    }
}
