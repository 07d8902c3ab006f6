/*
 * Robolectric tests for the mall screens: home, cart, my orders, order detail, customer service
 * and the packaged-goods receive dialog. Each screen is launched through its own entry call. The
 * recorded intent is then built into an activity, and idle() advances the paused main looper by
 * 100 ms so that posted work runs. MallBackend and MallPayment hold the orders, cart and payment
 * state that tests read and set directly, for example offline and payNextOrder. sure() confirms
 * whichever dialog fragment is showing.
 */
package com.alteto.module.mall

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.graphics.drawable.BitmapDrawable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import com.alteto.host.mall.MallBackend
import com.alteto.host.mall.MallPayment
import com.alteto.module.mall.entity.Order
import com.alteto.app.descendants
import com.alteto.module.mall.widgets.ScaleCircleNavigator
import com.alteto.module.mall.widgets.StatusView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MallTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Runs every main-looper task due within the next 100 ms of looper time, including short
     * posted delays.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Starts a screen through its own entry point and builds the started activity. */
    private fun <T : Activity> open(cls: Class<T>, start: () -> Unit): T {
        // start must launch this activity first, because nextStartedActivity pops the oldest
        // recorded intent and the class check fails on any other.
        start()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // setup drives the activity to resumed and visible; the idle lets its first load reply
        // arrive.
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /**
     * Consumes the next recorded start and gives null when nothing was started, which the payment
     * test relies on.
     */
    private fun startedName(): String? = shadowOf(app).nextStartedActivity?.component?.className

    /**
     * FIND_VIEWS_WITH_TEXT also matches views whose text only contains the string, so only shown
     * views with exactly this text are kept. first throws when none match.
     */
    private fun View.text(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .first { it.isShown && (it as TextView).text.toString() == text }

    /**
     * Only bound rows have holders, so an off-screen position fails on the null check; tests
     * scroll to a row before reading it.
     */
    private fun RecyclerView.item(pos: Int): View = findViewHolderForAdapterPosition(pos)!!.itemView

    /**
     * Clicks the sure button in the first shown dialog fragment, then idles so the confirmed
     * request completes.
     */
    private fun FragmentActivity.sure() {
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
            .first { it.isShown }.text("确定").performClick()
        idle()
    }

    /**
     * Throws NoSuchElementException when the number is unknown.
     */
    private fun order(no: String) = MallBackend.orders.first { it.orderNo == no }

    private fun View.tv(id: Int) = findViewById<TextView>(id).text.toString()

    /** The status view's title while it shows, null while it is hidden. */
    private fun StatusView.shown(): String? = if (visibility == View.VISIBLE) titleTv.text.toString() else null

    @Test
    fun mallHomeListsPagesAndHandsTapsToHost() {
        val a = open(MallActivity::class.java) { MallActivity(app) }
        val rv = a.findViewById<RecyclerView>(R.id.recView)
        val adapter = rv.adapter as MallRecAdapter<*>
        // The first page holds 15 adapter items with one header ahead of them, so the product
        // cards start at position 1.
        assertEquals(15, adapter.count)
        assertEquals(1, adapter.headerCount)
        val card = rv.item(1)
        assertEquals("￥23.9", card.tv(R.id.priceTv))
        // The leading space is part of the expected title text.
        assertEquals(" 恐龙拼图", rv.item(3).tv(R.id.titleTv))

        rv.scrollBy(0, 100000); idle()
        // Scrolling to the bottom loads a second page, which brings the count to 20.
        assertEquals(20, adapter.count)
        // Scrolling to the bottom again leaves 20, so no further page is appended.
        rv.scrollToPosition(0); idle(); rv.scrollBy(0, 100000); idle()
        assertEquals(20, adapter.count)

        rv.scrollToPosition(0); idle()
        val dots = rv.item(0).descendants().filterIsInstance<ScaleCircleNavigator>().single()
        // An ACTION_UP at x = width selects the last dot by the nearest-centre rule.
        dots.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, dots.width.toFloat(), 0f, 0)); idle()
        val pager = rv.item(0).findViewById<ViewPager>(R.id.viewPager)
        assertEquals(2, pager.currentItem)
        // Every image in the pager is clicked; the latest toast then carries the banner's text.
        pager.descendants().filterIsInstance<ImageView>().forEach { it.performClick() }; idle()
        assertEquals("广告：新品上架", ShadowToast.getTextOfLatestToast())
        pager.setCurrentItem(pager.adapter!!.count - 1, false)
        // currentIndex has no getter and is read by reflection; the pager's last page maps to dot
        // 0.
        assertEquals(0, ScaleCircleNavigator::class.java.getDeclaredField("currentIndex").apply { isAccessible = true }.get(dots))
        // Tapping the first product card hands the product to the host, which shows up as a toast.
        rv.item(1).performClick(); idle()
        assertEquals("商品详情：儿童绘本套装", ShadowToast.getTextOfLatestToast())
        a.findViewById<View>(R.id.rightIcon).performClick()
        assertEquals(ShoppingCartActivity::class.java.name, startedName())
    }

    @Test
    fun mallHomeFailureShowsStatusAndRetries() {
        // While offline, the first load fails and the status view shows instead of the list.
        MallBackend.offline = true
        val a = open(MallActivity::class.java) { MallActivity(app) }
        val status = a.findViewById<StatusView>(R.id.statusView)
        assertEquals("网络连接失败", status.shown())
        MallBackend.offline = false
        // After going back online, the status view's action retries the load and fills the first
        // page.
        status.actionTv.performClick(); idle()
        assertNull(status.shown())
        assertEquals(15, (a.findViewById<RecyclerView>(R.id.recView).adapter as MallRecAdapter<*>).count)
    }

    @Test
    fun cartChecksTotalsAndChangesNumber() {
        val a = open(ShoppingCartActivity::class.java) { ShoppingCartActivity(app) }
        val rv = a.findViewById<RecyclerView>(R.id.recView)
        val settlement = a.findViewById<View>(R.id.settlementLayout)
        // Tapping a row toggles its check: one row gives a total of 23.9.
        rv.item(0).performClick()
        assertEquals("结算(1)", settlement.tv(R.id.actionTv))
        assertEquals("￥23.9", settlement.tv(R.id.totalPriceTv))
        settlement.findViewById<View>(R.id.allCheckRb).performClick(); idle()
        assertEquals("结算(3)", settlement.tv(R.id.actionTv))
        // Checking all three rows gives 108.8.
        assertEquals("￥108.8", settlement.tv(R.id.totalPriceTv))

        rv.item(0).findViewById<View>(R.id.increaseTv).performClick(); idle()
        assertEquals(2, MallBackend.cart[0].num)
        // Raising the first line to 2 adds another 23.9: 108.8 + 23.9 = 132.7.
        assertEquals("￥132.7", settlement.tv(R.id.totalPriceTv))
        // Two decreases from 2 leave 1, so the count stops at 1 instead of going to 0.
        repeat(2) { rv.item(0).findViewById<View>(R.id.decreaseTv).performClick() }; idle()
        assertEquals(1, MallBackend.cart[0].num)
        assertEquals("1", rv.item(0).tv(R.id.numberTv))
    }

    @Test
    fun cartManageModeDeletesCheckedAfterConfirm() {
        val a = open(ShoppingCartActivity::class.java) { ShoppingCartActivity(app) }
        val rv = a.findViewById<RecyclerView>(R.id.recView)
        // The right title button switches the cart into manage mode.
        a.findViewById<View>(R.id.rightTv).performClick()
        val manage = a.findViewById<View>(R.id.manageLayout)
        assertEquals(View.VISIBLE, manage.visibility)
        // Deleting with no row checked only shows a toast.
        manage.findViewById<View>(R.id.actionTv).performClick()
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast())
        rv.item(0).performClick()
        manage.findViewById<View>(R.id.actionTv).performClick(); idle()
        // The cart still has 3 lines until the confirm dialog is accepted.
        assertEquals(3, MallBackend.cart.size)
        a.sure()
        assertTrue(a.supportFragmentManager.fragments.none { it is DialogFragment && it.dialog?.isShowing == true })
        // After confirming, only the checked first line, c1, is gone; manage mode stays on.
        assertEquals(listOf("c2", "c3"), MallBackend.cart.map { it.shopCartId })
        assertEquals(2, (rv.adapter as MallRecAdapter<*>).count)
        assertEquals(View.VISIBLE, manage.visibility)
    }

    @Test
    fun cartSettlementCommitsCheckedLines() {
        val a = open(ShoppingCartActivity::class.java) { ShoppingCartActivity(app) }
        val action = a.findViewById<View>(R.id.settlementLayout).findViewById<View>(R.id.actionTv)
        action.performClick(); idle()
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast())
        // Settling with nothing checked leaves the order count at 11.
        assertEquals(11, MallBackend.orders.size)
        a.findViewById<RecyclerView>(R.id.recView).item(1).performClick()
        action.performClick(); idle()
        // The new order goes to the front of the list as an unpaid order built from the checked
        // line, p03.
        val order = MallBackend.orders[0]
        assertEquals(Order.Status._10.field, order.status)
        assertEquals("p03", order.products!!.single().productId)
        assertEquals("49.00", order.needPayMoney)
        // Settling removes the settled line c2 from the cart and opens my orders.
        assertEquals(listOf("c1", "c3"), MallBackend.cart.map { it.shopCartId })
        assertEquals(MyMallOrderActivity::class.java.name, startedName())
    }

    private fun tab(a: MyMallOrderActivity, tab: MyMallOrderTabs): RecyclerView {
        // The tab's ordinal is used as the pager page, so tab order must match page order.
        a.findViewById<ViewPager>(R.id.viewPager).currentItem = tab.ordinal; idle()
        // The fragment that is resumed and marked visible to the user is the page now shown.
        val f = a.supportFragmentManager.fragments.filterIsInstance<MyMallOrderFragment>().first { it.isResumed && it.userVisibleHint }
        return f.requireView().findViewById(R.id.recView)
    }

    @Test
    fun myOrdersTabsCancelReceiveAndOpen() {
        val a = open(MyMallOrderActivity::class.java) { MyMallOrderActivity(app) }
        val allRv = tab(a, MyMallOrderTabs.All)
        val all = allRv.adapter as MallRecAdapter<*>
        assertEquals(10, all.count)
        // Scrolling to the bottom loads the second page, which ends at the eleventh order.
        allRv.scrollBy(0, 100000); idle()
        // All eleven order numbers, in ascending order; %02d pads the running number to two
        // digits.
        assertEquals((1..11).map { "M202403%02d001".format(it) }, all.list.map { (it as Order).orderNo })
        val waitPay = tab(a, MyMallOrderTabs.WaitPay)
        assertEquals(1, (waitPay.adapter as MallRecAdapter<*>).count)
        assertEquals("待付款", waitPay.item(0).tv(R.id.orderStatusTv))
        waitPay.item(0).findViewById<View>(R.id.cancelOrderTv).performClick(); idle()
        // Cancelling asks for confirmation. The order then turns to the __1 status and leaves the
        // wait-pay list.
        a.sure()
        assertEquals(Order.Status.__1.field, order("M20240301001").status)
        assertEquals(0, (waitPay.adapter as MallRecAdapter<*>).count)

        val waitReceive = tab(a, MyMallOrderTabs.WaitReceive)
        assertEquals(2, (waitReceive.adapter as MallRecAdapter<*>).count)
        // Scroll first so that row 1 is bound before it is read.
        waitReceive.scrollToPosition(1); idle()
        // The express button toasts the line's tracking number.
        waitReceive.item(1).findViewById<View>(R.id.expressTv).performClick(); idle()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("物流：") && ShadowToast.getTextOfLatestToast().endsWith("SF2001"))
        // Receiving from the list needs no dialog: the order turns to 100 and drops out of the
        // tab.
        waitReceive.item(1).findViewById<View>(R.id.receiverTv).performClick(); idle()
        assertEquals(Order.Status._100.field, order("M20240304001").status)
        assertEquals(1, (waitReceive.adapter as MallRecAdapter<*>).count)

        // Tapping a row opens the order detail screen; the right icon opens customer service.
        waitReceive.item(0).performClick()
        assertEquals(MallOrderDetailActivity::class.java.name, startedName())
        a.findViewById<View>(R.id.rightIcon).performClick()
        assertEquals(CustomerServiceActivity::class.java.name, startedName())
    }

    @Test
    fun myOrdersTabsKeepTheirTabWhenRecreated() {
        MyMallOrderActivity(app)
        // The controller is kept so that the same activity can be recreated.
        val c = Robolectric.buildActivity(MyMallOrderActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idle(); c.recreate(); idle()
        // After recreation, the wait-pay tab still lists its one order.
        assertEquals(1, (tab(c.get(), MyMallOrderTabs.WaitPay).adapter as MallRecAdapter<*>).count)
    }

    @Test
    fun myOrdersPayNeedsPayment() {
        val a = open(MyMallOrderActivity::class.java) { MyMallOrderActivity(app) }
        val waitPay = tab(a, MyMallOrderTabs.WaitPay)
        // Without a payment armed, paying fails: a toast appears, the status stays 10 and no
        // screen starts.
        waitPay.item(0).findViewById<View>(R.id.payOrderTv).performClick(); idle()
        assertEquals("未支付", ShadowToast.getTextOfLatestToast())
        assertEquals(Order.Status._10.field, order("M20240301001").status)
        assertNull(startedName())

        // Arms the payment so that the next pay succeeds; the order then becomes 50 and the detail
        // screen opens.
        MallPayment.payNextOrder()
        waitPay.item(0).findViewById<View>(R.id.payOrderTv).performClick(); idle()
        assertEquals(Order.Status._50.field, order("M20240301001").status)
        assertEquals(0, (waitPay.adapter as MallRecAdapter<*>).count)
        assertEquals(MallOrderDetailActivity::class.java.name, startedName())
    }

    private fun detail(no: String): MallOrderDetailActivity {
        // The detail launcher takes an Activity, so a bare host activity is built to call it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Only orderNo is passed in; the fields checked below come from the screen's own load.
        return open(MallOrderDetailActivity::class.java) { MallOrderDetailActivity(host, Order(orderNo = no)) }
    }

    @Test
    fun orderDetailShowsOrderAndCancelsPaysReceives() {
        val a = detail("M20240301001")
        assertEquals("等待付款", a.findViewById<View>(R.id.titleBar).rootView.tv(R.id.statusTv))
        // The trailing space is part of the expected address text.
        assertEquals("广东省 深圳市 南山区 科技园路1号 ", a.window.decorView.tv(R.id.addressTv))
        assertEquals("待付款", a.window.decorView.tv(R.id.payPriceTip))
        assertEquals("￥26.9", a.window.decorView.tv(R.id.payPriceTv))
        assertEquals("订单编号：M20240301001", a.window.decorView.tv(R.id.orderNoTv))
        assertEquals("彩色画笔24色", a.findViewById<View>(R.id.productsView).tv(R.id.nameTv))
        assertTrue(a.window.decorView.tv(R.id.createTimeTv).startsWith("下单时间：2024-0"))
        // The pay time stays hidden while the order is unpaid.
        assertEquals(View.GONE, a.findViewById<View>(R.id.payTimeTv).visibility)
        // The first pay fails because no payment is armed, so the status stays 10.
        a.findViewById<View>(R.id.payOrderTv).performClick(); idle()
        assertEquals(Order.Status._10.field, order("M20240301001").status)
        MallPayment.payNextOrder()
        a.findViewById<View>(R.id.payOrderTv).performClick(); idle()
        // A successful pay sets the pay result code, shows the new status, hides the actions and
        // shows the pay time.
        assertEquals(MallOrderDetailActivity.RESULT_CODE_PAY_ORDER, shadowOf(a).resultCode)
        assertEquals("等待卖家发货", a.window.decorView.tv(R.id.statusTv))
        assertEquals(View.GONE, a.findViewById<View>(R.id.actionsLayout).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.payTimeTv).visibility)

        // Order M20240304001 waits for receipt: receiving it sets the receive result code and
        // marks it complete.
        val c = detail("M20240304001")
        c.findViewById<View>(R.id.receiverTv).performClick(); idle()
        assertEquals(MallOrderDetailActivity.RESULT_CODE_RECEIVE_PRODUCT, shadowOf(c).resultCode)
        assertEquals("已完成", c.window.decorView.tv(R.id.statusTv))
        c.findViewById<View>(R.id.customerServiceTv).performClick()
        assertEquals(CustomerServiceActivity::class.java.name, startedName())
    }

    @Test
    fun orderDetailCancelAfterConfirm() {
        val a = detail("M20240301001")
        a.findViewById<View>(R.id.cancelOrderTv).performClick(); idle()
        // Cancelling needs the dialog confirmation; only then are the cancel result code and the
        // closed status set.
        a.sure()
        assertEquals(MallOrderDetailActivity.RESULT_CODE_CANCEL_ORDER, shadowOf(a).resultCode)
        assertEquals("已关闭", a.window.decorView.tv(R.id.statusTv))
    }

    @Test
    fun orderDetailFailedLoadShowsStatusAndRetries() {
        // An offline load shows the status view and keeps the info layout invisible until a retry
        // succeeds.
        MallBackend.offline = true
        val a = detail("M20240301001")
        val status = a.findViewById<StatusView>(R.id.statusView)
        assertEquals("网络连接失败", status.shown())
        assertEquals(View.INVISIBLE, a.findViewById<View>(R.id.infoLayout).visibility)
        MallBackend.offline = false
        status.actionTv.performClick(); idle()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.infoLayout).visibility)
        assertNull(status.shown())

        // An unknown number shows the generic failure status and toasts the reply's message.
        val unknown = detail("M0")
        assertEquals("服务器开小差了", unknown.findViewById<StatusView>(R.id.statusView).shown())
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun customerServiceShowsAndCopiesCode() {
        val a = open(CustomerServiceActivity::class.java) { CustomerServiceActivity(app) }
        assertEquals("联系客服", a.findViewById<View>(R.id.titleBar).tv(R.id.titleTv))
        assertEquals("扫码添加客服微信", a.window.decorView.tv(R.id.tipTv))
        assertEquals("微信：alteto_kefu", a.window.decorView.tv(R.id.wxCodeTv))
        val qr = a.findViewById<ImageView>(R.id.qrCodeIv)
        // Waits up to about 2 s of real time (100 × 20 ms), idling between sleeps, for the QR
        // image to be set.
        repeat(100) { if (qr.drawable == null) { Thread.sleep(20); idle() } }
        assertTrue(qr.drawable is BitmapDrawable)
        // Copying puts the bare code on the clipboard, without the label shown on screen.
        a.findViewById<View>(R.id.copyWxCodeTv).performClick()
        val cm = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("alteto_kefu", cm.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun packageGoodsDialogListsAndReceivesOne() {
        val a = detail("M20240303001")
        // On this packaged order, receive opens a dialog that lists the goods inside.
        a.findViewById<View>(R.id.receiverTv).performClick(); idle()
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals("科学实验盒", root.tv(R.id.nameTv))
        val rv = root.findViewById<RecyclerView>(R.id.recView)
        assertEquals(3, (rv.adapter as MallRecAdapter<*>).count)
        // Receiving the first goods hides only its own button; the other two keep theirs.
        rv.item(0).findViewById<View>(R.id.receiverTv).performClick(); idle()
        assertEquals(View.GONE, rv.item(0).findViewById<View>(R.id.receiverTv).visibility)
        assertEquals(View.VISIBLE, rv.item(1).findViewById<View>(R.id.receiverTv).visibility)
        val goods = order("M20240303001").products!![0].goodsList!!
        // Statuses become 100, 70 and 70: only the received goods changed.
        assertEquals(listOf(100, 70, 70), goods.map { it.status })
        // With goods still waiting, the order stays at 70, though the receive result code is
        // already set.
        assertEquals(Order.Status._70.field, order("M20240303001").status)
        assertEquals(MallOrderDetailActivity.RESULT_CODE_RECEIVE_PRODUCT, shadowOf(a).resultCode)
    }
}
