/*
 * Checks that AppkitPreferenceService stores string lists so that items containing commas, quotes
 * or non-ASCII text read back unchanged and in order, whichever kind of default list is passed. A
 * missing key and a stored empty list both read as the default. An empty list is stored as the
 * empty string.
 */
package jp.co.valmera.appkit.services

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppkitPreferenceServiceTest {
    @Test
    fun stringListsRoundTripAndEmptyReadsAsDefault() {
        assertEquals(listOf("d"), AppkitPreferenceService.getStringList("list_missing", arrayListOf("d")))

        val values = listOf("b", "a, \"quoted\"", "日本語")
        AppkitPreferenceService.putStringList("list", values)
        assertEquals(values, AppkitPreferenceService.getStringList("list", ArrayList()))
        assertEquals(values, AppkitPreferenceService.getStringList("list", listOf("x")))

        AppkitPreferenceService.putStringList("list", emptyList())
        assertEquals("", AppkitPreferenceService.getString("list"))
        assertEquals(listOf("d"), AppkitPreferenceService.getStringList("list", arrayListOf("d")))
    }
}
