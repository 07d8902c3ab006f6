/*
 * Builds a full-width horizontal bar of tappable poster actions. Each constructor creates a white
 * row and fills it with one weighted column per PosterAction value, with the icon above its label.
 * Taps are forwarded to the listener registered through setOnPosterActionListener; if none is set,
 * clicks do nothing. The row must exist before setActions runs, because setActions and
 * addActionView write into actionsLayout.
 */
package com.alteto.module.singleposter.widgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import com.alteto.library.autosize.pt2px
import com.alteto.library.common.extend.setViewSize
import com.alteto.module.singleposter.R
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class PosterActionLayout : FrameLayout {

  private var onPosterActionListener: OnPosterActionListener? = null

  private val actionsLayout: LinearLayout

  constructor(context: Context) : super(context) {
    // The Anko builder adds the row to this FrameLayout and returns it for actionsLayout; all four
    // constructors repeat this same setup.
    actionsLayout = linearLayout{
      setViewSize(this, matchParent, wrapContent)
      verticalPadding = 20.pt2px
      backgroundColorResource = R.color.white
      orientation = LinearLayout.HORIZONTAL
    }
    setActions(PosterAction.values())
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    actionsLayout = linearLayout{
      setViewSize(this, matchParent, wrapContent)
      verticalPadding = 20.pt2px
      backgroundColorResource = R.color.white
      orientation = LinearLayout.HORIZONTAL
    }
    setActions(PosterAction.values())
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr) {
    actionsLayout = linearLayout{
      setViewSize(this, matchParent, wrapContent)
      verticalPadding = 20.pt2px
      backgroundColorResource = R.color.white
      orientation = LinearLayout.HORIZONTAL
    }
    setActions(PosterAction.values())
  }

  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int,
              defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes){
    actionsLayout = linearLayout{
      setViewSize(this, matchParent, wrapContent)
      verticalPadding = 20.pt2px
      backgroundColorResource = R.color.white
      orientation = LinearLayout.HORIZONTAL
    }
    setActions(PosterAction.values())
  }

  private fun setActions(actions: Array<PosterAction>) {
    // Clearing first means a repeated call replaces the columns instead of appending duplicates.
    actionsLayout.removeAllViews()
    actions.forEach { addActionView(it) }
  }

  private fun addActionView(action: PosterAction) {

    actionsLayout.verticalLayout {
      layoutParams = createItemParams()
      setOnClickListener{
        // The listener is read at click time, so one set after construction still receives taps;
        // while it is null the tap is ignored.
        onPosterActionListener?.onActionItemClick(action)
      }
      gravity = Gravity.CENTER
      // icon
      imageView {
        scaleType = ImageView.ScaleType.FIT_XY
        imageResource = action.iconRes
      }.lparams(80.pt2px, 80.pt2px)
      // text
      textView {
        maxLines = 1
        // The unit is pixels because pt2px has already converted the 26pt value.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, 26.pt2px.toFloat())
        textResource = action.textRes
        textColorResource = R.color.textColorPrimary
      }.lparams {
        topMargin = 10.pt2px
      }
    }
  }

  private fun createItemParams(): LinearLayout.LayoutParams {
    return LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
      // Each column is wrapContent with weight 1, so any spare width in the row is shared equally
      // among the columns.
      weight = 1f
    }
  }

  /**
   * Replaces any earlier listener, so only the most recent one receives clicks.
   */
  fun setOnPosterActionListener(listener: OnPosterActionListener) {
    onPosterActionListener = listener
  }
}
