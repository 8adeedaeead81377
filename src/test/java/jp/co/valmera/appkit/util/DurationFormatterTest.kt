/*
 * Checks formatDuration on millisecond counts. 125500 ms is 125 whole seconds, shown as 2:05. 999
 * ms drops to 0:00. Minutes never roll into hours, so 4500000 ms gives 75:00.
 */
package jp.co.valmera.appkit.util

import org.junit.Assert.assertEquals
import org.junit.Test

class DurationFormatterTest {
    @Test
    fun formatsMinutesAndPaddedSecondsDroppingMillis() {
        assertEquals("0:00", DurationFormatter.formatDuration(999))
        assertEquals("0:09", DurationFormatter.formatDuration(9000))
        assertEquals("2:05", DurationFormatter.formatDuration(125500))
        assertEquals("75:00", DurationFormatter.formatDuration(4500000))
    }
}
