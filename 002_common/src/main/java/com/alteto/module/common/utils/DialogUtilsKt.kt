/*
 * Exposes each DialogUtils call as an extension on Context, which takes an explicit
 * FragmentManager, and on Fragment, which supplies its own context and fragment manager. Every
 * extension forwards straight to the matching DialogUtils function and returns its DialogFragment.
 * The JvmName annotation makes Java callers reach these functions as static methods of
 * DialogUtilsKt, with the receiver as the first argument.
 */
@file:JvmName("DialogUtilsKt")

package com.alteto.module.common.utils

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun Context.showTipDialog(fragmentManager: FragmentManager, message: String): DialogFragment {
    return DialogUtils.showTipDialog(this, fragmentManager, message)
}

/**
 * requireContext and requireFragmentManager throw IllegalStateException when the fragment is not
 * attached, so the Fragment variants that use them must only be called while it is attached.
 */
fun Fragment.showTipDialog(message: String): DialogFragment {
    return DialogUtils.showTipDialog(requireContext(), requireFragmentManager(), message)
}

fun Context.showLoadingDialog(fragmentManager: FragmentManager): DialogFragment {
    return DialogUtils.showLoadingDialog(this, fragmentManager)
}

fun Fragment.showLoadingDialog(): DialogFragment {
    return DialogUtils.showLoadingDialog(requireContext(), requireFragmentManager())
}

/**
 * Takes a non-null message, so the !! inside DialogUtils.showProgressDialog cannot fail on this
 * path.
 */
fun Context.showProgressDialog(fragmentManager: FragmentManager, message: String): DialogFragment {
    return DialogUtils.showProgressDialog(this, fragmentManager, message)
}

fun Fragment.showProgressDialog(message: String): DialogFragment {
    return DialogUtils.showProgressDialog(requireContext(), requireFragmentManager(), message)
}

fun Context.showSureDialog(fragmentManager: FragmentManager, message: String, sureListener: View.OnClickListener, cancelListener: View.OnClickListener): DialogFragment {
    return DialogUtils.showSureDialog(this, fragmentManager, message, sureListener, cancelListener)
}

fun Fragment.showSureDialog(message: String, sureListener: View.OnClickListener, cancelListener: View.OnClickListener): DialogFragment {
    return DialogUtils.showSureDialog(requireContext(), requireFragmentManager(), message, sureListener, cancelListener)
}

fun Context.showForceSureDialog(fragmentManager: FragmentManager, message: String, sureListener: View.OnClickListener): DialogFragment {
    return DialogUtils.showForceSureDialog(this, fragmentManager, message, sureListener)
}

fun Fragment.showForceSureDialog(message: String, sureListener: View.OnClickListener): DialogFragment {
    return DialogUtils.showForceSureDialog(requireContext(), requireFragmentManager(), message, sureListener)
}

fun Context.hideDialog(dialogFragment: DialogFragment) {
    DialogUtils.hideDialog(this, dialogFragment)
}

/**
 * Uses the nullable context instead of requireContext, so on a detached fragment this does nothing
 * rather than throwing.
 */
fun Fragment.hideDialog(dialogFragment: DialogFragment) {
    context?.let {
        DialogUtils.hideDialog(it, dialogFragment)
    }
}
