/*
 * Opens a page in a WebView under a back toolbar; callers go through start, which packs the title
 * resource and URL as extras that onCreate reads back.
 */
package jp.co.valmera.appkit.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import jp.co.valmera.appkit.R

/**
 * Shows a page (usually a local asset) under a back toolbar titled with the given string resource.
 */
class AppkitLocalHtmlActivity : BaseToolbarActivity() {
    companion object {
        private const val EXTRA_TITLE_RES = "titleRes"
        private const val EXTRA_URL = "url"

        fun start(activity: Activity, titleRes: Int, url: String) {
            val intent = Intent(activity, AppkitLocalHtmlActivity::class.java)
            intent.putExtra(EXTRA_TITLE_RES, titleRes)
            intent.putExtra(EXTRA_URL, url)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.appkit_activity_local_html)
        setupBackToolbar(findViewById<Toolbar>(R.id.toolbar))
        setTitle(intent.getIntExtra(EXTRA_TITLE_RES, 0))
        // The non-null assertion throws when the url extra is absent, so this activity must be
        // launched through start, which always sets it.
        findViewById<WebView>(R.id.webview).loadUrl(intent.getStringExtra(EXTRA_URL)!!)
    }
}
