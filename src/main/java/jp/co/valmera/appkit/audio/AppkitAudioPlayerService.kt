/*
 * Wraps one lazily built ExoPlayer for background music, created on first use of any method with
 * repeat off. A PlayerStateListener reports the end of playback back through completionCallback,
 * which play replaces on each call.
 */
package jp.co.valmera.appkit.audio

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import jp.co.valmera.appkit.AppkitApplication

class AppkitAudioPlayerService {
    private val playerLazy = lazy {
        ExoPlayer.Builder(AppkitApplication.instance).build().apply {
            repeatMode = Player.REPEAT_MODE_OFF
            addListener(PlayerStateListener(this@AppkitAudioPlayerService))
        }
    }

    private val player: ExoPlayer by playerLazy

    /**
     * PlayerStateListener reads this when playback ends; play overwrites it on every call, even
     * with null.
     */
    internal var completionCallback: (() -> Unit)? = null

    fun play(callback: (() -> Unit)? = null) {
        completionCallback = callback
        player.playWhenReady = true
    }

    fun pause() {
        player.playWhenReady = false
    }

    fun setLooping(looping: Boolean) {
        // Creation sets REPEAT_MODE_OFF too, so a new player starts as after setLooping(false).
        player.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    fun setVolume(volume: Float) {
        player.volume = volume
    }
}
