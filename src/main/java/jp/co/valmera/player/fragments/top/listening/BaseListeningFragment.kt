/*
 * Base for listening-list fragments. In onCreate it reads a category id and name from the argument
 * Bundle, and on every resume it logs an analytics event named after the category and calls the
 * subclass's loadItems to refill its list. createArguments writes the same "id" and "name" keys
 * that onCreate reads. Missing arguments or keys leave both fields empty.
 */
package jp.co.valmera.player.fragments.top.listening

import android.os.Bundle
import androidx.fragment.app.Fragment

import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.player.PlayerApplication
import jp.co.valmera.player.activities.PlayerTopActivity
import jp.co.valmera.player.services.PlayerAnalytics

/**
 * リスニング用の抽象フラグメント
 */
abstract class BaseListeningFragment : Fragment() {

    protected val application = AppkitApplication.instance as PlayerApplication

    /**
     * カテゴリID
     */
    var categoryId = ""

    /**
     * 読み込みタイトル
     */
    private var categoryName = ""

    val topActivity: PlayerTopActivity?
        get() = activity as? PlayerTopActivity

    /**
     * リストアイテムを読み込む
     */
    abstract fun loadItems()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            categoryId = args.getString("id") ?: ""
            categoryName = args.getString("name") ?: ""
        }
    }

    override fun onResume() {
        super.onResume()
        // For example, name "news" logs "news_open"; an empty name logs "_open".
        PlayerAnalytics.logEvent(categoryName+"_open")
        // onResume follows onCreateView, so loadItems can rely on the subclass's view binding
        // being set.
        loadItems()
    }

    companion object {

        /**
         * フラグメント引数オブジェクトを作成
         */
        fun createArguments(id: String, name: String): Bundle {
            // Keys must match the ones read in onCreate.
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("name", name)
            return bundle
        }

    }

}
