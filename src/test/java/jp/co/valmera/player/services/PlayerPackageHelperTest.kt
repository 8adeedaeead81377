/*
 * Tests what tapping a package row on the latest page leads to. If the package's sound is missing
 * from app storage, a downloading dialog shows while it is fetched and the content activity opens
 * after. If that fetch fails, the dialog switches to an error message with a close button. If the
 * sound is already present, the stub AdActivity opens first and the content follows its dismissal.
 * openFirstRow sets up the screen and taps, and downloadingDialog finds the dialog by its fragment
 * tag.
 */
package jp.co.valmera.player.services

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.gms.ads.AdActivity
import java.io.File
import java.time.Duration
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.player.R
import jp.co.valmera.player.TestServer
import jp.co.valmera.player.activities.PlayerContentActivity
import jp.co.valmera.player.activities.PlayerTopActivity
import jp.co.valmera.player.fragments.top.PlayerListeningFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A getter, so each use wraps the current main looper.
 */
private val looper get() = shadowOf(Looper.getMainLooper())

/** Starts the top screen on the given documents and taps the first package row of the latest page. */
private fun openFirstRow(vararg docs: org.json.JSONObject): PlayerTopActivity {
    TestServer.serve(*docs)
    looper.idle()
    val activity = Robolectric.buildActivity(PlayerTopActivity::class.java).setup().get()
    looper.idle()
    val list = activity.supportFragmentManager.fragments.first { it is PlayerListeningFragment }.childFragmentManager.fragments
        .first { it.javaClass.simpleName == "PlayerLatestFragment" }
        .requireView().findViewById<ListView>(R.id.listView)
    // Position 1 is the first package row, because position 0 is the header.
    list.adapter.getView(1, null, list).performClick()
    looper.idle()
    return activity
}

/**
 * Gives null when no fragment has that tag or the fragment has no dialog yet.
 */
private fun downloadingDialog(activity: PlayerTopActivity): Dialog? =
    (activity.supportFragmentManager.findFragmentByTag("PlayerDataDownloadingDialog") as DialogFragment?)?.dialog

/** Job 6: a package whose sound is missing is downloaded behind the dialog, then its content opens. */
@RunWith(RobolectricTestRunner::class)
class PlayerPackageHelperTest {
    @Test
    fun missingSoundIsDownloadedThenTheContentOpens() {
        // The higher order puts a on the first row, so the tap opens a.
        val activity = openFirstRow(TestServer.doc("a", order = 2), TestServer.doc("b"))
        val dialog = downloadingDialog(activity)!!
        assertTrue(dialog.isShowing)
        assertEquals("データをダウンロードしています…", dialog.findViewById<TextView>(R.id.textView).text.toString())
        // One second of looper time lets the download finish and the dialog close.
        looper.idleFor(Duration.ofMillis(1000))
        assertTrue(File(AppkitApplication.instance.filesDir, "data_sounds/pen10_001.wav").exists())
        assertFalse(dialog.isShowing)
        assertEquals(PlayerContentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("a", PlayerContentActivity.data.model.packageId)
        // The content gets the whole list in its shown order, not only the tapped package.
        assertEquals(listOf("a", "b"), PlayerContentActivity.data.packages.map { it.packageId })
    }
}

/** Job 6, download failure: the dialog tells of it and its button closes it; nothing opens. */
@RunWith(RobolectricTestRunner::class)
class PlayerPackageHelperFailureTest {
    @Test
    fun soundMissingFromStorageShowsTheErrorAndTheCloseButton() {
        // The sound names a file that storage does not hold, so the download fails.
        val activity = openFirstRow(TestServer.doc("a", sound = "nowhere.wav"))
        looper.idleFor(Duration.ofMillis(1000))
        val dialog = downloadingDialog(activity)!!
        assertEquals("データのダウンロードに失敗しました", dialog.findViewById<TextView>(R.id.textView).text.toString())
        // In the error state the progress bar is gone and the close button is visible.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.progressBar).visibility)
        val close = dialog.findViewById<TextView>(R.id.button)
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        looper.idle()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}

/** Job 6, sound present: the loaded interstitial comes first, the content opens when it is closed. */
@RunWith(RobolectricTestRunner::class)
class PlayerPackageHelperAdTest {
    @Test
    fun presentSoundShowsTheInterstitialThenTheContent() {
        // Puts the sample sound in place before launch, so the helper finds it present and skips
        // the download. copyTo throws if the target already exists.
        File("stubs/sample/storage/data_sounds/pen10_001.wav").copyTo(File(AppkitApplication.instance.filesDir, "data_sounds/pen10_001.wav"))
        val activity = openFirstRow(TestServer.doc("a"))
        assertNull(downloadingDialog(activity))
        val adIntent = shadowOf(activity).nextStartedActivity
        assertEquals(AdActivity::class.java.name, adIntent.component!!.className)
        // The content is not started while the ad is up.
        assertNull(shadowOf(activity).nextStartedActivity)
        // Building the ad activity from its recorded intent runs its lifecycle, including
        // onResume, which reports the ad as shown.
        val ad = Robolectric.buildActivity(AdActivity::class.java, adIntent).setup().get()
        // Back closes the stub ad, which calls onAdDismissedFullScreenContent; only after that is
        // the content started.
        ad.onBackPressed()
        looper.idle()
        assertEquals(PlayerContentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("a", PlayerContentActivity.data.model.packageId)
    }
}
