// Stand-in for the maker's library com.alteto.library.common.utils (StatusBarUtil), written from this project's callers.
package com.alteto.library.common.utils

import android.content.Context

object StatusBarUtil {

    /** The system's status bar height in pixels, 0 when the system names none. */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
