/*
 * Shows a top tab that loads a web page in a WebView and switches to an error message with a retry
 * button when the page fails. onCreateView sets up the WebView, installs a client and starts the
 * first load. The client hands each link the page navigates to over to a Custom Tab, so the
 * WebView keeps the first page. A main-frame error hides the WebView and shows the message and
 * button. The button calls showWebsite, which reverses that switch and loads the page again.
 */
package jp.co.valmera.player.fragments.top

import android.annotation.SuppressLint
import android.graphics.Bitmap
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
 * トップのアフィリエイトフラグメント
 */
class AffiliateFragment : TopFragment() {

    // 画面のタイトル
    override val title = ResourceUtils.getString(R.string.title_affiliate)

    // 画面のタグ
    override val pageTag
        get() = "eikaiwa"

    // ウェブサイトを表示
    private fun showWebsite(binding: PlayerFragmentWebviewBinding, view: View) {
        // Undoes the error state from onReceivedError: the WebView was set to GONE there, so it is
        // made visible again before reloading.
        binding.messageTextView.visibility = View.INVISIBLE
        binding.reacquireButton.visibility = View.INVISIBLE
        binding.webview.visibility = View.VISIBLE
        binding.webview.loadUrl("https://affiliate.example")
    }

    // ビュー作成時の処理
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ビューとバインディングを作成
        val binding = PlayerFragmentWebviewBinding.inflate(inflater)
        // ウェブビューの設定を作成
        binding.webview.run {
            // Wide viewport together with overview mode zooms the page out to fit the screen width
            // when it first loads.
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
        }
        // 再読み込みボタンを設定
        binding.reacquireButton.setOnClickListener { showWebsite(binding, it) }
        // ウェブビューのクライアントを指定
        binding.webview.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from navigating after the URL has gone to a Custom
            // Tab. Returning false when there is no activity or URL lets the WebView load the page
            // itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // 処理するアクティビティが無ければ何もしない
                val activity = activity ?: return false
                // URLが無ければ何もしない
                val url = request?.url ?: return false
                // タブでURLを開く
                CustomTabsIntent.Builder().build().launchUrl(activity, url)
                // 処理終わり
                return true
            }
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            }
            // Errors on images, scripts and other sub-resources are ignored; only a failed main
            // document switches to the error view.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // メインのフレームで通信エラーの場合
                if (request.isForMainFrame) {
                    binding.webview.visibility = View.GONE
                    binding.messageTextView.visibility = View.VISIBLE
                    binding.reacquireButton.visibility = View.VISIBLE
                }
            }
        }
        // アフィリエイトのWebサイトを読み込み
        binding.webview.loadUrl("https://affiliate.example")
        // Chromeでの開発者ツールでの確認を有効化
        WebView.setWebContentsDebuggingEnabled(true)
        // メインのフレームレイアウトを返す
        return binding.root
    }
}
