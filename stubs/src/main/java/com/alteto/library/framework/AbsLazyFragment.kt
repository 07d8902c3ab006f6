// Stand-in for the maker's library com.alteto.library.framework (AbsLazyFragment), written from this project's callers.
package com.alteto.library.framework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A fragment that builds its root view once (onCreateRootView, then onInitViews) and keeps it
 * when its view is destroyed and made again. It is visible while resumed and not hidden:
 * onFragmentFirstVisible runs the first time, onFragmentVisibleChange on every change.
 */
abstract class AbsLazyFragment : Fragment() {
    private var rootView: View? = null
    private var firstVisible = true
    private var visibleNow = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = rootView ?: onCreateRootView(inflater, container, savedInstanceState).also {
            rootView = it
            onInitViews(it)
        }
        (root.parent as? ViewGroup)?.removeView(root)
        return root
    }

    abstract fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    abstract fun onInitViews(view: View)

    open fun onFragmentFirstVisible() {}

    open fun onFragmentVisibleChange(isVisible: Boolean) {}

    override fun onResume() {
        super.onResume()
        if (!isHidden) dispatchVisible(true)
    }

    override fun onPause() {
        super.onPause()
        dispatchVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) dispatchVisible(!hidden)
    }

    private fun dispatchVisible(visible: Boolean) {
        if (visible == visibleNow) return
        visibleNow = visible
        if (visible && firstVisible) {
            firstVisible = false
            onFragmentFirstVisible()
        }
        onFragmentVisibleChange(visible)
    }
}
