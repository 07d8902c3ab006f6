/*
 * Defines the shared base for player control overlays: a FrameLayout that holds a mode-switch
 * icon, forwards clicks on it to the subclass's onSwitchPlayMode, and lets callers show or hide
 * either that icon or the whole overlay. Subclasses must assign switchPlayModeIv before they call
 * initViews.
 */
package com.alteto.module.liveplay.player.control

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.RequiresApi
import com.alteto.module.liveplay.player.OnSwitchPlayerModeListener

abstract class AbsPlayerControllerView : FrameLayout {

  /**
   * Lateinit, so reading it before a subclass assigns it throws
   * UninitializedPropertyAccessException; both initViews and supportSwitchPlayMode read it.
   */
  protected lateinit var switchPlayModeIv: ImageView
  var onSwitchPlayerModeListener: OnSwitchPlayerModeListener? = null

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr)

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
      defStyleRes)

  protected open fun initViews() {
    switchPlayModeIv.setOnClickListener { onSwitchPlayMode() }
  }

  /**
   * Does nothing by default; subclasses that have a title view override it.
   */
  open fun setTitle(title: String? = null) {

  }

  open fun supportSwitchPlayMode(support: Boolean) {
    switchPlayModeIv.visibility = if (support) View.VISIBLE else View.GONE
  }

  abstract fun onSwitchPlayMode()

  /**
   * Hides the whole overlay with GONE, while supportSwitchPlayMode changes only the icon.
   */
  open fun enablePlayerMode(enable: Boolean) {
    visibility = if (enable) View.VISIBLE else View.GONE
  }

}
