/*
 * Listener that receives the PlayerMode being switched to.
 */
package com.alteto.module.liveplay.player

interface OnSwitchPlayerModeListener {
    fun onSwitchPlayMode(mode: PlayerMode)
}
