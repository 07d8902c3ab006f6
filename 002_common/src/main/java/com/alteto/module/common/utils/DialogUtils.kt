/*
 * Builds CircleDialog dialogs under a shared reminder title and shows them through the given
 * FragmentManager. Each call returns the DialogFragment so the caller can later pass it to
 * hideDialog. The tip and loading variants both route into showProgressDialog and differ only in
 * where the message text comes from. The confirmation dialogs attach caller-supplied click
 * listeners to their buttons.
 */
package com.alteto.module.common.utils

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alteto.android.iosdialog.CircleDialog
import com.alteto.library.common.utils.ActivityUtil
import com.alteto.module.common.R

class DialogUtils private constructor() {
    /**
     * Throws if the private constructor is still reached, for example through reflection, so the
     * class only serves as a holder of companion functions.
     */
    init {
        throw UnsupportedOperationException("cannot be instantiated")
    }

    companion object {

        fun showTipDialog(context: Context, fragmentManager: FragmentManager, message: String): DialogFragment {
            return showProgressDialog(context, fragmentManager, message)
        }

        fun showLoadingDialog(context: Context, fragmentManager: FragmentManager): DialogFragment {
            return showProgressDialog(context, fragmentManager, context.getString(R.string.loading_data))
        }

        /**
         * The message is nullable here but asserted with !!, so a null message throws
         * NullPointerException before anything is shown. Cancelable is set to false, so the dialog
         * is meant to stay until hideDialog dismisses it.
         */
        fun showProgressDialog(context: Context, fragmentManager: FragmentManager, message: String?): DialogFragment {
            return CircleDialog.Builder()
                    .setWidth(0.6f)
                    .setTitle(context.getString(R.string.remind))
                    .setCancelable(false)
                    .setProgressStyle(1)
                    .setProgressText(message!!)
                    .show(fragmentManager)
        }

        fun showSureDialog(context: Context, fragmentManager: FragmentManager, message: String, sureListener: View.OnClickListener, cancelListener: View.OnClickListener): DialogFragment {
            return CircleDialog.Builder()
                    .setWidth(0.6f)
                    .setTitle(context.getString(R.string.remind))
                    .setText(message)
                    .setPositive(context.getString(R.string.sure), sureListener)
                    .setNegative(context.getString(R.string.cancel), cancelListener)
                    .show(fragmentManager)
        }

        /**
         * Unlike showSureDialog, this sets cancelable to false and offers only the positive
         * button.
         */
        fun showForceSureDialog(context: Context, fragmentManager: FragmentManager, message: String, sureListener: View.OnClickListener): DialogFragment {
            return CircleDialog.Builder()
                    .setWidth(0.6f)
                    .setTitle(context.getString(R.string.remind))
                    .setCancelable(false)
                    .setText(message)
                    .setPositive(context.getString(R.string.sure), sureListener)
                    .show(fragmentManager)
        }

        /**
         * Returns without dismissing when ActivityUtil.ctxFinished returns true for the context.
         */
        fun hideDialog(context: Context, dialogFragment: DialogFragment) {
            if (ActivityUtil.ctxFinished(context)) return
            dialogFragment.dismiss()
        }
    }
}
