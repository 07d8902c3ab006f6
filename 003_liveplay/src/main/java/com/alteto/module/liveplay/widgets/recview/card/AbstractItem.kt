/*
 * Base class for list card views. setContent stores the bound object and position, then calls
 * setViewsInfo so the subclass redraws from mItemObj. The subclasses shown build their children in
 * init blocks, before the first bind.
 */
package com.alteto.module.liveplay.widgets.recview.card

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.alteto.module.liveplay.widgets.recview.AbsItemAdapter

abstract class AbstractItem<T>: RelativeLayout {
    
    var ctx: Context
    
    //当前的卡片数据
    var mItemObj: T? = null
    
    //当前的卡片位置
    var mPosition = 0
    
    var adapter: AbsItemAdapter<T>?= null
    
    constructor(ctx: Context): super(ctx){
        this.ctx = ctx
    }

    constructor(ctx: Context, attrs: AttributeSet): super(ctx, attrs){
        this.ctx = ctx
    }
    
    /**
     * The fields are set before setViewsInfo runs so that it reads the new data; a null t is
     * stored as it is.
     */
    open fun setContent(t: T?, position: Int){
        mItemObj = t
        mPosition = position
        
        setViewsInfo()
    }
    
    abstract fun setViewsInfo()
}
