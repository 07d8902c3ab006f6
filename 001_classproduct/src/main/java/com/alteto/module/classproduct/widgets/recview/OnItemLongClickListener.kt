/*
 * Callback for a long-pressed list item, receiving the view, item and position.
 */
package com.alteto.module.classproduct.widgets.recview

import android.view.View

interface OnItemLongClickListener<T> {

    fun onItemLongClick(view : View, t : T, position : Int)

}
