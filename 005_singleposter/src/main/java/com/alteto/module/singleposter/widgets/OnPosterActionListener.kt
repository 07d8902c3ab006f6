package com.alteto.module.singleposter.widgets

/**
 * Receives the tapped PosterAction, whose entry carries its own label and icon.
 */
interface OnPosterActionListener {
    /**
     * on action item click
     */
    fun onActionItemClick(action: PosterAction)
}
