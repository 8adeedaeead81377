/*
 * Exposes the app's identity: package name, version, share text and a per-install UUID, drawn from
 * the running application, its package manager and preferences. Most values are getters recomputed
 * on each read, while domain, appsHost and launchCount are read once, when the object is first
 * used. initUuid must run before uuid is read, or uuid yields the empty default.
 */
package jp.co.valmera.appkit.services

import androidx.core.content.pm.PackageInfoCompat
import java.util.UUID
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.util.ResourceUtils

object AppInfo {
    val packageName: String
        get() = AppkitApplication.instance.packageName

    val shareText: String
        get() = "${ResourceUtils.getString(R.string.appkit_app_title)}アプリ\nhttps://$appsHost/$appName"

    val domain = ResourceUtils.getString(R.string.appkit_domain)
    val appsHost = "apps.${domain}"
    /**
     * Takes the last dot-separated segment, e.g. "jp.co.valmera.player" gives "player", which also
     * ends the share link path.
     */
    val appName: String
        get() = packageName.split(".").last()
    val uuid: String
        get() = AppkitPreferenceService.getString("uuid", "")

    private var launchCount: Int =
        AppkitPreferenceService.getInt("app_launch_count_${versionCode}", 0)

    val debug = false
    val versionInfo: String
        get() = "Version $versionName $versionCode ${if (debug) "DEBUG" else ""}"

    val versionCode: String
        get() = with(AppkitApplication.instance) {
            PackageInfoCompat.getLongVersionCode(
                packageManager.getPackageInfo(packageName, 0)
            ).toString()
        }

    val versionName: String
        get() = with(AppkitApplication.instance) {
            packageManager.getPackageInfo(packageName, 0).versionName!!
        }

    fun initUuid() {
        // uuidがなければ作成
        if (!AppkitPreferenceService.contains("uuid")) {
            // Only reached when no "uuid" key exists, so the stored id stays fixed across later
            // launches.
            val uuid = UUID.randomUUID().toString()
            AppkitPreferenceService.putString("uuid", uuid)
        }
    }
}
