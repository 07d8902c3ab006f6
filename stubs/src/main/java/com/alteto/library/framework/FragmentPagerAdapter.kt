// Stand-in for the maker's library com.alteto.library.framework (FragmentPagerAdapter), written from this project's callers.
package com.alteto.library.framework

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Pages over a fixed list of fragments, titled from the list of titles. Only the current page is
 * resumed, so an AbsLazyFragment page becomes visible when it is selected.
 */
class FragmentPagerAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>,
    private val titles: List<CharSequence>? = null
) : androidx.fragment.app.FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles?.getOrNull(position)
}
