/*
 * Builds, with Anko, the screen shown after a live stream ends: a close button in the top-right
 * corner over a full-screen background, and a centered column holding a title, a divider line, and
 * two side-by-side label/value pairs for duration and watch count. The owning activity gets the
 * root from createView and then reaches the views through closeIv, durationTv and watchNumTv.
 * Those three are assigned only while createView runs, so reading them earlier throws
 * UninitializedPropertyAccessException. Every size passes through ptp and adapt, so one layout
 * serves both phones and tablets.
 */
package com.alteto.module.liveplay

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alteto.library.adapterdevices.adapt
import com.alteto.library.common.extend.createViewId
import com.alteto.library.statusbar.ImmerseStatusBar
import com.alteto.module.liveplay.autosize.ptp

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

class LiveClosedActivityUI : AnkoComponent<LiveClosedActivity> {
    lateinit var closeIv: ImageView
    lateinit var durationTv: TextView
    lateinit var watchNumTv: TextView

    override fun createView(ui: AnkoContext<LiveClosedActivity>): View = ui.apply {
        frameLayout {
            id = createViewId()
            // adapt() picks the phone value first, the tablet value second
            backgroundResource = adapt(R.mipmap.bg_live_play, R.mipmap.bg_live_play_tablet)
            // Setting gravity to RIGHT with no vertical part keeps the button at the top edge of
            // the FrameLayout, and topMargin then pushes it down.
            closeIv = imageView {
                scaleType = ImageView.ScaleType.FIT_XY
                imageResource = R.mipmap.ic_close_live
            }.lparams(adapt(60.ptp, 90.ptp), adapt(60.ptp, 90.ptp)) {
                gravity = Gravity.RIGHT
                // Scales the height reported by ImmerseStatusBar.getBelowHeight so the button
                // clears the status bar. For example, a reported 60 px gives 60 * 1.35 = 81.0,
                // which truncates to 81 px.
                topMargin = (ImmerseStatusBar.getBelowHeight(context) * 1.35F).toInt()
                rightMargin = adapt(40.ptp, 85.ptp)
            }
            verticalLayout {
                gravity = Gravity.CENTER_HORIZONTAL

                // This empty spacer has weight 1 and the bottom spacer has weight 2, so free
                // vertical space is split 1:2. With 900 px left over, 300 px goes above the
                // content and 600 px below, which lifts the content above center.
                view().lparams(width = matchParent, height = 0) {
                    weight = 1f
                }

                textView {
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    textResource = R.string.live_end
                    // COMPLEX_UNIT_PX uses the adapted value as raw pixels, so the user's
                    // font-scale setting does not enlarge the text.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(50.ptp, 75.ptp).toFloat())
                    textColorResource = R.color.white
                }.lparams(width = wrapContent, height = wrapContent) {
                    gravity = Gravity.CENTER_HORIZONTAL
                }

                // The divider is match_parent, so it spans the column's width minus the horizontal
                // margins set on the column.
                view {
                    backgroundColorResource = R.color.white
                }.lparams(width = matchParent, height = adapt(2.ptp, 3.ptp)) {
                    topMargin = adapt(70.ptp, 100.ptp)
                }

                linearLayout {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    verticalLayout {
                        gravity = Gravity.CENTER
                        textView {
                            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            textResource = R.string.live_duration
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(36.ptp, 48.ptp).toFloat())
                            textColorResource = R.color.white
                        }.lparams(width = wrapContent, height = wrapContent)

                        // No text is set here; the duration value must be assigned through
                        // durationTv after createView returns.
                        durationTv = textView {
                            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(36.ptp, 48.ptp).toFloat())
                            textColorResource = R.color.white
                        }.lparams(width = wrapContent, height = wrapContent) {
                            topMargin = adapt(20.ptp, 30.ptp)
                        }

                    }.lparams(width = 0, height = wrapContent) {
                        weight = 1f
                    }
                    verticalLayout {
                        gravity = Gravity.CENTER
                        textView {
                            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            textResource = R.string.live_watch_num
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(36.ptp, 48.ptp).toFloat())
                            textColorResource = R.color.white
                        }.lparams(width = wrapContent, height = wrapContent)

                        // Like durationTv, this starts empty and is filled later through
                        // watchNumTv.
                        watchNumTv = textView {
                            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(36.ptp, 48.ptp).toFloat())
                            textColorResource = R.color.white
                        }.lparams(width = wrapContent, height = wrapContent) {
                            topMargin = adapt(20.ptp, 30.ptp)
                        }

                    }.lparams(width = 0, height = wrapContent) {
                        weight = 1f
                    }
                }.lparams(width = matchParent, height = wrapContent) {
                    topMargin = adapt(70.ptp, 100.ptp)
                }

                view().lparams(width = matchParent, height = 0) {
                    weight = 2f
                }

            }.lparams(width = matchParent, height = matchParent) {
                // horizontalMargin sets the left and right margins together, narrowing the whole
                // column, including the divider.
                horizontalMargin = adapt(80.ptp, 250.ptp)
            }
        }
    }.view
}
