/*
 * Holds one list row's title and its optional tap action, which defaults to none.
 */
package jp.co.valmera.appkit.adapters.item

data class AppkitListItem(val title: String, val onAction: (() -> Unit)? = null)
