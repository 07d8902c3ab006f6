// Stand-in for the maker's library com.alteto.library.widgethelper, written from this project's callers.
package com.alteto.library.widgethelper

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

/** Clips the image view to the circle (oval) inscribed in its bounds, or stops clipping. */
fun ImageView.setIsCircle(isCircle: Boolean) {
    if (isCircle) {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        clipToOutline = true
    } else {
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = false
    }
}
