/*
 * Feeds a list view whose row 0 is a home header and whose remaining rows show the packages in
 * items. The header has a start button that picks a package at random, seven star icons coloured
 * from the reading stats store, and a summary of word and star counts. Package rows are built by
 * PlayerPackageHelper. Start-button presses and row taps both report through the optional
 * listener, and nothing is reported while it is null. Every getView call builds a new view;
 * convertView is not reused.
 */
package jp.co.valmera.player.adapters.top.listening

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.util.ResourceUtils
import jp.co.valmera.player.PlayerApplication
import jp.co.valmera.player.R
import jp.co.valmera.player.binding.PlayerHomeItemBinding
import jp.co.valmera.player.model.PlayerPackage
import jp.co.valmera.player.services.PlayerAnalytics
import jp.co.valmera.player.services.PlayerPackageHelper

class PlayerLatestListViewAdapter : BaseAdapter() {
    var items: List<PlayerPackage> = emptyList()
    private val app = AppkitApplication.instance as PlayerApplication

    var listener: Listener? = null

    interface Listener {
        fun onBookmarkLimit()
        fun onStartClick(model: PlayerPackage)
    }

    // Row 0 is the home header; package rows follow it.
    override fun getCount() = items.size + 1
    /**
     * Maps position p to items[p - 1]. For example, with three items, position 3 gives items[2].
     * Position 0, the header, and any position outside 1..size return a new empty PlayerPackage.
     */
    override fun getItem(position: Int): Any = if (position in 1..items.size) items[position - 1] else PlayerPackage()
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The header is rebuilt on each call, so its stars and counts match the store's current
        // values.
        if (position == 0) return createHomeItem(parent)
        val model = items[position - 1]
        // The helper's callback is forwarded to the listener's onBookmarkLimit.
        val binding = PlayerPackageHelper.createPackageBinding(model, parent) { listener?.onBookmarkLimit() }
        binding.root.setOnClickListener { onItemClick(model, it) }
        return binding.root
    }

    private fun createHomeItem(group: ViewGroup?): View {
        val inflater = LayoutInflater.from(app)
        val binding = PlayerHomeItemBinding.bind(inflater.inflate(R.layout.player_item_home, group, false))

        binding.startButton.setBackgroundResource(R.drawable.appkit_background_rectangle_16)
        binding.startButton.onClick = start@{
            // Picks at random from at most the first five items; nothing happens while items is
            // empty.
            val selected = items.take(5).randomOrNull() ?: return@start
            listener?.onStartClick(selected)
            // The analytics event is logged only after a package has been chosen and reported.
            PlayerAnalytics.logEventWithId("press_start_button", selected.packageId)
        }

        val weekday = app.readingStatsStore.getWeekdayName()
        val today = app.readingStatsStore.getTodayDate()
        // stars is read at indices 0 to 6, one per star view, so it must hold at least seven
        // entries.
        val stars = app.readingStatsStore.checkWeekDays(weekday, today)

        val activeColor = ResourceUtils.getColor(R.color.colorActive)
        val inactiveColor = Color.GRAY

        val starViews = arrayOf(binding.firstStar, binding.secondStar, binding.thirdStar, binding.fourthStar, binding.fifthStar, binding.sixthStar, binding.seventhStar)
        for (i in 0..6) {
            val starView = starViews[i]
            starView.setImageResource(R.drawable.ic_round_stars_24)
            starView.setColorFilter(if (stars[i]) activeColor else inactiveColor)
        }

        binding.summaryText.text = "聴き取り ${app.readingStatsStore.getWordCount()} words / ☆ ${app.readingStatsStore.getDateCount()} 個 獲得中"
        return binding.root
    }

    private fun onItemClick(model: PlayerPackage, v: View) {
        listener?.onStartClick(model)
    }
}
