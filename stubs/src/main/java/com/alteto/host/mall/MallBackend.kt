// Stand-in for the host app's mall backend: answers every MallEventBus request from in-memory state seeded from mall/seed.json.
package com.alteto.host.mall

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.Toast
import com.alteto.module.mall.MyMallOrderActivity
import com.alteto.module.mall.entity.CustomerService
import com.alteto.module.mall.entity.Banner
import com.alteto.module.mall.entity.Goods
import com.alteto.module.mall.entity.Order
import com.alteto.module.mall.entity.OrderContent
import com.alteto.module.mall.entity.OrdersContent
import com.alteto.module.mall.entity.Product
import com.alteto.module.mall.entity.ProductsContent
import com.alteto.module.mall.entity.ResultContent
import com.alteto.module.mall.entity.ShoppingCartContent
import com.alteto.module.mall.entity.WebProduct
import com.alteto.module.mall.eventbus.EventBusRequest
import com.alteto.module.mall.eventbus.EventBusResponse
import com.alteto.module.mall.eventbus.LoadParams
import com.alteto.module.mall.eventbus.MallEventBus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus

object MallBackend {

    private class Seed(
        var products: MutableList<Product> = mutableListOf(),
        var banners: MutableList<Banner> = mutableListOf(),
        var cart: MutableList<Product> = mutableListOf(),
        var orders: MutableList<Order> = mutableListOf(),
        var address: Order = Order(),
        var customerService: CustomerService = CustomerService()
    )

    private val gson = Gson()
    private lateinit var app: Application
    private var state = Seed()
    private var registered = false
    private var orderCount = 0

    /** When true the host is unreachable: every request is answered as a failure. */
    var offline = false

    /** Copies of the current state, for whoever needs to look at it. */
    val cart: List<Product> get() = copy(state.cart)
    val orders: List<Order> get() = copy(state.orders)

    fun register(app: Application) {
        this.app = app
        val seed = app.javaClass.classLoader!!.getResourceAsStream("mall/seed.json").reader(Charsets.UTF_8).use { it.readText() }
        // "{media}" in the seeded picture paths is the folder of the seed's own pictures on this machine
        val media = MallBackend::class.java.getResource("/mall")!!.toString().removeSuffix("/")
        state = gson.fromJson(seed.replace("{media}", media), Seed::class.java)
        offline = false
        orderCount = 0
        if (registered) return
        registered = true
        answer(MallEventBus.REQUEST_LOAD_MALL_HOME_DATA) { loadHome(it.loadParams ?: LoadParams()) }
        answer(MallEventBus.REQUEST_HANDLE_MALL_BANNER_CLICK) { show("广告：${(it.data as? Banner)?.title ?: ""}") }
        answer(MallEventBus.REQUEST_SHOW_MALL_PRODUCT_DETAIL_PAGE) { show("商品详情：${(it.data as? Product)?.name ?: ""}") }
        answer(MallEventBus.REQUEST_LOAD_SHOPPING_CART_DATA) { ShoppingCartContent(true, null, state.cart) }
        answer(MallEventBus.REQUEST_UPDATE_SHOPPING_CART_PRODUCT_NUM) { updateCartNum(it.data as? Product) }
        answer(MallEventBus.REQUEST_DELETE_SHOPPING_CART_PRODUCT) { deleteCart(it.data as? String) }
        answer(MallEventBus.REQUEST_COMMIT_ORDER) { commitOrder(it) }
        answer(MallEventBus.REQUEST_LOAD_MALL_ORDER_DATA) { loadOrders(it.loadParams ?: LoadParams()) }
        answer(MallEventBus.REQUEST_CANCEL_MALL_ORDER) { cancelOrder(it.data as? Order) }
        answer(MallEventBus.REQUEST_SHOW_PAY_MALL_ORDER_DIALOG) { payOrder(it.data as? Order) }
        answer(MallEventBus.REQUEST_LOOK_PRODUCT_EXPRESS) {
            val extra = it.data as? Map<*, *>
            show("物流：${extra?.get("name") ?: ""} ${extra?.get("no") ?: ""}")
        }
        answer(MallEventBus.REQUEST_SURE_RECEIVER_PRODUCT) { receiveGoods(it.data as? Goods) }
        answer(MallEventBus.REQUEST_LOAD_CUSTOMER_SERVICE_DATA) { state.customerService.copy(success = true) }
        answer(MallEventBus.REQUEST_LOAD_ORDER_DETAIL_DATA) { request ->
            val order = findOrder((request.data as? Order)?.orderNo)
            if (order != null) OrderContent(true, null, order) else OrderContent(false, "订单不存在")
        }
    }

    /** Handles requests on key; a non-null result is sent back as JSON on the request's responseKey, none when it is null. */
    private fun answer(key: String, handle: (EventBusRequest) -> Any?) {
        LiveEventBus.get(key, EventBusRequest::class.java).observeForever { request ->
            if (offline) {
                reply(request, EventBusResponse(request))
                return@observeForever
            }
            val result = handle(request) ?: return@observeForever
            reply(request, EventBusResponse(request, false, gson.toJson(result)))
        }
    }

    /** Answers on a later turn of the main thread, as a real host does, once the screen's own dialog is up. */
    private fun reply(request: EventBusRequest, response: EventBusResponse) {
        if (request.responseKey.isNotEmpty()) {
            LiveEventBus.get(request.responseKey, EventBusResponse::class.java).postDelay(response, 0)
        }
    }

    private fun show(text: String): Any? {
        Toast.makeText(app, text, Toast.LENGTH_SHORT).show()
        return null
    }

    /** One page from loadParams.start; lastPos is where the next page starts, -1 when there is none. */
    private fun <T> page(list: List<T>, params: LoadParams): Pair<List<T>, Int> {
        val start = params.start.coerceIn(0, list.size)
        val end = (start + params.size).coerceAtMost(list.size)
        return list.subList(start, end) to (if (end < list.size) end else LoadParams.NoMoreData)
    }

    private fun loadHome(params: LoadParams): ProductsContent {
        val (data, lastPos) = page(state.products, params)
        return ProductsContent(true, null, lastPos, data, if (params.start == 0) state.banners else null)
    }

    private fun updateCartNum(product: Product?): ResultContent {
        val line = state.cart.find { it.shopCartId == product?.shopCartId } ?: return ResultContent(false, "商品不存在")
        line.num = product!!.num
        return ResultContent(true)
    }

    private fun deleteCart(ids: String?): ResultContent {
        val idList = ids?.split(",") ?: emptyList()
        val removed = state.cart.removeAll { it.shopCartId in idList }
        return if (removed) ResultContent(true) else ResultContent(false, "商品不存在")
    }

    /** The posted web products become one order waiting for payment and leave the cart; the host then shows the orders. */
    private fun commitOrder(request: EventBusRequest): ResultContent {
        val type = object : TypeToken<List<WebProduct>>() {}.type
        val webProducts: List<WebProduct> = gson.fromJson(request.data as? String ?: "[]", type)
        val lines = webProducts.mapNotNull { web -> state.cart.find { it.productId == web.productId } }
        if (lines.isEmpty()) return ResultContent(false, "商品不存在")
        val total = lines.sumOf { it.calculateTotalPrice().toDouble() }
        val money = String.format("%.2f", total)
        orderCount++
        val order = copy(state.address).copy(
            orderNo = "M${System.currentTimeMillis()}$orderCount", status = Order.Status._10.field,
            createTime = System.currentTimeMillis(), totalMoney = money, needPayMoney = money, payMoney = "0",
            products = copy(lines).map { it.copy(shopCartId = null) }
        )
        state.orders.add(0, order)
        state.cart.removeAll(lines)
        (request.data2 as? Activity)?.startActivityForResult(Intent(app, MyMallOrderActivity::class.java), MallEventBus.REQUEST_CODE_COMMIT_ORDER)
        return ResultContent(true)
    }

    /** The tabs' "status" filter: "" all, 40 not yet shipped, -1 closed, others that status. */
    private fun inTab(order: Order, status: String?): Boolean {
        val s = order.status ?: return false
        return when (status) {
            null, "" -> true
            "40" -> s in listOf(11, 12, 25, 50, 51, 60, 61)
            "-1" -> s < 0
            else -> s.toString() == status
        }
    }

    private fun loadOrders(params: LoadParams): OrdersContent {
        val (data, lastPos) = page(state.orders.filter { inTab(it, params.others?.get("status")) }, params)
        return OrdersContent(true, null, lastPos, data)
    }

    private fun findOrder(orderNo: String?) = state.orders.find { it.orderNo == orderNo }

    private fun cancelOrder(posted: Order?): ResultContent {
        val order = findOrder(posted?.orderNo) ?: return ResultContent(false, "订单不存在")
        if (order.status != Order.Status._10.field) return ResultContent(false, "订单不可取消")
        order.status = Order.Status.__1.field
        return ResultContent(true)
    }

    /** Unpaid (no answer, a notice instead) unless the payment stand-in pays. */
    private fun payOrder(posted: Order?): ResultContent? {
        val order = findOrder(posted?.orderNo)
        if (order == null || order.status != Order.Status._10.field || !MallPayment.pay(order.orderNo)) {
            return show("未支付") as ResultContent?
        }
        order.status = Order.Status._50.field
        order.payMoney = order.needPayMoney
        order.needPayMoney = "0"
        order.payTime = System.currentTimeMillis()
        return ResultContent(true)
    }

    /** Marks the goods received; its order completes when all its goods are. */
    private fun receiveGoods(posted: Goods?): ResultContent {
        val order = findOrder(posted?.orderNo) ?: return ResultContent(false, "订单不存在")
        val allGoods = order.products.orEmpty().flatMap { it.goodsList.orEmpty() }
        val goods = allGoods.find { it.goodsId == posted?.goodsId } ?: return ResultContent(false, "商品不存在")
        goods.status = Goods.Status._100.field
        if (allGoods.all { it.status == Goods.Status._100.field }) {
            order.status = Order.Status._100.field
        }
        return ResultContent(true)
    }

    private inline fun <reified T> copy(value: T): T = gson.fromJson(gson.toJson(value), T::class.java)

    private fun <T> copy(list: List<T>): List<T> =
        list.map { gson.fromJson(gson.toJson(it), it!!::class.java) }
}
