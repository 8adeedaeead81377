/*
 * Builds a full-screen explanation dialog for the splash ad that back presses and outside taps
 * cannot close. Its go button only calls the listener passed to setClickListener; the dialog never
 * dismisses itself, so that listener has to close it.
 */
package jp.co.valmera.appkit.ad.splash

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import jp.co.valmera.appkit.ad.R
import jp.co.valmera.appkit.ad.binding.ExplainBinding
import jp.co.valmera.appkit.fragments.BaseDialogFragment

class SplashAdDialog : BaseDialogFragment() {
    private var clickListener: (() -> Unit)? = null

    fun setClickListener(listener: (() -> Unit)?) {
        clickListener = listener
    }

    override fun createDialog(activity: FragmentActivity): Dialog {
        val dialog = Dialog(requireActivity(), R.style.SplashDialogTheme)
        prepareDialog()
        val binding = ExplainBinding.inflate(activity.layoutInflater)
        dialog.setContentView(binding.root)
        isCancelable = false
        binding.goButton.setOnClickListener { notifyClick(it) }
        return dialog
    }

    private fun notifyClick(view: View) {
        // With no listener set, the button click does nothing.
        clickListener?.invoke()
    }
}
