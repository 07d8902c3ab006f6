/*
 * View holder that passes binding on to its item view. When that view is an AbstractItem,
 * setViewInfo hands it the item and position. For any other view, binding does nothing.
 */
package com.alteto.module.classproduct.widgets.recview

import android.content.Context
import android.view.View

import com.alteto.android.recview.adapter.AbsRecAdapter
import com.alteto.android.recview.holder.BaseViewHolder
import com.alteto.library.common.extend.cast

class RecViewHolder<T>(itemView: View?, context: Context?, refer: String? = "", adapter: AbsRecAdapter<*>?) :
        BaseViewHolder<T>(itemView, context, refer, adapter) {

    /**
     * Left empty because the item view fills itself in when setContent is called.
     */
    override fun initView(view: View?) {

    }


    override fun setViewInfo(t : T?, position : Int) {
        // A ClassCastException from the cast below is caught and ignored, so a mismatched row is
        // simply left unbound.
        if (itemView is AbstractItem<*>) {
            try {
                val item = cast<AbstractItem<T>>(itemView)
                item.setContent(t, position)
            }catch (e : ClassCastException){
                // 类型不匹配时忽略
            }

        }
    }

}
