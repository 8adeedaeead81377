package jp.co.valmera.appkit.util

/**
 * The text of this string resource id (R.string.xxx).
 */
val Int.str: String
    get() = ResourceUtils.getString(this)
