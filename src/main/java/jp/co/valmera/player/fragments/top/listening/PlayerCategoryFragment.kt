package jp.co.valmera.player.fragments.top.listening

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import jp.co.valmera.appkit.services.AppkitAlertService
import jp.co.valmera.player.R
import jp.co.valmera.player.activities.PlayerContentActivity
import jp.co.valmera.player.adapters.PlayerPackageListViewAdapter
import jp.co.valmera.player.binding.PlayerFragmentPackageListBinding
import jp.co.valmera.player.model.PlayerPackage
import jp.co.valmera.player.services.PlayerPackageHelper

/**
 * パッケージ一覧を表示するフラグメント
 */
internal class PlayerCategoryFragment : BaseListeningFragment(), PlayerPackageListViewAdapter.PackageActionListener {

    private lateinit var binding: PlayerFragmentPackageListBinding
    private val adapter: PlayerPackageListViewAdapter = PlayerPackageListViewAdapter()

    override fun onBookmarkLimit() {
        val activity = requireActivity()
        AppkitAlertService.showAlert(activity, messageRes = R.string.registration_upper_limit)
    }

    override fun onPackageSelected(model: PlayerPackage) {
        val activity = requireActivity()
        // If the callback reports true, the content opens at once. Otherwise opening is handed to
        // the top activity's showAdThenRun, and it is dropped when the host is not a
        // PlayerTopActivity.
        PlayerPackageHelper.downloadPackage(activity, model) { downloaded ->
            if (downloaded) {
                // The whole current list goes along with the chosen package.
                PlayerContentActivity.start(activity, model, adapter.packages, true)
            } else {
                topActivity?.showAdThenRun { PlayerContentActivity.start(activity, model, adapter.packages, true) }
            }
        }
    }

    /**
     * アクティビティのアイテムを読み込む
     */
    override fun loadItems() {
        // パッケージモデルを読み込む
        activity ?: return
        // With no arguments categoryId is empty, and that empty id is used for the lookup as is.
        val models = application.dataService.getPackagesByCategory(categoryId)
        // The list starts out GONE and is shown once any packages arrive; a later empty result
        // does not hide it again.
        if (models.isNotEmpty()) {
            binding.listView.visibility = View.VISIBLE
        }
        adapter.packages = models
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlayerFragmentPackageListBinding.inflate(inflater)

        // The adapter is a field, so it outlives view recreation; the listener is set again for
        // each new view.
        adapter.listener = this

        binding.listView.apply {
            setAdapter(this@PlayerCategoryFragment.adapter)
            visibility = View.GONE
        }

        return binding.root
    }
}
