// Stand-in for the maker's library com.alteto.library.statusbar (StatusBarColorMode), written from this project's callers.
package com.alteto.library.statusbar

import android.app.Activity
import android.view.View

object StatusBarColorMode {

    /** The colour of the status bar's icons and text: DARK on light bars, LIGHT on dark ones. */
    enum class Mode { LIGHT, DARK }

    @Suppress("DEPRECATION")
    fun setMode(activity: Activity, mode: Mode) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (mode == Mode.DARK) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
