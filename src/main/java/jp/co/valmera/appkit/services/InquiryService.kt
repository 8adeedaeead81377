/*
 * Composes a support email from app and device details and hands it to an email app through a
 * chooser. sendInquiry builds the subject from the app label and version plus a fixed subject
 * string, and builds the body from a fixed string, a blank line and getDeviceInfo.
 */
package jp.co.valmera.appkit.services

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.util.ResourceUtils

object InquiryService {

    // region public methods

    fun getAppVersionText(): String {
        return "${ResourceUtils.getString(R.string.appkit_app_label)}" +
                "(android ${AppInfo.packageName},Ver${AppInfo.versionName})"
    }

    fun getDeviceInfo(): String {
        // Brand, manufacturer, model and product are joined with no separator between them.
        val device = Build.BRAND + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT
        val android = Build.VERSION.RELEASE
        val appInfo = AppInfo.packageName
        return "Device:$device\nAndroid:$android\nApp:$appInfo\nVersion:${AppInfo.versionName}/${AppInfo.versionCode}"
    }

    fun sendInquiry(context: Context) {
        val subject = getAppVersionText() + ResourceUtils.getString(R.string.appkit_inquiry_subject)
        val body = ResourceUtils.getString(R.string.appkit_inquiry_body) + "\n\n" + getDeviceInfo()
        sendEmail(context, subject, body)
    }

    // endregion

    // region internal methods

    // メール送信
    private fun sendEmail(context: Context, subject: String, text: String) {
        // ACTION_SENDTO with the mailto: scheme limits the chooser to apps that handle email; the
        // recipient is a support mailbox at AppInfo.domain.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getSupportEmail()))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)

        context.startActivity(Intent.createChooser(intent, subject))
    }

    private fun getSupportEmail(): String {
        return "support@${AppInfo.domain}"
    }

    // endregion
}
