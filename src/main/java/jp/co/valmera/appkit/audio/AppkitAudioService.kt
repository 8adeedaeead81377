/*
 * Holds the app's audio settings, saving mute and both volumes through AppkitPreferenceService. It
 * drives a looping music player and a sound effect player, each built lazily with the volume
 * current at that moment.
 */
package jp.co.valmera.appkit.audio

import jp.co.valmera.appkit.services.AppkitPreferenceService

open class AppkitAudioService {
    protected val bgmPlayer: AppkitAudioPlayerService by lazy {
        AppkitAudioPlayerService().apply {
            setVolume(bgmVolume)
            setLooping(true)
        }
    }

    protected val sePlayer: SoundEffectPlayer by lazy {
        SoundEffectPlayer().apply {
            setVolume(seVolume)
        }
    }

    var muted = false
        set(value) {
            field = value
            AppkitPreferenceService.putBoolean("AppkitAudioService_isMute", field)
        }

    /**
     * Setting this also creates bgmPlayer if it does not exist yet.
     */
    var bgmVolume = 0f
        set(value) {
            field = value
            AppkitPreferenceService.putFloat("AppkitAudioService_bgmVolume", field)
            bgmPlayer.setVolume(field)
        }

    var seVolume = 0f
        set(value) {
            field = value
            AppkitPreferenceService.putFloat("AppkitAudioService_seVolume", field)
            sePlayer.setVolume(seVolume)
        }

    private var seIndex = 0
    
    fun pauseBgm() {
        bgmPlayer.pause()
    }
    
    fun toggleBgm() {
        // When not muted, play is called with no callback, so any earlier completion callback is
        // cleared.
        if (muted)
            pauseBgm()
        else
            bgmPlayer.play()
    }

    fun playSe() {
        sePlayer.play(seIndex)
    }
}
