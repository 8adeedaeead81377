/*
 * Drives each entry of the settings menu opened from the toolbar of PlayerTopActivity and checks
 * what the entry starts or shows. Every test opens the top screen against a one-document server,
 * then uses choose to tap a menu row by its string resource. Confirmation and result alerts are
 * read from the latest dialog and answered through answer. Started intents come from the
 * activity's shadow, which hands out each started intent only once.
 */
package jp.co.valmera.appkit.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import java.io.File
import jp.co.valmera.appkit.activities.AppkitLocalHtmlActivity
import jp.co.valmera.appkit.services.AppInfo
import jp.co.valmera.player.R
import jp.co.valmera.player.TestServer
import jp.co.valmera.player.activities.PlayerTopActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppkitMenuDialogFragmentTest {
    /**
     * Read fresh on each use. idle runs every main-looper task already due without moving the
     * clock.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    private lateinit var top: PlayerTopActivity

    @Before
    fun setUp() {
        TestServer.serve(TestServer.doc("a1"))
        top = Robolectric.buildActivity(PlayerTopActivity::class.java).setup().get()
        looper.idle()
    }

    /**
     * Depth-first search for every view of the given type, the root included. A matching view is
     * not searched further, so a matching ViewGroup hides any matches inside it.
     */
    private fun <T : View> find(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** Taps the toolbar's settings icon, then the menu row titled titleRes; the menu closes. */
    private fun choose(titleRes: Int) {
        // The first ImageButton in the toolbar is taken as the settings icon, so the toolbar's
        // button order decides what gets clicked.
        find(top.findViewById<Toolbar>(R.id.toolbar), ImageButton::class.java).first().performClick()
        looper.idle()
        val menu = ShadowDialog.getLatestDialog()
        // Rows below the fold are built as the list would build them when scrolled to.
        val list = find(menu.window!!.decorView, ListView::class.java).first()
        (0 until list.adapter.count).map { list.adapter.getView(it, null, list) as TextView }
            .first { it.text.toString() == top.getString(titleRes) }.performClick()
        looper.idle()
        // Each choice is expected to dismiss the menu before its action is checked.
        assertFalse(menu.isShowing)
    }

    /**
     * Throws if the newest dialog has no android.R.id.message view, which fails the test.
     */
    private fun latestMessage(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    private fun answer(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        looper.idle()
    }

    /**
     * Collects every text in the top screen's current view tree; used to see which package titles
     * are listed.
     */
    private fun texts(): List<String> = find(top.window.decorView, TextView::class.java).map { it.text.toString() }

    @Test
    fun pageEntriesOpenCopyrightOtherAppsAndPrivacyPolicy() {
        choose(R.string.appkit_copyright)
        val copyright = shadowOf(top).nextStartedActivity
        assertEquals(AppkitLocalHtmlActivity::class.java.name, copyright.component!!.className)
        val page = Robolectric.buildActivity(AppkitLocalHtmlActivity::class.java, copyright).setup().get()
        assertEquals(top.getString(R.string.appkit_copyright), page.title)
        assertEquals("file:///android_asset/data_html/copyright.html", shadowOf(page.findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl)

        // Both web entries are expected to open a page whose query carries app_id set to
        // AppInfo.packageName. The privacy page also adds a version parameter.
        val app = "app_id=${AppInfo.packageName}"
        choose(R.string.appkit_more_apps)
        assertEquals("https://apps.valmera.co.jp/android_apps.html?$app", shadowOf(top).nextStartedActivity.dataString)
        choose(R.string.appkit_privacy_policy)
        assertEquals("https://apps.valmera.co.jp/privacy.html?$app&version=1", shadowOf(top).nextStartedActivity.dataString)
    }

    @Test
    fun shareReviewAndContactEntries() {
        choose(R.string.appkit_share)
        val chooser = shadowOf(top).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Share goes through a chooser whose EXTRA_INTENT is the SEND intent carrying
        // AppInfo.shareText.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(AppInfo.shareText, share.getStringExtra(Intent.EXTRA_TEXT))

        choose(R.string.appkit_review)
        val review = top.supportFragmentManager.findFragmentByTag("ReviewDialogFragment") as ReviewDialogFragment
        assertTrue(review.dialog!!.isShowing)
        // Answering later on the review dialog is expected to start nothing.
        review.dialog!!.findViewById<View>(R.id.later_TextView).performClick()
        looper.idle()
        assertNull(shadowOf(top).nextStartedActivity)

        choose(R.string.appkit_inquiry)
        assertEquals(top.getString(R.string.appkit_inquiry_ask), latestMessage())
        // The inquiry asks first. No starts nothing; only Yes opens a chooser around a SENDTO mail
        // intent with a single recipient.
        answer(AlertDialog.BUTTON_NEGATIVE)
        assertNull(shadowOf(top).nextStartedActivity)
        choose(R.string.appkit_inquiry)
        answer(AlertDialog.BUTTON_POSITIVE)
        val mail = shadowOf(top).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf("support@valmera.co.jp"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun updateDataRefreshesThenReportsDoneOrFailure() {
        // Replaces the served data with a1 and a2, so the update has a new document, with order 2,
        // to pick up.
        TestServer.serve(TestServer.doc("a1"), TestServer.doc("a2", order = 2))
        choose(R.string.appkit_data_update_latest)
        assertEquals(top.getString(R.string.appkit_data_update_latest_ask), latestMessage())
        answer(AlertDialog.BUTTON_POSITIVE)
        assertEquals(top.getString(R.string.appkit_update_done), latestMessage())
        // doc titles each package with its id, so a text starting with a2's title shows the
        // refreshed list is on screen.
        assertTrue(texts().any { it.startsWith("記事 a2") })

        // Pointing the property at a folder that does not exist under firestoreDir makes the next
        // update fail. The failure alert and the hidden progress bar can then be checked.
        System.setProperty("stub.firestore.dir", File(TestServer.firestoreDir, "missing").path)
        choose(R.string.appkit_data_update_latest)
        answer(AlertDialog.BUTTON_POSITIVE)
        assertEquals(top.getString(R.string.appkit_access_failure), latestMessage())
        assertEquals(View.GONE, top.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun deleteAllSoundsAfterConfirmation() {
        // A file is put into data_sounds first, so the deletion has something to remove.
        val sound = File(top.filesDir, "data_sounds/pen10_001.wav")
        sound.parentFile!!.mkdirs()
        sound.writeText("x")
        choose(R.string.appkit_sound_data_delete_all)
        assertEquals(top.getString(R.string.appkit_sound_data_delete_all_ask), latestMessage())
        answer(AlertDialog.BUTTON_POSITIVE)
        assertFalse(sound.exists())
        assertEquals(top.getString(R.string.appkit_delete_done), latestMessage())
    }
}
