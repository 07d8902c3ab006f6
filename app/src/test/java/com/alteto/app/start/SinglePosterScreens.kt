/*
 * Opens the poster screens for the start run on a solid-colour cover written to the cache
 * directory. The cover's shape decides the page, and open pumps the main looper until that page
 * has settled.
 */
package com.alteto.app.start

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.alteto.module.singleposter.PosterActivity
import com.alteto.module.singleposter.entity.PosterBuildData
import com.alteto.module.singleposter.entity.SharePosterData
import com.alteto.module.singleposter.entity.Student
import com.oginotihiro.cropview.CropView
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Opens 005_singleposter's screens through PosterActivity(ctx, buildData, shareData) on a cover file of this machine. */
object SinglePosterScreens {
    /** "poster": a square cover, composed poster; "poster_crop": a wide cover, the crop page. */
    fun open(name: String, app: Application): Activity? {
        // 600x600 is square and goes straight to the poster; 900x600 is 1.5 wide and goes to the
        // crop page.
        val (w, h) = when (name) {
            "poster" -> 600 to 600
            "poster_crop" -> 900 to 600
            else -> return null
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(90, 150, 220)) }
        val cover = File(app.cacheDir, "start_cover_$name.png")
        cover.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val data = PosterBuildData(cover.absolutePath, "春天的花园", null, null, null, Student("小明", null, true))
        PosterActivity(app, data, SharePosterData())
        val activity = Robolectric.buildActivity(PosterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Loading and composing run on background threads; wait until a page shows and no dialog is up.
        val fm = (activity as PosterActivity).supportFragmentManager
        // At most 500 rounds, about five seconds plus idle time; if the page never settles, the
        // activity is returned as it is.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            val crop = fm.fragments.firstOrNull()?.view?.let { cropViewIn(it) }
            // Settled means one fragment, no CircleDialog, and a crop view with output exactly
            // when the name is not poster. The test is (output != null) != (name == "poster"), so
            // poster_crop needs a loaded crop image and poster needs none.
            if (fm.fragments.size == 1 && fm.findFragmentByTag("CircleDialog") == null && crop?.output != null != (name == "poster")) break
            Thread.sleep(10)
        }
        return activity
    }

    /**
     * Searches depth-first and returns the first CropView found, or null.
     */
    private fun cropViewIn(v: View): CropView? = v as? CropView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { cropViewIn(g.getChildAt(it)) } }
}
