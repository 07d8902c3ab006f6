package com.alteto.module.classproduct

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alexvasilkov.gestures.views.GestureFrameLayout
import com.alexvasilkov.gestures.views.GestureImageView
import com.alteto.android.recview.RecView
import com.alteto.app.descendants
import com.alteto.module.classproduct.widgets.cropView
import com.alteto.module.classproduct.widgets.gestureFrameLayout
import com.alteto.module.classproduct.widgets.gestureImageView
import com.alteto.module.classproduct.widgets.guide.GuideAddPhotoFrame
import com.alteto.module.classproduct.widgets.recview.AbstractItem
import com.alteto.module.classproduct.widgets.recview.RecViewHolder
import com.alteto.module.classproduct.widgets.recview.recView
import com.oginotihiro.cropview.CropView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClassProductTest {

    class TargetFragment : Fragment() {
        lateinit var target: View
        override fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, state: android.os.Bundle?): View =
            FrameLayout(inflater.context).apply { target = View(context); addView(target, 100, 100) }
    }

    private fun openFragment(): Pair<FragmentActivity, TargetFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = TargetFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    private fun guideShown(activity: FragmentActivity): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        val hint = activity.getString(R.string.guide_add_photo_frame)
        return activity.window.decorView.descendants().any { it is TextView && it.text == hint && it.isShown }
    }

    @Test
    fun guideShowsOncePerLabel() {
        val (activity, fragment) = openFragment()
        GuideAddPhotoFrame.checkShow(fragment, fragment.target)
        assertTrue(guideShown(activity))
        activity.window.decorView.descendants().first { it is TextView && it.text == activity.getString(R.string.guide_add_photo_frame) }
            .rootView.descendants().last { it.hasOnClickListeners() }.performClick()
        assertTrue(!guideShown(activity))

        val (again, fragment2) = openFragment()
        GuideAddPhotoFrame.checkShow(fragment2, fragment2.target)
        assertTrue(!guideShown(again))
    }

    @Test
    fun buildersAddTheirConfiguredView() {
        val parent = FrameLayout(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val crop = parent.cropView { tag = "crop" }
        val image = parent.gestureImageView { tag = "image" }
        val frame = parent.gestureFrameLayout { tag = "frame"; addView(View(context)) }
        val rec = parent.recView { tag = "rec" }
        assertEquals(listOf<View>(crop, image, frame, rec), (0 until parent.childCount).map(parent::getChildAt))
        assertEquals(listOf("crop", "image", "frame", "rec"), listOf<View>(crop, image, frame, rec).map { it.tag })
        assertEquals(1, (frame as GestureFrameLayout).childCount)
        assertTrue(crop is CropView && image is GestureImageView && rec is RecView)
    }

    class Row(ctx: Context) : AbstractItem<String>(ctx) {
        var shown: String? = null
        override fun setViewsInfo() { shown = "$mItemObj@$mPosition" }
    }

    @Test
    fun holderBindsOnlyAbstractItemRows() {
        val ctx = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val row = Row(ctx)
        RecViewHolder<String>(row, ctx, "", null).setViewInfo("小明", 3)
        assertEquals("小明@3", row.shown)
        val plain = TextView(ctx)
        RecViewHolder<String>(plain, ctx, "", null).setViewInfo("小明", 3)
        assertEquals("", plain.text.toString())
        assertNull(plain.tag)
    }
}
