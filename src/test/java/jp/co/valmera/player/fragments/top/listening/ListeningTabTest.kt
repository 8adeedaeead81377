/*
 * Robolectric tests of the top screen's listening tab. Each test serves package documents through
 * TestServer and idles the main looper so the data is loaded. It then builds PlayerTopActivity and
 * reaches the pager's pages through the single PlayerListeningFragment's child fragments. The
 * latest page's list puts a header row at position 0 ahead of the package rows, so rowTitles
 * starts at 1 there and at 0 on category pages. The header's start button is checked with released
 * packages present and with none.
 */
package jp.co.valmera.player.fragments.top.listening

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import java.util.Calendar
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.player.PlayerApplication
import jp.co.valmera.player.R
import jp.co.valmera.player.TestServer
import jp.co.valmera.player.activities.PlayerContentActivity
import jp.co.valmera.player.activities.PlayerTopActivity
import jp.co.valmera.player.fragments.top.PlayerListeningFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Runs the tasks already due on the paused main looper without moving its clock forward, so
 * loading and layout queued by serving or by building the activity finish before anything is read.
 */
private fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The titles shown by a list's package rows, from the first row on. */
private fun rowTitles(list: ListView, from: Int) = (from until list.adapter.count)
    .map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.titleTextView).text.toString() }

/** The pages of the listening tab's pager. */
private fun pages(activity: PlayerTopActivity) = activity.supportFragmentManager.fragments
    .filterIsInstance<PlayerListeningFragment>().single().childFragmentManager.fragments

/** Job 3: the latest page of the listening tab. */
@RunWith(RobolectricTestRunner::class)
class ListeningTabTest {
    @Test
    fun latestPageShowsHeaderAndReleasedPackagesNewestFirstAndStartOpensOne() {
        // The orders 3, 2 and 1 of b, c and a give the expected b, c, a order. d has the highest
        // order, 9, but is dated a day ahead, so its absence shows the release filter rather than
        // the sort.
        TestServer.serve(TestServer.doc("a", order = 1), TestServer.doc("b", order = 3, date = TestServer.date(-1)),
            TestServer.doc("c", order = 2), TestServer.doc("d", order = 9, date = TestServer.date(1)))
        idle()
        // today's reading is recorded: one star, on today's weekday
        (AppkitApplication.instance as PlayerApplication).readingStatsStore.updateDateRecord()
        val activity = Robolectric.buildActivity(PlayerTopActivity::class.java).setup().get()
        idle()

        // single() fails unless the pager holds exactly one latest page.
        val page = pages(activity).filterIsInstance<PlayerLatestFragment>().single()
        val list = page.requireView().findViewById<ListView>(R.id.listView)
        assertEquals(listOf("記事 b\nStory b", "記事 c\nStory c", "記事 a\nStory a"), rowTitles(list, 1))

        val header = list.adapter.getView(0, null, list)
        // The words are 0 because nothing here saves a word count, and the one star comes from the
        // single updateDateRecord call above.
        assertEquals("聴き取り 0 words / ☆ 1 個 獲得中", header.findViewById<TextView>(R.id.achievementTtextView).text.toString())
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and adding 5 mod 7 turns it into a
        // Monday-first index to match the stars list. For example, Wednesday is 4, (4 + 5) % 7 =
        // 2, which is wednesdayImageView, and Sunday is 1, which gives 6.
        val today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7
        val stars = listOf(R.id.mondayImageView, R.id.tuesdayImageView, R.id.wednesdayImageView, R.id.thursdayImageView,
            R.id.fridayImageView, R.id.saturdayImageView, R.id.sundayImageView)
        // Only today's star carries the active colour; every other weekday must be tinted grey.
        stars.forEachIndexed { i, id ->
            val color = if (i == today) activity.getColor(R.color.colorActive) else Color.GRAY
            assertEquals(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP), header.findViewById<ImageView>(id).colorFilter)
        }

        header.findViewById<TextView>(R.id.recommendButton).performClick()
        // Moves the looper clock 1.5 s forward so that anything the click posts with a delay runs
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(PlayerContentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The test does not fix which package the start button picks, only that it is a released
        // one and never the future d.
        assertTrue(PlayerContentActivity.data.model.packageId in listOf("a", "b", "c"))
    }
}

/** Job 3: the start button while no package is released yet. */
@RunWith(RobolectricTestRunner::class)
class ListeningTabStartTest {
    @Test
    fun startDoesNothingWhileNoPackageIsReleased() {
        // The only package is dated tomorrow, so none is released.
        TestServer.serve(TestServer.doc("d", date = TestServer.date(1)))
        idle()
        val activity = Robolectric.buildActivity(PlayerTopActivity::class.java).setup().get()
        idle()
        val list = pages(activity).filterIsInstance<PlayerLatestFragment>().single().requireView().findViewById<ListView>(R.id.listView)
        // A count of 1 is the header row alone.
        assertEquals(1, list.adapter.count)
        list.adapter.getView(0, null, list).findViewById<TextView>(R.id.recommendButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // After the same 1.5 s wait as the released case, no activity was started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}

/** Job 4: one tab per category, each listing that category's released packages. */
@RunWith(RobolectricTestRunner::class)
class ListeningCategoryPagesTest {
    @Test
    fun eachCategoryTabListsItsReleasedPackages() {
        // The test expects documents without a category to appear on the playerenglishnews_10 tab.
        // v3 is dated tomorrow and c1 is in another category.
        TestServer.serve(TestServer.doc("v1", order = 1), TestServer.doc("v2", order = 2),
            TestServer.doc("v3", order = 3, date = TestServer.date(1)), TestServer.doc("c1", category = "playerenglishnews_9"))
        idle()
        val activity = Robolectric.buildActivity(PlayerTopActivity::class.java).setup().get()
        idle()

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Eleven tabs: the latest page, then the ten categories in this fixed order.
        assertEquals(listOf("最新", "ボキャブラリー", "会話", "ライフ", "スポーツ", "テクノロジー", "日本", "アメリカ", "世界", "ビジネス", "政治"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // Selects the tab, idles so the pager follows, and checks that the pager moved. It then
        // finds the category page by categoryId and reads its rows from 0, because category pages
        // have no header.
        fun shownList(tab: Int, category: String): List<String> {
            tabs.getTabAt(tab)!!.select()
            idle()
            assertEquals(tab, activity.findViewById<ViewPager>(R.id.viewPager).currentItem)
            val page = pages(activity).filterIsInstance<PlayerCategoryFragment>()
                .single { it.categoryId == category }
            return rowTitles(page.requireView().findViewById(R.id.listView), 0)
        }
        // v2 (order 2) comes before v1 (order 1), and the future-dated v3 is missing.
        assertEquals(listOf("記事 v2\nStory v2", "記事 v1\nStory v1"), shownList(1, "playerenglishnews_10"))
        assertEquals(listOf("記事 c1\nStory c1"), shownList(2, "playerenglishnews_9"))
    }
}
