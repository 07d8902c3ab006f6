/*
 * Shows the shared library widgets on a plain FragmentActivity. A fragment lays out a gesture
 * frame and a recView with the builders and hands the frame to the add-photo-frame guide; open
 * then shows and hides the loading dialog, printing whether each step took effect.
 */
package com.alteto.app.start

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alteto.module.classproduct.widgets.gestureFrameLayout
import com.alteto.module.classproduct.widgets.guide.GuideAddPhotoFrame
import com.alteto.module.classproduct.widgets.recview.recView
import com.alteto.module.common.utils.hideDialog
import com.alteto.module.common.utils.showLoadingDialog
import org.robolectric.Robolectric

/** The library parts' example: builders, the add-photo-frame guide and a dialog helper. */
object LibraryExample {

    class ExampleFragment : Fragment() {
        /**
         * Set in onCreateView and read in onViewCreated, which the fragment lifecycle always calls
         * after onCreateView.
         */
        lateinit var frame: View

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            LinearLayout(inflater.context).apply {
                orientation = LinearLayout.VERTICAL
                frame = gestureFrameLayout {
                    setBackgroundColor(Color.LTGRAY)
                    // The label view is added at 300x300 pixels, not dp.
                    addView(TextView(context).apply { text = "相框"; gravity = Gravity.CENTER }, 300, 300)
                }
                recView { }
            }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            GuideAddPhotoFrame.checkShow(this, frame)
        }
    }

    fun open(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow creates the fragment and its view before the dialog is shown.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ExampleFragment()).commitNow()
        val loading = activity.showLoadingDialog(activity.supportFragmentManager)
        // Showing a dialog fragment queues a transaction that has not run yet; executing it now
        // makes isShowing meaningful.
        activity.supportFragmentManager.executePendingTransactions()
        println("[library] loading dialog shown: ${loading.dialog?.isShowing}")
        activity.hideDialog(loading)
        activity.supportFragmentManager.executePendingTransactions()
        // A dialog that is null after hiding also counts as hidden.
        println("[library] loading dialog hidden: ${loading.dialog?.isShowing != true}")
        return activity
    }
}
