/*
 * Builds the windowed control overlay: a full-size child FrameLayout that holds only a
 * bottom-right icon, which asks the listener for PlayerMode.FullScreen. Each of the four
 * constructors repeats the same layout block and then calls initViews, so any layout change has to
 * be made in all four. The layout must be built before initViews because initViews reads the
 * lateinit switchPlayModeIv. There is no title or auto-hide logic here, so setTitle keeps the base
 * class's empty behaviour.
 */
package com.alteto.module.liveplay.player.control

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import androidx.annotation.RequiresApi
import com.alteto.library.adapterdevices.adapt
import com.alteto.library.common.extend.setViewSize
import com.alteto.module.liveplay.R
import com.alteto.module.liveplay.autosize.ptp
import com.alteto.module.liveplay.player.PlayerMode
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import android.view.ViewManager
import org.jetbrains.anko.AnkoViewDslMarker
import org.jetbrains.anko.internals.AnkoInternals

class WindowPlayerControllerView : AbsPlayerControllerView {

  /**
   * Creates the icon first; initViews then attaches the click listener that calls
   * onSwitchPlayMode.
   */
  constructor(context: Context) : super(context) {
    frameLayout {
      // The child FrameLayout fills this view, so the icon's bottom-right gravity puts it in this
      // view's bottom-right corner.
      setViewSize(matchParent, matchParent)
      switchPlayModeIv = imageView {
        scaleType = ImageView.ScaleType.FIT_XY
        imageResource = R.mipmap.ic_fullscreen
      }.lparams(width = adapt(60.ptp, 90.ptp), height = adapt(60.ptp, 90.ptp)) {
        gravity = Gravity.BOTTOM or Gravity.RIGHT
        rightMargin = adapt(30.ptp, 45.ptp)
        // Uses a smaller bottom margin than the full-screen overlay, which uses 30/45 for the same
        // icon.
        bottomMargin = adapt(20.ptp, 30.ptp)
      }
    }
    initViews()
  }

  /**
   * Same layout as the one-argument constructor; attrs reach only the FrameLayout superclass.
   */
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    frameLayout {
      setViewSize(matchParent, matchParent)
      switchPlayModeIv = imageView {
        scaleType = ImageView.ScaleType.FIT_XY
        imageResource = R.mipmap.ic_fullscreen
      }.lparams(width = adapt(60.ptp, 90.ptp), height = adapt(60.ptp, 90.ptp)) {
        gravity = Gravity.BOTTOM or Gravity.RIGHT
        rightMargin = adapt(30.ptp, 45.ptp)
        bottomMargin = adapt(20.ptp, 30.ptp)
      }
    }
    initViews()
  }

  /**
   * Same layout again; defStyleAttr is passed only to the superclass.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr) {
    frameLayout {
      setViewSize(matchParent, matchParent)
      switchPlayModeIv = imageView {
        scaleType = ImageView.ScaleType.FIT_XY
        imageResource = R.mipmap.ic_fullscreen
      }.lparams(width = adapt(60.ptp, 90.ptp), height = adapt(60.ptp, 90.ptp)) {
        gravity = Gravity.BOTTOM or Gravity.RIGHT
        rightMargin = adapt(30.ptp, 45.ptp)
        bottomMargin = adapt(20.ptp, 30.ptp)
      }
    }
    initViews()
  }

  /**
   * Can be called only on Lollipop or later, matching the four-argument FrameLayout constructor it
   * delegates to.
   */
  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  constructor(
      context: Context,
      attrs: AttributeSet?,
      defStyleAttr: Int,
      defStyleRes: Int
  ) : super(
      context,
      attrs,
      defStyleAttr,
      defStyleRes) {
    frameLayout {
      setViewSize(matchParent, matchParent)
      switchPlayModeIv = imageView {
        scaleType = ImageView.ScaleType.FIT_XY
        imageResource = R.mipmap.ic_fullscreen
      }.lparams(width = adapt(60.ptp, 90.ptp), height = adapt(60.ptp, 90.ptp)) {
        gravity = Gravity.BOTTOM or Gravity.RIGHT
        rightMargin = adapt(30.ptp, 45.ptp)
        bottomMargin = adapt(20.ptp, 30.ptp)
      }
    }
    initViews()
  }

  /**
   * Always asks for full screen, while the full-screen overlay asks for Window, so each overlay
   * switches to the other.
   */
  override fun onSwitchPlayMode() {
    onSwitchPlayerModeListener?.onSwitchPlayMode(PlayerMode.FullScreen)
  }
}

/**
 * Anko DSL builder that creates a [WindowPlayerControllerView], applies [init] and adds it to this [ViewManager].
 */
inline fun ViewManager.windowPlayerControllerView(init: (@AnkoViewDslMarker WindowPlayerControllerView).() -> Unit): WindowPlayerControllerView {
    // With theme 0, Anko uses the context without wrapping it.
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)
    // init runs before addView, so any properties set in init are already in place when the parent
    // receives the view.
    return WindowPlayerControllerView(ctx).apply(init).also { AnkoInternals.addView(this, it) }
}
