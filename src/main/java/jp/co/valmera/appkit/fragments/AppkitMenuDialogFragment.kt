/*
 * Builds the menu dialog as a ListView whose rows come from items; the create helpers produce
 * entries that pass each tap to AppkitConnectionService together with the host activity.
 */
package jp.co.valmera.appkit.fragments

import android.app.Activity
import android.app.Dialog
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.adapters.AppkitListAdapter
import jp.co.valmera.appkit.adapters.item.AppkitListItem
import jp.co.valmera.appkit.services.AppkitConnectionService
import jp.co.valmera.appkit.util.ResourceUtils

/**
 * The settings menu: one row per entry of items, in list order.
 */
class AppkitMenuDialogFragment : BaseDialogFragment() {
    /**
     * Read once, when createDialog builds the list; entries added later appear only in a dialog
     * built afterwards, and an empty list gives a dialog with no rows.
     */
    val items: MutableList<MenuEntry> = mutableListOf()

    override fun createDialog(activity: FragmentActivity): Dialog {
        val listView = ListView(activity)
        // Titles are resolved to text here, when the dialog is built.
        listView.adapter = AppkitListAdapter(items.map { entry ->
            AppkitListItem(ResourceUtils.getString(entry.titleRes)) {
                // The menu closes before the entry runs.
                dismiss()
                entry.action()
            }
        })
        return MaterialAlertDialogBuilder(activity).setView(listView).create()
    }

    fun createAppInfoItem() = MenuEntry(R.string.appkit_copyright) {
        AppkitConnectionService.openCopyright(requireActivity())
    }

    /**
     * Unlike the other helpers, this one keeps the activity passed at creation instead of calling
     * requireActivity at tap time, which throws if the fragment then has no activity.
     */
    fun createShareItem(activity: Activity) = MenuEntry(R.string.appkit_share) {
        AppkitConnectionService.shareApp(activity)
    }

    fun createReviewItem() = MenuEntry(R.string.appkit_review) {
        // The host must be an AppCompatActivity, or the cast throws ClassCastException when this
        // entry is tapped.
        AppkitConnectionService.showReviewDialog(requireActivity() as AppCompatActivity)
    }

    fun createOtherAppsItem() = MenuEntry(R.string.appkit_more_apps) {
        AppkitConnectionService.openAppPage(requireActivity())
    }

    fun createContactItem() = MenuEntry(R.string.appkit_inquiry) {
        AppkitConnectionService.showInquiryDialog(requireActivity())
    }

    fun createPrivacyPolicyItem() = MenuEntry(R.string.appkit_privacy_policy) {
        AppkitConnectionService.openPrivacyPolicy(requireActivity())
    }
}
