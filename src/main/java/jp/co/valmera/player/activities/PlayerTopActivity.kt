/*
 * Hosts the app's top screen, a tabbed pager switched from a bottom navigation bar, and prepares
 * the app's data and services on startup. onCreate inflates the binding, builds the pager, loads
 * packages from the application's data service if none are present and only then fills the tabs.
 * It also counts launches for analytics, registers the notification channel and topic, and starts
 * loading an interstitial ad. The settings menu can refresh or delete data, and each of those
 * actions rebuilds the tabs. The binding is assigned first in onCreate, because every later step,
 * the progress helpers and the navigation handler all read it.
 */
package jp.co.valmera.player.activities

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.google.firebase.messaging.FirebaseMessaging
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.activities.BaseToolbarActivity
import jp.co.valmera.appkit.ad.services.InterstitialAdController
import jp.co.valmera.appkit.ad.spot.AdSpot
import jp.co.valmera.appkit.fragments.AppkitMenuDialogFragment
import jp.co.valmera.appkit.fragments.BaseDialogFragment
import jp.co.valmera.appkit.services.AppkitAlertService
import jp.co.valmera.appkit.util.ResourceUtils
import jp.co.valmera.player.PlayerApplication
import jp.co.valmera.player.R
import jp.co.valmera.player.adapters.pager.PlayerTabPagerAdapter
import jp.co.valmera.player.binding.PlayerActivityTopBinding
import jp.co.valmera.player.fragments.top.TopFragment
import jp.co.valmera.player.services.PlayerAnalytics
import jp.co.valmera.player.services.ReadingStatsStore

class PlayerTopActivity : BaseToolbarActivity() {
    /**
     * Assigned in onCreate, so calling hideProgress, showProgress or the navigation handler before
     * that point would throw.
     */
    private lateinit var binding: PlayerActivityTopBinding

    /**
     * Read when the activity is constructed; the cast throws if the running application is not a
     * PlayerApplication.
     */
    private val app: PlayerApplication = AppkitApplication.instance as PlayerApplication

    /**
     * Lazy because it needs supportFragmentManager, which is used only once the activity exists;
     * it is first touched by setAdapter in onCreate.
     */
    private val adapter: PlayerTabPagerAdapter by lazy {
        PlayerTabPagerAdapter(supportFragmentManager)
    }

    private val adService = InterstitialAdController(AdSpot.inAppInterstitialWithFrequency)

    /**
     * Holds the favorite-off item from onCreateOptionsMenu and stays null until the menu is built,
     * hence the safe call in the navigation handler.
     */
    private var favoriteMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlayerActivityTopBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ToolBar
        setupSettingsToolbar(binding.toolbar)
        binding.toolbar.setTitle(ResourceUtils.getString(R.string.appkit_app_title))

        // Setup pager
        val pager = binding.bottomNavigationViewPager
        // With four tab indices (0 to 3), a limit of 3 pages on each side keeps every tab's page
        // alive while another is shown.
        pager.offscreenPageLimit = 3
        pager.setAdapter(adapter)

        // get data
        hideProgress()
        // The load callback checks the list again rather than a result flag. If it is still empty,
        // a non-cancelable alert appears and its action finishes the activity; otherwise the tabs
        // are built.
        if (app.dataService.packages.isEmpty()) {
            showProgress()
            app.dataService.loadPackages {
                hideProgress()
                if (app.dataService.packages.isEmpty()) {
                    AppkitAlertService.showAlertWithText(this, message = "データの取得に失敗しました\n通信環境を確認して、アプリを起動してください", cancelable = false) { finish() }
                } else {
                    adapter.refreshTabs()
                }
            }
        } else {
            adapter.refreshTabs()
        }

        // App open count analytics
        val count = ReadingStatsStore.appStartCount + 1
        // Logged on every launch, before the stored count is updated.
        PlayerAnalytics.logEvent("app_start")
        ReadingStatsStore.appStartCount = count

        // Only milestone counts map to an event name. For example, a stored 2 becomes 3 and gives
        // "third_open", while 7 gives the empty string, which the blank check below drops.
        val event = when (count) {
            3 -> {
                "third_open"
            }
            5 -> {
                "fifth_open"
            }
            10 -> {
                "tenth_open"
            }
            15 -> {
                "fifteenth_open"
            }
            20 -> {
                "twentieth_open"
            }
            25 -> {
                "twenty_fifth_open"
            }
            30 -> {
                "thirtieth_open"
            }
            35 -> {
                "thirty_fifth_open"
            }
            40 -> {
                "fortieth_open"
            }
            45 -> {
                "forty_fifth_open"
            }
            50 -> {
                "fiftieth_open"
            }
            100 -> {
                "hundredth_open"
            }
            500 -> {
                "five_hundredth_open"
            }
            1000 -> {
                "thousandth_open"
            }
            5000 -> {
                "five_thousandth_open"
            }
            10000 -> {
                "ten_thousandth_open"
            }
            else -> {
                ""
            }
        }
        if (event.isNotBlank()) {
            PlayerAnalytics.logEvent(event)
        }

        // register notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            // getSystemService can return null here, so the channel is created through a safe
            // call.
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH))
        }
        // Runs on every onCreate, not only on the first launch.
        FirebaseMessaging.getInstance().subscribeToTopic("all")

        // Each tap goes to the companion handler, which switches pages and notifies the fragment.
        binding.bottomNavigationView.setOnNavigationItemSelectedListener { item -> handleNavigationSelected(this, item) }

        // load ads
        loadAds()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.appkit_menu_favorite, menu)

        // Both favorite items start hidden. The off item is kept so that tab switches can show it
        // once the selected fragment has loaded.
        menu.findItem(R.id.favorite_on_Item).setVisible(false)
        val favoriteOffItem = menu.findItem(R.id.favorite_off_Item)
        favoriteOffItem.setVisible(false)
        favoriteMenuItem = favoriteOffItem
        return true
    }

    /**
     * Returns true for every item, including ids it does not handle.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.favorite_off_Item -> {
                // Only a TopFragment on the current page is told it was deselected; other fragment
                // types are ignored.
                val fragment = adapter.getItem(binding.bottomNavigationViewPager.getCurrentItem())
                if (fragment is TopFragment) fragment.onDeselected()
            }
        }

        return true
    }

    override fun onSettingsClicked() {
        val menu = AppkitMenuDialogFragment()
        menu.items.add(menu.createAppInfoItem())
        menu.items.add(menu.createShareItem(this))
        menu.items.add(menu.createReviewItem())
        menu.items.add(menu.createOtherAppsItem())
        // After confirmation, shows progress while refreshPackages runs. Its boolean result
        // decides between rebuilding the tabs with a done alert and showing an access-failure
        // alert.
        menu.items.add(BaseDialogFragment.MenuEntry(R.string.appkit_data_update_latest
        ) { AppkitAlertService.showYesNo(this, messageRes = R.string.appkit_data_update_latest_ask, onYes = {
            showProgress()
            app.dataService.refreshPackages { result ->
                hideProgress()
                if (result) {
                    adapter.refreshTabs()
                    AppkitAlertService.showAlert(this, messageRes = R.string.appkit_update_done)
                } else {
                    AppkitAlertService.showAlert(this, messageRes = R.string.appkit_access_failure)
                }
            }
        })
        })
        // Deletes the sound files and rebuilds the tabs straight away, with no progress indicator,
        // before showing the done alert.
        menu.items.add(BaseDialogFragment.MenuEntry(R.string.appkit_sound_data_delete_all
        ) { AppkitAlertService.showYesNo(this, messageRes = R.string.appkit_sound_data_delete_all_ask, onYes = {
            app.dataService.deleteSoundFiles()
            adapter.refreshTabs()
            AppkitAlertService.showAlert(this, messageRes = R.string.appkit_delete_done)
        })
        })
        menu.items.add(menu.createContactItem())
        menu.items.add(menu.createPrivacyPolicyItem())
        menu.show(supportFragmentManager)
    }

    private fun hideProgress() {
        binding.progressBar.setVisibility(View.GONE)
    }

    private fun showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE)
    }

    /**
     * If an ad is loaded, the callback is stored and left to the ad controller after dismissal;
     * otherwise it runs at once.
     */
    fun showAdThenRun(onDismissed: () -> Unit) {
        if (adService.isLoaded) {
            adService.onDismissed = onDismissed
            adService.show(this)
        } else {
            onDismissed()
        }
    }

    private fun loadAds() {
        adService.load()
    }

    companion object {
        /**
         * Turns a navigation item into a pager index, and unknown ids fall back to 0. For example,
         * navigation_social gives 3. Work is done only when the index changes, so tapping the
         * current tab neither notifies the fragment nor logs again.
         */
        private fun handleNavigationSelected(activity: PlayerTopActivity, item: MenuItem): Boolean {
            val index = when (item.itemId) {
                R.id.navigation_listening -> 0
                R.id.navigation_eikaiwa -> 1
                R.id.navigation_favorite -> 2
                R.id.navigation_social -> 3
                else -> 0
            }
            if (activity.binding.bottomNavigationViewPager.getCurrentItem() != index) {
                activity.binding.bottomNavigationViewPager.setCurrentItem(index)

                val fragment = activity.adapter.getItem(index)
                if (fragment is TopFragment) {
                    fragment.onSelected()
                    // Shows the favorite item only when the newly selected fragment reports it has
                    // loaded.
                    activity.favoriteMenuItem?.setVisible(fragment.isLoaded)

                    // The event name is the fragment's page tag followed by "_open".
                    PlayerAnalytics.logEvent(fragment.pageTag + "_open")
                }
            }
            // Returning true lets the navigation bar mark the tapped item as selected.
            return true
        }
    }
}
