package jp.co.valmera.appkit.enum_

enum class AppkitResultCode {
    NG,
}
