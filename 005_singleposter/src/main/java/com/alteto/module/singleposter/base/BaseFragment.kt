/*
 * Base for lazy fragments that caches its Context in ctx, which is set in both onAttach overloads
 * and again in onCreate.
 */
package com.alteto.module.singleposter.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alteto.library.framework.AbsLazyFragment
import kotlin.properties.Delegates

abstract class BaseFragment : AbsLazyFragment() {

    /**
     * Reading ctx before the fragment is first attached throws IllegalStateException.
     */
    var ctx: Context by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ctx = requireContext()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        ctx = context
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        ctx = activity
    }

    /**
     * Empty by default, so subclasses override it only when they need to react to visibility
     * changes.
     */
    override fun onFragmentVisibleChange(isVisible: Boolean) {
        // 页面显示隐藏改变时调用，isVisible true为可见，false为不可见
    }
}
