/*
 * Player contract tied to the host's lifecycle: initialize, play a URL, pause, resume, stop,
 * destroy, and report to a callback.
 */
package com.alteto.module.liveplay.player

interface IPlayerCore {
    fun onInit()
    fun isPlaying(): Boolean
    fun startPlay(url: String)
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
    fun setPlayerCallback(callback: IPlayerCallback?)
}
