/*
 * RelativeLayout base for recycler row views. setContent stores the bean and position, then calls
 * setViewsInfo, where subclasses read mItemObj and mPosition to fill their views.
 */
package com.alteto.module.mall.widgets.recview.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.alteto.module.mall.widgets.recview.AbsItemAdapter

abstract class AbstractItem<T> : RelativeLayout {

    var mItemObj: T? = null
    var mPosition: Int = 0
    var ctx: Context

    /**
     * Nothing in this class assigns it, so it stays null until set from outside.
     */
    var adapter: AbsItemAdapter<T>? = null

    /**
     * Looked up from ctx on every access, not cached.
     */
    protected val layoutInflater: LayoutInflater
        get() = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


    constructor(ctx: Context) : super(ctx) {
        this.ctx = ctx
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        this.ctx = ctx
    }

    open fun setContent(t: T?, position: Int) {
        mItemObj = t
        mPosition = position
        setViewsInfo()
    }

    abstract fun setViewsInfo()

}
