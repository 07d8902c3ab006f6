/*
 * Callback given the long-pressed view, its bean and its adapter position.
 */
package com.alteto.module.mall.widgets.recview

import android.view.View

interface OnItemLongClickListener<T> {
    fun onItemLongClick(view: View, t: T, position: Int)
}
