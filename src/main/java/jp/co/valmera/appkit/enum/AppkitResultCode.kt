/*
 * Declares result codes; NG is the only value, at ordinal 0.
 */
package jp.co.valmera.appkit.enum

enum class AppkitResultCode {
    NG,
}
