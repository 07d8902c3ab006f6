/*
 * Binds a recycler row by handing its bean and position to the row view when that view is an
 * AbstractItem; for any other view, binding does nothing.
 */
package com.alteto.module.mall.widgets.recview

import android.content.Context
import android.view.View

import com.alteto.android.recview.adapter.AbsRecAdapter
import com.alteto.android.recview.holder.BaseViewHolder
import com.alteto.library.common.extend.cast
import com.alteto.module.mall.widgets.recview.card.AbstractItem

/**
 * @param T bean type
 */
@Suppress("UNCHECKED_CAST")
class CommonViewHolder<T>(itemView: View?, context: Context?, refer: String? = "", adapter: AbsRecAdapter<*>?) : BaseViewHolder<T>(itemView, context, refer, adapter) {

    override fun initView(view: View?) {
    }

    /**
     * A ClassCastException thrown while casting is caught and ignored, which leaves the row
     * showing its previous content.
     */
    override fun setViewInfo(t: T?, position: Int) {
        if (itemView !is AbstractItem<*>) {
            return
        }
        try {
            val item = itemView.cast<AbstractItem<T>>()
            item.setContent(t, position)
        } catch (e: ClassCastException) {
        }
    }

}
