/*
 * A Robolectric test of the bookmarks tab. It serves three documents, bookmarks two, switches the
 * bottom navigation to the favorite page and checks the listed titles. It then opens a row, which
 * starts PlayerContentActivity with its static data set. Last, it clears every bookmark through
 * the toolbar item and its confirmation, after which the list is empty and the empty-state text
 * shows.
 */
package jp.co.valmera.player.fragments.top

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import jp.co.valmera.appkit.services.AppkitPreferenceService
import jp.co.valmera.player.R
import jp.co.valmera.player.TestServer
import jp.co.valmera.player.activities.PlayerContentActivity
import jp.co.valmera.player.activities.PlayerTopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 12: the bookmarks tab. */
@RunWith(RobolectricTestRunner::class)
class PlayerBookmarkFragmentTest {
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun listsBookmarksInOrderOpensOneAndReleasesAllAfterYes() {
        TestServer.serve(TestServer.doc("a", order = 1), TestServer.doc("b", order = 2), TestServer.doc("c", order = 3))
        // Only a and b are bookmarked, so c is served but must not appear in the list.
        AppkitPreferenceService.putStringList("bookmark", listOf("a", "b"))
        looper.idle()
        val activity = Robolectric.buildActivity(PlayerTopActivity::class.java).setup().get()
        looper.idle()
        // Setting selectedItemId goes through the same selection path as tapping the item.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_favorite
        looper.idle()
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.favorite_off_Item).isVisible)

        val page = activity.supportFragmentManager.fragments.filterIsInstance<PlayerBookmarkFragment>().single()
        val list = page.requireView().findViewById<ListView>(R.id.listView)
        val empty = page.requireView().findViewById<TextView>(R.id.textView)
        // Rows follow the order of the stored bookmark list.
        assertEquals(listOf("記事 a\nStory a", "記事 b\nStory b"), (0 until list.adapter.count)
            .map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.titleTextView).text.toString() })
        assertEquals(View.GONE, empty.visibility)

        list.adapter.getView(1, null, list).performClick()
        // The content screen's start is checked only after 1500 ms of simulated time.
        looper.idleFor(Duration.ofMillis(1500))
        assertEquals(PlayerContentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The content screen gets its data through the static PlayerContentActivity.data: model is
        // the clicked package, and packages is every bookmarked package in list order.
        assertEquals("b", PlayerContentActivity.data.model.packageId)
        assertEquals(listOf("a", "b"), PlayerContentActivity.data.packages.map { it.packageId })

        shadowOf(activity).clickMenuItem(R.id.favorite_off_Item)
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("お気に入りをすべて解除しますか？", ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button is the "yes" that confirms the removal.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        looper.idle()
        assertEquals("お気に入りを解除しました",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // The same adapter is emptied in place, so the list shown drops to 0 rows.
        assertEquals(0, list.adapter.count)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals("お気に入りに登録されたニュースはありません\nハートをタップすると登録できます", empty.text.toString())
        // After clearing, the preference reads back as an empty string through getString.
        assertEquals("", AppkitPreferenceService.getString("bookmark"))
    }
}
