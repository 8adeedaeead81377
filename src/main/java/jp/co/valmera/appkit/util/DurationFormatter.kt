/*
 * Formats milliseconds as minutes and zero-padded seconds, dropping the remainder: 125999 ms gives
 * "2:05", and 3600000 gives "60:00".
 */
package jp.co.valmera.appkit.util

import android.annotation.SuppressLint

object DurationFormatter {
    @SuppressLint("DefaultLocale")
    fun formatDuration(milliseconds: Long): String {
        val totalSeconds = milliseconds / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%d:%02d", minutes, seconds)
    }
}
