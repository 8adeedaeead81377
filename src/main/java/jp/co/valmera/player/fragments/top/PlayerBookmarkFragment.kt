/*
 * Shows a top tab that lists bookmarked packages. onSelected reads the bookmark ids from the
 * bookmark store, fetches the matching packages from dataService and puts them in the adapter.
 * When the result is empty, the empty-state text is shown. Picking a row downloads that package
 * and then opens the content screen. Deselecting the tab offers to clear all bookmarks. The
 * adapter is created with the fragment and gets this fragment as its listener in onCreateView.
 */
package jp.co.valmera.player.fragments.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.valmera.appkit.services.AppkitAlertService
import jp.co.valmera.appkit.util.ResourceUtils
import jp.co.valmera.player.R
import jp.co.valmera.player.activities.PlayerContentActivity
import jp.co.valmera.player.adapters.PlayerPackageListViewAdapter
import jp.co.valmera.player.binding.PlayerFragmentPackageListBinding
import jp.co.valmera.player.model.PlayerPackage
import jp.co.valmera.player.services.PlayerPackageHelper

/**
 * プレーヤーのブックマークフラグメント
 */
class PlayerBookmarkFragment : TopFragment(), PlayerPackageListViewAdapter.PackageActionListener {

    // ビュー・バインディング
    private lateinit var binding: PlayerFragmentPackageListBinding

    // 画面のタイトル
    override val title = ResourceUtils.getString(R.string.title_favorite)

    // 画面のタグ
    override val pageTag
        get() = "favorite"

    // 固定読み込み
    override val isLoaded
        get() = true

    // 指定パッケージを選択
    override fun onPackageSelected(model: PlayerPackage) {
        // The activity is captured now, so the download callback starts the content screen with
        // this activity.
        val activity = requireActivity()
        // A true result opens the content at once. Otherwise opening waits for topActivity's
        // showAdThenRun, and nothing opens when topActivity is null. Both paths pass the whole
        // bookmarked list along with the chosen package.
        PlayerPackageHelper.downloadPackage(activity, model) { result ->
            if (result) {
                PlayerContentActivity.start(activity, model, adapter.packages, false)
            } else {
                // トップ画面の処理を経てからコンテンツを開く
                topActivity?.showAdThenRun {
                    PlayerContentActivity.start(activity, model, adapter.packages, false)
                }
            }
        }
    }

    // 登録上限
    override fun onBookmarkLimit() {

    }

    // タブの選択を解除
    override fun onDeselected() {
        // Taken before the dialog, so onYes and the follow-up alert use the same activity.
        val activity = requireActivity()
        // After clearing, onSelected reads the now-empty store again, so the list empties and the
        // empty-state text appears before the completion alert.
        AppkitAlertService.showYesNo(activity, messageRes = R.string.appkit_release_all_ask, onYes = {
            // 全て解除
            application.bookmarkStore.clearBookmarks()
            // UIを更新
            onSelected()
            // アクションが完了した事を通知
            AppkitAlertService.showAlert(activity, messageRes = R.string.appkit_release_done)
        })
    }

    // 置かれた状態からの復帰
    override fun onSelected() {
        // コンテキストが無ければ処理しない
        activity ?: return
        // データベースからブックマークのデータを取得
        val packages = application.dataService.getPackagesByIds(application.bookmarkStore.bookmarks)
        // 表示内容を更新
        binding.textView.visibility = if (packages.isNotEmpty()) View.GONE else View.VISIBLE
        // The list is replaced as a whole and the adapter is told to redraw everything, not
        // individual rows.
        adapter.packages = packages
        adapter.notifyDataSetChanged()
    }

    // リストのアダプター
    private val adapter = PlayerPackageListViewAdapter()

    // ビュー作成時の処理
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ビューとバインディングを作成
        binding = PlayerFragmentPackageListBinding.inflate(inflater)
        // 内容を初期化
        binding.textView.setText(R.string.register_favorite)
        // アダプターにリスナーを設定
        adapter.listener = this
        // リストビューにアダプターを設定
        binding.listView.adapter = adapter
        // メインのフレームレイアウトを返す
        return binding.root
    }
}
