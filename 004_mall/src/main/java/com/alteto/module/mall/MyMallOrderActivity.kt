/*
 * Shows the user's mall orders as tabs, one MyMallOrderFragment per MyMallOrderTabs value, in a
 * view pager with a MagicIndicator title strip bound to it. The fragments report order actions
 * (cancel, pay, confirm receipt) through the OnMallOrderListener callbacks. Each callback posts an
 * EventBusRequest on LiveEventBus with a response key built from the request name and this
 * activity. Observers registered in onCreate receive the matching responses, hide any progress
 * dialog, toast the outcome and refresh only the tabs that action affects. Result codes from
 * MallOrderDetailActivity feed the same refresh helpers.
 */
package com.alteto.module.mall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.alteto.jsontool.GSON
import com.alteto.library.common.extend.color
import com.alteto.library.common.extend.string
import com.alteto.library.framework.FragmentPagerAdapter
import com.alteto.module.common.base.BaseActivity
import com.alteto.module.common.utils.hideDialog
import com.alteto.module.common.utils.DialogUtils.Companion.showProgressDialog
import com.alteto.module.mall.card.CardMallOrderView
import com.alteto.module.mall.databinding.ActivityMyMallOrderLayoutBinding
import com.alteto.module.mall.entity.Goods
import com.alteto.module.mall.entity.Order
import com.alteto.module.mall.entity.ResultContent
import com.alteto.module.mall.eventbus.EventBusHelper
import com.alteto.module.mall.eventbus.EventBusRequest
import com.alteto.module.mall.eventbus.EventBusResponse
import com.alteto.module.mall.eventbus.MallEventBus
import com.jeremyliao.liveeventbus.LiveEventBus
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.startActivity

class MyMallOrderActivity : BaseActivity(), CardMallOrderView.OnMallOrderListener {

    private lateinit var binding: ActivityMyMallOrderLayoutBinding

    /**
     * Progress dialog for a pending cancel request, kept so responseCancelOrder can hide it; null
     * until the first cancel.
     */
    private var cancelOrderDialog: DialogFragment? = null
    /**
     * Progress dialog for a pending receipt request, hidden by responseReceiveProduct.
     */
    private var receiveGoodsDialog: DialogFragment? = null

    /**
     * Filled in initViews in enum declaration order, so each list index equals a MyMallOrderTabs
     * ordinal; the refresh helpers depend on that.
     */
    private lateinit var fragments: MutableList<MyMallOrderFragment>

    companion object {
        // As an operator invoke, this lets callers launch the screen by writing
        // MyMallOrderActivity(context).
        operator fun invoke(ctx: Context) {
            ctx.startActivity<MyMallOrderActivity>()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyMallOrderLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Fragments are created here before observe registers the handlers, because those handlers
        // index into fragments.
        initViews()
        observe()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the order detail screen are handled, and only its three known result
        // codes trigger a refresh.
        if (requestCode == MallOrderDetailActivity.REQUEST_CODE) {
            when (resultCode) {
                MallOrderDetailActivity.RESULT_CODE_CANCEL_ORDER -> {
                    refreshFragmentByCancelOrder()
                }
                MallOrderDetailActivity.RESULT_CODE_RECEIVE_PRODUCT -> {
                    refreshFragmentByReceive()
                }
                MallOrderDetailActivity.RESULT_CODE_PAY_ORDER -> {
                    refreshFragmentByPay()
                }
            }
        }
    }

    private fun initViews() {
        binding.titleBar.setLeftIcon(View.OnClickListener {
            finish()
        }).setTitle(R.string.my_order_title).setRightIcon(R.mipmap.ic_customer_service) {
            CustomerServiceActivity(this)
        }
        fragments = mutableListOf()
        val titles = mutableListOf<String>()
        // Builds fragments and titles in the same order; with three enum values, indices 0 to 2
        // hold matching fragment and title pairs.
        MyMallOrderTabs.values().forEach {
            val fragment = MyMallOrderFragment.newInstance(it)
            fragment.setOnMallOrderListener(this)
            fragments.add(fragment)
            titles.add(it.tabName)
        }
        binding.viewPager.adapter = FragmentPagerAdapter(supportFragmentManager, fragments, titles)

        val commonNavigator = CommonNavigator(this)
        commonNavigator.isSkimOver = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.textSize = 14f
                // dip converts 20 dp to pixels for the current screen density.
                simplePagerTitleView.horizontalPadding = dip(20)
                simplePagerTitleView.normalColor = color(R.color.textColorFirst)
                simplePagerTitleView.selectedColor = color(R.color.mall_orange)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.setOnClickListener {
                    // The title index matches the pager index, so tapping a title opens its own
                    // tab.
                    binding.viewPager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(color(R.color.mall_orange))
                return indicator
            }

        }
        binding.magicIndicator.navigator = commonNavigator
        // Keeps the indicator in step with pager swipes and page changes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)

    }

    private fun observe() {
        // Each key is built the same way as the response key sent in the matching request below,
        // so these observers pair with this screen's own posts.
        LiveEventBus.get(
            EventBusHelper.getResponseKey(MallEventBus.REQUEST_CANCEL_MALL_ORDER, this),
            EventBusResponse::class.java
        ).observe(this) {
            responseCancelOrder(it)
        }

        LiveEventBus.get(
            EventBusHelper.getResponseKey(MallEventBus.REQUEST_SHOW_PAY_MALL_ORDER_DIALOG, this),
            EventBusResponse::class.java
        ).observe(this) {
            responsePayOrderSuccess(it)
        }

        LiveEventBus.get(
            EventBusHelper.getResponseKey(MallEventBus.REQUEST_SURE_RECEIVER_PRODUCT, this),
            EventBusResponse::class.java
        ).observe(this) {
            responseReceiveProduct(it)
        }
    }

    //取消订单
    override fun onCancelOrder(order: Order) {
        // Shown before the request is posted; responseCancelOrder hides it whatever the outcome.
        cancelOrderDialog = showProgressDialog(
            this,
            supportFragmentManager,
            string(R.string.deleting_product)
        )
        LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_CANCEL_MALL_ORDER).post(
            EventBusRequest(
                EventBusHelper.getResponseKey(
                    MallEventBus.REQUEST_CANCEL_MALL_ORDER, this
                ),
                data = order
            )
        )

    }


    //支付订单
    override fun onPayOrder(order: Order) {
        // No progress dialog is shown here; the activity itself goes along as data2 with the
        // order.
        LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_SHOW_PAY_MALL_ORDER_DIALOG).post(
            EventBusRequest(
                EventBusHelper.getResponseKey(
                    MallEventBus.REQUEST_SHOW_PAY_MALL_ORDER_DIALOG, this
                ),
                data = order,
                data2 = this
            )
        )
    }

    //确认收货
    override fun onReceiverGoods(goods: Goods) {
        // Hides any receipt dialog still open before the reference is replaced, so a repeated tap
        // does not leave the old one on screen.
        receiveGoodsDialog?.run { hideDialog(receiveGoodsDialog!!) }
        receiveGoodsDialog = showProgressDialog(
            this,
            supportFragmentManager,
            string(R.string.deleting_product)
        )
        LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_SURE_RECEIVER_PRODUCT).post(
            EventBusRequest(
                EventBusHelper.getResponseKey(
                    MallEventBus.REQUEST_SURE_RECEIVER_PRODUCT, this
                ), data = goods
            )
        )

    }

    /**
     * Also reachable from the listener interface, so a fragment can report a finished receipt
     * directly and get the same refresh.
     */
    override fun onReceiveSuccess(goods: Goods) {
        refreshFragmentByReceive()
    }

    private fun responseCancelOrder(response: EventBusResponse) {
        // Hiding comes first so the dialog closes on every path, including the early failure
        // return.
        cancelOrderDialog?.run { hideDialog(cancelOrderDialog!!) }
        if (response.isFailure) {
            Toast.makeText(this, R.string.cancel_order_fail, Toast.LENGTH_SHORT).show()
            return
        }
        // The response payload is cast to String and parsed as a ResultContent JSON body; success
        // depends on its success flag.
        val result = GSON.fromJson(response.data as String, ResultContent::class.java)
        if (result != null && result.success) {
            Toast.makeText(this, R.string.cancel_order_success, Toast.LENGTH_SHORT).show()
            refreshFragmentByCancelOrder()
        } else {
            // Prefers the server's message; when it is null or empty, the generic cancel-failure
            // text is shown instead.
            var msg = result?.msg
            if (msg.isNullOrEmpty()) {
                msg = string(R.string.cancel_order_fail)
            }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }

    private fun responsePayOrderSuccess(response: EventBusResponse) {
        // Refreshing comes before reading the request, so the tabs update even when the echoed
        // order is missing.
        refreshFragmentByPay()
        // Recovers the Order from the request echoed back in the response; if it is absent or not
        // an Order, the detail screen is not opened.
        val oldOrder = response.request?.data as? Order ?: return
        MallOrderDetailActivity.invoke(this, oldOrder)
    }

    private fun responseReceiveProduct(response: EventBusResponse) {
        receiveGoodsDialog?.run { hideDialog(receiveGoodsDialog!!) }
        // If the echoed request carries no Goods, the method returns silently, even for a failed
        // response; the dialog is already hidden above.
        val goods = response.request?.data as? Goods ?: return
        if (response.isFailure) {
            Toast.makeText(this, R.string.receive_product_fail, Toast.LENGTH_SHORT).show()
            return
        }
        val result = GSON.fromJson(response.data as String, ResultContent::class.java)
        if (result != null && result.success) {
            onReceiveSuccess(goods)
        } else {
            Toast.makeText(this, R.string.receive_product_fail, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Reloads All, WaitPay and WaitShip, the tabs whose lists change after a payment.
     */
    private fun refreshFragmentByPay() {
        arrayOf(
            MyMallOrderTabs.All,
            MyMallOrderTabs.WaitPay,
            MyMallOrderTabs.WaitShip
        ).forEach {
            // The ordinal is used as an index into fragments, which is valid because initViews
            // added them in values() order.
            fragments[it.ordinal].onRefresh()
        }
    }


    /**
     * Reloads All, WaitPay and Closed, the tabs whose lists change after a cancellation.
     */
    private fun refreshFragmentByCancelOrder() {
        arrayOf(
            MyMallOrderTabs.All,
            MyMallOrderTabs.WaitPay,
            MyMallOrderTabs.Closed
        ).forEach {
            fragments[it.ordinal].onRefresh()
        }
    }

    /**
     * Reloads All, WaitReceive and Complete, the tabs whose lists change after a confirmed
     * receipt.
     */
    private fun refreshFragmentByReceive() {
        arrayOf(
            MyMallOrderTabs.All,
            MyMallOrderTabs.WaitReceive,
            MyMallOrderTabs.Complete
        ).forEach {
            fragments[it.ordinal].onRefresh()
        }
    }
}
