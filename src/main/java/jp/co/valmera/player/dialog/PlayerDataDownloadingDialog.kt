/*
 * Shows a dialog that cannot be cancelled and has a fixed size while data downloads. The caller
 * later reports the outcome through onFailure or onSuccessful. Both read the binding that
 * createDialog assigns, so createDialog must run first. On failure the progress bar gives way to a
 * message and a button that closes the dialog. On success the dialog closes by itself.
 */
package jp.co.valmera.player.dialog

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import jp.co.valmera.appkit.fragments.BaseDialogFragment
import jp.co.valmera.appkit.util.DimensionUtils
import jp.co.valmera.player.R
import jp.co.valmera.player.binding.PlayerDialogDataDownloadingBinding

/**
 * プレーヤーデータをダウンロード中であることを表すダイアログ
 */
class PlayerDataDownloadingDialog : BaseDialogFragment() {

    // レイアウト
    private lateinit var binding: PlayerDialogDataDownloadingBinding

    // ダイアログを作成
    override fun createDialog(activity: FragmentActivity): Dialog {

        // ダイアログをキャンセル不可に
        isCancelable = false

        // ダイアログを作成
        val dialog = Dialog(activity)

        // ダイアログのレイアウトを適用
        binding = PlayerDialogDataDownloadingBinding.inflate(activity.layoutInflater)
        // Inflated without a parent, binding.root has no layout params until setContentView
        // attaches it, so the sizing below must come after this line.
        dialog.setContentView(binding.root)

        // ダイアログのサイズを設定
        binding.root.layoutParams.width = DimensionUtils.dpToPx(320f)
        // Converting from dp gives the same physical 320 by 180 dp size on any screen density.
        binding.root.layoutParams.height = DimensionUtils.dpToPx(180f)

        // ダイアログを戻す
        return dialog
    }

    // アクセスに失敗
    fun onFailure() {
        // Replaces the spinner with the failure text and shows the button; the dialog stays open
        // until the button is pressed.
        binding.progressBar.visibility = View.GONE
        binding.textView.setText(R.string.appkit_access_failure)
        binding.button.visibility = View.VISIBLE
        binding.button.onClick = {
            lifecycleScope.launchWhenResumed {
                // Deferring dismiss() to the resumed state keeps it from running while the
                // fragment is stopped.
                dismiss()
            }
        }
    }

    // データのダウンロードに成功
    fun onSuccessful() {
        // Success needs no user action, so the dialog closes as soon as the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            dismiss()
        }
    }
}
