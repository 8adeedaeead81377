/*
 * The application class lazily creates its data and stats stores and names the top activity. In
 * init it sets up the install UUID and analytics, then starts loading packages.
 */
package jp.co.valmera.player

import jp.co.valmera.appkit.ad.AdsApplication
import jp.co.valmera.appkit.services.AnalyticsTracker
import jp.co.valmera.appkit.services.AppInfo
import jp.co.valmera.player.activities.PlayerTopActivity
import jp.co.valmera.player.services.BookmarkStore
import jp.co.valmera.player.services.PlayerDataService
import jp.co.valmera.player.services.ReadingStatsStore
import kotlin.reflect.KClass

class PlayerApplication : AdsApplication() {

    val dataService by lazy { PlayerDataService() }
    val readingStatsStore by lazy { ReadingStatsStore(this) }
    val bookmarkStore by lazy { BookmarkStore() }

    override val mainActivityClass: KClass<*> = PlayerTopActivity::class

    override fun init() {
        super.init()

        // Must come before setUserId, because uuid returns an empty string until an id is stored.
        AppInfo.initUuid()
        AnalyticsTracker.init(this)
        AnalyticsTracker.setUserId(AppInfo.uuid)

        // This first access creates the lazy dataService, and the empty callback leaves the load
        // result unused here.
        dataService.loadPackages {}
    }
}
