/*
 * Base RelativeLayout for list rows. setContent stores the bound item and its position, then calls
 * setViewsInfo so that subclasses render from mItemObj and mPosition.
 */
package com.alteto.module.classproduct.widgets.recview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

abstract class AbstractItem<T> : RelativeLayout {

    var adapter : AbsItemAdapter<T>? = null

    var mItemObj : T?= null

    var mPosition : Int? = 0

    var ctx : Context

    constructor (ctx: Context) : super(ctx) {
        this.ctx = ctx
    }

    constructor (ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        this.ctx = ctx
    }

    /**
     * The fields are set before setViewsInfo runs, so any override must call super or set them
     * itself.
     */
    open fun setContent(t : T?, position : Int) {
        mItemObj = t
        mPosition = position
        setViewsInfo()
    }

    abstract fun setViewsInfo()
}
