/*
 * Converts dp to pixels using the display density and truncates the result: 12 dp at density 2.625
 * gives 31.
 */
package jp.co.valmera.appkit.util

import android.util.DisplayMetrics
import jp.co.valmera.appkit.AppkitApplication

/**
 * Dimensionに関連するユーティリティクラス
 */
object DimensionUtils {
    fun dpToPx(dp: Float): Int {
        val metrics: DisplayMetrics = AppkitApplication.instance.getResources().getDisplayMetrics()
        return (dp * metrics.density).toInt()
    }
}
