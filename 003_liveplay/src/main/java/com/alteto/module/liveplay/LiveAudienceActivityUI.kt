/*
 * Builds the live audience screen with Anko as two stacked full-screen layers: the player layout
 * at the bottom and an overlay frame above it. The overlay holds a cover image, the play UI layer,
 * a loading view and a close button, which is pinned to the right edge. Each created view is kept
 * in a lateinit field so the owning activity can reach it, which works only after createView has
 * run. For the background and each size, adapt chooses one of two given values.
 */
package com.alteto.module.liveplay

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.alteto.library.adapterdevices.adapt
import com.alteto.library.statusbar.ImmerseStatusBar
import com.alteto.module.liveplay.autosize.ptp
import com.alteto.module.liveplay.player.PlayerControllerLayout
import com.alteto.module.liveplay.widgets.LoadingView
import com.alteto.module.liveplay.widgets.PlayUILayout
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent

class LiveAudienceActivityUI : AnkoComponent<LiveAudienceActivity> {
    lateinit var uiRootLayout: View
    lateinit var playerControllerView: PlayerControllerLayout
    lateinit var uiLayout: PlayUILayout
    lateinit var coverIv: ImageView
    lateinit var loadingView: LoadingView
    lateinit var closeView: View
    override fun createView(ui: AnkoContext<LiveAudienceActivity>): View = with(ui) {
        frameLayout {
            backgroundResource = adapt(R.mipmap.bg_live_play, R.mipmap.bg_live_play_tablet)

            // Added first so it draws beneath every later child of this FrameLayout.
            playerControllerView = ankoView({ PlayerControllerLayout(it) }, theme = 0) {}
                .lparams(matchParent, matchParent)
            // Keeping the overlay layers in one frame lets them be handled as a unit, separate
            // from the player.
            uiRootLayout= frameLayout{

                coverIv = imageView().lparams(matchParent, matchParent)

                uiLayout = ankoView({ PlayUILayout(it) }, theme = 0) {}
                    .lparams(matchParent, matchParent)

                // Added after uiLayout, so the loading view draws above the play UI.
                loadingView = ankoView({ LoadingView(it) }, theme = 0) {}
                    .lparams(matchParent, matchParent)

                val closeSize = adapt(60.ptp, 90.ptp)
                closeView = imageView {
                    scaleType=ImageView.ScaleType.FIT_XY
                    imageResource=R.mipmap.ic_close_live
                }.lparams(closeSize, closeSize){
                    gravity= Gravity.RIGHT
                    // The margin is 1.3 times the height getBelowHeight returns, truncated by
                    // toInt: 60 px gives 78 px.
                    topMargin=(ImmerseStatusBar.getBelowHeight(context)*1.3f).toInt()
                    rightMargin=adapt(40.ptp, 85.ptp)
                }
            }.lparams(matchParent, matchParent)
        }
    }
}
