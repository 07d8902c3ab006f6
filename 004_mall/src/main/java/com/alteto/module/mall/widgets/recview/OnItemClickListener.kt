/*
 * Callback given the clicked view, its bean and its adapter position.
 */
package com.alteto.module.mall.widgets.recview

import android.view.View

interface OnItemClickListener<T> {
    fun onItemClick(view: View, t: T, position: Int)
}
