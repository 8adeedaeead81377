/*
 * Lets subclasses build their dialog through createDialog, which the framework reaches via
 * onCreateDialog, and adds a show that needs no tag.
 */
package jp.co.valmera.appkit.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * A DialogFragment whose dialog is the one that createDialog builds.
 */
abstract class BaseDialogFragment : DialogFragment() {
    /**
     * One row of a menu dialog: its title and what a tap runs.
     */
    class MenuEntry(val titleRes: Int, val action: () -> Unit)

    abstract fun createDialog(activity: FragmentActivity): Dialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireActivity succeeds here because the fragment is attached when its dialog is
        // created.
        return createDialog(requireActivity())
    }

    /**
     * Called from createDialog before the content is set; the base class needs nothing prepared.
     */
    fun prepareDialog() {
    }

    fun show(fragmentManager: FragmentManager) {
        // The tag is the subclass's simple name, so all instances of one subclass share a tag.
        show(fragmentManager, javaClass.simpleName)
    }
}
