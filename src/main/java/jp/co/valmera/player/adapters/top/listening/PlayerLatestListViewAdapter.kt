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
        fun onMoreClick()
        fun onStartClick(v: PlayerPackage)
    }

    // Row 0 is the home header; package rows follow it.
    override fun getCount() = items.size + 1
    /**
     * The header at position 0 and any out-of-range position return a fresh empty PlayerPackage
     * instead of throwing.
     */
    override fun getItem(position: Int): Any = if (position in 1..items.size) items[position - 1] else PlayerPackage()
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        if (position == 0) return createHomeItem(parent)
        // Position 0 was handled above, so package rows are offset by one. For example, position 3
        // shows items[2].
        val p = items[position - 1]
        val b = PlayerPackageHelper.createPackageBinding(p, parent) { listener?.onMoreClick() }
        b.root.setOnClickListener { onItemClick(p, it) }
        return b.root
    }

    private fun createHomeItem(group: ViewGroup?): View {
        val inflater = LayoutInflater.from(app)
        val b = PlayerHomeItemBinding.bind(inflater.inflate(R.layout.player_item_home, group, false))

        b.startButton.setBackgroundResource(R.drawable.appkit_background_rectangle_16)
        b.startButton.onClick = start@{
            // Picks at random from at most the first five items; nothing happens while items is
            // empty.
            val selected = items.take(5).randomOrNull() ?: return@start
            listener?.onStartClick(selected)
            PlayerAnalytics.logEventWithId("press_start_button", selected.packageId)
        }

        val packageKey = app.preferencesService.getWeekdayName()
        val unitId = app.preferencesService.getTodayDate()
        val stars = app.preferencesService.checkWeekDays(packageKey, unitId)

        val fc = ResourceUtils.getColor(R.color.colorActive)
        val ec = Color.GRAY

        // Seven star views map to stars[0..6], so stars must hold at least seven entries.
        val vs = arrayOf(b.firstStar, b.secondStar, b.thirdStar, b.fourthStar, b.fifthStar, b.sixthStar, b.seventhStar)
        for (i in 0..6) {
            val v = vs[i]
            v.setImageResource(R.drawable.ic_round_stars_24)
            v.setColorFilter(if (stars[i]) fc else ec)
        }

        // Word and star totals are read fresh from preferences each time the header view is built.
        b.summaryText.text = "聴き取り ${app.preferencesService.getWordCount()} words / ☆ ${app.preferencesService.getDateCount()} 個 獲得中"
        return b.root
    }

    private fun onItemClick(p: PlayerPackage, v: View) {
        listener?.onStartClick(p)
    }
}
