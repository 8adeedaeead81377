/*
 * Sets up the Mobile Ads SDK, builds the request that the banner and interstitial loaders share,
 * and decides whether the splash interstitial appears. The used and explained flags are read from
 * preferences once, when the object is first touched, and are then kept in memory. Each setter
 * updates the memory copy and the stored value together, so getSplashInterstitialStatus sees a
 * change at once and a later launch sees it too. The test device list and request configuration
 * set in initializeAds apply to requests made after it runs.
 */
package jp.co.valmera.appkit.ad.services

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import jp.co.valmera.appkit.ad.R
import jp.co.valmera.appkit.services.AppkitPreferenceService
import jp.co.valmera.appkit.util.str

object AppkitAdAdService {
    enum class SplashInterstitialStatus {
        DoNotShow,
        DoShow,
        Explain,
    }
    
    /**
     * These keys must match the ones setExplained and setUsed write, or a stored flag is never
     * read back.
     */
    private var explained: Boolean = AppkitPreferenceService.getBoolean("AdService.explained", false)
    private var used: Boolean = AppkitPreferenceService.getBoolean("AdService.used", false)
    
    /**
     * A plain request with no extras; every load in this module goes through here, so any
     * request-level setting belongs in this method.
     */
    fun buildRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    private fun onInitialized(status: InitializationStatus) {
    }

    fun initializeAds(context: Context) {
        MobileAds.initialize(context) { status: InitializationStatus -> onInitialized(status) }
        // App volume is on a 0 to 1 scale, so 0.01 keeps ad audio at one percent of the app's
        // level.
        MobileAds.setAppVolume(0.01f)
        
        // Requests from a device whose hashed id is in this list receive test ads instead of live
        // ones.
        val testDeviceIds = listOf(
            "B3EEABB8EE11C2BE770B684D95219ECB",
            "AD756D0C469A3F1C5E2B744C1B61031B",
            "4662F4209ED2B29A5B065986FFAEDC63",
            "19E112B7A4C2E292C12B41EE98EA507B",
            "B890A4C79585E4A96F9EF815C44ADBF9",
            "9DF7CC9FE240FC0D338760FED0F259CA",
            "5897911CE3DCE5E6ADFDA14D33A04480",
            "043EDA9B4A07613360C27DE62799AAC1",
            "311A1EA44D8AF8F4AFC3748997795017",
            "5CF5105E1C3ABC1832CF9B79383978D3",
            "F23905BF71EA4D5F0400F426B6200598",
            "03E58BDCFE797D70CA8FA2505618EBDA",
            "943559A2A67F181CDC1976434980141E",
            "8C873CF95FEE19CB4F8901A7B0096E10",
            "C53485D3EC779DC2757D26B7CE144EAC",
            "16325BE6F623E420A80064A128B624CB",
            "DC618882AA5EC47A547BBA102DF48160",
            "B669709354683DAB252180C21E0A7EF9",
            "9F422C1F8F93757A3D189C954A8FB4F7",
            "3161D03A359CB019EEA48DBF2309E844",
            "EEA02A21D4DF5893D7F880F2A8C57F39",
            "5E745E34CC4E0E14920AFCE01A366682",
            "D6937A29C3CCA3EDF76A6CE1AB9E5A21",
            "1CFEF872CF75FB2124F5C3CB9841F771",
            "74C7CE19D979F2016FD61139DD2D4FAE",
            "BA515C9D9EEF16C7A6A28D451368F54D",
            "268134922F1D53213447186CFC58C7F1",
            "F5E64C12A59CAADA80612FAE044B07E2",
            "BD97575D85216BCE51DA1BB27FC0FE0F",
            "B02E4386CBD81860F95DBCFAD4F20288",
        )
        val builder = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds)
        val configuration = builder.build()
        MobileAds.setRequestConfiguration(configuration)
    }
    
    /**
     * In mode "AfterEx" the result is DoNotShow when used is false, Explain when used is true but
     * explained is false, and DoShow when both are true. "EveryTime" and any other value,
     * including an empty one, give DoShow.
     */
    fun getSplashInterstitialStatus(): SplashInterstitialStatus {
        val splashInterstitialMode = R.string.appkit_ad_splash_interstitial_mode.str
        return if (splashInterstitialMode == "AfterEx") {
            if (used) {
                if (explained) {
                    SplashInterstitialStatus.DoShow
                } else {
                    SplashInterstitialStatus.Explain
                }
            } else {
                SplashInterstitialStatus.DoNotShow
            }
        } else if (splashInterstitialMode == "EveryTime") {
            SplashInterstitialStatus.DoShow
        } else {
            SplashInterstitialStatus.DoShow
        }
    }
    
    /**
     * The in-memory field is written first, so a status check in the same session sees the new
     * value without reading preferences again.
     */
    fun setExplained(value: Boolean) {
        explained = value
        AppkitPreferenceService.putBoolean("AdService.explained", value)
    }
    fun setUsed(value: Boolean) {
        used = value
        AppkitPreferenceService.putBoolean("AdService.used", value)
    }
}
