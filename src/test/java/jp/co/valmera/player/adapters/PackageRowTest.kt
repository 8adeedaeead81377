/*
 * A Robolectric test of the package rows that the latest page's list adapter builds, and of the
 * bookmark toggle with its 100-item limit. It serves two documents, copies one sound file into the
 * app's files directory and presets 99 bookmarks. It then launches the top activity and reaches
 * the list through the listening fragment's child fragments. Rows come straight from the adapter,
 * and clicks on them are checked through drawable resource ids and the stored "bookmark" list.
 */
package jp.co.valmera.player.adapters

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import java.io.File
import java.time.Duration
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.services.AppkitPreferenceService
import jp.co.valmera.player.R
import jp.co.valmera.player.TestServer
import jp.co.valmera.player.activities.PlayerTopActivity
import jp.co.valmera.player.fragments.top.PlayerListeningFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 5: a package row of the latest page. */
@RunWith(RobolectricTestRunner::class)
class PackageRowTest {
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun rowShowsThePackageAndTogglesItsBookmarkUpToTheLimit() {
        TestServer.serve(TestServer.doc("a", order = 2),
            TestServer.doc("b", category = "playerenglishnews_9", sound = "pen9_001.wav", image = "pen9_001.png"))
        val files = AppkitApplication.instance.filesDir
        // With this sound present, the first row shows the play icon. The second row's
        // pen9_001.wav is absent from the files directory, so that row shows the download icon.
        File("stubs/sample/storage/data_sounds/pen10_001.wav").copyTo(File(files, "data_sounds/pen10_001.wav"))
        // With 99 stored, exactly one more bookmark fits under the 100 limit.
        AppkitPreferenceService.putStringList("bookmark", (1..99).map { "other$it" })
        looper.idle()
        val activity = Robolectric.buildActivity(PlayerTopActivity::class.java).setup().get()
        looper.idle()
        val list = activity.supportFragmentManager.fragments.first { it is PlayerListeningFragment }.childFragmentManager.fragments
            .first { it.javaClass.simpleName == "PlayerLatestFragment" }
            .requireView().findViewById<ListView>(R.id.listView)
        // Passing a null convertView forces a fresh row each time. Positions 1 and 2 are the rows
        // checked here.
        val rowA = list.adapter.getView(1, null, list)
        val rowB = list.adapter.getView(2, null, list)
        // Idling lets the image work finish, so the image file exists before it is checked.
        looper.idle()

        val image = rowA.findViewById<ImageView>(R.id.package_imageView)
        assertEquals(View.VISIBLE, image.visibility)
        // The package image is saved under data_images in the app's files directory.
        assertEquals(true, File(files, "data_images/pen10_001.png").exists())
        val category = rowA.findViewById<TextView>(R.id.categoryTextView)
        assertEquals("ボキャブラリー", category.text.toString())
        assertEquals(activity.getColor(R.color.appkit_primary), category.backgroundTintList!!.defaultColor)
        assertEquals("会話", rowB.findViewById<TextView>(R.id.categoryTextView).text.toString())
        assertEquals(activity.getColor(R.color.conversation), rowB.findViewById<TextView>(R.id.categoryTextView).backgroundTintList!!.defaultColor)
        assertEquals("記事 a\nStory a", rowA.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals(TestServer.date(), rowA.findViewById<TextView>(R.id.dateTextView).text.toString())
        // The duration is shown as minutes and two-digit seconds, here "0:12".
        assertEquals("0:12", rowA.findViewById<TextView>(R.id.duration_textView).text.toString())
        // createdFromResId identifies which drawable resource an icon was set from.
        fun icon(row: View, id: Int) = shadowOf(row.findViewById<ImageView>(id).drawable).createdFromResId
        assertEquals(R.drawable.ic_round_play_circle_24, icon(rowA, R.id.detailImageView))
        assertEquals(R.drawable.ic_round_cloud_download_24, icon(rowB, R.id.detailImageView))

        // the 100th bookmark is taken, the 101st is refused with the limit alert
        rowA.findViewById<View>(R.id.bookmarkButton).performClick()
        assertEquals(R.drawable.ic_round_favorite_24, icon(rowA, R.id.bookmarkButton))
        // A new bookmark goes to the front of the stored list, making the count 100.
        assertEquals("a", AppkitPreferenceService.getStringList("bookmark", ArrayList()).first())
        rowB.findViewById<View>(R.id.bookmarkButton).performClick()
        // At 100 the click on the second row is refused, and its icon stays the empty heart.
        assertEquals(R.drawable.ic_round_favorite_border_24, icon(rowB, R.id.bookmarkButton))
        assertEquals("お気に入りに登録できるのは100件までです",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // The next click comes only after 500 ms of simulated time.
        looper.idleFor(Duration.ofMillis(500))
        rowA.findViewById<View>(R.id.bookmarkButton).performClick()
        assertEquals(R.drawable.ic_round_favorite_border_24, icon(rowA, R.id.bookmarkButton))
        // Clicking the first row again removes its bookmark, so the icon returns to the empty
        // heart and the list drops back to 99.
        assertEquals(99, AppkitPreferenceService.getStringList("bookmark", ArrayList()).size)
    }
}
