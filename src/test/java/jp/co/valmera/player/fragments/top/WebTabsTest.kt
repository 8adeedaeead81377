/*
 * Robolectric tests that run one shared check on each web tab of the top activity: the page loads
 * with JavaScript enabled, errors are handled per frame, retry works, and links open in a custom
 * tab. The WebViewClient is taken from the WebView's shadow and called directly with hand-built
 * requests and errors.
 */
package jp.co.valmera.player.fragments.top

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.valmera.player.R
import jp.co.valmera.player.TestServer
import jp.co.valmera.player.activities.PlayerTopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebTabsTest {
    @Before
    fun serve() {
        // The top activity fetches packages on start, so a document is served before every test.
        TestServer.serve(TestServer.doc("a1"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun affiliateTabShowsPageErrorRetryAndOpensLinksInCustomTab() =
        checkWebTab(R.id.navigation_eikaiwa, AffiliateFragment::class.java, "https://affiliate.example")

    @Test
    fun socialTabShowsPageErrorRetryAndOpensLinksInCustomTab() =
        checkWebTab(R.id.navigation_social, SocialFragment::class.java, "https://social.example/")

    /**
     * Builds a minimal request where only the URL, which may be null, and the main-frame flag
     * vary.
     */
    private fun request(url: String?, mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl(): Uri? = url?.let { Uri.parse(it) }
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * A fixed host-lookup failure, used for both subresource and main-frame errors.
     */
    private val error = object : WebResourceError() {
        override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
    }

    /**
     * item is the bottom-navigation id, type the fragment class expected to show, and page the URL
     * that tab loads.
     */
    private fun checkWebTab(item: Int, type: Class<out TopFragment>, page: String) {
        val activity = Robolectric.buildActivity(PlayerTopActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = item
        shadowOf(Looper.getMainLooper()).idle()
        // single fails if no fragment of that class is attached, or more than one is.
        val fragment = activity.supportFragmentManager.fragments.single { type.isInstance(it) }
        val root = fragment.requireView()
        val web = root.findViewById<WebView>(R.id.webview)
        val message = root.findViewById<TextView>(R.id.message_TextView)
        val retry = root.findViewById<View>(R.id.reacquire_Button)
        val client = shadowOf(web).webViewClient
        assertTrue(fragment.isVisible)
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)

        // A failed image inside the page leaves the page shown.
        client.onReceivedError(web, request("$page/img.png", false), error)
        assertEquals(View.VISIBLE, web.visibility)
        assertEquals(View.INVISIBLE, message.visibility)

        // A main-frame error hides the WebView as GONE and shows the connection message with the
        // retry button.
        client.onReceivedError(web, request(page, true), error)
        assertEquals(View.GONE, web.visibility)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals(activity.getString(R.string.appkit_web_connection_error), message.text.toString())
        assertEquals(View.VISIBLE, retry.visibility)

        web.loadUrl("about:blank") // what the WebView shows after the failure
        // Retry reloads the tab's own page rather than the URL the WebView now shows, and restores
        // the web view.
        retry.performClick()
        assertEquals(View.VISIBLE, web.visibility)
        assertEquals(View.INVISIBLE, message.visibility)
        assertEquals(View.INVISIBLE, retry.visibility)
        assertEquals(page, shadowOf(web).lastLoadedUrl)

        // Returning true means the app handles the link itself: it starts an ACTION_VIEW intent
        // carrying the custom-tabs session extra.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://shop.example/item", true)))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://shop.example/item", started.dataString)
        assertTrue(started.hasExtra("android.support.customtabs.extra.SESSION"))
        // Without a URL the WebView is left to handle the request.
        assertFalse(client.shouldOverrideUrlLoading(web, request(null, true)))
        // When false is returned, no activity is started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
