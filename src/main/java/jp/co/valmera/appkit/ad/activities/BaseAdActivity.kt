/*
 * Base for activities with a bottom banner ad. addBannerAd creates and loads the banner and puts
 * it in a wrapper sized to the height that loadAd returns. The lifecycle overrides then pause,
 * resume and destroy that banner, and they do nothing until addBannerAd has been called.
 */
package jp.co.valmera.appkit.ad.activities

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import jp.co.valmera.appkit.activities.BaseToolbarActivity
import jp.co.valmera.appkit.ad.R
import jp.co.valmera.appkit.ad.banner.BannerAdView

abstract class BaseAdActivity : BaseToolbarActivity() {
    private var bannerAd: BannerAdView? = null

    override fun onDestroy() {
        bannerAd?.destroyAd()
        super.onDestroy()
    }

    override fun onPause() {
        bannerAd?.pauseAd()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        bannerAd?.resumeAd()
    }

    protected fun addBannerAd(layout: FrameLayout) {
        bannerAd = BannerAdView(this)
        // The returned value is used directly as the wrapper's height, and layout params take it
        // as pixels.
        val adHeight: Int = bannerAd!!.loadAd()

        val wrapper = LinearLayout(this)
        wrapper.setBackgroundResource(R.drawable.appkit_ad_background_banner_repeat)
        // Bottom gravity keeps the banner against the wrapper's lower edge.
        wrapper.gravity = Gravity.BOTTOM
        layout.addView(
            wrapper,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                adHeight
            )
        )

        wrapper.addView(
            bannerAd,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }
}
