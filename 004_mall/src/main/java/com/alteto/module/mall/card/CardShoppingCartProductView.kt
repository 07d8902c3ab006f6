/*
 * Shows one shopping-cart Product as a list card with a check box, photo, name, model line, price
 * and a number editor. setViewsInfo fills the views from mItemObj each time the item is bound.
 * Check and quantity changes are first written back into that product and then passed to the
 * adapter's anyObject, but only when it implements OnCardShoppingCartListener. A change to the
 * quantity also recomputes the price shown on the card.
 */
package com.alteto.module.mall.card

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import com.alteto.library.imageloader.loadImage
import com.alteto.module.mall.databinding.CardShoppingCartProductViewLayoutBinding
import com.alteto.module.mall.entity.Product
import com.alteto.module.mall.utils.MallUtils
import com.alteto.module.mall.utils.RandomColor
import com.alteto.module.mall.widgets.OnEditNumberListener
import com.alteto.module.mall.widgets.recview.card.AbstractItem

@SuppressLint("ViewConstructor")
class CardShoppingCartProductView(ctx:Context) : AbstractItem<Product>(ctx),
    CompoundButton.OnCheckedChangeListener, OnEditNumberListener {

    private val binding = CardShoppingCartProductViewLayoutBinding.inflate(layoutInflater)

    /**
     * The number editor cannot go below one, and a click anywhere on the card flips the check box,
     * which then runs onCheckedChanged.
     */
    init {
        addView(binding.root,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)
        binding.editNumberView.setNumberMinValue(1)
        binding.editNumberView.setOnEditNumberListener(this)
        setOnClickListener { switchCheckStatus() }
    }
    @SuppressLint("SetTextI18n")
    override fun setViewsInfo() {
        mItemObj?:return
        val product = mItemObj!!
        // The listener is detached while the stored check state is restored, so binding a reused
        // view does not fire onCheckedChanged and report a change the user never made.
        binding.checkRb.setOnCheckedChangeListener(null)
        binding.checkRb.isChecked = product.editIsChecked
        binding.checkRb.setOnCheckedChangeListener(this)
        val platColorRes = RandomColor.randomColorRes()
        binding.photoIv.loadImage(ctx, product.getShowPhoto()?:"", loadResId = platColorRes, errorResId = platColorRes)
        binding.nameTv.text = product.name?:""

        //设置规格
        val saleType = Product.SaleType.find(product)
        val modelTv = binding.modelTv
        // The model line appears only for products that are not Package and have at least one
        // goods; it shows the first goods' model, or nothing after the label if that model is
        // null.
        if (saleType != Product.SaleType.Package && product.goodsList.isNullOrEmpty() == false) {
            modelTv.visibility = View.VISIBLE
            val models = product.goodsList!![0].model ?: ""
            modelTv.text = "规格：$models"
        } else {
            modelTv.visibility = View.GONE
        }

        binding.productDetailLayout.setProduct(product)
        updatePrice(product)
        binding.editNumberView.setNumber(product.num)
    }

    private fun updatePrice(product: Product) {
        val totalPrice = product.calculateTotalPrice()
        binding.priceTv.text = MallUtils.formatMoneyStr(totalPrice)
    }

    private fun switchCheckStatus() {
        binding.checkRb.isChecked = !binding.checkRb.isChecked
    }

    /**
     * The product is updated before the listener is called, so the listener reads the new
     * editIsChecked; taps on the box and on the card both arrive here, but binding does not.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        mItemObj?.editIsChecked = isChecked
        mItemObj?.let { product ->
            adapter?.anyObject?.let { listener ->
                if (listener is OnCardShoppingCartListener) {
                    listener.onChangeChecked(product)
                }
            }
        }
    }

    /**
     * The stored num and the price text are updated from the new number before the listener hears
     * of it; onIncreaseNum follows the same order.
     */
    override fun onDecreaseNum(number: Int) {
        mItemObj?.num = number
        mItemObj?.let { product ->
            updatePrice(product)
            adapter?.anyObject?.let { listener ->
                if (listener is OnCardShoppingCartListener) {
                    listener.onDecreaseNum(product, number)
                }
            }
        }
    }

    override fun onIncreaseNum(number: Int) {
        mItemObj?.num = number
        mItemObj?.let { product ->
            updatePrice(product)
            adapter?.anyObject?.let { listener ->
                if (listener is OnCardShoppingCartListener) {
                    listener.onIncreaseNum(product, number)
                }
            }
        }
    }
}
