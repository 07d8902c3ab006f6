/*
 * Adapts mall lists so that each instance renders a single kind of card, chosen by ViewType.
 * getItemType turns that kind into ordinal + 1, and createView turns it back and builds the card
 * class by reflection through its Context constructor, passing it this adapter. onCreateViewHolder
 * wraps every view in a CommonViewHolder, and onBind hands that holder the item and its position.
 */
package com.alteto.module.mall

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alteto.android.recview.holder.AbsViewHolder
import com.alteto.library.common.extend.cast
import com.alteto.module.mall.card.CardMallOrderGoodsView
import com.alteto.module.mall.card.CardMallOrderView
import com.alteto.module.mall.card.CardMallProductView
import com.alteto.module.mall.card.CardShoppingCartProductView
import com.alteto.module.mall.widgets.recview.AbsItemAdapter
import com.alteto.module.mall.widgets.recview.CommonViewHolder
import com.alteto.module.mall.widgets.recview.OnItemClickListener
import com.alteto.module.mall.widgets.recview.card.AbstractItem

class MallRecAdapter<T>(ctx: Context, private val viewType: ViewType) : AbsItemAdapter<T>(ctx) {

    /**
     * Each entry pairs a label with a card class; createView calls that class's public constructor
     * taking only a Context.
     */
    enum class ViewType(
        val des: String,
        val clazz: Class<out AbstractItem<*>>
    ) {
        VIEW_TYPE_HOME_PRODUCT("商品首页列表页卡片", CardMallProductView::class.java), VIEW_TYPE_SHOPPING_CART_PRODUCT(
            "购物车商品卡片", CardShoppingCartProductView::class.java
        ),
        VIEW_TYPE_MALL_ORDER("商城订单卡片", CardMallOrderView::class.java),


        VIEW_TYPE_MALL_ORDER_GOODS("商城订单Goods卡片", CardMallOrderGoodsView::class.java),
    }

    /**
     * A null listener is stored as is.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<T>?) {
        itemClickListener = onItemClickListener
    }

    /**
     * Holders that are not CommonViewHolder are skipped, and a failed cast is ignored, which
     * leaves the item unbound.
     */
    override fun onBind(holder: AbsViewHolder?, t: T?, position: Int) {
        if (holder is CommonViewHolder<*>) {
            try {
                val commonViewHolder = holder.cast<CommonViewHolder<T?>>()
                commonViewHolder.setViewInfo(t, position)
            } catch (e: ClassCastException) {
                // 类型不匹配时忽略
            }
        }
    }

    override fun onCreateViewHolder(view: View?, position: Int): AbsViewHolder {
        return CommonViewHolder<T>(view, mContext, adapter = this)
    }

    /**
     * Every position gets the same type, offset by one; VIEW_TYPE_MALL_ORDER, ordinal 2, becomes
     * type 3, and createView subtracts the one again.
     */
    override fun getItemType(position: Int): Int {
        return viewType.ordinal + 1
    }

    override fun createView(viewGroup: ViewGroup?, itemType: Int): View {

            // Type 3 maps back to index 2, VIEW_TYPE_MALL_ORDER; a type outside 1..4 throws an
            // index exception.
            val viewType = ViewType.values()[itemType - 1]
        return viewType.clazz.getConstructor(Context::class.java).newInstance(mContext).cast<AbstractItem<T>>()
            .also {
                it.adapter = this@MallRecAdapter
            }.cast()
    }

}
