/*
 * Lays out one package's content as up to three sections in a single list: a hidden package row
 * followed by sentences, a point header followed by points, and a recommend header followed by
 * recommendations, each section present only when its list is non-empty. getView maps a position
 * to a section through a chain of position checks, and each builder turns the position into a list
 * index. Sentence rows are remembered by index so that setting selectedIndex or language restyles
 * them in place, while assigning sentences resets both. Taps on sentences, points and
 * recommendations go to the optional ContentListener.
 */
package jp.co.valmera.player.adapters.content

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.util.HtmlUtils
import jp.co.valmera.appkit.util.ResourceUtils
import jp.co.valmera.player.PlayerApplication
import jp.co.valmera.player.R
import jp.co.valmera.player.binding.SentenceItemBinding
import jp.co.valmera.player.model.PlayerPackage
import jp.co.valmera.player.model.PlayerTrack
import jp.co.valmera.player.model.PlayerUnit
import jp.co.valmera.player.services.PlayerPackageHelper
import jp.co.valmera.player.services.PlayerSettingsService.Language

class PlayerContentAdapter : BaseAdapter() {
    private val app = AppkitApplication.instance as PlayerApplication
    /**
     * Visibilities for english, japanese and sentence number, in that order; the number is shown
     * only when neither script is, so NONE gives GONE, GONE, VISIBLE.
     */
    private val languageVisibilities: Triple<Int, Int, Int>
        get() {
            return when (language) {
                Language.ENGLISH_JAPANESE -> { Triple(View.VISIBLE, View.VISIBLE, View.GONE) }
                Language.ENGLISH -> { Triple(View.VISIBLE, View.GONE, View.GONE) }
                Language.JAPANESE -> { Triple(View.GONE, View.VISIBLE, View.GONE) }
                Language.NONE -> { Triple(View.GONE, View.GONE, View.VISIBLE) }
            }
        }

    interface ContentListener {
        fun onSentenceSelected(unit: PlayerUnit)
        fun onPointSelected(track: PlayerTrack)
        fun onRecommendSelected(playerPackage: PlayerPackage)
    }

    var packageModel = PlayerPackage()

    var sentences = listOf<PlayerUnit>()
        set(value) {
            field = value
            // A new list drops any earlier selection and bindings, so selectedIndex has to be set
            // after sentences; the fresh array is sized to the list and fills as rows are created.
            selectedIndex = -1
            bindings = arrayOfNulls(field.size)
        }
    var points = listOf<PlayerTrack>()
    var recommendations = listOf<PlayerPackage>()
    var listener: ContentListener? = null
    var selectedIndex = -1
        set(value) {
            field = value
            // Restyles only rows already built; -1 or any out-of-range value leaves every built
            // row white. Rows built later read selectedIndex in createSentenceView.
            bindings.forEachIndexed { index, binding ->
                binding ?: return@forEachIndexed
                binding.root.setBackgroundColor(if (index == value) ResourceUtils.getColor(R.color.colorContentCurrent) else Color.WHITE)
            }
        }

    /**
     * Holds the latest binding per sentence index, null until that row is first created; it lets
     * selection and language changes update rows in place.
     */
    private var bindings: Array<SentenceItemBinding?> = arrayOf()

    var language = Language.ENGLISH_JAPANESE
        set(value) {
            field = value
            // Applies the new visibilities to every built sentence row; rows created later read
            // language through languageVisibilities.
            val (eng, jpn, sentenceNum) = languageVisibilities
            bindings.forEach { binding ->
                binding ?: return@forEach
                binding.english.visibility = eng
                binding.japanese.visibility = jpn
                binding.sentenceNumber.visibility = sentenceNum
            }
        }

    /**
     * Each non-empty list adds its header row plus its items; 3 sentences, 2 points and no
     * recommendations give 4 + 3 = 7.
     */
    override fun getCount(): Int {
        var result = 0
        if (sentences.isNotEmpty()) {
            result += 1 + sentences.size
        }
        if (points.isNotEmpty()) {
            result += 1 + points.size
        }
        if (recommendations.isNotEmpty()) {
            result += 1 + recommendations.size
        }
        return result
    }

    override fun getItem(position: Int): Any {
        return Unit
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The last row built for the selected sentence, or null when nothing is selected or that row
     * was never created.
     */
    val selectedView: View?
        get() {
            return if (selectedIndex in bindings.indices) bindings[selectedIndex]?.root else null
        }

    private fun onSentenceClicked(unit: PlayerUnit, v: View) {
        listener?.onSentenceSelected(unit)
    }

    private fun createSentenceView(position: Int, parent: ViewGroup?): View {
        // Position 0 is the package row, so sentence i sits at position i + 1.
        val index = position - 1
        val unit = sentences[index]
        val view = LayoutInflater.from(app).inflate(R.layout.player_item_content, parent, false)
        val binding = SentenceItemBinding.bind(view)
        val (eng, jpn, sentenceNum) = languageVisibilities
        binding.english.apply {
            text = with(HtmlUtils) { unit.scriptEn.fromHtml() }
            visibility = eng
        }
        binding.japanese.apply {
            text = with(HtmlUtils) { unit.scriptJp.fromHtml() }
            visibility = jpn
        }
        binding.sentenceNumber.apply {
            text = "Sentence " + unit.order
            visibility = sentenceNum
        }
        binding.root.apply {
            // Only the selected row is colored here; other rows keep the layout's own background.
            if (selectedIndex == index) {
                setBackgroundColor(ResourceUtils.getColor(R.color.colorContentCurrent))
            }
            setOnClickListener{ onSentenceClicked(unit, it) }
        }
        // Overwrites any earlier binding for this sentence so later selection or language changes
        // reach the newest row.
        bindings[index] = binding
        return binding.root
    }

    private fun onPointClicked(point: PlayerTrack, v: View) {
        listener?.onPointSelected(point)
    }

    private fun createPointView(position: Int, parent: ViewGroup?): View {
        // Skips the package row, the sentences and the point header. With 3 sentences the points
        // start at 5; with none, at 1.
        val index = position - (sentenceRowCount + 1)
        val point = points[index]
        val view = LayoutInflater.from(app).inflate(R.layout.player_item_point, parent, false)
        view.findViewById<TextView>(R.id.word_textView).apply {
            // For wordEn run, partOfSpeech v and wordJp x the text is "run: (v)x".
            val displayedText = "${point.wordEn}: (${point.partOfSpeech})${point.wordJp}"
            val grayForegroundSpan = ForegroundColorSpan(Color.GRAY)
            val spannable = SpannableStringBuilder(displayedText)
            // The span starts just after the colon, so the space, part of speech and Japanese word are gray and
            // at 0.8 size. For wordEn "a/b" it starts at 4.
            spannable.setSpan(grayForegroundSpan, point.wordEn.length + 1, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(RelativeSizeSpan(0.8f), point.wordEn.length + 1, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            text = spannable
        }
        view.setOnClickListener{onPointClicked(point, it)}
        return view
    }

    private fun createPointHeaderView(parent: ViewGroup?): View {
        return LayoutInflater.from(app).inflate(R.layout.player_item_point_header, parent, false)
    }

    private fun onRecommendClicked(model: PlayerPackage, v: View) {
        listener?.onRecommendSelected(model)
    }

    private fun createRecommendView(position: Int, parent: ViewGroup?): View {
        // Skips the sentence rows, then the point header and points if there are any. With 3
        // sentences and 2 points the recommend header is at 7 and position 8 maps to index 0.
        val recommendIndex = position - (sentenceRowCount + 1 + points.size + if (points.isEmpty()) 0 else 1)
        val model = recommendations[recommendIndex]
        val binding = PlayerPackageHelper.createPackageBinding(model, parent)
        binding.root.setOnClickListener{ onRecommendClicked(model, it) }
        return binding.root
    }

    private fun createRecommendHeaderView(parent: ViewGroup?): View {
        return LayoutInflater.from(app).inflate(R.layout.player_item_recommend_header, parent, false)
    }

    // The package row and the sentences; neither is shown when there are no sentences.
    private val sentenceRowCount: Int
        get() = if (sentences.isNotEmpty()) 1 + sentences.size else 0

    private fun isSentencePosition(position: Int): Boolean {
        return 1 <= position && position <= sentences.size
    }

    private fun isPointHeaderPosition(position: Int): Boolean {
        if (points.isEmpty()) return false
        // The header sits right after the sentence rows, which is position 0 when there are no
        // sentences.
        return position == if (sentences.isNotEmpty()) 1 + sentences.size else 0
    }

    // Also matches the header position; getView checks the header first.
    private fun isPointPosition(position: Int): Boolean {
        if (points.isEmpty()) return false
        val start = sentenceRowCount
        val end = start + points.size
        return start <= position && position <= end
    }

    private fun isRecommendHeaderPosition(position: Int): Boolean {
        if (recommendations.isEmpty()) return false
        val sentenceOffset = if (sentences.isNotEmpty()) 1 + sentences.size else 0
        val pointOffset = sentenceOffset + if (points.isNotEmpty()) 1 + points.size else 0
        // Uses the same offsets as getCount; with 3 sentences and no points the header is at 4.
        return position == pointOffset
    }

    // Rows: package header, sentences, point header, points, recommend header, recommendations.
    override fun getView(position: Int, v: View?, parent: ViewGroup?): View {
        // Checks run in row order and the first match wins; without sentences, position 0 falls
        // through to the point header, or to the recommend header when there are no points. Each
        // call inflates a new row and ignores the recycled view v.
        return when {
            position == 0 && sentences.isNotEmpty() -> {
                PlayerPackageHelper.createHiddenBinding(packageModel, parent).root
            }
            isSentencePosition(position) -> { createSentenceView(position, parent) }
            isPointHeaderPosition(position) -> { createPointHeaderView(parent) }
            isPointPosition(position) -> { createPointView(position, parent) }
            isRecommendHeaderPosition(position) -> { createRecommendHeaderView(parent) }
            else -> createRecommendView(position, parent)
        }
    }

}
