/*
 * Builds CircleDialog dialogs and shows them through the given FragmentManager. Tip and loading
 * dialogs both go through showMessageDialog, so they share one non-cancelable progress-style
 * layout with a reminder title. showSureDialog adds confirm and cancel buttons. Each show method
 * returns the DialogFragment that hideDialog later needs, so callers must keep it to dismiss the
 * dialog.
 */
package com.alteto.module.singleposter.utils

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alteto.android.iosdialog.CircleDialog
import com.alteto.library.common.utils.ActivityUtil
import com.alteto.module.singleposter.R

class DialogUtils private constructor() {

    /**
     * Throwing here blocks even reflective construction, and all members live in the companion.
     */
    init {
        throw UnsupportedOperationException("cannot be instantiated")
    }

    companion object {

        /**
         * 显示提示对话框
         */
        fun showTipDialog(
                context: Context,
                fragmentManager: FragmentManager,
                message: String): DialogFragment {
            // A tip differs from a loading dialog only in the text passed in.
            return showMessageDialog(context, fragmentManager, message)
        }

        /**
         * 显示加载对话框
         */
        fun showLoadingDialog(
                context: Context,
                fragmentManager: FragmentManager): DialogFragment {
            return showMessageDialog(context, fragmentManager, context.getString(R.string.loading_data))
        }

        fun showMessageDialog(
                context: Context,
                fragmentManager: FragmentManager,
                message: String?): DialogFragment {
            // setCancelable(false) means back presses and outside taps do not close the dialog, so
            // it stays until hideDialog or dismiss is called. A null message throws
            // NullPointerException at setProgressText.
            return CircleDialog.Builder()
                    .setWidth(DialogConstants.IOS_DIALOG_PROGRESS_WIDTH)  // 宽度比例
                    .setTitle(context.getString(R.string.remind))
                    .setCancelable(false)
                    .setProgressStyle(1)
                    .setProgressText(message!!)
                    .show(fragmentManager)
        }

        /**
         * 显示对话框
         *
         * @param context          上下文
         * @param fragmentManager  [androidx.fragment]
         * @param message          信息
         * @param sureListener     确认
         * @param cancelListener   取消
         */
        fun showSureDialog(
                context: Context,
                fragmentManager: FragmentManager,
                message: String,
                sureListener: View.OnClickListener,
                cancelListener: View.OnClickListener): DialogFragment {
            return CircleDialog.Builder()
                    .setWidth(DialogConstants.IOS_DIALOG_WIDTH)  // 宽度比例
                    .setTitle(context.getString(R.string.remind))
                    .setText(message)
                    .setPositive(context.getString(R.string.sure), sureListener)
                    .setNegative(context.getString(R.string.cancel), cancelListener)
                    .show(fragmentManager)
        }

        fun hideDialog(
                context: Context,
                dialogFragment: DialogFragment) {
            // When ActivityUtil.ctxFinished reports true for the context, dismiss is skipped and
            // the dialog is left as it is.
            if (ActivityUtil.ctxFinished(context)) {
                return
            }

            dialogFragment.dismiss()
        }
    }

}
