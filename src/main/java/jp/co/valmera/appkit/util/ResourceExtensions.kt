package jp.co.valmera.appkit.util

/**
 * The text of this string resource id (R.string.xxx).
 */
val Int.str2: String
    get() = ResourceUtils.getString2(this)
