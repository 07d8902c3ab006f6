// Stand-in for the maker's library com.alteto.library.common.utils (Screen), written from this project's callers.
package com.alteto.library.common.utils

import android.content.res.Resources

/** The screen's sides in pixels, read on each access so they follow rotation and resizing. */
object Screen {
    val MIN_SIZE: Int
        get() = Resources.getSystem().displayMetrics.let { minOf(it.widthPixels, it.heightPixels) }

    val MAX_SIZE: Int
        get() = Resources.getSystem().displayMetrics.let { maxOf(it.widthPixels, it.heightPixels) }
}
