/*
 * Shows an order's number, creation time and payment time, and hands off to customer service when
 * its contact view is tapped. setOrder always rewrites the order number and either fills or hides
 * each time row, so calling it again for another order leaves no stale row. Every constructor
 * inflates the layout, attaches it at full width with wrapped height, and wires the same click
 * handler.
 */
package com.alteto.module.mall.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import com.alteto.library.common.utils.DateUtil
import com.alteto.module.mall.CustomerServiceActivity
import com.alteto.module.mall.databinding.WidgetOrderDetailInfoViewLayoutBinding
import com.alteto.module.mall.entity.Order

class OrderDetailInfoView : FrameLayout {
    private val binding: WidgetOrderDetailInfoViewLayoutBinding

    /**
     * It is internal, so code in the same module can start customer service directly. The click
     * handler registered in each constructor calls it with this view's context.
     */
    internal fun onContactCustomerService() {
        CustomerServiceActivity.invoke(context)
    }

    @SuppressLint("SetTextI18n")
    fun setOrder(order: Order) {
        // A null order number leaves only the fixed label.
        binding.orderNoTv.text = "订单编号：${order.orderNo ?: ""}"
        // A time of zero or below counts as unset and hides the row with GONE, so it takes no
        // space. A positive value is formatted by DateUtil with a year-to-second pattern.
        if (order.createTime > 0) {
            val time = DateUtil.formatDate(order.createTime, "yyyy-MM-dd HH:mm:ss")
            binding.createTimeTv.visibility = View.VISIBLE
            binding.createTimeTv.text = "下单时间：$time"
        } else {
            binding.createTimeTv.visibility = View.GONE
        }
        // The payment row follows the same rule as the creation row but is checked on its own, so
        // a positive createTime with a zero payTime shows only one row.
        if (order.payTime > 0) {
            val time = DateUtil.formatDate(order.payTime, "yyyy-MM-dd HH:mm:ss")
            binding.payTimeTv.visibility = View.VISIBLE
            binding.payTimeTv.text = "付款时间：$time"
        } else {
            binding.payTimeTv.visibility = View.GONE
        }
    }

    constructor(context: Context) : super(context) {
        binding = WidgetOrderDetailInfoViewLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.customerServiceTv.setOnClickListener {
            onContactCustomerService()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = WidgetOrderDetailInfoViewLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.customerServiceTv.setOnClickListener {
            onContactCustomerService()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = WidgetOrderDetailInfoViewLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.customerServiceTv.setOnClickListener {
            onContactCustomerService()
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = WidgetOrderDetailInfoViewLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.customerServiceTv.setOnClickListener {
            onContactCustomerService()
        }
    }
}
