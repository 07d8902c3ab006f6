/*
 * Shows one ordered Product with its photo, price, quantity, model, a status label and buttons for
 * viewing delivery and confirming receipt. setProduct fills the views and attaches the click
 * handlers. The two listener setters can be called before or after it, because the handlers read
 * the listeners only when clicked. For Package products with more than one goods, both buttons
 * open OrderGoodsListDialog instead of acting on the first goods.
 */
package com.alteto.module.mall.card

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import com.alteto.library.imageloader.loadImage
import com.alteto.module.mall.databinding.WidgetOrderProductViewLayoutBinding
import com.alteto.module.mall.dialog.OrderGoodsListDialog
import com.alteto.module.mall.entity.Goods
import com.alteto.module.mall.entity.Product
import com.alteto.module.mall.listener.OnOrderGoodsListener
import com.alteto.module.mall.listener.OnOrderGoodsReceiveListener
import com.alteto.module.mall.utils.MallUtils
import com.alteto.module.mall.utils.RandomColor

class OrderProductView : FrameLayout{

    /**
     * The property initializer runs before each constructor body, so every constructor adds the
     * same inflated root.
     */
    private val binding = WidgetOrderProductViewLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    constructor(context: Context) : super(context){addView(binding.root,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {addView(binding.root,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {addView(binding.root,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)}
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {addView(binding.root,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)}

    @SuppressLint("SetTextI18n")
    fun setProduct(product : Product) {
        val platColorRes = RandomColor.randomColorRes()
        binding.photoIv.loadImage(context, product.getShowPhoto() ?: "", loadResId = platColorRes, errorResId = platColorRes)
        binding.nameTv.text = product.name ?: ""
        binding.priceTv.text = MallUtils.formatMoneyStr(product.calculateTotalPrice())
        //设置数量
        binding.numberTv.text = "x" + product.num.toString()
        //设置规格
        val saleType = Product.SaleType.find(product)
        val modelTv = binding.modelTv
        if (saleType != Product.SaleType.Package && product.goodsList.isNullOrEmpty() == false) {
            modelTv.visibility = View.VISIBLE
            val models = product.goodsList!![0].model ?: ""
            modelTv.text = "规格：$models"
        } else {
            modelTv.visibility = View.GONE
        }

        binding.productDetailLayout.setProduct(product)
        val statusTv = binding.statusTv
        // The label is reset to hidden first, so a reused view does not keep an old status. It is
        // shown only for a product that is not Package and whose first goods has status _102 or
        // _103, and then it displays that status's des. Any other status, or no status found,
        // keeps it hidden.
        statusTv.visibility = View.GONE
        if (saleType != Product.SaleType.Package && product.goodsList.isNullOrEmpty() == false) {
            Goods.Status.find(product.goodsList!![0])?.run {
                when (this) {
                    Goods.Status._102, Goods.Status._103 -> {
                        statusTv.visibility = View.VISIBLE
                        statusTv.text = this.des
                    }
                    else -> {}
                }
            }
        }
        //物流查看
        binding.expressTv.visibility = if (product.hasDeliveryCode()) View.VISIBLE else View.GONE
        //是否有确认收货
        binding.receiverTv.visibility = if (product.isAllReceived().not()) View.VISIBLE else View.GONE
        // The handlers capture this product, so each later call to setProduct replaces them with
        // handlers for the new product.
        binding.expressTv.setOnClickListener { onLookExpress(product) }
        binding.receiverTv.setOnClickListener { onReceiverGoods(product) }

    }

    private var onGoodsListener: OnOrderGoodsListener? = null
    fun setOnOrderGoodsListener(listener: OnOrderGoodsListener) {
        this.onGoodsListener = listener
    }
    private var onGoodsReceiveListener: OnOrderGoodsReceiveListener? = null
    fun setOnOrderGoodsReceiveListener(listener: OnOrderGoodsReceiveListener) {
        this.onGoodsReceiveListener = listener
    }

    /**
     * A Package with, for example, three goods opens the goods-list dialog. A one-goods Package or
     * a product of any other type looks up the express of goods[0]. A null or empty goodsList does
     * nothing.
     */
    private fun onLookExpress(product: Product) {
        if (Product.SaleType.find(product) == Product.SaleType.Package) {
            if ((product.goodsList?.size ?: 0) > 1) {
                showOrderGoodsListDialog(product)
                return
            }
        }
        if (product.goodsList.isNullOrEmpty() == false) {
            val goods = product.goodsList!![0]
            MallUtils.lookGoodsExpress(goods)
        }
    }

    /**
     * This follows the same branching as onLookExpress. A single goods goes to onGoodsListener,
     * while the dialog path relies on onGoodsReceiveListener. If the needed listener is not set,
     * the click has no effect.
     */
    private fun onReceiverGoods(product: Product) {
        if (Product.SaleType.find(product) == Product.SaleType.Package) {
            if ((product.goodsList?.size ?: 0) > 1) {
                showOrderGoodsListDialog(product)
                return
            }
        }
        if (product.goodsList.isNullOrEmpty() == false) {
            val goods = product.goodsList!![0]
            onGoodsListener?.onReceiverGoods(goods)
        }
    }

    /**
     * The receive listener is given to the dialog only if it was set before the click.
     */
    private fun showOrderGoodsListDialog(product: Product) {
        val dialog = OrderGoodsListDialog(context).setProduct(product)
        onGoodsReceiveListener?.let { dialog.setOnOrderGoodsReceiveListener(it) }
        dialog.show()
    }

}
