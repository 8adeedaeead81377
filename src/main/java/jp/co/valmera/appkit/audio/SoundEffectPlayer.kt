/*
 * Plays short sounds through a SoundPool. load maps a raw resource id to a pool sample id, and
 * play looks that id up and starts the sound at the shared volume.
 */
package jp.co.valmera.appkit.audio

import android.media.AudioAttributes
import android.media.SoundPool
import androidx.annotation.RawRes
import jp.co.valmera.appkit.AppkitApplication

class SoundEffectPlayer(maxStreams: Int = 10) {
    private var soundIds: MutableMap<Int, Int> = mutableMapOf()
    private val soundPool: SoundPool
    /**
     * Starts at 0, so sounds stay silent until setVolume is called.
     */
    private var volume: Float = 0f

    init {
        val builder = SoundPool.Builder()

        val audioAttrBuilder = AudioAttributes.Builder()
        audioAttrBuilder.setUsage(AudioAttributes.USAGE_GAME)
        audioAttrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        val audioAttributes = audioAttrBuilder.build()

        builder.setMaxStreams(maxStreams)
        builder.setAudioAttributes(audioAttributes)
        soundPool = builder.build()
    }

    /**
     * Loads the sound into the pool; play takes it by the same resource id.
     */
    fun load(@RawRes sound: Int) {
        soundIds[sound] = soundPool.load(AppkitApplication.instance, sound, 1)
    }

    fun play(@RawRes sound: Int) {
        // A sound that was never loaded is skipped without error.
        val soundId = soundIds[sound] ?: return
        // Uses the same volume on both channels, priority 1, no loop and rate 0.99.
        soundPool.play(soundId, volume, volume, 1, 0, 0.99f)
    }

    fun setVolume(value: Float) {
        volume = value
    }
}
