package jp.co.valmera.player.fragments.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import jp.co.valmera.appkit.util.ResourceUtils
import jp.co.valmera.player.R
import jp.co.valmera.player.adapters.pager.PlayerCategoryPagerAdapter
import jp.co.valmera.player.binding.PlayerFragmentListeningBinding

/**
 * プレーヤーの聴くフラグメント
 */
class PlayerListeningFragment : TopFragment() {

    // ビュー・バインディング
    private lateinit var binding: PlayerFragmentListeningBinding

    // 画面のタイトル
    override val title = ResourceUtils.getString(R.string.appkit_home)

    // 画面のタグ
    override val pageTag
        get() = "listening"

    // ページャーのアダプター
    private val pagerAdapter by lazy { PlayerCategoryPagerAdapter(childFragmentManager) }

    // 選択時に表示内容を更新
    override fun onSelected() {
        // コンテキストが無ければ処理しない
        activity ?: return
        // 全ての子供リストを更新
        for (fragment in pagerAdapter.fragments) {
            // Every fragment held by the pager adapter reloads, not only the visible tab. The
            // adapter is created lazily from childFragmentManager, which throws when detached, so
            // the activity check above must come first.
            fragment.loadItems()
        }
    }

    // ビュー作成時の処理
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ビューとバインディングを作成
        binding = PlayerFragmentListeningBinding.inflate(inflater)
        // タブレイアウトを設定
        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // ページャーにアダプターを設定
        binding.viewPager.adapter = pagerAdapter
        // ページャーのキャッシュ数を指定
        binding.viewPager.offscreenPageLimit = 2
        // タブレイアウトにビューを関連づけ
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // メインのフレームレイアウトを返す
        return binding.root
    }
}
