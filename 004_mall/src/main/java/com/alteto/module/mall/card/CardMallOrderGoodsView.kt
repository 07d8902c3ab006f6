/*
 * Renders one goods line of an order card, with its name, an "x"-prefixed quantity and two
 * optional action buttons. Taps on those buttons go to the adapter's anyObject when it implements
 * OnOrderGoodsListener. If it does not, the taps do nothing.
 */
package com.alteto.module.mall.card

import android.annotation.SuppressLint
import android.content.Context
import com.alteto.module.mall.databinding.CardMallOrderGoodsViewLayoutBinding
import com.alteto.module.mall.entity.Goods
import com.alteto.module.mall.listener.OnOrderGoodsListener
import com.alteto.module.mall.widgets.recview.card.AbstractItem

class CardMallOrderGoodsView(ctx: Context) :
    AbstractItem<Goods>(ctx) {
    
    private val binding =
        CardMallOrderGoodsViewLayoutBinding.inflate(layoutInflater)
    
    init {
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
    
    @SuppressLint("SetTextI18n")
    override fun setViewsInfo() {
        val goods = mItemObj ?: return
        binding.nameTv.text = goods.name ?: ""
        binding.numberTv.text = "x" + goods.num
        // The shared actions row starts hidden on every bind and is shown if either button is
        // shown, so a recycled card never keeps a row left over from an earlier item.
        binding.actionsLayout.visibility = GONE
        if (goods.hasDeliveryCode()) {
            binding.actionsLayout.visibility = VISIBLE
            binding.expressTv.visibility = VISIBLE
        } else {
            binding.expressTv.visibility = GONE
        }
        if (goods.isWaitReceive()) {
            binding.actionsLayout.visibility = VISIBLE
            binding.receiverTv.visibility = VISIBLE
        } else {
            binding.receiverTv.visibility = GONE
        }
        // The listeners are set again on each bind, so the lambdas capture the goods now on screen
        // and not an earlier item.
        binding.expressTv.setOnClickListener { onLookExpress(goods) }
        binding.receiverTv.setOnClickListener { onReceiverGoods(goods) }
        
    }
    
    private fun onLookExpress(goods: Goods) {
        val listener = adapter?.anyObject as? OnOrderGoodsListener
            ?: return
        listener.onLookExpress(goods)
    }
    
    private fun onReceiverGoods(goods: Goods) {
        val listener = adapter?.anyObject as? OnOrderGoodsListener
            ?: return
        listener.onReceiverGoods(goods)
    }
}
