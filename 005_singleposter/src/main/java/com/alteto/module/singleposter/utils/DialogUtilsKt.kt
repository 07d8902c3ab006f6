/*
 * Extension wrappers over DialogUtils. The Context versions take the FragmentManager from the
 * caller, while the Fragment versions take the context and manager from the fragment itself.
 * JvmName sets the Java-facing class name to DialogUtilsKt.
 */
@file:JvmName("DialogUtilsKt")

package com.alteto.module.singleposter.utils

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * 显示提示对话框
 * ext for [DialogUtils.showTipDialog]
 */
fun Context.showTipDialog(
        fragmentManager: FragmentManager,
        message: String
): DialogFragment = DialogUtils.showTipDialog(this, fragmentManager, message)

/**
 * 显示提示对话框
 * ext for [DialogUtils.showTipDialog]
 */
fun Fragment.showTipDialog(
        message: String): DialogFragment =
        DialogUtils.showTipDialog(requireContext(), requireFragmentManager(), message)

/**
 * 显示加载对话框
 * ext for [DialogUtils.showLoadingDialog]
 */
fun Context.showLoadingDialog(fragmentManager: FragmentManager): DialogFragment =
        DialogUtils.showLoadingDialog(this, fragmentManager)

/**
 * 显示加载对话框
 * ext for [DialogUtils.showLoadingDialog]
 */
fun Fragment.showLoadingDialog(): DialogFragment =
        DialogUtils.showLoadingDialog(requireContext(), requireFragmentManager())

/**
 * 显示消息对话框
 * ext for [DialogUtils.showMessageDialog]
 */
fun Context.showMessageDialog(
        fragmentManager: FragmentManager,
        message: String
): DialogFragment {
    // The non-null message type here means the !! in DialogUtils.showMessageDialog cannot fail
    // through this call.
    return DialogUtils.showMessageDialog(this, fragmentManager, message)
}

/**
 * 显示消息对话框
 * ext for [DialogUtils.showMessageDialog]
 */
fun Fragment.showMessageDialog(
        message: String
): DialogFragment {
    // requireContext and requireFragmentManager throw IllegalStateException when the fragment is
    // not attached, so these Fragment versions must run while it is added.
    return DialogUtils.showMessageDialog(requireContext(), requireFragmentManager(), message)
}

/**
 * 显示对话框
 * ext for [DialogUtils.showSureDialog]
 */
fun Context.showSureDialog(
        fragmentManager: FragmentManager,
        message: String,
        sureListener: View.OnClickListener,
        cancelListener: View.OnClickListener
): DialogFragment {
    return DialogUtils.showSureDialog(this, fragmentManager, message, sureListener, cancelListener)
}

/**
 * 显示对话框
 * ext for [DialogUtils.showSureDialog]
 */
fun Fragment.showSureDialog(
        message: String,
        sureListener: View.OnClickListener,
        cancelListener: View.OnClickListener
): DialogFragment {
    // The dialog is shown through the FragmentManager the fragment is associated with, not its
    // child manager.
    return DialogUtils
            .showSureDialog(requireContext(), requireFragmentManager(), message, sureListener, cancelListener)
}

/**
 * 隐藏对话框
 * ext for [DialogUtils.hideDialog]
 */
fun Context.hideDialog(dialogFragment: DialogFragment): Unit =
        DialogUtils.hideDialog(this, dialogFragment)

/**
 * 隐藏对话框
 * ext for [DialogUtils.hideDialog]
 */
fun Fragment.hideDialog(dialogFragment: DialogFragment) {
    // Unlike the show methods, a detached fragment returns quietly here instead of throwing, so
    // hiding late in teardown does nothing.
    val ctx = context?: return

    // The delegate still skips dismiss when ActivityUtil.ctxFinished is true for this context.
    DialogUtils.hideDialog(ctx, dialogFragment)
}
