/*
 * Shows a short summary of the goods bundled in a package product, or hides itself when there is
 * nothing to show. Each constructor keeps a LayoutInflater and inflates the container layout.
 * setProduct then clears the container, adds an inflated row from createChildView for each goods
 * item it shows, and toggles the moreTv hint and the widget's own visibility.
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

import com.alteto.module.mall.databinding.WidgetPackageProductDetailViewLayoutBinding
import com.alteto.module.mall.databinding.WidgetPackageProductItemViewBinding
import com.alteto.module.mall.entity.Goods
import com.alteto.module.mall.entity.Product

import org.jetbrains.anko.dip

class PackageProductDetailView : FrameLayout {
    /**
     * Kept as a field so that createChildView can inflate item rows with the same inflater after
     * construction.
     */
    private val layoutInflater: LayoutInflater
    private val binding : WidgetPackageProductDetailViewLayoutBinding

    constructor(context: Context) : super(context) {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = WidgetPackageProductDetailViewLayoutBinding.inflate(layoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = WidgetPackageProductDetailViewLayoutBinding.inflate(layoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = WidgetPackageProductDetailViewLayoutBinding.inflate(layoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = WidgetPackageProductDetailViewLayoutBinding.inflate(layoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setProduct(product: Product) {
        // Cleared on every call, including the hidden path, so a reused view never keeps rows from
        // a previous product.
        binding.parentLayout.removeAllViews()
        // Only products whose SaleType resolves to Package and that have a non-empty goodsList
        // reach the visible branch; every other product falls through to GONE.
        if (Product.SaleType.find(product) == Product.SaleType.Package) {
            val goodsList = product.goodsList
            if (!goodsList.isNullOrEmpty()) {
                visibility = View.VISIBLE
                // Only the first two goods are shown; the rest are hinted by moreTv
                product.goodsList!!.forEachIndexed { index, goods ->
                    if (index <= 1) {
                        val lp = MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT)
                        // The first row sits flush with the top of the container; only the second
                        // row gets a 10dp gap.
                        if (index > 0) {
                            lp.topMargin = context.dip(10)
                        }
                        binding.parentLayout.addView(createChildView(goods), lp)
                    }
                }
                // Example: four goods give two rows plus the visible hint; exactly two goods give
                // two rows, and the hint is set to GONE so it takes no space.
                if (product.goodsList!!.size > 2) {
                    binding.moreTv.visibility = View.VISIBLE
                } else {
                    binding.moreTv.visibility = View.GONE
                }
                // Returning here skips the GONE below, which is the fallback for the non-package
                // and empty-list cases.
                return
            }
        }
        visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun createChildView(goods: Goods): View {
        val binding = WidgetPackageProductItemViewBinding.inflate(layoutInflater)
        binding.nameTv.setText(goods.name ?: "")
        binding.numberTv.setText("x${goods.packNum}")
        return binding.root
    }
}
