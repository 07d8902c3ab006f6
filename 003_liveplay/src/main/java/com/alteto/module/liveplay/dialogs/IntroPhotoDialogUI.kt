/*
 * Builds a view tree in code with the Anko DSL: a white inner frame holding a vertically scrolling
 * column with a single image, with a loading view stacked above it. Each constructor calls
 * buildUi, so both public lateinit fields are assigned once construction ends.
 */
package com.alteto.module.liveplay.dialogs

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.alteto.module.liveplay.R
import com.alteto.module.liveplay.widgets.LoadingView
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

internal class IntroPhotoDialogUI : FrameLayout {

    /**
     * Reading either lateinit field before buildUi runs would throw; all three constructors run it
     * first.
     */
    lateinit var loadingView: LoadingView
    lateinit var introPhotoIv: ImageView

    constructor(ctx: Context) : super(ctx) {
        buildUi()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        buildUi()
    }

    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        ctx,
        attrs,
        defStyleAttr
    ) {
        buildUi()
    }

    private fun buildUi() {
        frameLayout {
            backgroundColorResource = R.color.white

            scrollView {
                isVerticalScrollBarEnabled = false
                isVerticalFadingEdgeEnabled = false

                verticalLayout {
                    // FIT_CENTER keeps the photo's aspect ratio, and the wrapContent column lets a
                    // tall image extend past the screen and scroll.
                    introPhotoIv = imageView {
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }.lparams(matchParent, wrapContent)
                }.lparams(matchParent, wrapContent)
            }.lparams(matchParent, matchParent)

            // Full-size loading overlay on top of the scrolling photo
            loadingView = LoadingView(context)
            // Adding it last puts it above the scroll view in drawing order; added earlier, it
            // would sit hidden beneath the photo.
            addView(loadingView, FrameLayout.LayoutParams(matchParent, matchParent))
        }
    }

}
