/*
 * Plays a fixed list of MusicItem through one MediaPlayer at a time and reports to a Listener.
 * connect comes first; selectMedia or skipToQueueItem then go through load, which replaces the
 * player, while play, pause, stop and seekTo act on it. Every state change passes through
 * setState, which calls the listener, refreshes the optional notification and starts or stops the
 * position ticks. A main-looper handler carries the connect callback, delayed play and ticks, and
 * the notification's tap and close return through a private broadcast receiver. disconnect undoes
 * connect and releases everything.
 */
package jp.co.valmera.appkit.music.services

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import jp.co.valmera.appkit.music.model.MusicItem

/**
 * Plays the items of a queue one at a time with the framework MediaPlayer.
 * States are reported with the PlaybackStateCompat numbers (1 stopped, 2 paused, 3 playing,
 * 6 buffering, 7 error), but no media-compat class is used.
 */
class AppkitMusicService(
    private val context: Context,
    private val items: List<MusicItem>,
    private val listener: Listener,
    private val notificationEnabled: Boolean
) {
    interface Listener {
        fun onConnected()
        fun onError()
        fun onPlaybackStateChanged(state: Int, playbackPosition: Long)
        fun onTrackChanged(model: MusicItem)
        fun onReopen()
        fun onClose()
    }

    /**
     * Runs on the main looper, so posted work and ticks reach the listener on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Null before the first load, after a failed load or a playback error, and after disconnect;
     * play, pause and seekTo then do nothing, but stop still reports STOPPED.
     */
    private var player: MediaPlayer? = null

    private var currentItem: MusicItem? = null

    private var state = STATE_NONE

    private var repeat = false

    private var speed = 1.0f

    /**
     * Target of a seek that MediaPlayer has not completed yet, or -1. Reported as the position
     * meanwhile, since currentPosition still tells the old one.
     */
    private var pendingSeek = -1L

    /**
     * True only between a connect that registered and the next disconnect, so disconnect never
     * unregisters a receiver that was never registered.
     */
    private var receiverRegistered = false

    val playbackState: Int
        get() = state

    private val position: Long
        get() {
            val player = player ?: return 0
            return if (0 <= pendingSeek) pendingSeek else player.currentPosition.toLong()
        }

    /**
     * Reports the position every PROGRESS_INTERVAL ms while playing.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            listener.onPlaybackStateChanged(state, position)
            // Reposted on each run; setState and releasePlayer remove it, so at most one chain
            // runs.
            handler.postDelayed(this, PROGRESS_INTERVAL)
        }
    }

    /**
     * Kept as one instance so removeCallbacks can cancel a pending delayed play.
     */
    private val playRunnable = Runnable { play() }

    /**
     * Delivers the notification's tap and close action.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                actionReopen -> listener.onReopen()
                actionClose -> listener.onClose()
            }
        }
    }

    /**
     * Prefixed with the package name, for example a.b plus .appkit.music.REOPEN, so each app using
     * this class gets its own actions.
     */
    private val actionReopen: String
        get() = context.packageName + ACTION_REOPEN

    private val actionClose: String
        get() = context.packageName + ACTION_CLOSE

    fun connect() {
        if (notificationEnabled) {
            val filter = IntentFilter().apply {
                addAction(actionReopen)
                addAction(actionClose)
            }
            // Not exported: only broadcasts from this app, such as the notification's pending
            // intents, reach the receiver.
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            receiverRegistered = true

            val name = context.applicationInfo.loadLabel(context.packageManager)
            NotificationManagerCompat.from(context).createNotificationChannel(
                NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                    .setName(name)
                    .build()
            )
        }
        // Posted, so the caller has finished its own setup when onConnected runs.
        handler.post { listener.onConnected() }
    }

    fun disconnect() {
        // Passing null drops every pending callback, including an onConnected not yet delivered, a
        // delayed play and the tick chain.
        handler.removeCallbacksAndMessages(null)
        releasePlayer()
        if (receiverRegistered) {
            context.unregisterReceiver(receiver)
            receiverRegistered = false
        }
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_TAG, NOTIFICATION_ID)
    }

    /**
     * Makes the item with this mediaId current and loads it, paused at 0. An unknown id is ignored.
     */
    fun selectMedia(mediaId: String) {
        // With duplicate mediaIds the first match wins.
        val index = items.indexOfFirst { it.mediaId == mediaId }
        if (0 <= index) {
            load(items[index], false)
        }
    }

    /**
     * Makes the item at this index current, loads it and plays it. An index outside the queue is
     * ignored.
     */
    fun skipToQueueItem(index: Long) {
        // With three items, index 2 loads the last one, and 3 or -1 does nothing.
        if (index in 0 until items.size) {
            load(items[index.toInt()], true)
        }
    }

    /**
     * A newer call replaces an older pending one, and pause, stop and load cancel it. Until it
     * fires the state is BUFFERING, or unchanged when nothing is loaded.
     */
    fun playDelayed(ms: Long) {
        handler.removeCallbacks(playRunnable)
        if (player != null) {
            setState(STATE_BUFFERING)
        }
        handler.postDelayed(playRunnable, ms)
    }

    fun play() {
        handler.removeCallbacks(playRunnable)
        val player = player ?: return
        // After the end of the item, start() plays it again from 0.
        player.start()
        applySpeed()
        setState(STATE_PLAYING)
    }

    fun pause() {
        handler.removeCallbacks(playRunnable)
        val player = player ?: return
        // MediaPlayer.pause is not valid in the Prepared state, so a freshly loaded item is only
        // marked paused.
        if (player.isPlaying) {
            player.pause()
        }
        setState(STATE_PAUSED)
    }

    fun stop() {
        handler.removeCallbacks(playRunnable)
        val player = player
        if (player != null && player.isPlaying) {
            // Using pause rather than MediaPlayer.stop keeps the player prepared, so play can
            // start it again without preparing.
            player.pause()
        }
        setState(STATE_STOPPED)
    }

    /**
     * Moves to ms. When stopped, playback starts again from there.
     */
    fun seekTo(ms: Long) {
        val player = player ?: return
        pendingSeek = ms
        // MediaPlayer.seekTo takes an Int, so ms is narrowed here.
        player.seekTo(ms.toInt())
        if (state == STATE_STOPPED) {
            play()
        } else {
            // The state does not change, so setState would report nothing; the target is reported
            // directly.
            listener.onPlaybackStateChanged(state, ms)
        }
    }

    /**
     * Kept and applied again on every play.
     */
    fun setSpeed(value: Float) {
        speed = value
        // Otherwise the value is only stored, for play to apply.
        if (state == STATE_PLAYING) {
            applySpeed()
        }
    }

    fun setRepeat(value: Boolean) {
        repeat = value
    }

    /**
     * Stops and takes the notification away.
     */
    fun stopInBackground() {
        stop()
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_TAG, NOTIFICATION_ID)
    }

    private fun load(item: MusicItem, playWhenReady: Boolean) {
        handler.removeCallbacks(playRunnable)
        releasePlayer()
        currentItem = item
        // Reported before preparing, so the listener learns of the new item even when loading
        // fails.
        listener.onTrackChanged(item)

        val player = MediaPlayer()
        player.setOnCompletionListener { onCompletion() }
        player.setOnSeekCompleteListener { pendingSeek = -1 }
        player.setOnErrorListener { _, _, _ ->
            releasePlayer()
            setState(STATE_ERROR)
            listener.onError()
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            true
        }
        try {
            player.setDataSource(item.filePath)
            // Synchronous: the calling thread waits while the file is opened and prepared.
            player.prepare()
        } catch (e: Exception) {
            // this.player is still null from releasePlayer, so later controls do nothing until
            // another load.
            player.release()
            setState(STATE_ERROR)
            listener.onError()
            return
        }
        this.player = player
        // If the previous item was also paused, setState returns early and only onTrackChanged
        // marks the switch.
        setState(STATE_PAUSED)
        if (playWhenReady) {
            play()
        }
    }

    private fun onCompletion() {
        if (repeat) {
            play()
            // The state is still PLAYING, so setState inside play returned early; this call
            // reports the restart at 0.
            listener.onPlaybackStateChanged(state, position)
        } else {
            setState(STATE_STOPPED)
        }
    }

    private fun applySpeed() {
        // Only while playing: on a prepared or paused player a non-zero speed would start it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            player?.playbackParams = PlaybackParams().setSpeed(speed)
        }
    }

    private fun releasePlayer() {
        // Ticks stop first, since they read the player's position.
        handler.removeCallbacks(progressRunnable)
        pendingSeek = -1
        player?.release()
        player = null
    }

    private fun setState(value: Int) {
        // An unchanged state is a no-op: no repeated callback, notification or second tick chain.
        if (state == value) {
            return
        }
        state = value
        handler.removeCallbacks(progressRunnable)
        if (state == STATE_PLAYING || state == STATE_PAUSED) {
            showNotification()
        }
        listener.onPlaybackStateChanged(state, position)
        if (state == STATE_PLAYING) {
            // The first tick comes one interval later, since the state was just reported.
            handler.postDelayed(progressRunnable, PROGRESS_INTERVAL)
        }
    }

    private fun showNotification() {
        val item = currentItem
        if (!notificationEnabled || item == null) {
            return
        }
        val playing = state == STATE_PLAYING
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(if (playing) android.R.drawable.ic_media_play else android.R.drawable.ic_media_pause)
            .setContentTitle(item.title)
            .setContentText(item.subtitle)
            .setContentIntent(broadcast(actionReopen, 0))
            .addAction(android.R.drawable.ic_menu_close_clear_cancel, "Close", broadcast(actionClose, 1))
            .setOngoing(playing)
            .setOnlyAlertOnce(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .build()
        NotificationManagerCompat.from(context).notify(NOTIFICATION_TAG, NOTIFICATION_ID, notification)
    }

    private fun broadcast(action: String, requestCode: Int): PendingIntent {
        // setPackage limits delivery to this app's own receiver.
        val intent = Intent(action).setPackage(context.packageName)
        // FLAG_IMMUTABLE keeps the intent from being altered when the pending intent is sent.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    companion object {
        const val STATE_NONE = 0
        const val STATE_STOPPED = 1
        const val STATE_PAUSED = 2
        const val STATE_PLAYING = 3
        const val STATE_BUFFERING = 6
        const val STATE_ERROR = 7

        /**
         * 200 ms gives five position reports a second while playing.
         */
        private const val PROGRESS_INTERVAL = 200L

        private const val CHANNEL_ID = "appkit_music"
        private const val NOTIFICATION_TAG = "AppkitMusicService"
        private const val NOTIFICATION_ID = 1

        private const val ACTION_REOPEN = ".appkit.music.REOPEN"
        private const val ACTION_CLOSE = ".appkit.music.CLOSE"
    }
}
