/*
 * Tests the order and kinds of the rows PlayerContentAdapter builds from its package, sentences,
 * points and recommendations. Each position is rendered and reduced to a short label, and the
 * labels are checked with full data, no points, no recommendations and no sentences.
 */
package jp.co.valmera.player.adapters.content

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import jp.co.valmera.player.R
import jp.co.valmera.player.model.PlayerPackage
import jp.co.valmera.player.model.PlayerTrack
import jp.co.valmera.player.model.PlayerUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerContentAdapterTest {
    /**
     * Builds a minimal package whose Japanese and English titles both carry the id.
     */
    private fun pkg(id: String) = PlayerPackage().apply { packageId = id; categoryId = "playerenglishnews_10"; titleJp = "記事 $id"; titleEn = "Story $id" }

    /** One label per row: P package row, S sentence, H header, W word, R recommendation. */
    private fun PlayerContentAdapter.kinds(): List<String> {
        // The parent exists only so that getView can inflate rows.
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        return (0 until count).map { position ->
            val row = getView(position, null, parent)
            // Titles hold Japanese and English on separate lines, so only the first line is kept.
            // Rows without a title view yield null here.
            val title = row.findViewById<TextView>(R.id.titleTextView)?.text?.lines()?.first()
            when {
                // Package rows and recommendation rows share the title view, and a GONE line_View
                // marks the package row.
                title != null -> (if (row.findViewById<View>(R.id.line_View).visibility == View.GONE) "P " else "R ") + title
                row.findViewById<TextView>(R.id.english_textView) != null -> "S " + row.findViewById<TextView>(R.id.english_textView).text
                row.findViewById<TextView>(R.id.word_textView) != null -> "W " + row.findViewById<TextView>(R.id.word_textView).text
                else -> "H " + (row as TextView).text
            }
        }
    }

    @Test
    fun rowKindsAndPositionsWithAndWithoutPointsAndRecommendations() {
        val adapter = PlayerContentAdapter()
        adapter.packageModel = pkg("a1")
        adapter.sentences = (1..3).map { i -> PlayerUnit().apply { order = i; scriptEn = "E$i"; scriptJp = "J$i" } }
        adapter.points = (1..2).map { i -> PlayerTrack().apply { wordEn = "w$i"; partOfSpeech = "名"; wordJp = "語$i" } }
        adapter.recommendations = listOf(pkg("a2"), pkg("a3"))
        val sentences = listOf("P 記事 a1", "S E1", "S E2", "S E3")
        val points = listOf("H 重要語句", "W w1: (名)語1", "W w2: (名)語2")
        val recommendations = listOf("H おすすめのニュース", "R 記事 a2", "R 記事 a3")
        // With full data there are 10 rows: the package row and 3 sentences, a header and 2 words,
        // then a header and 2 recommendations.
        assertEquals(sentences + points + recommendations, adapter.kinds())

        adapter.points = listOf()
        // Empty points drop their header too, not just the word rows.
        assertEquals(sentences + recommendations, adapter.kinds())

        adapter.points = listOf(PlayerTrack().apply { wordEn = "w1"; partOfSpeech = "名"; wordJp = "語1" })
        adapter.recommendations = listOf()
        // take(2) gives the points header and the single word.
        assertEquals(sentences + points.take(2), adapter.kinds())

        // no sentences: no package row, the words and recommendations start at the top
        adapter.sentences = listOf()
        adapter.recommendations = listOf(pkg("a2"), pkg("a3"))
        // The package row goes with the sentences: without sentences it also disappears.
        assertEquals(points.take(2) + recommendations, adapter.kinds())
    }
}
