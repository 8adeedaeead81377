/*
 * Adds String.fromHtml, which works only with this object in scope. It uses the framework Html on
 * API 24 and above, and HtmlCompat compact mode below.
 */
package jp.co.valmera.appkit.util

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat

object HtmlUtils {
    fun String.fromHtml(): Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, 0)
        } else {
            HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
}
