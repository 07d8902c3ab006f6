/*
 * Shows an order's recipient name, phone and address in a full-width view whose height wraps its
 * content. setOrder only writes text into the bound views, so it can be called again to show
 * another order. Each constructor inflates and attaches the layout the same way, so the binding is
 * set before setOrder can run.
 */
package com.alteto.module.mall.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import com.alteto.module.mall.databinding.WidgetOrderAddressViewLayoutBinding
import com.alteto.module.mall.entity.Order

class OrderAddressView : FrameLayout {
    private val binding: WidgetOrderAddressViewLayoutBinding

    @SuppressLint("SetTextI18n")
    fun setOrder(order: Order) {
        // Null name or phone shows as empty text.
        binding.nameTv.text = order.userName ?: ""
        binding.phoneTv.text = order.phone ?: ""
        // The four parts are joined by single spaces, with a trailing space, and any null part
        // becomes empty text instead of "null". So prov "A" with every other part null gives "A"
        // followed by four spaces.
        binding.addressTv.text = "${order.prov ?: ""} ${order.city ?: ""} ${order.county ?: ""} ${order.address ?: ""} "
    }

    constructor(context: Context) : super(context) {
        binding = WidgetOrderAddressViewLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = WidgetOrderAddressViewLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = WidgetOrderAddressViewLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = WidgetOrderAddressViewLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
