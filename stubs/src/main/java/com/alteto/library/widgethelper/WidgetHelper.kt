// Stand-in for the maker's library com.alteto.library.widgethelper, written from this project's callers.
package com.alteto.library.widgethelper

import com.ruffian.library.widget.RImageView

/** Draws the image inside the circle inscribed in the view's bounds, or unclipped. */
fun RImageView.setIsCircle(isCircle: Boolean) {
    this.isCircle = isCircle
}
