/*
 * Builds Material alert dialogs for an activity: the resource-id variants resolve strings through
 * ResourceUtils and hand off to the text variants, which set only a non-blank title and message
 * and then attach buttons. Callbacks pass through toClickListener, so a null callback gives a
 * button with no listener. confirmRecordReset chains a yes/no dialog into a follow-up notice.
 */
package jp.co.valmera.appkit.services

import android.app.Activity
import android.content.DialogInterface

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.util.ResourceUtils

object AppkitAlertService {

    // region public methods

    fun showAlert(activity: Activity, titleRes: Int = 0, messageRes: Int = 0,
                  cancelable: Boolean = true, onClose: (() -> Unit)? = null) {
        // A resource id of 0, the default, or below becomes the empty string, which the text
        // variant then treats as no title or message.
        showAlertWithText(
            activity,
            if (titleRes > 0) ResourceUtils.getString(titleRes) else "",
            if (messageRes > 0) ResourceUtils.getString(messageRes) else "",
            cancelable, onClose
        )
    }

    fun showAlertWithText(activity: Activity, title: String = "", message: String = "",
                          cancelable: Boolean = true, onClose: (() -> Unit)? = null) {
        // region ダイアログ構築
        val builder = MaterialAlertDialogBuilder(activity)
        if (title.isNotBlank())     builder.setTitle(title)
        if (message.isNotBlank())   builder.setMessage(message)

        // When cancelable is false, back press and touches outside do not close the dialog, so
        // only the close button does.
        builder.setCancelable(cancelable)
        builder.setPositiveButton(R.string.appkit_close, toClickListener(onClose))
        // endregion
        builder.show()
    }

    fun confirmRecordReset(activity: Activity, onYes: () -> Unit) {
        // Title 0 means no title; on yes, the caller's action runs first and then a non-cancelable
        // notice reports that the reset is done.
        showYesNo(activity, 0, R.string.appkit_record_reset_ask, {
            onYes()
            showAlert(activity, messageRes = R.string.appkit_reset_done, cancelable = false)
        })
    }

    fun showYesNo(activity: Activity, titleRes: Int = 0, messageRes: Int,
                  onYes: (() -> Unit)? = null, onNo: (() -> Unit)? = null) {
        showYesNoWithText(
            activity,
            if (titleRes > 0) ResourceUtils.getString(titleRes) else "",
            if (messageRes > 0) ResourceUtils.getString(messageRes) else "",
            onYes, onNo
        )
    }

    fun showYesNoWithText(activity: Activity, title: String, message: String,
                          onYes: (() -> Unit)?, onNo: (() -> Unit)?) {
        // region ダイアログ構築
        val builder = MaterialAlertDialogBuilder(activity)
        if (title.isNotBlank())     builder.setTitle(title)
        if (message.isNotBlank())   builder.setMessage(message)

        builder.setPositiveButton(R.string.appkit_yes, toClickListener(onYes))
        builder.setNegativeButton(R.string.appkit_no, toClickListener(onNo))
        // endregion
        builder.show()
    }

    // endregion

    // region internal methods

    //  null代入を受け付けない関数のnullチェックを行う
    fun toClickListener(callback: (() -> Unit)?): DialogInterface.OnClickListener? {
        // A null callback yields a null listener; the button is still shown and still closes the
        // dialog, with nothing run.
        return if (callback == null) null else DialogInterface.OnClickListener { di, i -> invokeCallback(callback, di, i) }
    }

    // callback実行
    private fun invokeCallback(callback: (() -> Unit), di: DialogInterface, which: Int) {
        // The dialog and button index are ignored, so every button runs only its callback.
        callback()
    }

    // endregion
}
