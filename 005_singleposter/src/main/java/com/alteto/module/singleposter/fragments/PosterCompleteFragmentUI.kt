/*
 * Builds a full-screen column in code with Anko: a centered, scrollable content area above a
 * full-width action row. The content area takes whatever height the action row leaves, so short
 * content sits in the middle and tall content scrolls. Callers fill the screen through the two
 * public fields, which every constructor sets while it builds the tree. All four constructors
 * build the same tree, so a layout change must be made in each of them.
 */
package com.alteto.module.singleposter.fragments

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import com.alteto.library.autosize.asApplication
import com.alteto.library.autosize.pt2px
import com.alteto.module.singleposter.R
import com.alteto.module.singleposter.widgets.PosterActionLayout
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class PosterCompleteFragmentUI : FrameLayout {

    /**
     * Inner vertical column inside the scroll view; views added here are centered horizontally and
     * scroll together when they outgrow the space.
     */
    lateinit var contentLayout: LinearLayout
    /**
     * Action row docked under the content area; it is set during construction, so it can be read
     * once the view exists.
     */
    lateinit var actionsLayout: PosterActionLayout

    /**
     * Code-only constructor; the other three only pass the XML attributes and styles on to
     * FrameLayout before building the same tree.
     */
    constructor(ctx: Context) : super(ctx) {
        verticalLayout {
            gravity = Gravity.CENTER_HORIZONTAL
            backgroundColorResource = R.color.light_gray
            // Height 0 with weight 1 gives this area all height left after the action row; for
            // example, a 1000 px column with a 200 px row and margin leaves 800 px here.
            relativeLayout {
                // Centering a wrap-content scroll view keeps short content in the middle, while
                // content taller than the area is capped at the area's height and scrolls.
                scrollView {
                    // No fading edge or scrollbar is drawn, so scrolling leaves no visual trace on
                    // the content.
                    isVerticalFadingEdgeEnabled = false
                    isVerticalScrollBarEnabled = false
                    verticalLayout {
                        gravity = Gravity.CENTER_HORIZONTAL
                        // Saves the inner column so callers can add views to it after
                        // construction.
                        contentLayout = this
                    }.lparams(width = wrapContent, height = wrapContent)
                }.lparams { addRule(RelativeLayout.CENTER_IN_PARENT) }
            }.lparams(width = matchParent, height = 0) { weight = 1f }
            // Built through ankoView so the custom PosterActionLayout joins this Anko tree like a
            // built-in view.
            actionsLayout = ankoView({ PosterActionLayout(it) }, theme = 0) {
            }.lparams(width = matchParent, height = wrapContent) {
                // The 25 goes through pt2px, so the gap above the action row follows the same unit
                // scaling as the rest of the screen.
                topMargin = asApplication.pt2px(25)
            }
        }
    }

    /**
     * Inflation constructor; it builds the same tree as the code-only one.
     */
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        verticalLayout {
            gravity = Gravity.CENTER_HORIZONTAL
            backgroundColorResource = R.color.light_gray
            relativeLayout {
                scrollView {
                    isVerticalFadingEdgeEnabled = false
                    isVerticalScrollBarEnabled = false
                    verticalLayout {
                        gravity = Gravity.CENTER_HORIZONTAL
                        contentLayout = this
                    }.lparams(width = wrapContent, height = wrapContent)
                }.lparams { addRule(RelativeLayout.CENTER_IN_PARENT) }
            }.lparams(width = matchParent, height = 0) { weight = 1f }
            actionsLayout = ankoView({ PosterActionLayout(it) }, theme = 0) {
            }.lparams(width = matchParent, height = wrapContent) {
                topMargin = asApplication.pt2px(25)
            }
        }
    }

    /**
     * Adds a default style attribute, which goes only to FrameLayout; the built tree is unchanged.
     */
    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        verticalLayout {
            gravity = Gravity.CENTER_HORIZONTAL
            backgroundColorResource = R.color.light_gray
            relativeLayout {
                scrollView {
                    isVerticalFadingEdgeEnabled = false
                    isVerticalScrollBarEnabled = false
                    verticalLayout {
                        gravity = Gravity.CENTER_HORIZONTAL
                        contentLayout = this
                    }.lparams(width = wrapContent, height = wrapContent)
                }.lparams { addRule(RelativeLayout.CENTER_IN_PARENT) }
            }.lparams(width = matchParent, height = 0) { weight = 1f }
            actionsLayout = ankoView({ PosterActionLayout(it) }, theme = 0) {
            }.lparams(width = matchParent, height = wrapContent) {
                topMargin = asApplication.pt2px(25)
            }
        }
    }

    /**
     * FrameLayout's four-argument constructor exists only from Lollipop on, so this overload
     * carries the same API limit.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
            super(ctx, attrs, defStyleAttr, defStyleRes) {
        verticalLayout {
            gravity = Gravity.CENTER_HORIZONTAL
            backgroundColorResource = R.color.light_gray
            relativeLayout {
                scrollView {
                    isVerticalFadingEdgeEnabled = false
                    isVerticalScrollBarEnabled = false
                    verticalLayout {
                        gravity = Gravity.CENTER_HORIZONTAL
                        contentLayout = this
                    }.lparams(width = wrapContent, height = wrapContent)
                }.lparams { addRule(RelativeLayout.CENTER_IN_PARENT) }
            }.lparams(width = matchParent, height = 0) { weight = 1f }
            actionsLayout = ankoView({ PosterActionLayout(it) }, theme = 0) {
            }.lparams(width = matchParent, height = wrapContent) {
                topMargin = asApplication.pt2px(25)
            }
        }
    }

}
