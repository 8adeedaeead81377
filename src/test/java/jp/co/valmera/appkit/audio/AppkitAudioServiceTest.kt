/*
 * Checks that the audio service stores its BGM volume, sound-effect volume and mute flag in the
 * default shared preferences, applies the volumes to its players, and lets toggling BGM follow the
 * mute flag. A subclass reaches the private players through reflection, so the test can read the
 * ExoPlayer's volume and repeat mode and the SoundPool's recorded playbacks.
 */
package jp.co.valmera.appkit.audio

import android.media.SoundPool
import android.os.Looper
import androidx.preference.PreferenceManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppkitAudioServiceTest {
    /**
     * Reading player takes the playerLazy field of bgmPlayer and calls value, which builds the
     * ExoPlayer if it does not exist yet. Every read goes through reflection again.
     */
    private class Service : AppkitAudioService() {
        // The ExoPlayer behind the BGM player.
        val player: ExoPlayer
            get() = AppkitAudioPlayerService::class.java.getDeclaredField("playerLazy")
                .apply { isAccessible = true }.get(bgmPlayer).let { (it as Lazy<*>).value as ExoPlayer }
        // The sound effect player and its pool.
        val se: SoundEffectPlayer
            get() = sePlayer
        val pool: SoundPool
            get() = SoundEffectPlayer::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(sePlayer) as SoundPool
    }

    @Test
    fun bgmPlaysAndPausesByMuteWithStoredVolumes() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        val service = Service()
        service.bgmVolume = 0.4f
        service.seVolume = 0.7f
        assertEquals(0.4f, prefs.getFloat("AppkitAudioService_bgmVolume", -1f))
        assertEquals(0.7f, prefs.getFloat("AppkitAudioService_seVolume", -1f))
        val player = service.player
        assertEquals(0.4f, player.volume)
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)

        // Unmuted, the first toggle is expected to start playback once the main looper has run its
        // queued work.
        service.toggleBgm()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.playWhenReady)

        service.muted = true
        assertTrue(prefs.getBoolean("AppkitAudioService_isMute", false))
        // While muted, toggling leaves playWhenReady false.
        service.toggleBgm()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.playWhenReady)

        service.muted = false
        assertFalse(prefs.getBoolean("AppkitAudioService_isMute", true))
        service.toggleBgm()
        assertTrue(player.playWhenReady)
        // A loaded sound effect plays at the stored volume.
        val sound = 0x7f0f0001
        service.se.load(sound)
        service.se.play(sound)
        // The same id is passed to load, play and getResourcePlaybacks, so the recorded left
        // volume must be the stored 0.7.
        assertEquals(listOf(0.7f), shadowOf(service.pool).getResourcePlaybacks(sound).map { it.leftVolume })
        // Releases the ExoPlayer so it does not hold its resources after the test.
        player.release()
    }
}
