/*
 * Shows one product as a square photo, a final and an original price, and a title. The title
 * starts with a promotion icon when the product has a promotion. Tapping the card reports the
 * bound product and its position to the adapter's item click listener.
 */
package com.alteto.module.mall.card

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import com.alteto.library.common.extend.setViewSize
import com.alteto.library.imageloader.loadImage
import com.alteto.module.mall.R
import com.alteto.module.mall.databinding.CardMallProductViewLayoutBinding
import com.alteto.module.mall.entity.Product
import com.alteto.module.mall.utils.MallUtils
import com.alteto.module.mall.utils.RandomColor
import com.alteto.module.mall.widgets.VerticalImageSpan
import com.alteto.module.mall.widgets.recview.card.AbstractItem

class CardMallProductView(ctx: Context) : AbstractItem<Product>(ctx) {
    
    private val binding =
        CardMallProductViewLayoutBinding.inflate(layoutInflater)
    
    init {
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setOnClickListener { this.mItemObj?.apply { adapter?.itemClickListener?.onItemClick(it, this, mPosition) } }
        // Keep the photo square, sized to its measured width, once laid out.
        binding.photoIv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // Removing itself first makes this run only once. Resizing inside the callback
                // causes another layout pass, which would call it again.
                binding.photoIv.removeOnLayoutChangeListener(this)
                val width = binding.photoIv.measuredWidth
                // The height is set equal to the measured width, so a 320 px wide photo becomes
                // 320 x 320.
                setViewSize(binding.photoIv, width, width)
            }
        })
    }
    
    override fun setViewsInfo() {
        val item = this.mItemObj ?: return
        // Uses the first thumbnail's path, or an empty string when there are no thumbnails. A new
        // random color is picked on every bind and passed as two of loadImage's arguments.
        val imgUrl = item.thumbnails?.firstOrNull()?.attachPath ?: ""
        val bg = RandomColor.randomColorRes()
        loadImage(ctx, binding.photoIv, imgUrl, bg, bg, null, null, null)
        binding.priceTv.text = MallUtils.formatMoneyStr(item.getFinalPrice())
        binding.originPriceTv.text = MallUtils.formatMoneyStr(item.originMoney)
        if (item.hasPromote()) {
            val title = item.name ?: ""
            // The leading space gives the icon span a character to cover. For the title "Tea" the
            // text becomes " Tea", and the span covers index 0 to 1.
            val builder = SpannableStringBuilder(" $title")
            builder.setSpan(
                VerticalImageSpan(ctx, R.mipmap.ic_promote),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            binding.titleTv.text = builder
        } else {
            binding.titleTv.text = item.name ?: ""
        }
        
    }
    
    
}
