/*
 * A FrameLayout that hosts a TXCloudVideoView and lets a TXLivePlayer render into it. Every
 * constructor adds that view and then calls onInit, so mLivePlayer exists before any other
 * IPlayerCore method runs. The lifecycle methods pass straight through to the player. The player
 * reports back through onPlayEvent, which forwards start and error to IPlayerCallback and switches
 * the render mode when the resolution changes.
 */
package com.alteto.module.liveplay.player

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import org.jetbrains.anko.matchParent

class TXLivePlayerView : FrameLayout, IPlayerCore, ITXLivePlayListener {
    /**
     * This is the player's render target, and onDestroy destroys it.
     */
    private val playerView = TXCloudVideoView(context)
    private var mPlayerCallback: IPlayerCallback? = null
    /**
     * Set by onInit; calling onInit again replaces the player without stopping the old one.
     */
    private lateinit var mLivePlayer: TXLivePlayer

    private fun createLivePlayer() = TXLivePlayer(context).apply {
        setPlayerView(playerView)
        setConfig(createLivePlayerConfig())
        setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
    }

    private fun createLivePlayerConfig() = TXLivePlayConfig().apply {
        setAutoAdjustCacheTime(true)
        // The minimum and maximum are the same, so the auto-adjusted cache range is pinned at 1.
        setMinAutoAdjustCacheTime(1f)
        setMaxAutoAdjustCacheTime(1f)
    }


    constructor(context: Context) : super(context) {
        addView(playerView, matchParent, matchParent)
        onInit()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(playerView, matchParent, matchParent)
        onInit()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(playerView, matchParent, matchParent)
        onInit()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        addView(playerView, matchParent, matchParent)
        onInit()
    }


    override fun onInit() {
        mLivePlayer = createLivePlayer()
        // Without this listener, onPlayEvent would never fire and no callbacks would reach the
        // caller.
        mLivePlayer.setPlayListener(this)
    }

    override fun isPlaying(): Boolean {
        return mLivePlayer.isPlaying
    }

    override fun startPlay(url: String) {
        // An empty or whitespace-only URL is ignored, and no error callback fires.
        if (url.isBlank()) return
        // Every URL is played as an RTMP live stream.
        mLivePlayer.startPlay(url, TXLivePlayer.PLAY_TYPE_LIVE_RTMP)
    }

    override fun onResume() {
        mLivePlayer.resume()
    }

    override fun onPause() {
        mLivePlayer.pause()
    }

    override fun onStop() {
        mLivePlayer.stopPlay(false)
    }

    override fun onDestroy() {
        mLivePlayer.stopPlay(true)
        // The view is destroyed after the player stops; this view is not reusable after that.
        playerView.onDestroy()
    }

    /**
     * Passing null turns off notifications; the safe calls in onPlayEvent then drop the events.
     */
    override fun setPlayerCallback(callback: IPlayerCallback?) {
        mPlayerCallback = callback
    }

    override fun onPlayEvent(event: Int, bundle: Bundle?) {
        when (event) {
            -2301 -> //播放错误
                mPlayerCallback?.onPlayError()
            2004 -> //开始播放
                mPlayerCallback?.onPlayBegin()
            2009 -> { //分辨率改变，按宽高比切换渲染模式
                // A missing bundle or missing values gives 0, and the check below then leaves the
                // render mode unchanged.
                val width = bundle?.getInt(TXLiveConstants.EVT_PARAM1, 0) ?: 0
                val height = bundle?.getInt(TXLiveConstants.EVT_PARAM2, 0) ?: 0
                if (width > 0 && height > 0) {
                    val ratio = height.toFloat() / width.toFloat()
                    // For 720x1280, 1280/720 ≈ 1.78 > 1.3, so the video fills the screen; for
                    // 1280x720, the ratio is 0.5625, so the resolution-adjusting mode is used.
                    if (ratio > 1.3f) {
                        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
                    } else {
                        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
                    }
                }
            }
        }
    }

    /**
     * Network status reports are ignored.
     */
    override fun onNetStatus(bundle: Bundle?) {
    }
}
