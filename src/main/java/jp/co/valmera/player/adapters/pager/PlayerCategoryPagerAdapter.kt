/*
 * Builds the pages of the category pager: a latest page first, then one page per category taken
 * from the application's data service, each given arguments built from the category's id and
 * English title. Fragments and title resource ids sit in two parallel lists filled in the same
 * order, so index i of one always matches index i of the other. Pages are created once, at
 * construction, so categories added later do not appear.
 */
package jp.co.valmera.player.adapters.pager

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.util.ResourceUtils
import jp.co.valmera.player.PlayerApplication
import jp.co.valmera.player.R
import jp.co.valmera.player.fragments.top.listening.BaseListeningFragment
import jp.co.valmera.player.fragments.top.listening.PlayerCategoryFragment
import jp.co.valmera.player.fragments.top.listening.PlayerLatestFragment

class PlayerCategoryPagerAdapter(fragmentManager: FragmentManager)
    : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fragments: MutableList<BaseListeningFragment> = ArrayList()
    private val titleIds: MutableList<Int> = ArrayList()

    init {
        fragments.add(PlayerLatestFragment())
        titleIds.add(R.string.appkit_latest)

        val app = AppkitApplication.instance as PlayerApplication
        for (category in app.dataService.categories) {
            val fragment = PlayerCategoryFragment()
            fragment.arguments = BaseListeningFragment.createArguments(category.id, category.titleEn)
            fragments.add(fragment)
            // titleJp is a string resource id, not text; getPageTitle resolves it for each
            // position.
            titleIds.add(category.titleJp)
        }
    }

    override fun getCount() = fragments.size
    override fun getItem(position: Int): Fragment = fragments[position]
    override fun getPageTitle(position: Int): CharSequence = ResourceUtils.getString(titleIds[position])
}
