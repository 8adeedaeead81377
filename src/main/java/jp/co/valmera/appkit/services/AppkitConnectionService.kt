/*
 * Routes the app's outward actions from an activity: dialogs for review and inquiry, a network
 * check, and opening pages in Custom Tabs, the Play Store, a local HTML screen or the system share
 * sheet. Web page URLs are built from AppInfo fields and opened through openCustomTab, which shows
 * an alert when no activity can handle them. share is the common path for sending text or a
 * content URI, either straight to one app's package or through a chooser.
 */
package jp.co.valmera.appkit.services

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent

import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.activities.AppkitLocalHtmlActivity
import jp.co.valmera.appkit.util.ResourceUtils

object AppkitConnectionService {

    /**
     * A blank packageName, as for Others, means no target app, and share then shows a chooser.
     */
    enum class ShareType(val packageName: String) {
        Twitter("com.twitter.android"),
        Others("")
    }

    // region public methods

    fun showReviewDialog(activity: AppCompatActivity) {
        AppkitReviewService.showDialog(activity)
    }

    fun showInquiryDialog(activity: Activity) {
        // Only yes gets an action; no just closes the dialog.
        AppkitAlertService.showYesNo(activity, messageRes = R.string.appkit_inquiry_ask,
            onYes = InquiryAction(activity))
    }

    fun isNetworkConnected(): Boolean {
        val connectivityManager = AppkitApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network counts as not connected.
        val networkInfo: NetworkInfo = connectivityManager.activeNetworkInfo ?: return false
        return networkInfo.isConnected
    }

    fun openCopyright(activity: Activity) {
        AppkitLocalHtmlActivity.start(activity, R.string.appkit_copyright, "file:///android_asset/data_html/copyright.html")
    }

    fun openCustomTab(activity: Activity, uri: String) {
        val intent = CustomTabsIntent.Builder().build()
        try {
            intent.launchUrl(activity, Uri.parse(uri))
        } catch (e: ActivityNotFoundException) {
            AppkitAlertService.showAlert(activity, titleRes = R.string.appkit_browser_not_found, cancelable = false)
        }
    }

    fun openAppPage(activity: Activity) {
        with(AppInfo) {
            openCustomTab(activity, "https://$appsHost/android_apps.html?app_id=$packageName")
        }
    }

    fun openGooglePlay(activity: Activity, appId: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId"))
        // Asks the package manager whether any activity handles the market: URI; an empty list
        // shows an alert instead of starting the intent.
        val list = activity.packageManager.queryIntentActivities(intent, 0)
        if (list.size > 0) {
            activity.startActivity(intent)
        } else {
            AppkitAlertService.showAlert(activity, R.string.appkit_enable_google_play, cancelable = false)
        }
    }

    fun openPrivacyPolicy(activity: Activity) {
        with(AppInfo) {
            openCustomTab(activity, "https://$appsHost/privacy.html?app_id=$packageName&version=$versionCode")
        }
    }

    fun shareApp(activity: Activity) {
        share(activity, ShareType.Others, ResourceUtils.getString(R.string.appkit_share_select_app)
                , AppInfo.shareText, null)
    }

    fun share(context: Context, shareType: ShareType, title: String, text: String, uri: Uri?) {
        val intent = Intent(Intent.ACTION_SEND)
        if (!shareType.packageName.isBlank()) intent.setPackage(shareType.packageName)
        // With a URI, the MIME type comes from the content resolver and the receiver gets read
        // access to the stream; without one, the text is sent as plain text.
        if (uri != null) {
            intent.type = context.contentResolver.getType(uri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
        } else {
            intent.type = "text/plain"
        }
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // NEW_TASK lets this start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A named package gets the intent directly; otherwise the chooser shows the given title,
        // as with shareApp, which passes Others so the user picks the app.
        if (!shareType.packageName.isBlank()) {
            context.startActivity(intent)
        } else {
            context.startActivity(Intent.createChooser(intent, title))
        }
    }

    // endregion
}
