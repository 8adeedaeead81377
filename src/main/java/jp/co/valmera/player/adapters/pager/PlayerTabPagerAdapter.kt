/*
 * Supplies the four top-level tabs as a fixed array of fragments created with the adapter, shown
 * in the order listening, affiliate, bookmark, social. Each page title comes from the fragment's
 * own title.
 */
package jp.co.valmera.player.adapters.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import jp.co.valmera.player.fragments.top.AffiliateFragment
import jp.co.valmera.player.fragments.top.PlayerBookmarkFragment
import jp.co.valmera.player.fragments.top.PlayerListeningFragment
import jp.co.valmera.player.fragments.top.SocialFragment
import jp.co.valmera.player.fragments.top.TopFragment

class PlayerTabPagerAdapter(fragmentManager: FragmentManager)
    : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val tabs: Array<TopFragment> = arrayOf(
            PlayerListeningFragment(),
            AffiliateFragment(),
            PlayerBookmarkFragment(),
            SocialFragment()
    )

    /**
     * Calls onSelected on every tab, not only the visible one, so all four refresh together.
     */
    fun refreshTabs() {
        for (v in tabs) {
            v.onSelected()
        }
    }

    override fun getCount() = tabs.size
    override fun getItem(position: Int): Fragment = tabs[position]
    override fun getPageTitle(position: Int): CharSequence = tabs[position].title
}
