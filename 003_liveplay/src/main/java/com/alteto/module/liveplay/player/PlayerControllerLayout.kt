/*
 * Hosts one live player core and two controller overlays, one for windowed and one for full-screen
 * playback, and switches which overlay is active. Playback and lifecycle calls from
 * IPlayerController are passed straight to the core. Every mode change goes through
 * onSwitchPlayMode. It records the mode, enables one overlay and disables the other, and asks an
 * Activity context for portrait or sensor-landscape orientation. It then resizes the inner frame
 * with the layout params registered for that mode and finally notifies an outer listener. Each
 * constructor builds the same view tree and then calls initViews, which starts in window mode.
 */
package com.alteto.module.liveplay.player

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import com.alteto.module.liveplay.player.control.AbsPlayerControllerView
import com.alteto.module.liveplay.player.control.FullScreenPlayerControllerView
import com.alteto.module.liveplay.player.control.WindowPlayerControllerView
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout

/**
 * 根据布局状态、全屏状态改变展示内容
 */
class PlayerControllerLayout : FrameLayout, IPlayerController, OnSwitchPlayerModeListener {

    //可支持的播放模式
    private var mSupportPlayModeParams: Map<PlayerMode, ViewGroup.LayoutParams>? = null

    //当前播放模式
    private var mCurPlayMode: PlayerMode? = null

    /**
     * Outer listener, told about a mode only after that mode's layout has been applied; it is null
     * during construction, so the initial window mode is not reported.
     */
    private var onSwitchPlayerModeListener: OnSwitchPlayerModeListener? = null

    /**
     * Player core added first to the inner frame, so it is drawn beneath both overlays; every
     * playback and lifecycle call below goes to it.
     */
    private lateinit var mPlayerView: IPlayerCore

    /**
     * After initViews, exactly one of these two overlays is enabled, matching mCurPlayMode.
     */
    private lateinit var mWindowControlView: AbsPlayerControllerView
    private lateinit var mFullScreenControlView: AbsPlayerControllerView

    /**
     * Inner frame holding the core and both overlays; a mode switch changes only its layout
     * params, not the outer views.
     */
    private lateinit var mRootLayout: FrameLayout


    /**
     * Must run after the constructor has assigned the lateinit fields, or reading them throws.
     * Registering this class on both overlays routes their mode requests back into
     * onSwitchPlayMode.
     */
    private fun initViews() {
        mWindowControlView.onSwitchPlayerModeListener = this
        mFullScreenControlView.onSwitchPlayerModeListener = this

        onSwitchPlayMode(PlayerMode.Window)
    }

    override fun onInit() {
        mPlayerView.onInit()
    }

    override fun isPlaying(): Boolean {
        return mPlayerView.isPlaying()
    }

    override fun startPlay(url: String) {
        mPlayerView.startPlay(url)
    }

    override fun onResume() {
        mPlayerView.onResume()
    }

    override fun onPause() {
        mPlayerView.onPause()
    }

    override fun onStop() {
        mPlayerView.onStop()
    }

    override fun onDestroy() {
        mPlayerView.onDestroy()
    }

    override fun setPlayerCallback(callback: IPlayerCallback?) {
        mPlayerView.setPlayerCallback(callback)
    }

    /**
     * Returns false when the press was used to leave full screen, and true to let the caller
     * handle it. For example, in FullScreen a back press switches to Window and returns false; a
     * second press returns true.
     */
    override fun onBackPressed(): Boolean {
        if (isFullScreenMode()) {
            onSwitchPlayMode(PlayerMode.Window)
            return false
        }
        return true
    }

    /**
     * 设置支持的模式
     */
    override fun setSupportPlayModeLayoutParams(map: Map<PlayerMode, ViewGroup.LayoutParams>) {
        this.mSupportPlayModeParams = map
        // A mode counts as supported when the map has an entry for it: the window overlay offers
        // full screen only if a FullScreen key exists, and the reverse holds for the full-screen
        // overlay.
        mWindowControlView.supportSwitchPlayMode(map[PlayerMode.FullScreen] != null)
        mFullScreenControlView.supportSwitchPlayMode(map[PlayerMode.Window] != null)

        // Reapplies the current mode so the new params take effect at once; mCurPlayMode is
        // already set by initViews in every constructor.
        onSwitchPlayMode(mCurPlayMode ?: PlayerMode.Window)
    }


    /**
     * No check for an unchanged mode: each call re-requests orientation, reassigns layout params
     * and notifies the outer listener again.
     */
    override fun onSwitchPlayMode(mode: PlayerMode) {
        mCurPlayMode = mode
        when (mode) {
            PlayerMode.Window -> setWindowPlayerMode()
            PlayerMode.FullScreen -> setFullScreenPlayerMode()
        }
    }


    fun setOnSwitchPlayerModeListener(listener: OnSwitchPlayerModeListener) {
        this.onSwitchPlayerModeListener = listener
    }

    /**
     * Only the full-screen overlay receives the title.
     */
    fun setTitle(title: String?) {
        mFullScreenControlView.setTitle(title)
    }

    private fun isFullScreenMode() = mCurPlayMode == PlayerMode.FullScreen


    /**
     * 设置为窗口模式
     */
    private fun setWindowPlayerMode() {
        mWindowControlView.enablePlayerMode(true)
        mFullScreenControlView.enablePlayerMode(false)
        // Windowed playback always requests portrait, whatever orientation the activity had
        // before.
        switchScreenOrientation(ScreenOrientation.PORTRAIT)
        mSupportPlayModeParams?.get(PlayerMode.Window)
                ?.apply { mRootLayout.layoutParams = this }
                ?: run { mRootLayout.layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent) }
        onSwitchPlayerModeListener?.onSwitchPlayMode(PlayerMode.Window)
    }

    /**
     * 设置为全屏模式
     */
    private fun setFullScreenPlayerMode() {
        mWindowControlView.enablePlayerMode(false)
        mFullScreenControlView.enablePlayerMode(true)
        // Sensor landscape lets the device pick either landscape direction.
        switchScreenOrientation(ScreenOrientation.LANDSCAPE)
        mSupportPlayModeParams?.get(PlayerMode.FullScreen)
                ?.apply { mRootLayout.layoutParams = this }
                ?: run {
                    mRootLayout.layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent)
                }
        // Listener runs after the layout change, so it sees the new params already assigned.
        onSwitchPlayerModeListener?.onSwitchPlayMode(PlayerMode.FullScreen)
    }


    private fun switchScreenOrientation(screenOrientation: ScreenOrientation) {
        val orientation = when (screenOrientation) {
            ScreenOrientation.PORTRAIT -> SCREEN_ORIENTATION_PORTRAIT
            ScreenOrientation.LANDSCAPE -> SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }

        context.apply {
            // Only a context that is itself an Activity has its orientation changed; any other
            // context leaves orientation untouched while the mode still switches.
            if (this is Activity) {
                requestedOrientation = orientation
            }
        }
    }


    /**
     * Builds this FrameLayout, then a RelativeLayout, then the inner frame holding the core, the
     * window overlay and the full-screen overlay, drawn in that order. The other three
     * constructors repeat this tree and must be kept identical.
     */
    constructor(context: Context) : super(context) {
        relativeLayout {
            mRootLayout = frameLayout {
                TXLivePlayerView(context).apply {
                    this@frameLayout.addView(this)
                    layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
                    mPlayerView = this
                }
                WindowPlayerControllerView(context).apply {
                    // Overlays start disabled so neither shows before initViews selects the
                    // starting mode.
                    enablePlayerMode(false)
                    this@frameLayout.addView(this)
                    layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
                    mWindowControlView = this
                }
                FullScreenPlayerControllerView(context).apply {
                    enablePlayerMode(false)
                    this@frameLayout.addView(this)
                    layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
                    mFullScreenControlView = this
                }
            }
            // Default size until a mode switch applies registered params.
            mRootLayout.layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent)
        }

        initViews()
    }

    /**
     * Same tree as the single-argument constructor; attrs only reach the FrameLayout super
     * constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        relativeLayout {
            mRootLayout = frameLayout {
                TXLivePlayerView(context).apply {
                    this@frameLayout.addView(this)
                    layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
                    mPlayerView = this
                }
                WindowPlayerControllerView(context).apply {
                    enablePlayerMode(false)
                    this@frameLayout.addView(this)
                    layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
                    mWindowControlView = this
                }
                FullScreenPlayerControllerView(context).apply {
                    enablePlayerMode(false)
                    this@frameLayout.addView(this)
                    layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
                    mFullScreenControlView = this
                }
            }
            mRootLayout.layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent)
        }

        initViews()
    }

    /**
     * Same tree again; defStyleAttr only reaches the super constructor.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        relativeLayout {
            mRootLayout = frameLayout {
                TXLivePlayerView(context).apply {
                    this@frameLayout.addView(this)
                    layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
                    mPlayerView = this
                }
                WindowPlayerControllerView(context).apply {
                    enablePlayerMode(false)
                    this@frameLayout.addView(this)
                    layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
                    mWindowControlView = this
                }
                FullScreenPlayerControllerView(context).apply {
                    enablePlayerMode(false)
                    this@frameLayout.addView(this)
                    layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
                    mFullScreenControlView = this
                }
            }
            mRootLayout.layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent)
        }

        initViews()
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, hence the annotation; the
     * body matches the others.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        relativeLayout {
            mRootLayout = frameLayout {
                TXLivePlayerView(context).apply {
                    this@frameLayout.addView(this)
                    layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
                    mPlayerView = this
                }
                WindowPlayerControllerView(context).apply {
                    enablePlayerMode(false)
                    this@frameLayout.addView(this)
                    layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
                    mWindowControlView = this
                }
                FullScreenPlayerControllerView(context).apply {
                    enablePlayerMode(false)
                    this@frameLayout.addView(this)
                    layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
                    mFullScreenControlView = this
                }
            }
            mRootLayout.layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent)
        }

        initViews()
    }
}
