package jp.co.valmera.appkit.util

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import jp.co.valmera.appkit.AppkitApplication

/**
 * アプリ内のリソースに関連するユーティリティクラス
 */
object ResourceUtils {
    /**
     * colorをColorStateListに変換する
     *
     * @param color 色
     * @return 色 (セレクタ対応版)
     */
    fun toColorStateList(@ColorInt color: Int): ColorStateList =
            ColorStateList.valueOf(color)

    /**
     * 色リソースIDを色に変換する
     *
     * @param colorId 色リソースID (R.color.xxx)
     * @return 色
     */
    @ColorInt
    fun getColor(@ColorRes colorId: Int): Int =
            ContextCompat.getColor(AppkitApplication.instance, colorId)

    /**
     * 色リソースIDを色 (セレクタ対応版) に変換する
     *
     * @param colorId 色リソースID (R.color.xxx)
     * @return 色 (セレクタ対応版)
     */
    fun getColorStateList(@ColorRes colorId: Int): ColorStateList =
            toColorStateList(getColor(colorId))

    /**
     * Resolved through the application context, so theme-dependent drawables follow the
     * application theme, not an activity's.
     */
    fun getDrawable(@DrawableRes drawableId: Int): Drawable? =
            AppkitApplication.instance.getDrawable(drawableId)

    /**
     * Also uses the application context and its locale; an unknown id throws rather than returning
     * empty.
     */
    fun getString(@StringRes stringId: Int): String =
            AppkitApplication.instance.getString(stringId)
}
