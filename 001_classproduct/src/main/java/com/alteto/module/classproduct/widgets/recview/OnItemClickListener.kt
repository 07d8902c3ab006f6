/*
 * Callback for a tapped list item, receiving the view, item and position.
 */
package com.alteto.module.classproduct.widgets.recview

import android.view.View

interface OnItemClickListener<T> {

    fun onItemClick(view : View, t : T, position : Int)

}
