/*
 * Shows a live stream's header: a one-line title with a pill-shaped watcher count below it, both
 * built in code with Anko. Every constructor builds the same view tree and assigns the two
 * lateinit text views, so setViewsInfo and updateWatchNum can be called on any instance.
 * setViewsInfo fills the title and the count from a Live. When the Live has a non-blank intro
 * picture, the title gets a trailing arrow icon and a click that opens IntroPhotoDialog with that
 * picture. updateWatchNum can also be called on its own to refresh just the count.
 */
package com.alteto.module.liveplay.widgets

import android.view.ViewManager
import org.jetbrains.anko.AnkoViewDslMarker
import org.jetbrains.anko.custom.ankoView
import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.alteto.library.adapterdevices.adapt
import com.alteto.library.common.extend.color
import com.alteto.library.common.extend.drawable
import com.alteto.module.liveplay.R
import com.alteto.module.liveplay.autosize.ptp
import com.alteto.module.liveplay.dialogs.IntroPhotoDialog
import com.alteto.module.liveplay.entity.Live
import com.ruffian.library.widget.RTextView
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Anko DSL builder so a LiveInfoLayout can be declared inside other Anko layouts; the init block
 * runs on the new view before it is added to the parent.
 */
inline fun ViewManager.liveInfoLayout(init: (@AnkoViewDslMarker LiveInfoLayout).() -> Unit) = ankoView({ LiveInfoLayout(it) }, theme = 0, init = init)

class LiveInfoLayout : FrameLayout {

    // Both text views are assigned only in the constructors, and later methods read them without a
    // check, so a constructor that skipped one would make those calls throw.
    private lateinit var watchNumTv: TextView
    private lateinit var titleTv: TextView


    // Builds the vertical stack of title and count; the same block is repeated in each of the
    // other three constructors, so a layout change must be made in all four.
    constructor(context: Context): super(context) {
        verticalLayout {
            titleTv = textView {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(38.ptp, 57.ptp).toFloat())
                textColorResource = R.color.white
                maxLines = 1
                gravity = Gravity.CENTER_VERTICAL
                ellipsize = TextUtils.TruncateAt.END
                // Gap between the title text and the arrow icon that setTitleView may attach at
                // its end.
                compoundDrawablePadding = adapt(10.ptp, 15.ptp)
            }.lparams(wrapContent, wrapContent)
            // Fixed height of the count label, used below both as its layout height and to derive
            // its corner radius.
            val watchNumHeight = adapt(60.ptp, 90.ptp)
            watchNumTv = RTextView(context).apply {
                maxLines = 1
                setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(30.ptp, 42.ptp).toFloat())
                textColorResource = R.color.white
                gravity = Gravity.CENTER_VERTICAL

                horizontalPadding = adapt(20.ptp, 30.ptp)

                // A radius of half the fixed height rounds both ends into a pill; a 60 px height
                // gives a 30 px radius.
                helper.setCornerRadius(watchNumHeight * 1f / 2)
                helper.setBackgroundColorNormal(color(R.color.black_trans_70))
            }
            // The RTextView is built outside the DSL, so it must be added by hand; lparams
            // afterwards gives it the fixed height and the top margin.
            addView(watchNumTv)
            watchNumTv.lparams(wrapContent, watchNumHeight) {
                topMargin = adapt(20.ptp, 30.ptp)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        verticalLayout {
            titleTv = textView {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(38.ptp, 57.ptp).toFloat())
                textColorResource = R.color.white
                maxLines = 1
                gravity = Gravity.CENTER_VERTICAL
                ellipsize = TextUtils.TruncateAt.END
                compoundDrawablePadding = adapt(10.ptp, 15.ptp)
            }.lparams(wrapContent, wrapContent)
            val watchNumHeight = adapt(60.ptp, 90.ptp)
            watchNumTv = RTextView(context).apply {
                maxLines = 1
                setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(30.ptp, 42.ptp).toFloat())
                textColorResource = R.color.white
                gravity = Gravity.CENTER_VERTICAL

                horizontalPadding = adapt(20.ptp, 30.ptp)

                helper.setCornerRadius(watchNumHeight * 1f / 2)
                helper.setBackgroundColorNormal(color(R.color.black_trans_70))
            }
            addView(watchNumTv)
            watchNumTv.lparams(wrapContent, watchNumHeight) {
                topMargin = adapt(20.ptp, 30.ptp)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        verticalLayout {
            titleTv = textView {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(38.ptp, 57.ptp).toFloat())
                textColorResource = R.color.white
                maxLines = 1
                gravity = Gravity.CENTER_VERTICAL
                ellipsize = TextUtils.TruncateAt.END
                compoundDrawablePadding = adapt(10.ptp, 15.ptp)
            }.lparams(wrapContent, wrapContent)
            val watchNumHeight = adapt(60.ptp, 90.ptp)
            watchNumTv = RTextView(context).apply {
                maxLines = 1
                setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(30.ptp, 42.ptp).toFloat())
                textColorResource = R.color.white
                gravity = Gravity.CENTER_VERTICAL

                horizontalPadding = adapt(20.ptp, 30.ptp)

                helper.setCornerRadius(watchNumHeight * 1f / 2)
                helper.setBackgroundColorNormal(color(R.color.black_trans_70))
            }
            addView(watchNumTv)
            watchNumTv.lparams(wrapContent, watchNumHeight) {
                topMargin = adapt(20.ptp, 30.ptp)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int): super(context, attrs, defStyle, defStyleRes) {
        verticalLayout {
            titleTv = textView {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(38.ptp, 57.ptp).toFloat())
                textColorResource = R.color.white
                maxLines = 1
                gravity = Gravity.CENTER_VERTICAL
                ellipsize = TextUtils.TruncateAt.END
                compoundDrawablePadding = adapt(10.ptp, 15.ptp)
            }.lparams(wrapContent, wrapContent)
            val watchNumHeight = adapt(60.ptp, 90.ptp)
            watchNumTv = RTextView(context).apply {
                maxLines = 1
                setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(30.ptp, 42.ptp).toFloat())
                textColorResource = R.color.white
                gravity = Gravity.CENTER_VERTICAL

                horizontalPadding = adapt(20.ptp, 30.ptp)

                helper.setCornerRadius(watchNumHeight * 1f / 2)
                helper.setBackgroundColorNormal(color(R.color.black_trans_70))
            }
            addView(watchNumTv)
            watchNumTv.lparams(wrapContent, watchNumHeight) {
                topMargin = adapt(20.ptp, 30.ptp)
            }
        }

    }

    // Used by PlayUILayout; fills the title first, then the count.
    fun setViewsInfo(live: Live, isHelper: Boolean = false) {
        setTitleView(live)
        updateWatchNum(live.watchNum)
    }

    private fun setTitleView(live: Live) {
        // A null name yields an empty title.
        titleTv.text = live.name ?: ""
        if (hasIntroPic(live)) {
            val drawable = drawable(R.mipmap.ic_down_white)
            if (drawable != null) {
                val drawableWidth = adapt(28.ptp, 38.ptp)
                // Keeps the icon at a 26:15 width-to-height ratio; a 52 px width gives a 30 px
                // height.
                val drawableHeight = (drawableWidth * 15 / 26f).toInt()
                // setCompoundDrawables draws with the drawable's current bounds, so the bounds
                // must be set before this call.
                drawable.setBounds(0, 0, drawableWidth, drawableHeight)
                titleTv.setCompoundDrawables(null, null, drawable, null)
            } else {
                // If the resource cannot be loaded, the title still opens the dialog on click but
                // shows no icon.
                titleTv.setCompoundDrawables(null, null, null, null)
            }
            titleTv.setOnClickListener {
                showIntroDialog(live)
            }
        } else {
            // The empty listener replaces any earlier one, so a click cannot open the intro dialog
            // of a Live shown by a previous call.
            titleTv.setOnClickListener {  }
            titleTv.setCompoundDrawables(null, null, null, null)
        }
    }

    private fun hasIntroPic(live: Live): Boolean {
        // True only when introPic is non-null and not blank; a null introPic makes the comparison
        // null == false, which is false.
        return live.introPic?.isBlank() == false
    }

    fun updateWatchNum(num: Int?) {
        // A null count is shown as 0; the text is the formatted number followed by a fixed suffix.
        val watchNumStr = Live.getWatchNumStr(num ?: 0)
        val numText = watchNumStr + "人观看"
        val spannableString = SpannableStringBuilder(numText)
        // Only the number prefix, from index 0 to its length, turns blue, and the suffix keeps the
        // white text color; with a four-character number, the span covers indices 0 to 4.
        spannableString.setSpan(ForegroundColorSpan(color(R.color.blue)), 0, watchNumStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        watchNumTv.text = spannableString
    }

    private fun showIntroDialog(live: Live) {
        // The re-check means the !! below runs only after introPic was seen as non-null and
        // non-blank.
        if (!hasIntroPic(live))
            return
        IntroPhotoDialog(context).setIntroPhoto(live.introPic!!).show()
    }
}
