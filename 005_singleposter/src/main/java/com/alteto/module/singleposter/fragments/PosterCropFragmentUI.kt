/*
 * Builds a crop screen in code: a frame with a black background that holds one crop view, sized
 * with matchParent in both directions and reached by callers through cropView.
 */
package com.alteto.module.singleposter.fragments

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.RequiresApi

import com.alteto.library.common.extend.setViewSize
import com.alteto.module.singleposter.R
import com.alteto.module.singleposter.widgets.cropView
import com.oginotihiro.cropview.CropView

import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.matchParent

class PosterCropFragmentUI : FrameLayout {

    /**
     * Assigned only in the init block, which runs after the super call of whichever constructor is
     * used, so the field is always set.
     */
    val cropView: CropView

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        ctx,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    init {
        backgroundColorResource = R.color.black

        // Called on this frame, the builder adds the new view to it as a child and returns it for
        // the field.
        cropView = cropView {
            setViewSize(this, matchParent, matchParent)
        }
    }
}
