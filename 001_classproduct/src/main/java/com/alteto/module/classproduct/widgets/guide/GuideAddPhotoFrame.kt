/*
 * Shows a one-page newbie guide that highlights a target view, using the NewbieGuide library, and
 * cannot be instantiated. checkShow builds the page with createGuidePage and hands it to
 * NewbieGuide under the SP_FLAG_GUIDE_FOR_ADD_PHOTO_FRAME label. The show count is capped at 1, so
 * repeat calls only display the guide while that count allows.
 */
package com.alteto.module.classproduct.widgets.guide

import android.view.View

import androidx.fragment.app.Fragment

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.alteto.library.autosize.pt30
import com.alteto.library.common.extend.color
import com.alteto.module.classproduct.Constants
import com.alteto.module.classproduct.R

class GuideAddPhotoFrame private constructor() {
    init {
        throw Error("不能初始化该类！")
    }
    companion object {
        fun checkShow(fragment: Fragment, targetView: View) {
            NewbieGuide.with(fragment)
                    .setLabel(Constants.SP_FLAG_GUIDE_FOR_ADD_PHOTO_FRAME)
                    .setShowCounts(1)
                    .addGuidePage(createGuidePage(targetView))
                    .show()
        }
        /**
         * Builds a page with a dark translucent background and a circular highlight around
         * targetView. A tap anywhere closes it, and its body comes from
         * guide_add_photo_frame_layout.
         */
        private fun createGuidePage(targetView: View): GuidePage {
            return GuidePage.newInstance()
                    .setEverywhereCancelable(true)
                    .setBackgroundColor(targetView.context.color(R.color.black_trans_60))
                    .addHighLight(targetView, HighLight.Shape.CIRCLE, pt30)
                    .setLayoutRes(R.layout.guide_add_photo_frame_layout)
        }
    }
}
