/*
 * Shows one tab of the user's mall orders as a pull-to-refresh list whose pages arrive over an
 * event bus. Pull-down and load-more post an EventBusRequest carrying this fragment's response key
 * and the tab's status field. The observer registered in onCreate receives the matching
 * EventBusResponse, parses it and fills the adapter. lastPos holds the paging cursor between
 * responses and also decides whether load-more stays enabled.
 */
package com.alteto.module.mall

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alteto.android.recview.decoration.HfItemDecoration
import com.alteto.android.recview.listener.OnPullDownListener
import com.alteto.jsontool.GSON
import com.alteto.module.mall.card.CardMallOrderView
import com.alteto.module.mall.databinding.CommonListLayoutBinding
import com.alteto.module.mall.entity.Order
import com.alteto.module.mall.entity.OrdersContent
import com.alteto.module.mall.eventbus.EventBusHelper
import com.alteto.module.mall.eventbus.EventBusRequest
import com.alteto.module.mall.eventbus.EventBusResponse
import com.alteto.module.mall.eventbus.LoadParams
import com.alteto.module.mall.eventbus.MallEventBus
import com.alteto.module.mall.widgets.recview.OnItemClickListener
import com.alteto.module.singleposter.base.BaseFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import org.jetbrains.anko.dip

class MyMallOrderFragment : BaseFragment(), OnPullDownListener, OnItemClickListener<Order> {
  companion object {
    /**
     * Stores the tab by its enum name; pageType reads it back with valueOf.
     */
    fun newInstance(tab: MyMallOrderTabs): MyMallOrderFragment {
      return MyMallOrderFragment().apply {
        arguments = Bundle().apply { putString("pageType", tab.name) }
      }
    }
  }

  private lateinit var binding: CommonListLayoutBinding

  private lateinit var adapter: MallRecAdapter<Order>

  // Kept in the arguments, so a fragment the system recreates still knows its tab.
  private val pageType: MyMallOrderTabs by lazy { MyMallOrderTabs.valueOf(requireArguments().getString("pageType")!!) }

  /**
   * Copied into the adapter in onInitViews, so it must be set before the views are created to
   * reach the order cards.
   */
  private var onMallOrderListener: CardMallOrderView.OnMallOrderListener? = null
  /**
   * Paging cursor from the last successful response, or 0 when that response had none; onLoadMore
   * sends it as start.
   */
  private var lastPos = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    observe()
  }

  override fun onCreateRootView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = CommonListLayoutBinding.inflate(inflater)
    return binding.root
  }

  override fun onInitViews(view: View) {
    adapter = MallRecAdapter<Order>(ctx, MallRecAdapter.ViewType.VIEW_TYPE_MALL_ORDER).apply {
      setOnItemClickListener(this@MyMallOrderFragment)
      anyObject = onMallOrderListener
    }

    binding.recView.apply {
      layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
      addItemDecoration(
        HfItemDecoration(
          requireActivity().dip(15),
          true,
          this@MyMallOrderFragment.adapter
        )
      )
      adapter = this@MyMallOrderFragment.adapter
      // Load-more stays off until a successful response gives a cursor above
      // LoadParams.NoMoreData.
      setEnableLoadMore(false)
      setOnPullDownListener(this@MyMallOrderFragment)
    }

    // The status view's action button retries by starting a refresh.
    binding.statusView.setActionClickListener { binding.recView.startAutoRefresh() }
  }

  /**
   * The first load starts here, when the fragment first becomes visible.
   */
  override fun onFragmentFirstVisible() {
    binding.recView.startAutoRefresh()
  }

  fun setOnMallOrderListener(listener: CardMallOrderView.OnMallOrderListener) {
    onMallOrderListener = listener
  }

  //region 数据处理
  private fun getLoadDataResponseKey(): String {
    // The same key is sent with every request and observed in observe(), which is how responses
    // come back to this fragment.
    return EventBusHelper.getResponseKey(MallEventBus.REQUEST_LOAD_MALL_ORDER_DATA, this)
  }

  private fun observe() {
    LiveEventBus
      .get(getLoadDataResponseKey(), EventBusResponse::class.java)
      .observe(this@MyMallOrderFragment, Observer { handleLoadData(it) })
  }

  /**
   * A refresh always restarts from cursor 0 with loadType 1. Load-more sends the stored cursor
   * with loadType 2.
   */
  override fun onRefresh() {
    LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_LOAD_MALL_ORDER_DATA)
      .post(EventBusRequest(getLoadDataResponseKey(), LoadParams(start = 0, loadType = LoadParams.Refresh, others = mutableMapOf("status" to pageType.field))))
  }

  override fun onLoadMore() {
    LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_LOAD_MALL_ORDER_DATA)
      .post(
        EventBusRequest(
          getLoadDataResponseKey(),
          LoadParams(start = lastPos, loadType = LoadParams.Next, others = mutableMapOf("status" to pageType.field))
        )
      )
  }

  private fun handleLoadData(response: EventBusResponse) {
    // Ends the refresh or load-more indicator first, whatever the outcome.
    binding.recView.handlerComplete()
    if (response.isFailure) {
      // A failure keeps the rows already shown and only updates the status view.
      binding.statusView.failure(adapter.count)
    } else {
      GSON.fromJson(response.data as String, OrdersContent::class.java).apply content@{
        if (this?.success == true) {
          this.initProductGoodsSomeData()
          // Example: a refresh answered with lastPos 20 makes the next onLoadMore send start=20,
          // and a missing lastPos resets it to 0.
          this@MyMallOrderFragment.lastPos = this.lastPos ?: 0

          adapter.apply {
            // Any answer other than load-more, including one with no request attached, replaces
            // the list instead of appending.
            if (response.request?.loadParams?.loadType != LoadParams.Next) clean()
            addAll(this@content.data)
            notifyAllChanged()
          }

          binding.recView.setEnableLoadMore(this@MyMallOrderFragment.lastPos > LoadParams.NoMoreData)

          binding.statusView.response(true, adapter.count, this.msg)
        } else {
          // An unsuccessful or unparseable body leaves the rows unchanged and reports the message,
          // if any.
          binding.statusView.response(false, adapter.count, this?.msg)
        }
      }
    }
  }
  //endregion

  //region adapter的回调
  override fun onItemClick(view: View, t: Order, position: Int) {
    (ctx as? Activity)?.apply {
      // Opens the detail screen only when ctx is an Activity; otherwise the click is ignored.
      MallOrderDetailActivity.invoke(this, t)
    }
  }
  //endregion

}
