/*
 * Passes the player's ended state on to the owning service's completion callback, if one is set.
 */
package jp.co.valmera.appkit.audio

import com.google.android.exoplayer2.Player

internal class PlayerStateListener(private val service: AppkitAudioPlayerService) : Player.Listener {
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            service.completionCallback?.invoke()
        }
    }
}
