/*
 * Shows a list of packages, one row per PlayerPackage, building each row through
 * PlayerPackageHelper and sending taps and the helper's bookmark-limit callback to an optional
 * PackageActionListener. Every getView call builds a new binding, ignores the recycled view, and
 * reads straight from packages.
 */
package jp.co.valmera.player.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import jp.co.valmera.player.model.PlayerPackage
import jp.co.valmera.player.services.PlayerPackageHelper

class PlayerPackageListViewAdapter : BaseAdapter() {
    interface PackageActionListener {
        fun onBookmarkLimit()
        fun onPackageSelected(playerPackage: PlayerPackage)
    }

    /**
     * Reassigning has no side effects here; getCount and getView simply read whatever list is
     * current.
     */
    var packages = listOf<PlayerPackage>()
    var listener: PackageActionListener? = null

    override fun getCount() = packages.size

    override fun getItem(position: Int): Any {
        return packages[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private fun onItemClicked(model: PlayerPackage, v: View) {
        listener?.onPackageSelected(model)
    }

    /**
     * Tapping the row selects the package, while the helper's bookmark-limit callback calls
     * onBookmarkLimit instead.
     */
    override fun getView(position: Int, v: View?, parent: ViewGroup?): View {
        val model = packages[position]
        val binding = PlayerPackageHelper.createPackageBinding(
            model,
            parent,
            onBookmarkLimit = {
                listener?.onBookmarkLimit()
            }
        )
        binding.root.setOnClickListener{ onItemClicked(model, it) }
        return binding.root
    }

}
