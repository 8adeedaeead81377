package jp.co.valmera.appkit.audio

import com.google.android.exoplayer2.v2
import jp.co.valmera.appkit.AppkitApplication

class AppkitAudioPlayerService {
    /**
     * Kept as a Lazy so the player is built on first use, from the application instance.
     */
    private val playerLazy = lazy {
        v2.b_2(AppkitApplication.instance).a().apply {
            f(0)
            z(PlayerStateListener(this@AppkitAudioPlayerService))
        }
    }

    private val player: v2 by playerLazy

    /**
     * Replaced on every play call; a null callback clears the previous one.
     */
    internal var completionCallback: (() -> Unit)? = null

    fun play(callback: (() -> Unit)? = null) {
        completionCallback = callback
        player.w(true)
    }

    fun pause() {
        player.w(false)
    }

    fun setLooping(looping: Boolean) {
        // Creation makes the same call with 0, so a new player starts as after setLooping(false).
        player.f(if (looping) 1 else 0)
    }

    fun setVolume(volume: Float) {
        player.e1(volume)
    }
}
