/*
 * Shows one mall order handed in by the caller and runs every server action on it through
 * LiveEventBus request/response pairs rather than direct calls. Each action posts an
 * EventBusRequest on a shared request channel, carrying a response key built from that channel and
 * this activity. observe() subscribes to those same keys, and onCreate registers it before the
 * first loadData. Each response handler hides its progress dialog and parses the JSON reply with
 * GSON. On success it reloads the order and sets a result code for the launching screen. Every
 * successful load replaces the order field, and setViewsInfo redraws all views from it.
 */
package com.alteto.module.mall

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.alteto.jsontool.GSON
import com.alteto.library.common.extend.string
import com.alteto.library.statusview.AbsStatusView
import com.alteto.module.common.base.BaseActivity
import com.alteto.module.common.utils.hideDialog
import com.alteto.module.common.utils.DialogUtils.Companion.showProgressDialog
import com.alteto.module.common.utils.DialogUtils.Companion.showSureDialog
import com.alteto.module.mall.databinding.ActivityOrderDetailLayoutBinding
import com.alteto.module.mall.entity.Goods
import com.alteto.module.mall.entity.Order
import com.alteto.module.mall.entity.OrderContent
import com.alteto.module.mall.entity.ResultContent
import com.alteto.module.mall.eventbus.EventBusHelper
import com.alteto.module.mall.eventbus.EventBusRequest
import com.alteto.module.mall.eventbus.EventBusResponse
import com.alteto.module.mall.eventbus.MallEventBus
import com.alteto.module.mall.listener.OnOrderGoodsListener
import com.alteto.module.mall.listener.OnOrderGoodsReceiveListener
import com.alteto.module.mall.utils.MallUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.toast

/**
 * Implements the products view's callbacks, so that view can ask this screen to show shipping
 * details or to confirm receipt of one item.
 */
class MallOrderDetailActivity : BaseActivity(), OnOrderGoodsListener, OnOrderGoodsReceiveListener {

    /**
     * Assigned in onCreate only when the intent extra is valid, then replaced by each successful
     * load.
     */
    private lateinit var order: Order
    private lateinit var binding: ActivityOrderDetailLayoutBinding
    /**
     * The three dialog references are kept so each response handler can dismiss the progress
     * dialog its request opened; each stays null until first shown.
     */
    private var loadingDialog: DialogFragment? = null
    private var cancelOrderDialog: DialogFragment? = null
    private var receiveGoodsDialog: DialogFragment? = null

    companion object {
        private const val EXTRA_ORDER = "extra_order"

        /**
         * Result codes are set without a data intent, and each successful action overwrites the
         * previous one, so the caller only sees the last.
         */
        const val REQUEST_CODE = 30001
        const val RESULT_CODE_CANCEL_ORDER = 30002
        const val RESULT_CODE_RECEIVE_PRODUCT = 30003
        const val RESULT_CODE_PAY_ORDER = 30004

        /**
         * Lets callers write MallOrderDetailActivity(activity, order); the order travels as a
         * Parcelable extra and comes back through onActivityResult with REQUEST_CODE.
         */
        operator fun invoke(aty: Activity, order: Order) {
            aty.startActivityForResult<MallOrderDetailActivity>(REQUEST_CODE, EXTRA_ORDER to order)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extraOrder = intent?.getParcelableExtra<Order>(EXTRA_ORDER)
        // A missing extra or an empty orderNo toasts and finishes before the layout is inflated,
        // so order and binding stay uninitialized and no other method may run on that path.
        if (extraOrder != null && !extraOrder.orderNo.isNullOrEmpty()) {
            order = extraOrder
            binding = ActivityOrderDetailLayoutBinding.inflate(layoutInflater)
            setContentView(binding.root)
            initViews()
            // The passed-in copy is drawn first, so the screen shows data while loadData fetches
            // the fresh one.
            setViewsInfo()
            observe()
            loadData()
        } else {
            toast(R.string.data_error)
            finish()
        }
    }

    private fun initViews() {
        binding.titleBar.setLeftIcon(View.OnClickListener { finish() }).setTitle(R.string.order_detail)
        binding.productsView.setOnOrderGoodsListener(this)
        binding.productsView.setOnOrderGoodsReceiveListener(this)
        // The status view starts hidden; its action button retries loadData after a network or
        // service error.
        binding.statusView.setStatus(AbsStatusView.Status.NONE)
        binding.statusView.setActionClickListener { loadData() }
        binding.cancelOrderTv.setOnClickListener { onCancelOrder() }
        binding.payOrderTv.setOnClickListener { onPayOrder() }
    }

    private fun setViewsInfo() {
        binding.statusTv.text = MallUtils.getOrderDetailStatusStr(Order.Status.find(order))
        val tip = order.tip
        if (tip.isNullOrEmpty()) {
            binding.statusTipTv.visibility = View.GONE
        } else {
            binding.statusTipTv.visibility = View.VISIBLE
            binding.statusTipTv.text = tip
        }
        binding.orderAddressView.setOrder(order)
        binding.productsView.setOrder(order)
        binding.orderInfoView.setOrder(order)
        // Cancel and pay buttons appear only for status _10; every other status hides the whole
        // action row.
        if (Order.Status.find(order) == Order.Status._10) {
            binding.actionsLayout.visibility = View.VISIBLE
        } else {
            binding.actionsLayout.visibility = View.GONE
        }
    }

    private fun loadData() {
        // Dismissing an earlier loading dialog first keeps repeated loads (retry, or reload after
        // cancel, pay or receive) from stacking dialogs.
        loadingDialog?.let { hideDialog(it) }
        loadingDialog = showProgressDialog(this, supportFragmentManager, string(R.string.loading_data))
        LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_LOAD_ORDER_DETAIL_DATA)
                .post(EventBusRequest(getLoadResponseKey(), data = order))
    }

    private fun onCancelOrder() {
        // Cancelling needs confirmation first; the empty lambda makes the negative choice do
        // nothing.
        showSureDialog(this, supportFragmentManager, string(R.string.cancel_order_tip), { onCancelOrder(order) }, { })
    }

    private fun onCancelOrder(order: Order) {
        cancelOrderDialog = showProgressDialog(this, supportFragmentManager, string(R.string.deleting_product))
        val responseKey = EventBusHelper.getResponseKey(MallEventBus.REQUEST_CANCEL_MALL_ORDER, this)
        LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_CANCEL_MALL_ORDER)
                .post(EventBusRequest(responseKey, data = order))
    }

    private fun onPayOrder() {
        // The activity goes along as data2 together with the order.
        val responseKey = EventBusHelper.getResponseKey(MallEventBus.REQUEST_SHOW_PAY_MALL_ORDER_DIALOG, this)
        LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_SHOW_PAY_MALL_ORDER_DIALOG)
                .post(EventBusRequest(responseKey, data = order, data2 = this))
    }

    /**
     * Observers are tied to this activity's lifecycle, so deliveries stop once it is destroyed.
     */
    private fun observe() {
        // 加载订单详情数据
        LiveEventBus.get<EventBusResponse>(getLoadResponseKey(), EventBusResponse::class.java)
                .observe(this, Observer { responseLoadData(it) })
        // 确认收货
        var responseKey = EventBusHelper.getResponseKey(MallEventBus.REQUEST_SURE_RECEIVER_PRODUCT, this)
        LiveEventBus.get<EventBusResponse>(responseKey, EventBusResponse::class.java)
                .observe(this, Observer { responseReceiveProduct(it) })
        // 取消订单
        responseKey = EventBusHelper.getResponseKey(MallEventBus.REQUEST_CANCEL_MALL_ORDER, this)
        LiveEventBus.get<EventBusResponse>(responseKey, EventBusResponse::class.java)
                .observe(this, Observer { responseCancelOrder(it) })
        // 支付订单
        responseKey = EventBusHelper.getResponseKey(MallEventBus.REQUEST_SHOW_PAY_MALL_ORDER_DIALOG, this)
        // Any response on the pay key counts as success; its payload is not read.
        LiveEventBus.get<EventBusResponse>(responseKey, EventBusResponse::class.java)
                .observe(this, Observer { responsePayOrderSuccess() })
    }

    private fun getLoadResponseKey(): String {
        return EventBusHelper.getResponseKey(MallEventBus.REQUEST_LOAD_ORDER_DETAIL_DATA, this)
    }

    /**
     * Three outcomes: a transport failure shows NET_ERROR, a parsed reply without success or data
     * shows SERVICE_ERROR, and a good reply replaces the order and redraws.
     */
    private fun responseLoadData(response: EventBusResponse) {
        loadingDialog?.let { hideDialog(it) }
        if (response.isFailure) {
            binding.infoLayout.visibility = View.INVISIBLE
            binding.statusView.setStatus(AbsStatusView.Status.NET_ERROR)
            toast(R.string.load_data_fail)
        } else {
            // The response data is read as a JSON string of an OrderContent.
            val result = GSON.fromJson(response.data as String, OrderContent::class.java)
            if (result != null && result.success && result.data != null) {
                binding.infoLayout.visibility = View.VISIBLE
                binding.statusView.setStatus(AbsStatusView.Status.NONE)
                this.order = result.data!!
                // initProductGoodsSomeData runs on the fresh order before setViewsInfo hands it to
                // the child views.
                this.order.initProductGoodsSomeData()
                setViewsInfo()
            } else {
                binding.infoLayout.visibility = View.INVISIBLE
                binding.statusView.setStatus(AbsStatusView.Status.SERVICE_ERROR)
                // The server message is preferred; a null or empty msg falls back to the generic
                // load_data_fail text.
                var msg = result?.msg
                if (msg.isNullOrEmpty()) {
                    msg = string(R.string.load_data_fail)
                }
                toast(msg)
            }
        }
    }

    private fun responseReceiveProduct(response: EventBusResponse) {
        receiveGoodsDialog?.let { hideDialog(it) }
        val data = response.request?.data
        // The request's data must be the Goods posted by onReceiverGoods; anything else ends the
        // handler here, after the dialog is already hidden.
        val orderGoods = if (data is Goods) data else return
        if (response.isFailure) {
            toast(R.string.receive_product_fail)
        } else {
            val result = GSON.fromJson(response.data as String, ResultContent::class.java)
            if (result != null && result.success) {
                // Success takes the same path as the listener callback: reload and set
                // RESULT_CODE_RECEIVE_PRODUCT.
                this.onReceiveSuccess(orderGoods)
            } else {
                toast(R.string.receive_product_fail)
            }
        }
    }

    private fun responseCancelOrder(response: EventBusResponse) {
        cancelOrderDialog?.let { hideDialog(it) }
        if (response.isFailure) {
            toast(R.string.cancel_order_fail)
        } else {
            val result = GSON.fromJson(response.data as String, ResultContent::class.java)
            if (result != null && result.success) {
                toast(R.string.cancel_order_success)
                // Reloading updates the status text and hides the action row once the order leaves
                // status _10.
                loadData()
                setResult(RESULT_CODE_CANCEL_ORDER)
            } else {
                // The fallback works as in responseLoadData: an empty or null server msg becomes
                // cancel_order_fail.
                var msg = result?.msg
                if (msg.isNullOrEmpty()) {
                    msg = string(R.string.cancel_order_fail)
                }
                toast(msg)
            }
        }
    }

    private fun responsePayOrderSuccess() {
        toast(R.string.pay_success)
        // A reload brings in the paid status, and the result code tells the caller to refresh its
        // list.
        loadData()
        setResult(RESULT_CODE_PAY_ORDER)
    }

    override fun onLookExpress(goods: Goods) {
        // Shipping lookup is handed to MallUtils; this screen keeps no state for it.
        MallUtils.lookGoodsExpress(goods)
    }

    override fun onReceiverGoods(goods: Goods) {
        // Any earlier receive dialog is dismissed before a new one is shown, so quick taps on
        // several items leave only one open.
        receiveGoodsDialog?.let { hideDialog(it) }
        receiveGoodsDialog = showProgressDialog(this, supportFragmentManager, string(R.string.deleting_product))
        val responseKey = EventBusHelper.getResponseKey(MallEventBus.REQUEST_SURE_RECEIVER_PRODUCT, this)
        LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_SURE_RECEIVER_PRODUCT)
                .post(EventBusRequest(responseKey, data = goods))
    }

    /**
     * Called by the products view as well as by responseReceiveProduct, so both paths reload and
     * set the same result code.
     */
    override fun onReceiveSuccess(goods: Goods) {
        loadData()
        setResult(RESULT_CODE_RECEIVE_PRODUCT)
    }
}
