// Stand-in for the maker's library com.alteto.library.framework (AbsActivity), written from this project's callers.
package com.alteto.library.framework

import androidx.fragment.app.FragmentActivity

/** The base of every screen: a FragmentActivity that can name itself as mActivity. */
abstract class AbsActivity : FragmentActivity() {
    protected val mActivity: AbsActivity
        get() = this
}
