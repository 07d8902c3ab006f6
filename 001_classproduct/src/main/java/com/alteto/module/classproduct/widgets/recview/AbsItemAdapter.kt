/*
 * Base adapter over HFRecAdapter that holds optional click and long-click listeners for items of
 * type T.
 */
package com.alteto.module.classproduct.widgets.recview

import android.content.Context

import com.alteto.android.recview.adapter.HFRecAdapter

abstract class AbsItemAdapter<T>(ctx: Context) : HFRecAdapter<T>(ctx) {

    var itemClickListener: OnItemClickListener<T>? = null

    var itemLongClickListener: OnItemLongClickListener<T>? = null

}
