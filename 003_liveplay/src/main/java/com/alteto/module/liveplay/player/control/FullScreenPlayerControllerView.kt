/*
 * Builds the full-screen control overlay: a top bar with a back button and a title, padded below
 * the status bar, plus a bottom-right icon that returns to window mode. The views are created in
 * the mRootLayout initializer, which must run before the init block because initViews reads the
 * lateinit views it assigns. A tap on the overlay shows or hides the bars, enablePlayerMode(true)
 * schedules them to hide after a 4000 delay, and any manual toggle cancels that pending hide. Taps
 * on the back button, the title or the icon all report PlayerMode.Window to the listener.
 */
package com.alteto.module.liveplay.player.control

import android.view.ViewManager
import org.jetbrains.anko.custom.ankoView
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.alteto.library.adapterdevices.adapt
import com.alteto.library.common.extend.setViewSize
import com.alteto.library.common.utils.StatusBarUtil
import com.alteto.library.common.utils.TaskUtil
import com.alteto.module.liveplay.R
import com.alteto.module.liveplay.autosize.getPtp
import com.alteto.module.liveplay.player.PlayerMode
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.wrapContent

/**
 * Anko builder that constructs the view with theme 0, runs init on it and adds it to the receiving
 * ViewManager.
 */
inline fun ViewManager.fullScreenPlayerControllerView(init: FullScreenPlayerControllerView.() -> Unit): FullScreenPlayerControllerView {
  return ankoView({ FullScreenPlayerControllerView(it) }, theme = 0, init = init)
}

class FullScreenPlayerControllerView : AbsPlayerControllerView {
    private lateinit var mBackView: View
    private lateinit var mTitleTv: TextView

    // 最外层视图
    private val mRootLayout: View = frameLayout {
        setViewSize(matchParent, matchParent)
        // The status bar height is used twice, as the bar's top padding and added to the bar's
        // height, so the bar's content keeps its adapted height below the status bar.
        val statuBarHeight = StatusBarUtil.getStatusBarHeight(context)
        // 顶部阴影图
        linearLayout {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            backgroundResource = R.mipmap.bg_player_top_shadow
            topPadding = statuBarHeight
            mBackView = imageView {
                imageResource = R.mipmap.ic_back
                scaleType = ImageView.ScaleType.FIT_XY
            }.lparams(
                width = adapt(getPtp(30), getPtp(46)),
                height = adapt(getPtp(53), getPtp(82))
            ) {
                leftMargin = adapt(getPtp(30), getPtp(45))
            }
            mTitleTv = textView {
                maxLines = 1
                textColorResource = R.color.white
                // size given in pixels
                setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(getPtp(36), getPtp(48)).toFloat())
            }.lparams(
                width = wrapContent,
                height = wrapContent
            ) {
                horizontalMargin = adapt(getPtp(30), getPtp(45))
            }
        }.lparams(
            width = matchParent,
            height = adapt(getPtp(80), getPtp(120)) + statuBarHeight
        )
        // Assigns the base-class icon here so that it exists before init calls super.initViews(),
        // which attaches the icon's click listener.
        switchPlayModeIv = imageView {
            scaleType = ImageView.ScaleType.FIT_XY
            imageResource = R.mipmap.ic_window
        }.lparams(
            width = adapt(getPtp(60), getPtp(90)),
            height = adapt(getPtp(60), getPtp(90))
        ) {
            gravity = Gravity.BOTTOM or Gravity.RIGHT
            rightMargin = adapt(getPtp(30), getPtp(45))
            bottomMargin = adapt(getPtp(30), getPtp(45))
        }
    }

    /**
     * Must stay below mRootLayout, because property initializers and init blocks run in
     * declaration order and initViews needs mBackView, mTitleTv and switchPlayModeIv to be set
     * already.
     */
    init {
        initViews()
    }

    override fun initViews() {
        super.initViews()
        // A tap that no clickable child consumes switches the bars between shown and hidden.
        setOnClickListener {
            enableUI(!isEnableUI())
        }
        mBackView.setOnClickListener {
            onSwitchPlayMode()
        }
        mTitleTv.setOnClickListener {
            onSwitchPlayMode()
        }
    }

    override fun setTitle(title: String?) {
        // Null becomes an empty string, so passing null clears the previous title.
        mTitleTv.text = title ?: ""
    }

    fun enableUI(enable: Boolean) {
        // Cancels any pending auto-hide first, so the timer cannot undo a manual toggle shortly
        // afterwards.
        TaskUtil.remove(autoHideUI)
        mRootLayout.visibility = if (enable) View.VISIBLE else View.GONE
    }

    private fun isEnableUI() = mRootLayout.visibility == View.VISIBLE

    override fun enablePlayerMode(enable: Boolean) {
        // Shows or hides this whole view and leaves mRootLayout's own visibility as it was.
        super.enablePlayerMode(enable)
        if (enable) {
            // Posts the same Runnable that enableUI passes to TaskUtil.remove, so any later
            // enableUI call cancels this hide.
            TaskUtil.post(autoHideUI, 4000)
        }
    }

    override fun onSwitchPlayMode() {
        onSwitchPlayerModeListener?.onSwitchPlayMode(PlayerMode.Window)
    }

    /**
     * Lazy, so post and remove always receive the same Runnable instance; its delegate is created
     * after the init block, and initViews does not read it.
     */
    private val autoHideUI by lazy {
        Runnable {
            enableUI(false)
        }
    }

    //constructors
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)
}
