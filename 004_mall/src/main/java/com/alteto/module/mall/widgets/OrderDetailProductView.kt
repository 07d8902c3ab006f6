/*
 * Renders an order's product list and price summary inside a frame. Each constructor inflates the
 * layout once. setOrder then rebuilds one OrderProductView card per product and fills the total,
 * shipping and payable price fields. The two goods listeners are stored first and handed to every
 * card as it is built, so both setters must run before setOrder.
 */
package com.alteto.module.mall.widgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.RequiresApi

import com.alteto.module.mall.card.OrderProductView
import com.alteto.module.mall.databinding.WidgetOrderDetailProductViewLayoutBinding
import com.alteto.module.mall.entity.Order
import com.alteto.module.mall.listener.OnOrderGoodsListener
import com.alteto.module.mall.listener.OnOrderGoodsReceiveListener
import com.alteto.module.mall.utils.MallUtils

import org.jetbrains.anko.dip

class OrderDetailProductView : FrameLayout {
    private val binding: WidgetOrderDetailProductViewLayoutBinding
    /**
     * Declared lateinit, so if setOrder reads it before setOnOrderGoodsListener has run, Kotlin
     * throws UninitializedPropertyAccessException. The same holds for the receive listener below.
     */
    private lateinit var onGoodsListener: OnOrderGoodsListener
    private lateinit var onGoodsReceiveListener: OnOrderGoodsReceiveListener

    /**
     * Only affects cards built by later setOrder calls; cards already shown keep the listener they
     * were given when they were created.
     */
    fun setOnOrderGoodsListener(listener: OnOrderGoodsListener) {
        this.onGoodsListener = listener
    }

    fun setOnOrderGoodsReceiveListener(listener: OnOrderGoodsReceiveListener) {
        this.onGoodsReceiveListener = listener
    }

    fun setOrder(order: Order) {
        // Clearing first lets setOrder be called again for a refreshed order, replacing the cards
        // instead of appending a second set.
        binding.productsLayout.removeAllViews()
        // A null product list adds no cards, but the price fields below are still filled.
        order.products?.forEach {
            val productCard = OrderProductView(context)
            productCard.setProduct(it)
            productCard.setOnOrderGoodsListener(onGoodsListener)
            productCard.setOnOrderGoodsReceiveListener(onGoodsReceiveListener)
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Every card, including the first, gets a 15dp top margin, which Anko's dip converts
            // to pixels for the current screen density.
            lp.topMargin = context.dip(15)
            binding.productsLayout.addView(productCard, lp)
        }
        binding.totalPriceTv.setText(MallUtils.formatMoneyStr(order.totalMoney))
        // todo 运费
        binding.shippingPriceTv.setText(MallUtils.formatMoneyStr(0))
        // 订单待付款，计算实付价格
        if (Order.Status.find(order) == Order.Status._10) {
            binding.payPriceTip.setText("待付款")
            binding.payPriceTv.setText(MallUtils.formatMoneyStr(order.needPayMoney))
        } else {
            binding.payPriceTip.setText("实付款")
            binding.payPriceTv.setText(MallUtils.formatMoneyStr(order.payMoney))
        }
    }

    constructor(context: Context) : super(context) {
        // The root is inflated without a parent, so it gets its size only from the addView below:
        // full width, with height wrapping the content. The other three constructors repeat these
        // two steps.
        binding = WidgetOrderDetailProductViewLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = WidgetOrderDetailProductViewLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = WidgetOrderDetailProductViewLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = WidgetOrderDetailProductViewLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
