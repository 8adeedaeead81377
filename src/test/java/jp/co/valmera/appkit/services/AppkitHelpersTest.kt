/*
 * Checks the alert, sharing and analytics helpers against a bare AppCompatActivity. Dialogs are
 * read as the latest AlertDialog and answered by clicking a button and then idling the main
 * looper. Analytics calls are caught by AnalyticsRecorder, which replaces
 * FirebaseAnalytics.logEvent, so the test can read each event name and bundle.
 */
package jp.co.valmera.appkit.services

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.valmera.appkit.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/**
 * instrumentedPackages lets Robolectric apply the AnalyticsRecorder shadow to the
 * FirebaseAnalytics class, which is outside the packages it instruments by default.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppkitHelpersTest.AnalyticsRecorder::class], instrumentedPackages = ["com.google.firebase.analytics"])
class AppkitHelpersTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * Both extensions throw if the dialog lacks the view, which fails the test.
     */
    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()
    private fun AlertDialog.title() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
    /**
     * Idling after the click lets the button's handler, and any dialog it opens, run before the
     * next check.
     */
    private fun AlertDialog.press(which: Int) {
        getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Records the events handed to the analytics SDK, which cannot send them from this host. */
    @Implements(FirebaseAnalytics::class)
    class AnalyticsRecorder {
        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            events += name to params
        }

        companion object {
            /**
             * Kept in the companion so it outlives the shadow instances. It is never cleared, so
             * tests read the last entry rather than the whole list.
             */
            val events = mutableListOf<Pair<String, Bundle?>>()
        }
    }

    @Test
    fun recordResetAsksThenResetsAndRequestIsLoggedAndThanked() {
        var resets = 0
        // The lambda counts resets, so the test can tell whether the callback ran and how often.
        AppkitAlertService.confirmRecordReset(activity) { resets++ }
        dialog().run {
            assertEquals(activity.getString(R.string.appkit_record_reset_ask), message())
            press(DialogInterface.BUTTON_POSITIVE)
        }
        // Yes runs the reset exactly once and is followed by a done alert that cannot be
        // cancelled.
        assertEquals(1, resets)
        dialog().run {
            assertEquals(activity.getString(R.string.appkit_reset_done), message())
            assertFalse(shadowOf(this as Dialog).isCancelable)
        }

        // Sending a request is expected to show a non-cancelable thank-you alert and log a
        // select_content event. The event carries content_type request and the request text as
        // item_id.
        OpenRequestAction("serendipity", activity).invoke()
        dialog().run {
            assertEquals(activity.getString(R.string.appkit_add_request_thanks), message())
            assertFalse(shadowOf(this as Dialog).isCancelable)
        }
        val (name, params) = AnalyticsRecorder.events.last()
        assertEquals("select_content", name)
        assertEquals("request", params!!.getString("content_type"))
        assertEquals("serendipity", params.getString("item_id"))
        // A blank request is still logged, but without an item_id.
        AnalyticsTracker.logRequest(" ")
        assertFalse(AnalyticsRecorder.events.last().second!!.containsKey("item_id"))
    }

    @Test
    fun recordResetAnsweredNoResetsNothing() {
        var resets = 0
        AppkitAlertService.confirmRecordReset(activity) { resets++ }
        val ask = dialog()
        ask.press(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(0, resets)
        assertFalse(ask.isShowing)
        // No new dialog follows, so the latest dialog is still the question.
        assertEquals(ask, dialog())
    }

    @Test
    fun shareGoesToNamedAppAndGooglePlayOpensStore() {
        // A null stream URI gives a plain-text SEND aimed at the package that ShareType.Twitter
        // selects.
        AppkitConnectionService.share(activity, AppkitConnectionService.ShareType.Twitter, "Share", "Hello", null)
        shadowOf(activity).nextStartedActivity.run {
            assertEquals(Intent.ACTION_SEND, action)
            assertEquals("com.twitter.android", `package`)
            assertEquals("text/plain", type)
            assertEquals("Hello", getStringExtra(Intent.EXTRA_TEXT))
        }

        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app"))
        // Registering an activity for the market intent makes it resolvable, so openGooglePlay
        // starts it instead of warning.
        shadowOf(activity.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" }
        })
        AppkitConnectionService.openGooglePlay(activity, "com.example.app")
        shadowOf(activity).nextStartedActivity.run {
            assertEquals(Intent.ACTION_VIEW, action)
            assertEquals("market://details?id=com.example.app", dataString)
        }
    }

    @Test
    fun sharedStreamIsReadableByTheReceiver() {
        val uri = Uri.parse("content://jp.co.valmera.playerenglishnews.files/share/card.png")
        // With a stream attached, the receiver must be granted read access to the URI, and the
        // intent starts in a new task.
        AppkitConnectionService.share(activity, AppkitConnectionService.ShareType.Twitter, "Share", "Hello", uri)
        shadowOf(activity).nextStartedActivity.run {
            assertEquals(uri, getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
            assertNotEquals(0, flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
            assertNotEquals(0, flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    @Test
    fun googlePlayMissingShowsEnableAlert() {
        // Nothing resolves the market intent here, so no activity starts and a non-cancelable
        // alert asks to enable Google Play.
        AppkitConnectionService.openGooglePlay(activity, "com.example.app")
        assertNull(shadowOf(activity).nextStartedActivity)
        dialog().run {
            assertEquals(activity.getString(R.string.appkit_enable_google_play), title())
            assertFalse(shadowOf(this as Dialog).isCancelable)
        }
    }
}
