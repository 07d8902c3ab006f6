/*
 * Shows a centered spinner drawn with the player_loading drawable and lets callers show or hide
 * it. Each of the four constructors builds the same inner frame holding a square progress bar, so
 * a layout change must be repeated in all of them.
 */
package com.alteto.module.liveplay.widgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import com.alteto.library.adapterdevices.adapt
import com.alteto.library.common.extend.drawable
import com.alteto.module.liveplay.R
import com.alteto.module.liveplay.autosize.ptp
import org.jetbrains.anko.AnkoViewDslMarker
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.progressBar

class LoadingView : FrameLayout{
    constructor(context: Context) :super(context){
        frameLayout {
            // Width and height come from the same adapt call, so the bar is square.
            progressBar {
                // Replaces the default indeterminate graphic with the player_loading drawable.
                indeterminateDrawable = drawable(R.drawable.player_loading)
            }.lparams(adapt(90.ptp, 135.ptp),adapt(90.ptp,135.ptp)){
                // Centers the bar inside the inner frame.
                gravity = Gravity.CENTER
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) :super(context,attrs){
        frameLayout {
            progressBar {
                indeterminateDrawable = drawable(R.drawable.player_loading)
            }.lparams(adapt(90.ptp, 135.ptp),adapt(90.ptp,135.ptp)){
                gravity = Gravity.CENTER
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :super(context,attrs, defStyleAttr){
        frameLayout {
            progressBar {
                indeterminateDrawable = drawable(R.drawable.player_loading)
            }.lparams(adapt(90.ptp, 135.ptp),adapt(90.ptp,135.ptp)){
                gravity = Gravity.CENTER
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :super(context,attrs, defStyleAttr, defStyleRes){
        frameLayout {
            progressBar {
                indeterminateDrawable = drawable(R.drawable.player_loading)
            }.lparams(adapt(90.ptp, 135.ptp),adapt(90.ptp,135.ptp)){
                gravity = Gravity.CENTER
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden spinner also gives up its layout space.
     */
    fun showOrHide(show:Boolean) {
        if (show) visibility = View.VISIBLE else visibility = View.GONE
    }

}

/**
 * Anko DSL builder for declaring a LoadingView inside other Anko layouts.
 */
inline fun ViewManager.loadingView(init: (@AnkoViewDslMarker LoadingView).() -> Unit) = ankoView({ LoadingView(it) }, theme = 0, init = init)
