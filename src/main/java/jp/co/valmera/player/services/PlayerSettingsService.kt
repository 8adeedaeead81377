/*
 * Holds player settings as properties read from preferences when the object is first used and
 * written back on each assignment. The enums are stored by their ordinal.
 */
package jp.co.valmera.player.services

import jp.co.valmera.appkit.services.AppkitPreferenceService
import jp.co.valmera.player.R

object PlayerSettingsService {
    enum class Speed(val value: Float, val drawableId: Int) {
        F05(0.5f, R.drawable.ic_speed_05f_24dp),
        F08(0.8f, R.drawable.ic_speed_08f_24dp),
        F10(1.0f, R.drawable.ic_speed_10f_24dp),
        F12(1.2f, R.drawable.ic_speed_12f_24dp),
        F15(1.5f, R.drawable.ic_speed_15f_24dp),
        F20(2.0f, R.drawable.ic_speed_20f_24dp),
    }

    enum class Language {
        ENGLISH_JAPANESE,
        ENGLISH,
        JAPANESE,
        NONE
    }

    var repeatEnabled: Boolean = AppkitPreferenceService.getBoolean("settings_repeat", false)
        set(value) {
            AppkitPreferenceService.putBoolean("settings_repeat", value)
            field = value
        }

    /**
     * Saved values are ordinals, so reordering or inserting Speed constants changes what stored
     * numbers mean. An unknown ordinal falls back to F10.
     */
    var speed: Speed = Speed.values().firstOrNull { it.ordinal == AppkitPreferenceService.getInt("settings_speed", Speed.F10.ordinal) } ?: Speed.F10
        set(value) {
            AppkitPreferenceService.putInt("settings_speed", value.ordinal)
            field = value
        }

    /**
     * This is stored by ordinal like speed. An out-of-range value falls back to ENGLISH_JAPANESE.
     */
    var language: Language = Language.values().firstOrNull { it.ordinal == AppkitPreferenceService.getInt("settings_language", Language.ENGLISH_JAPANESE.ordinal) } ?: Language.ENGLISH_JAPANESE
        set(value) {
            AppkitPreferenceService.putInt("settings_language", value.ordinal)
            field = value
        }
}
