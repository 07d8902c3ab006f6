/*
 * Extends the core player with per-mode layout parameters and a back-press hook that returns a
 * Boolean.
 */
package com.alteto.module.liveplay.player

import android.view.ViewGroup

interface IPlayerController : IPlayerCore {
    fun setSupportPlayModeLayoutParams(map: Map<PlayerMode, ViewGroup.LayoutParams>)
    fun onBackPressed(): Boolean
}
