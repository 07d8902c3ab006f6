/*
 * Shows the shopping cart as a pull-to-refresh list and talks to the rest of the mall module only
 * through LiveEventBus. onRefresh and deleteCartProducts post requests carrying a response key
 * from EventBusHelper, and observe subscribes to those same keys, so replies arrive in
 * handleLoadData and handleDeleteCartProduct. Quantity changes and order commits are posted with
 * an empty response key, and no reply to them is observed here. Check-box changes from the list
 * and the two bottom bars all lead to onChangeChecked and updateTotalPrice, which recompute state
 * from the adapter list each time. The title bar's right text toggles between settlement and
 * manage modes, and an empty list hides both bars.
 */
package com.alteto.module.mall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alteto.android.recview.decoration.HfItemDecoration
import com.alteto.android.recview.listener.OnPullDownListener
import com.alteto.jsontool.GSON
import com.alteto.library.common.extend.string
import com.alteto.module.common.base.BaseActivity
import com.alteto.module.common.utils.hideDialog
import com.alteto.module.common.utils.showProgressDialog
import com.alteto.module.common.utils.showSureDialog
import com.alteto.module.mall.card.OnCardShoppingCartListener
import com.alteto.module.mall.databinding.ActivityShoppingCartLayoutBinding
import com.alteto.module.mall.entity.Product
import com.alteto.module.mall.entity.ResultContent
import com.alteto.module.mall.entity.ShoppingCartContent
import com.alteto.module.mall.eventbus.EventBusHelper
import com.alteto.module.mall.eventbus.EventBusRequest
import com.alteto.module.mall.eventbus.EventBusResponse
import com.alteto.module.mall.eventbus.MallEventBus
import com.alteto.module.mall.utils.MallUtils
import com.alteto.module.mall.widgets.OnShoppingCartBottomListener
import com.jeremyliao.liveeventbus.LiveEventBus
import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * 功能描述：购物车
 */
class ShoppingCartActivity : BaseActivity(), OnPullDownListener, OnCardShoppingCartListener, OnShoppingCartBottomListener {

    private lateinit var binding: ActivityShoppingCartLayoutBinding
    /**
     * Holds the cart products, and its list is where checked state, counts and totals are read
     * from; it is filled only in handleLoadData.
     */
    private lateinit var adapter: MallRecAdapter<Product>
    /**
     * Progress dialog shown while a delete request is pending; it is hidden when the delete reply
     * arrives or before another delete confirmation is shown.
     */
    private var deleteCartProductsDialog: DialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShoppingCartLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // The response listeners are registered here, before startAutoRefresh begins the first
        // load.
        observe()
        binding.recView.startAutoRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code for the order request, including a cancel, clears the list and reloads
        // it.
        if (requestCode == MallEventBus.REQUEST_CODE_COMMIT_ORDER) {
            adapter.clean()
            adapter.notifyAllChanged()
            binding.recView.startAutoRefresh()
        }
    }

    /**
     * 初始化界面
     */
    private fun initViews() {
        binding.titleBar.setLeftIcon(View.OnClickListener { finish() }).setTitle(R.string.shopping_cart)
        // Both bottom bars stay hidden until a load result shows whether there are products.
        switchEmptyDataMode()

        adapter = MallRecAdapter(this, MallRecAdapter.ViewType.VIEW_TYPE_SHOPPING_CART_PRODUCT)
        adapter.anyObject = this
        binding.recView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recView.addItemDecoration(HfItemDecoration(dip(15), true, adapter))
        binding.recView.adapter = adapter
        // Load-more is disabled, which is why onLoadMore is left empty.
        binding.recView.setEnableLoadMore(false)

        binding.settlementLayout.setOnShoppingCartBottomListener(this)
        binding.manageLayout.setOnShoppingCartBottomListener(this)
        binding.recView.setOnPullDownListener(this)
        binding.statusView.setActionClickListener(View.OnClickListener { binding.recView.startAutoRefresh() })
    }

    /**
     * 切换到结算模式
     */
    private fun switchSettlementMode() {
        // The right text always offers the other mode, so each mode switch installs the click
        // handler for the way back.
        binding.titleBar.setRightText(R.string.manage, View.OnClickListener { switchManageMode() })
        binding.settlementLayout.visibility = View.VISIBLE
        binding.manageLayout.visibility = View.INVISIBLE
    }

    /**
     * 切换到管理模式
     */
    private fun switchManageMode() {
        binding.titleBar.setRightText(R.string.complete, View.OnClickListener { switchSettlementMode() })
        binding.settlementLayout.visibility = View.INVISIBLE
        binding.manageLayout.visibility = View.VISIBLE
    }

    /**
     * 切换到购物车无数据的状态
     */
    private fun switchEmptyDataMode() {
        binding.titleBar.resetRightText()
        binding.settlementLayout.visibility = View.INVISIBLE
        binding.manageLayout.visibility = View.INVISIBLE
    }

    override fun onRefresh() {
        // The key is built from the request name and this activity, the same way observe builds
        // it, so the reply is routed to the observer registered there.
        val responseKey = EventBusHelper.getResponseKey(MallEventBus.REQUEST_LOAD_SHOPPING_CART_DATA, this)
        LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_LOAD_SHOPPING_CART_DATA).post(EventBusRequest(responseKey))
    }

    override fun onLoadMore() {}

    /**
     * 监听事件
     */
    private fun observe() {
        var responseKey = EventBusHelper.getResponseKey(MallEventBus.REQUEST_LOAD_SHOPPING_CART_DATA, this)
        LiveEventBus.get(responseKey, EventBusResponse::class.java).observe(this, Observer { handleLoadData(it) })
        responseKey = EventBusHelper.getResponseKey(MallEventBus.REQUEST_DELETE_SHOPPING_CART_PRODUCT, this)
        LiveEventBus.get(responseKey, EventBusResponse::class.java).observe(this, Observer { handleDeleteCartProduct(it) })
    }

    /**
     * 处理购物车商品数据
     */
    private fun handleLoadData(response: EventBusResponse) {
        // The refresh indicator is stopped first, whatever the outcome.
        binding.recView.handlerComplete()
        if (response.isFailure) {
            // On failure the existing items stay in place and only statusView is told, with the
            // current count.
            binding.statusView.failure(adapter.count)
        } else {
            // The response data is cast to String before parsing, so a non-String payload throws
            // ClassCastException here.
            val content = GSON.fromJson<ShoppingCartContent>(response.data as String, ShoppingCartContent::class.java)
            if (content != null && content.success) {
                adapter.clean()
                adapter.addAll(content.data)
                adapter.notifyAllChanged()
                binding.statusView.response(true, adapter.count, content.msg)
                // Reloaded products replace the old ones, so both bars are reset to
                // not-all-checked with zero counts.
                binding.settlementLayout.setData(false, 0, 0) // 重置结算界面
                binding.manageLayout.setData(false, 0)
            } else {
                binding.statusView.response(false, adapter.count, content?.msg)
            }
        }

        // The mode follows the list after every outcome: an empty list hides both bars, otherwise
        // the bar currently visible is kept, so a reload during manage mode stays in manage mode.
        if (adapter.count == 0) {
            switchEmptyDataMode()
        } else {
            if (binding.manageLayout.visibility == View.VISIBLE) {
                switchManageMode()
            } else {
                switchSettlementMode()
            }
        }
    }

    /**
     * 处理删除购物车商品
     */
    private fun handleDeleteCartProduct(response: EventBusResponse) {
        // The progress dialog is closed before the result is reported.
        deleteCartProductsDialog?.let {
            it.hideDialog(it)
        }
        if (response.isFailure) {
            toast(R.string.delete_product_fail)
        } else {
            val content = GSON.fromJson<ResultContent>(response.data as String, ResultContent::class.java)
            if (content != null && content.success) {
                binding.recView.startAutoRefresh()
            } else {
                // Falls back to the generic failure text when the server message is null or empty.
                toast(if (content?.msg.isNullOrEmpty()) string(R.string.delete_product_fail) else content.msg!!)
            }
        }
    }

    /**
     * 获取已选择的商品
     */
    private fun getCheckedProducts(): List<Product> {
        // Checked state lives on each Product as editIsChecked, so the result reflects the adapter
        // list at the moment of the call.
        return adapter.list.filterTo(mutableListOf<Product>()) { it.editIsChecked }
    }


    override fun onDecreaseNum(product: Product, number: Int) {
        // The total is recomputed, then the new quantity is posted with a Product holding only
        // shopCartId and num; the empty response key means no reply is handled here.
        updateTotalPrice()
        LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_UPDATE_SHOPPING_CART_PRODUCT_NUM).post(EventBusRequest(responseKey = "", data = Product(shopCartId = product.shopCartId, num = number)))
    }

    override fun onIncreaseNum(product: Product, number: Int) {
        updateTotalPrice()
        LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_UPDATE_SHOPPING_CART_PRODUCT_NUM).post(EventBusRequest(responseKey = "", data = Product(shopCartId = product.shopCartId, num = number)))
    }

    /**
     * 更新总价
     */
    private fun updateTotalPrice() {
        // Adds calculateTotalPrice of each checked product as a Double; for example, checked items
        // worth 12.5 and 3 give 15.5, and nothing checked gives 0.0.
        val checkedProducts = getCheckedProducts()
        var totalPrice = 0.0 // 购物车商品总额
        checkedProducts.forEach {
            totalPrice += it.calculateTotalPrice().toDouble()
        }
        binding.settlementLayout.setTotalPrice(totalPrice)
    }

    override fun onChangeChecked(product: Product) {
        val checkedProducts = getCheckedProducts()
        // All-checked is a plain size comparison; with an empty list, 0 equals 0 and it is true.
        val isAllChecked = checkedProducts.size == adapter.count
        binding.settlementLayout.setAllChecked(isAllChecked).setCheckedNumber(checkedProducts.size)
        binding.manageLayout.setData(isAllChecked, checkedProducts.size)
        updateTotalPrice()
    }

    override fun onChangeAllChecked(isChecked: Boolean) {
        // Every product gets the same flag, the list is redrawn, and onChangeChecked then
        // refreshes the bars and total; the blank Product passed to it is not read there.
        adapter.list.forEach {
            it.editIsChecked = isChecked
        }

        adapter.notifyAllChanged()
        onChangeChecked(Product())
    }

    override fun onClickSettlement() {
        val checkedProducts = getCheckedProducts()
        val webProducts = MallUtils.products2WebProducts(checkedProducts)
        // Rejects a null or empty conversion result, as happens when nothing is checked.
        if (webProducts == null || webProducts.isEmpty()) {
            toast(R.string.commit_order_product_is_empty)
            return
        }
        // The order request carries the checked products as JSON, plus mActivity as data2.
        LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_COMMIT_ORDER).post(EventBusRequest(responseKey = "", data = GSON.toJson(webProducts), data2 = mActivity))
    }

    override fun onClickDelete() {
        val checkedProducts = getCheckedProducts()
        val pIds = getDeleteProductParams(checkedProducts)
        if (pIds.isEmpty()) {
            toast(R.string.delete_product_empty)
            return
        }
        // Any progress dialog still showing is hidden before the confirmation appears.
        deleteCartProductsDialog?.let {
            it.hideDialog(it)
        }
        // Deletion starts only when the user confirms; the cancel listener does nothing.
        showSureDialog(supportFragmentManager, string(R.string.sure_delete_product), View.OnClickListener { deleteCartProducts(pIds) }, View.OnClickListener { })
    }


    /**
     * 删除勾选的购物车商品
     */
    private fun deleteCartProducts(pIds: String) {
        // The dialog reference is kept so handleDeleteCartProduct can dismiss it when the reply
        // arrives.
        deleteCartProductsDialog = showProgressDialog(supportFragmentManager, string(R.string.deleting_product))
        // This key matches the one observed for handleDeleteCartProduct.
        val responseKey = EventBusHelper.getResponseKey(MallEventBus.REQUEST_DELETE_SHOPPING_CART_PRODUCT, this)
        LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_DELETE_SHOPPING_CART_PRODUCT).post(EventBusRequest(responseKey = responseKey, data = pIds))
    }

    /**
     * 获取要删除的购物车商品
     */
    private fun getDeleteProductParams(products: List<Product>): String {
        // Builds a comma-separated id list by putting a comma before each id and then removing the
        // first comma: ids 7 and 9 give ",7,9" and then "7,9". No products give an empty string,
        // which onClickDelete rejects.
        val sb = StringBuilder()
        products.forEach {
            sb.append(",")
            sb.append(it.shopCartId)
        }
        return sb.toString().replaceFirst(",", "")
    }

    companion object {
        /**
         * Lets callers open the screen by writing ShoppingCartActivity(context).
         */
        operator fun invoke(ctx: Context) {
            ctx.startActivity<ShoppingCartActivity>()
        }
    }

}
