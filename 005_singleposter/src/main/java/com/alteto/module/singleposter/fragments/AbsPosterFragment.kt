/*
 * Builds each poster page as a white vertical LinearLayout with a title bar on top and the
 * subclass's content view below it. The back arrow and an optional "next step" text view send
 * their clicks through overridable hooks. By default those hooks pass this fragment to
 * onPosterListener. Subclasses supply only the content view and can extend the title bar, so
 * onPosterListener must be assigned before any click reaches a hook.
 */
package com.alteto.module.singleposter.fragments

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.alteto.library.autosize.pt15
import com.alteto.library.autosize.pt34
import com.alteto.library.autosize.pt5
import com.alteto.module.common.widgets.BaseTitleBar
import com.alteto.module.singleposter.R
import com.alteto.module.singleposter.base.BaseFragment
import com.alteto.module.singleposter.listener.OnPosterListener

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dimen
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.wrapContent

abstract class AbsPosterFragment : BaseFragment() {
    /**
     * Lateinit, so reading it before it is assigned, for example on a click, throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var onPosterListener: OnPosterListener


    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootLayout = createRootLayout()
        // The title bar is added first so that the vertical layout places it above the content, at
        // the fixed height of the titlebar_height dimension.
        rootLayout.addView(createTitleBar(), matchParent, requireActivity().dimen(R.dimen.titlebar_height))
        val contentView = onCreateContentView(inflater, container, savedInstanceState)
        // Added after the title bar, the content fills the space left below it.
        rootLayout.addView(contentView, LinearLayout.LayoutParams(matchParent, matchParent))

        return rootLayout
    }

    private fun createRootLayout(): LinearLayout {
        val linearLayout = LinearLayout(ctx)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.backgroundResource = R.color.white
        return linearLayout
    }

    abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    /**
     * Overrides should call super so the back-click wiring is kept, then add their own title and
     * right-side views.
     */
    protected open fun createTitleBar(): BaseTitleBar {
        val baseTitleBar = BaseTitleBar(ctx)

        baseTitleBar.leftBack.setOnClickListener { onClickBack() }
        return baseTitleBar
    }

    protected fun createNextStepView(): TextView {
        val textView = TextView(ctx)
        // The unit is set to pixels so that pt34 is applied as a ready pixel value and not scaled
        // again as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pt34.toFloat())
        textView.setPadding(pt5, pt5, pt5, pt5)
        textView.textColorResource = R.color.light_blue
        textView.textResource = R.string.next_step
        textView.setOnClickListener { onClickNextStep() }
        return textView
    }

    /**
     * Default back action: tells the listener to leave this page, and subclasses may replace it.
     */
    protected open fun onClickBack() {
        onPosterListener.onPageBack(this)
    }

    protected open fun onClickNextStep() {
        onPosterListener.onNextPage(this)
    }

    /**
     * Layout params for views added to the title bar's right side, kept pt15 away from the right
     * edge.
     */
    protected fun createRightViewLayoutParams(): LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent)
        layoutParams.rightMargin = pt15
        return layoutParams
    }
}
