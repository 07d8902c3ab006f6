/*
 * Callback for a long press on an item, with view, data and position.
 */
package com.alteto.module.liveplay.widgets.recview

import android.view.View

interface OnItemLongClickListener<T> {

    fun onItemLongClick(view: View, t: T, position: Int)
}
