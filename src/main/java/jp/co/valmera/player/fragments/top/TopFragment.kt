/*
 * Base for fragments placed in the top activity. It gives each subclass the shared application
 * object, an overridable tag and title that are empty by default, and selection hooks that do
 * nothing unless overridden. onResume calls onSelected, so selection logic also runs on every
 * resume.
 */
package jp.co.valmera.player.fragments.top

import androidx.fragment.app.Fragment

import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.player.PlayerApplication
import jp.co.valmera.player.activities.PlayerTopActivity

/**
 * TopActivityに配置するフラグメント
 */
abstract class TopFragment : Fragment() {

    /**
     * Cast at construction; throws ClassCastException if the application is not a
     * PlayerApplication.
     */
    protected val application = AppkitApplication.instance as PlayerApplication

    /**
     * フラグメントのタグ
     */
    open val pageTag: String = ""

    /**
     * フラグメントのタイトル
     */
    open val title: String = ""

    /**
     * フラグメントの選択時に呼ばれる
     */
    open fun onSelected() {

    }

    /**
     * フラグメントの選択解除時に呼ばれる
     */
    open fun onDeselected() {

    }

    /**
     * フラグメントの読み込み済みフラグ
     */
    private var loaded: Boolean = false

    open val isLoaded: Boolean
        get() = loaded

    /**
     * Null when the fragment is detached or hosted by another activity.
     */
    val topActivity: PlayerTopActivity?
        get() = activity as? PlayerTopActivity

    override fun onResume() {
        super.onResume()
        onSelected()
    }


}
