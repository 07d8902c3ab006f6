// Stand-in for the maker's library com.alteto.library.autosize, written from this project's callers.
package com.alteto.library.autosize

import android.app.Application
import android.content.Context

/**
 * Sizes in pt come from a design drawn 750 pt wide on the screen's shorter side: on a screen
 * whose shorter side is 1080 px, 750 pt is 1080 px and 30 pt is 43 px.
 */
object AutoSize {
    const val DESIGN_WIDTH = 750

    lateinit var app: Application
        private set

    fun init(app: Application) {
        this.app = app
    }
}

/** The application given to AutoSize.init. */
val asApplication: Application
    get() = AutoSize.app

/** Pixels for [pt] on this context's screen, rounded to the nearest pixel. */
fun Context.pt2px(pt: Int): Int {
    val metrics = resources.displayMetrics
    val minSide = minOf(metrics.widthPixels, metrics.heightPixels)
    return Math.round(pt * minSide / AutoSize.DESIGN_WIDTH.toFloat())
}

val Int.pt2px: Int
    get() = asApplication.pt2px(this)

val pt5: Int
    get() = 5.pt2px

val pt15: Int
    get() = 15.pt2px

val pt30: Int
    get() = 30.pt2px

val pt34: Int
    get() = 34.pt2px
