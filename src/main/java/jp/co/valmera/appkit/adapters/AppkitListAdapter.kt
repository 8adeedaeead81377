/*
 * Supplies rows to an adapter view from a fixed list of AppkitListItem, drawing each as a padded
 * black text row. Only items that have an action get a clickable background and a listener.
 */
package jp.co.valmera.appkit.adapters

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.adapters.item.AppkitListItem
import jp.co.valmera.appkit.util.DimensionUtils
import jp.co.valmera.appkit.view.DebouncedClickListener

class AppkitListAdapter(private val items: List<AppkitListItem>) : BaseAdapter() {
    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Builds a new TextView on every call, so convertView is never reused.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = items[position]

        return TextView(parent?.context).apply {
            val padding = DimensionUtils.dpToPx(12f)
            setPadding(padding, padding, padding, padding)
            text = item.title

            textSize = 20f
            setTextColor(Color.BLACK)

            // Rows whose onAction is null get neither the selectable background nor a click
            // listener.
            item.onAction?.let {
                setBackgroundResource(R.drawable.appkit_selectable_rectangle_black)
                setOnClickListener(DebouncedClickListener(it))
            }
        }
    }
}
