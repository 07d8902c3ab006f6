/*
 * A generic view holder that hands binding to its item view. When the adapter binds a position,
 * setViewInfo passes the data and index to the wrapped AbstractItem card, which draws the content
 * itself.
 */
package com.alteto.module.liveplay.widgets.recview

import android.content.Context
import android.view.View

import com.alteto.android.recview.adapter.AbsRecAdapter
import com.alteto.android.recview.holder.BaseViewHolder
import com.alteto.library.common.extend.cast
import com.alteto.module.liveplay.widgets.recview.card.AbstractItem

/**
 * 简单Holder
 */
class SimpleViewHolder<T: Any>(itemView: View?, context: Context?, refer: String? = "", adapter: AbsRecAdapter<*>?):
    BaseViewHolder<T>(itemView, context, refer, adapter){
        
    /**
     * Nothing is looked up here, because the card view owns and fills its own children.
     */
    protected override fun initView(view: View?){
        
    }
    
    override fun setViewInfo(t: T?, position: Int) {
        // Item views that are not AbstractItem cards get no data at all.
        if (itemView is AbstractItem<*>){
            try {
                itemView.cast<AbstractItem<T>>().setContent(t, position)
            }catch (e: ClassCastException){
            
            }
        }
    }
}
