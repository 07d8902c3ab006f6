/*
 * Callbacks a player sends when playback starts or fails.
 */
package com.alteto.module.liveplay.player

interface IPlayerCallback {
    fun onPlayBegin()
    fun onPlayError()
}
