/*
 * Builds the activity layout in code: a vertical column with a one-pixel white view carrying the
 * immersive view id, above a frame layout that fills the rest and holds the poster pages.
 */
package com.alteto.module.singleposter

import android.view.View

import com.alteto.library.common.extend.createViewId

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.lparams
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view

class PosterActivityUI : AnkoComponent<PosterActivity> {

    /**
     * Generated once per instance; PosterActivity replaces fragments into the frame by this id.
     */
    val fragmentLayoutID = createViewId()

    override fun createView(ui: AnkoContext<PosterActivity>): View {
        return with(ui) {
            verticalLayout {
                view {
                    id = R.id.id_immersive_view
                    backgroundColorResource = R.color.white
                }.lparams(matchParent, 1)
                frameLayout {
                    id = fragmentLayoutID
                }.lparams(matchParent, matchParent)
            }
        }
    }
}
