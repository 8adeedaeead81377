/*
 * Tests PlayerSettingsService against enum ordinals written directly to AppkitPreferenceService
 * under settings_repeat, settings_speed and settings_language. Out-of-range ordinals fall back:
 * language 9 gives ENGLISH_JAPANESE, and speed -1 gives F10. Setting a value stores its ordinal
 * back. Preferences are written before the first read in each class.
 */
package jp.co.valmera.player.services

import jp.co.valmera.appkit.services.AppkitPreferenceService
import jp.co.valmera.player.services.PlayerSettingsService.Language
import jp.co.valmera.player.services.PlayerSettingsService.Speed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings are read once per JVM, so each stored combination has its own class. */
@RunWith(RobolectricTestRunner::class)
class PlayerSettingsServiceTest {
    @Test
    fun storedOrdinalsAreReadAndWrittenAndAnUnknownLanguageFallsBack() {
        AppkitPreferenceService.putBoolean("settings_repeat", true)
        AppkitPreferenceService.putInt("settings_speed", Speed.F15.ordinal)
        AppkitPreferenceService.putInt("settings_language", 9)
        assertTrue(PlayerSettingsService.repeatEnabled)
        assertEquals(Speed.F15, PlayerSettingsService.speed)
        assertEquals(Language.ENGLISH_JAPANESE, PlayerSettingsService.language)

        PlayerSettingsService.speed = Speed.F05
        PlayerSettingsService.language = Language.NONE
        // The default of -1 is no ordinal, so a match proves that the setter wrote the value.
        assertEquals(Speed.F05.ordinal, AppkitPreferenceService.getInt("settings_speed", -1))
        assertEquals(Language.NONE.ordinal, AppkitPreferenceService.getInt("settings_language", -1))
    }
}

@RunWith(RobolectricTestRunner::class)
class PlayerSettingsServiceFallbackTest {
    @Test
    fun unknownSpeedFallsBackToNormalAndAStoredLanguageIsRead() {
        AppkitPreferenceService.putInt("settings_speed", -1)
        AppkitPreferenceService.putInt("settings_language", Language.JAPANESE.ordinal)
        assertEquals(Speed.F10, PlayerSettingsService.speed)
        assertEquals(Language.JAPANESE, PlayerSettingsService.language)
    }
}
