/*
 * Shows one fixed web page in a WebView inside a top-screen tab, with JavaScript on and the page
 * scaled to the screen width. The WebViewClient swaps the WebView for an error message and a retry
 * button when the main frame fails to load. The retry button calls reloadPage, which reverses that
 * swap and loads the same address again. While the fragment is attached, each link navigation
 * inside the page is intercepted and opened in a Custom Tab instead of the WebView.
 */
package jp.co.valmera.player.fragments.top

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.browser.customtabs.CustomTabsIntent

import jp.co.valmera.appkit.util.ResourceUtils
import jp.co.valmera.player.R
import jp.co.valmera.player.binding.PlayerFragmentWebviewBinding

/**
 * ソーシャルタブのフラグメント
 */
internal class SocialFragment : TopFragment() {

    override val pageTag: String = "social"

    /**
     * Resolved once, when the fragment is constructed.
     */
    override val title: String = ResourceUtils.getString(R.string.title_social)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PlayerFragmentWebviewBinding.inflate(inflater)

        binding.webview.settings.javaScriptEnabled = true

        // Together these lay the page out at its viewport width and zoom out so that it first fits
        // the screen width.
        binding.webview.settings.useWideViewPort = true
        binding.webview.settings.loadWithOverviewMode = true

        // reloadPage lives in the companion and has no fragment instance, so the binding captured
        // here is passed in explicitly.
        binding.reacquireButton.setOnClickListener { v -> reloadPage(binding, v) }

        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only a failed main document switches to the error view; a failed image or script
                // leaves the page shown.
                if (request.isForMainFrame) {
                    binding.webview.visibility = View.GONE
                    binding.messageTextView.visibility = View.VISIBLE
                    binding.reacquireButton.visibility = View.VISIBLE
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // When the fragment is detached, returning false lets the WebView load the link
                // itself.
                val activity = activity ?: return false
                val url: Uri? = request?.url
                url ?: return false
                // リンクはCustom Tabで開く
                CustomTabsIntent.Builder()
                    .build()
                    .launchUrl(activity, url)
                // Returning true stops the WebView from navigating, so the current page stays
                // shown.
                return true
            }
        }
        // reloadPage loads the same address, so the two must be changed together.
        binding.webview.loadUrl("https://social.example/")

        WebView.setWebContentsDebuggingEnabled(true)

        return binding.root
    }

    companion object {

        /**
         * The error views are hidden before loading; if the load fails again, onReceivedError
         * shows them again.
         */
        private fun reloadPage(binding: PlayerFragmentWebviewBinding, @Suppress("UNUSED_PARAMETER") view: View?) {
            binding.messageTextView.visibility = View.INVISIBLE
            binding.reacquireButton.visibility = View.INVISIBLE
            binding.webview.visibility = View.VISIBLE
            binding.webview.loadUrl("https://social.example/")
        }

    }
}
