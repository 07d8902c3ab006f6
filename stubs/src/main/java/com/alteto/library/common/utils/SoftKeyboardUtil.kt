// Stand-in for the maker's library com.alteto.library.common.utils (SoftKeyboardUtil), written from this project's callers.
package com.alteto.library.common.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object SoftKeyboardUtil {

    /** Focuses the view and shows the keyboard for it once the view's window is ready. */
    fun openKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view.requestFocus()
        view.post { imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT) }
    }

    /** Hides the keyboard from the dialog's window. */
    fun closeKeyboard(dialog: Dialog) {
        val view = dialog.currentFocus ?: dialog.window?.decorView ?: return
        val imm = dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
