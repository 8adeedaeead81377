/*
 * Exercises the content screen for the newest served package: playback controls, the notification,
 * the load error, persisted settings, counting of full listens, the favourite toggle, and taps on
 * sentence, word and recommendation rows. Top-level helpers copy sample sounds into the app files
 * and register their 12 s length with the MediaPlayer shadow. They also open the screen through
 * PlayerContentActivity.start and read controller texts, drawable ids and highlighted rows. Time
 * moves only by idling the paused main looper, so every position check follows from the
 * milliseconds idled.
 */
package jp.co.valmera.player.activities

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdActivity
import java.io.File
import java.time.Duration
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.enum.AppkitResultCode
import jp.co.valmera.appkit.services.AppkitPreferenceService
import jp.co.valmera.appkit.services.AppkitReviewService
import jp.co.valmera.player.PlayerApplication
import jp.co.valmera.player.R
import jp.co.valmera.player.TestServer
import jp.co.valmera.player.services.PlayerSettingsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Getters, so each use asks for the current main looper and application rather than keeping ones
 * from an earlier test.
 */
private val looper get() = shadowOf(Looper.getMainLooper())
private val app get() = AppkitApplication.instance as PlayerApplication

/**
 * Runs the main-looper tasks due within the next ms milliseconds and advances the clock by that
 * much.
 */
private fun idle(ms: Long) = looper.idleFor(Duration.ofMillis(ms))

/** Three served packages (a1 newest); settings, review answer and listening counts kept by earlier tests of this JVM are reset. */
private fun serve() {
    // a2 and a3 point at other sound files, so opening either one needs its own file.
    TestServer.serve(TestServer.doc("a1", order = 3), TestServer.doc("a2", order = 2, sound = "pen10_002.wav"),
        TestServer.doc("a3", order = 1, sound = "pen10_003.wav"))
    looper.idle()
    PlayerSettingsService.repeatEnabled = false
    PlayerSettingsService.speed = PlayerSettingsService.Speed.F10
    PlayerSettingsService.language = PlayerSettingsService.Language.ENGLISH_JAPANESE
    AppkitReviewService.setRate(-1)
    // Zeroes and saves every package's listening count, so a full pass in one test starts from 0
    // and reaches 1.
    app.dataService.packages.forEach { it.listeningNum = 0; it.saveListeningNum() }
}

/** The sound file in the app's files; [playable] registers its 12 s media with the MediaPlayer shadow. */
private fun sound(name: String, present: Boolean = true, playable: Boolean = true): File {
    // present copies the sample file in. Leaving it out makes a file that must be downloaded,
    // while playable still registers its length so it can play once it arrives.
    val file = File(app.filesDir, "data_sounds/$name")
    if (present) File("stubs/sample/storage/data_sounds/$name").copyTo(file, true)
    // MediaInfo(12000, 0) gives a 12000 ms duration, matching doc's duration field, and no prepare
    // delay.
    if (playable) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.absolutePath), ShadowMediaPlayer.MediaInfo(12000, 0))
    return file
}

/** Opens the content screen for the newest package as a listening page does, with recommendations. */
private fun open(): PlayerContentActivity {
    // A plain host activity is used only to capture the intent that start builds.
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    val packages = app.dataService.getLatestPackages()
    PlayerContentActivity.start(host, packages[0], packages, true)
    // The captured intent is then launched for real, so the screen gets exactly the extras start
    // put in.
    return Robolectric.buildActivity(PlayerContentActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
}

/**
 * Scoped to controller_layout, so the controller's view with that id is read even if another view
 * shares the id.
 */
private fun Activity.text(id: Int) = findViewById<View>(R.id.controller_layout).findViewById<TextView>(id).text.toString()
/**
 * Gives the resource id the ImageView's drawable was created from, so icons are compared as
 * R.drawable ids.
 */
private fun Activity.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId
/**
 * Only rows the ListView has laid out are returned; the tall h1600dp configuration makes room for
 * them.
 */
private fun Activity.rows(): List<View> = findViewById<ListView>(R.id.content_listView).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
/**
 * Matches a sentence row by exact English text, a word row by exact word text, or a recommendation
 * row by title prefix. Throws if no row on screen matches.
 */
private fun Activity.row(text: String) = rows().first { row -> row.findViewById<TextView>(R.id.english_textView)?.text?.toString() == text
        || row.findViewById<TextView>(R.id.word_textView)?.text?.toString() == text
        || row.findViewById<TextView>(R.id.titleTextView)?.text?.toString()?.startsWith(text) == true }

/** English texts of the sentence rows shown highlighted. */
private fun Activity.highlighted(): List<String> {
    // A row counts as highlighted only when its background is a ColorDrawable of
    // colorContentCurrent.
    val current = ContextCompat.getColor(this, R.color.colorContentCurrent)
    return rows().filter { (it.background as? ColorDrawable)?.color == current }
        .map { it.findViewById<TextView>(R.id.english_textView).text.toString() }
}

/** Clicks and waits out the buttons' 400 ms debounce. */
private fun click(view: View) {
    view.performClick()
    idle(500)
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class PlayerContentActivityTest {
    @Before
    fun setUp() = serve()

    @Test
    fun playbackControlsFollowThePlayerAndTheNotification() {
        sound("pen10_001.wav")
        val activity = open()
        // Before playback starts, the 12000 ms duration already reads 0:12 and the button offers
        // play.
        assertEquals("0:12", activity.text(R.id.duration_textView))
        assertEquals(R.drawable.ic_round_play_arrow_24, activity.icon(R.id.playButton))

        // Playback starts about a second after opening. 4500 ms of play puts the position at 4500
        // ms, shown as 0:04, which is inside sentence 2 (it starts at 4000).
        idle(1000 + 4500)
        assertEquals(R.drawable.ic_round_pause_24, activity.icon(R.id.playButton))
        assertEquals("0:04", activity.text(R.id.position_textView))
        val seekBar = activity.findViewById<SeekBar>(R.id.seekBar)
        // The seek bar counts milliseconds: max is the 12000 ms duration, and a progress of 4500
        // divides down to 4.
        assertEquals(listOf(12000, 4), listOf(seekBar.max, seekBar.progress / 1000))
        assertEquals(listOf("Sentence 2 of a1."), activity.highlighted())

        // Pausing freezes the position, so two more seconds still read 0:04.
        click(activity.findViewById(R.id.playButton))
        assertEquals(R.drawable.ic_round_play_arrow_24, activity.icon(R.id.playButton))
        idle(2000)
        assertEquals("0:04", activity.text(R.id.position_textView))
        click(activity.findViewById(R.id.playButton))
        assertEquals(R.drawable.ic_round_pause_24, activity.icon(R.id.playButton))

        // Rewind resets the shown position at once. The highlight moves to sentence 1 only after
        // queued work runs.
        activity.findViewById<View>(R.id.rewindButton).performClick()
        assertEquals("0:00", activity.text(R.id.position_textView))
        idle(0)
        assertEquals(listOf("Sentence 1 of a1."), activity.highlighted())

        val seekListener = shadowOf(seekBar).onSeekBarChangeListener
        // Calling the listener by hand mimics a drag: the bar jumps to 8000 ms, which lands in
        // sentence 3.
        seekListener.onStartTrackingTouch(seekBar)
        seekBar.progress = 8000
        seekListener.onStopTrackingTouch(seekBar)
        idle(0)
        assertEquals("0:08", activity.text(R.id.position_textView))
        assertEquals(listOf("Sentence 3 of a1."), activity.highlighted())

        // From 8000 ms, 4500 ms more passes the 12000 ms end. The button turns to replay and the
        // position holds at 0:12; pressing it restarts from sentence 1.
        idle(4500)
        assertEquals(R.drawable.ic_round_replay_24, activity.icon(R.id.playButton))
        assertEquals("0:12", activity.text(R.id.position_textView))
        click(activity.findViewById(R.id.playButton))
        assertEquals(R.drawable.ic_round_pause_24, activity.icon(R.id.playButton))
        assertEquals(listOf("Sentence 1 of a1."), activity.highlighted())

        // The screen posts exactly one notification, titled with the package's title_jp.
        val notification = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("記事 a1", notification.extras.getString(Notification.EXTRA_TITLE))
        // The content intent reopens the same screen with SINGLE_TOP, so a screen that is already
        // open is reused.
        notification.contentIntent.send()
        looper.idle()
        val reopen = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerContentActivity::class.java.name, reopen.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, reopen.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The first action closes the screen with the NG result code.
        notification.actions[0].actionIntent.send()
        looper.idle()
        assertTrue(activity.isFinishing)
        assertEquals(AppkitResultCode.NG.ordinal, shadowOf(activity).resultCode)
    }

    @Test
    fun unplayableSoundShowsTheErrorAlertThatClosesTheScreen() {
        // The file exists but has no registered media info. Loading it is expected to fail and
        // show the audio error alert, whose button closes the screen.
        sound("pen10_001.wav", playable = false)
        val activity = open()
        idle(1000)
        val alert = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(activity.getString(R.string.appkit_error_load_audio_data),
            alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        looper.idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun repeatSpeedAndLanguageArePersistedAndApplied() {
        sound("pen10_001.wav")
        val activity = open()
        idle(1000)

        // Turning repeat on is saved under settings_repeat and switches the icon.
        click(activity.findViewById(R.id.repeatButton))
        assertEquals(R.drawable.ic_round_sync_24, activity.icon(R.id.repeatButton))
        assertTrue(AppkitPreferenceService.getBoolean("settings_repeat", false))
        // With repeat on, the 12 s sound keeps playing past its end. The 500 ms already played
        // plus these 13000 ms make 13500 ms, which is 1500 ms into the next pass, on sentence 1.
        idle(13000)
        assertEquals(R.drawable.ic_round_pause_24, activity.icon(R.id.playButton))
        assertEquals("0:01", activity.text(R.id.position_textView))
        assertEquals(listOf("Sentence 1 of a1."), activity.highlighted())

        // The speed button opens a panel. Picking speed_15f_button stores F15's ordinal under
        // settings_speed, and the panel is expected to be gone a second later.
        click(activity.findViewById(R.id.speedButton))
        val speedPanel = activity.findViewById<View>(R.id.speed_select_layout)
        assertEquals(View.VISIBLE, speedPanel.visibility)
        click(activity.findViewById(R.id.speed_15f_button))
        idle(1000)
        assertEquals(View.GONE, speedPanel.visibility)
        assertEquals(R.drawable.ic_speed_15f_24dp, activity.icon(R.id.speedButton))
        assertEquals(PlayerSettingsService.Speed.F15.ordinal, AppkitPreferenceService.getInt("settings_speed", -1))

        click(activity.findViewById(R.id.languageButton))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.language_select_layout).visibility)
        // English only hides the Japanese text of each sentence row; the choice is stored as the
        // ENGLISH ordinal under settings_language.
        click(activity.findViewById(R.id.language_e_button))
        assertEquals(PlayerSettingsService.Language.ENGLISH.ordinal, AppkitPreferenceService.getInt("settings_language", -1))
        var sentence = activity.row("Sentence 2 of a1.")
        assertEquals(View.VISIBLE, sentence.findViewById<View>(R.id.english_textView).visibility)
        assertEquals(View.GONE, sentence.findViewById<View>(R.id.japanese_textView).visibility)
        idle(1000)
        click(activity.findViewById(R.id.languageButton))
        // With no language, the English text is hidden and none_textView shows instead, which is
        // expected to read Sentence 2 for this row.
        click(activity.findViewById(R.id.language_none_button))
        sentence = activity.row("Sentence 2 of a1.")
        assertEquals(View.GONE, sentence.findViewById<View>(R.id.english_textView).visibility)
        assertEquals("Sentence 2", sentence.findViewById<TextView>(R.id.none_textView).text.toString())
        assertEquals(View.VISIBLE, sentence.findViewById<View>(R.id.none_textView).visibility)
    }

    @Test
    fun fullPassIsCountedAndRecordedOnceAndFavouriteToggles() {
        sound("pen10_001.wav")
        val activity = open()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // favorite_on_Item is hidden while a1 is not bookmarked. Performing favorite_off_Item
        // bookmarks a1 and swaps which item is visible.
        assertFalse(toolbar.menu.findItem(R.id.favorite_on_Item).isVisible)
        toolbar.menu.performIdentifierAction(R.id.favorite_off_Item, 0)
        assertTrue(app.bookmarkStore.isBookmarked("a1"))
        assertTrue(toolbar.menu.findItem(R.id.favorite_on_Item).isVisible)
        assertFalse(toolbar.menu.findItem(R.id.favorite_off_Item).isVisible)
        val banner = ArrayList<View>()
        // Exactly one view under bottomLayout carries the banner label text.
        activity.findViewById<View>(R.id.bottomLayout).findViewsWithText(banner, "広告", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, banner.size)

        // About a second of delay plus 12500 ms covers the whole 12 s sound. One listen of a1 is
        // counted, and its word_count of 10 and today's date are recorded.
        idle(1000 + 12500)
        val stats = app.readingStatsStore
        assertEquals(1, AppkitPreferenceService.getInt("package_listening_num_a1", 0))
        assertEquals(10, stats.getWordCount())
        assertEquals(1, stats.getDateCount())
        assertTrue(stats.isDateRecorded(stats.getWeekdayName(), stats.getTodayDate()))
        val review = (activity as AppCompatActivity).supportFragmentManager.findFragmentByTag("ReviewDialogFragment")
        assertNotNull(review)
        // A full pass also opens the review dialog; tapping later dismisses it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.later_TextView).performClick()
        looper.idle()

        // A second full pass raises the listening count to 2. Words and dates are not counted
        // again, and no review dialog appears.
        click(activity.findViewById(R.id.playButton))
        idle(12500)
        assertEquals(2, AppkitPreferenceService.getInt("package_listening_num_a1", 0))
        assertEquals(10, stats.getWordCount())
        assertEquals(1, stats.getDateCount())
        assertNull(activity.supportFragmentManager.findFragmentByTag("ReviewDialogFragment"))
    }
}

/** Row taps; its own class because PlayerPackageHelper keeps the first application (and its files dir) of the JVM. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class PlayerContentRowsTest {
    @Before
    fun setUp() = serve()

    @Test
    fun sentenceWordAndRecommendationTaps() {
        sound("pen10_001.wav")
        // pen10_002.wav is left out of the files, so tapping a2 has to download it.
        val download = sound("pen10_002.wav", present = false)
        val activity = open()
        idle(1000)
        // Pausing first shows that a sentence tap resumes playback.
        click(activity.findViewById(R.id.playButton))
        assertEquals(R.drawable.ic_round_play_arrow_24, activity.icon(R.id.playButton))

        // Sentence 3 starts at 8000 ms, so 1500 ms after the tap the position reads 0:09 and
        // sentence 3 is highlighted.
        activity.row("Sentence 3 of a1.").performClick()
        idle(1500)
        assertEquals(R.drawable.ic_round_pause_24, activity.icon(R.id.playButton))
        assertEquals("0:09", activity.text(R.id.position_textView))
        assertEquals(listOf("Sentence 3 of a1."), activity.highlighted())

        // The word row's text joins word_en, part_of_speech and word_jp from doc. Tapping it is
        // expected to open a VIEW intent for a dictionary page on word1.
        activity.row("word1: (名)単語1").performClick()
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://dictionary.goo.ne.jp/word/en/word1", tab.dataString)

        // Tapping a recommendation shows the downloading dialog, fetches the missing sound, then
        // starts an interstitial.
        activity.row("記事 a2").performClick()
        looper.idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("PlayerDataDownloadingDialog"))
        idle(1000)
        assertTrue(download.isFile)
        val adIntent = shadowOf(activity).nextStartedActivity
        assertEquals(AdActivity::class.java.name, adIntent.component!!.className)
        // Leaving the ad loads a2 into the same screen. Its title row and first sentence head the
        // list, and playback runs.
        Robolectric.buildActivity(AdActivity::class.java, adIntent).setup().get().onBackPressed()
        looper.idle()
        assertTrue(activity.rows()[0].findViewById<TextView>(R.id.titleTextView).text.startsWith("記事 a2"))
        assertEquals("Sentence 1 of a2.", activity.rows()[1].findViewById<TextView>(R.id.english_textView).text.toString())
        assertEquals(R.drawable.ic_round_pause_24, activity.icon(R.id.playButton))
    }
}
