/*
 * Callback for a tap on an item, with its view, data and position.
 */
package com.alteto.module.liveplay.widgets.recview

import android.view.View

interface OnItemClickListener<T> {

    fun onItemClick(view: View, t: T, position: Int)
}
