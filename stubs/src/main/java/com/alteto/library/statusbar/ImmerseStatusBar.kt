// Stand-in for the maker's library com.alteto.library.statusbar (ImmerseStatusBar), written from this project's callers.
package com.alteto.library.statusbar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.alteto.library.common.utils.StatusBarUtil

object ImmerseStatusBar {

    /**
     * Paints the status bar with [color]. With [translucentBar] the window's content is laid out
     * under the bar as well, and [immersiveView] (e.g. a title bar) is grown by the bar's height
     * and padded by it, so it reaches under the bar while its own content stays below it.
     */
    fun immersive(
        activity: Activity,
        color: Int = Color.TRANSPARENT,
        immersiveView: View? = null,
        translucentBar: Boolean = true
    ) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        @Suppress("DEPRECATION")
        window.statusBarColor = color
        if (!translucentBar) return

        val decor = window.decorView
        @Suppress("DEPRECATION")
        decor.systemUiVisibility = decor.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (immersiveView != null) {
            val barHeight = getBelowHeight(activity)
            val params = immersiveView.layoutParams
            if (params != null && params.height > 0) {
                params.height += barHeight
                immersiveView.layoutParams = params
            }
            immersiveView.setPadding(
                immersiveView.paddingLeft, immersiveView.paddingTop + barHeight,
                immersiveView.paddingRight, immersiveView.paddingBottom
            )
        }
    }

    /** How far down content of an immersive screen must start to stay below the status bar. */
    fun getBelowHeight(context: Context): Int = StatusBarUtil.getStatusBarHeight(context)
}
