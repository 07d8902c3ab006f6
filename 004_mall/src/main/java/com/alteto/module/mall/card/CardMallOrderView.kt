/*
 * Displays one order with its underlined number, status text, total and the paid or due amount,
 * plus one child OrderProductView per product. The card registers itself as each child's goods and
 * receive listener. It handles express lookups itself through MallUtils. It forwards cancel, pay,
 * receive and receive-success events to the adapter's anyObject when that object implements
 * OnMallOrderListener. Cancelling first goes through a confirmation dialog, so it needs the
 * context to be a FragmentActivity.
 */
package com.alteto.module.mall.card

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.alteto.library.common.extend.string
import com.alteto.module.common.utils.DialogUtils.Companion.showSureDialog
import com.alteto.module.mall.R
import com.alteto.module.mall.databinding.CardMallOrderViewLayoutBinding
import com.alteto.module.mall.entity.Goods
import com.alteto.module.mall.entity.Order
import com.alteto.module.mall.listener.OnOrderGoodsListener
import com.alteto.module.mall.listener.OnOrderGoodsReceiveListener
import com.alteto.module.mall.utils.MallUtils
import com.alteto.module.mall.widgets.recview.card.AbstractItem
import org.jetbrains.anko.dip

class CardMallOrderView(ctx: Context) : AbstractItem<Order>(ctx), OnOrderGoodsReceiveListener,
    OnOrderGoodsListener {
    
    private val binding = CardMallOrderViewLayoutBinding.inflate(layoutInflater)
    
    init {
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setOnClickListener { onClickCard() }
        binding.cancelOrderTv.setOnClickListener { onCancelOrder() }
        binding.payOrderTv.setOnClickListener { onPayOrder() }
    }
    
    @SuppressLint("SetTextI18n")
    override fun setViewsInfo() {
        val order = mItemObj ?: return
        val orderStatus = Order.Status.find(order)
        binding.orderNoTv.text = getTextUnderLineSpan("订单号：" + order.orderNo)
        binding.orderStatusTv.text = MallUtils.getOrderCardStatusStr(orderStatus)
        binding.totalPriceTv.text =
            "总价" + MallUtils.formatMoneyStr(order.totalMoney) + "，运费￥0"
        // Only the _10 status shows needPayMoney and the cancel/pay actions row. Every other
        // status shows payMoney and hides the row.
        if (orderStatus == Order.Status._10) {
            binding.payPriceTv.text =
                "待付款" + MallUtils.formatMoneyStr(order.needPayMoney)
            binding.actionsLayout.visibility = VISIBLE
        } else {
            binding.payPriceTv.text =
                "实付款" + MallUtils.formatMoneyStr(order.payMoney)
            binding.actionsLayout.visibility = GONE
        }
        // Clearing comes first because the card is rebound for different orders; without it each
        // bind would add products after the previous order's products. A null product list leaves
        // the section empty.
        binding.productsLayout.removeAllViews()
        order.products?.forEach { product ->
            val view =
                OrderProductView(ctx)
            view.setProduct(product)
            view.setOnOrderGoodsListener(this)
            view.setOnOrderGoodsReceiveListener(this)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // dip converts 15 dp to pixels for the screen density, which spaces each product row
            // from the one above.
            params.topMargin = context.dip(15)
            binding.productsLayout.addView(view, params)
        }
    }
    
    /**
     * The span runs from index 0 to the string's length, so the label and the order number are
     * underlined together.
     */
    private fun getTextUnderLineSpan(content: String): SpannableString {
        val string = SpannableString(content)
        string.setSpan(
            UnderlineSpan(),
            0,
            content.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return string
    }
    
    private fun onClickCard() {
        val order = mItemObj ?: return
        // Reports this view, the bound order and its position to the adapter's item click
        // listener, if one is set.
        adapter?.itemClickListener?.onItemClick(this, order, mPosition)
    }
    
    private fun onCancelOrder() {
        val order = mItemObj ?: return
        // The dialog needs a FragmentManager, so the tap is ignored without a FragmentActivity
        // context. The trailing empty lambda is the negative branch and does nothing.
        val fActivity = ctx as? FragmentActivity ?: return
        showSureDialog(
            fActivity,
            fActivity.supportFragmentManager,
            context.string(R.string.cancel_order_tip),
            { sureCancelOrder(order) },
            {})
    }
    
    private fun sureCancelOrder(order: Order) {
        // Inside apply the receiver is the adapter's anyObject. Once it is smart-cast,
        // onCancelOrder(order) resolves to the listener and not to this card's own method of the
        // same name.
        adapter?.anyObject.apply {
            if (this is OnMallOrderListener)
                onCancelOrder(order)
        }
    }
    
    private fun onPayOrder() {
        val order = mItemObj ?: return
        adapter?.anyObject.apply {
            if (this is OnMallOrderListener)
                onPayOrder(order)
        }
    }
    
    override fun onLookExpress(goods: Goods) {
        MallUtils.lookGoodsExpress(goods)
    }
    
    override fun onReceiverGoods(goods: Goods) {
        adapter?.anyObject.apply {
            if (this is OnMallOrderListener)
                onReceiverGoods(goods)
        }
    }
    
    override fun onReceiveSuccess(goods: Goods) {
        adapter?.anyObject.apply {
            if (this is OnMallOrderListener)
                onReceiveSuccess(goods)
        }
    }
    
    interface OnMallOrderListener {
        fun onCancelOrder(order: Order)
        fun onPayOrder(order: Order)
        fun onReceiverGoods(goods: Goods)
        fun onReceiveSuccess(goods: Goods)
        
    }
    
}
