/*
 * Base adapter for recycler items of type T, holding optional click and long-click listeners plus
 * one untyped extra object.
 */
package com.alteto.module.mall.widgets.recview

import android.content.Context

import com.alteto.android.recview.adapter.HFRecAdapter

/**
 * @param T bean type
 */
abstract class AbsItemAdapter<T>(ctx: Context) : HFRecAdapter<T>(ctx) {

    var anyObject: Any? = null

    var itemClickListener: OnItemClickListener<T>? = null
    var itemLongClickListener: OnItemLongClickListener<T>? = null

}
