/*
 * Shows a two-column product grid with an optional banner header, loading its pages through
 * LiveEventBus requests and replies rather than by calling a data source directly. onCreate binds
 * the layout, wires the list and status views, subscribes to a response key built from the load
 * request name and this activity, then starts an automatic refresh. Pull-down and load-more each
 * post a request with that same key and a page size of 15. The handler parses the JSON reply,
 * replaces or appends items by load type, rebuilds or removes the banner on refresh, and keeps
 * lastPos for the next page, while banner auto-play follows onResume and onPause.
 */
package com.alteto.module.mall

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alteto.android.recview.decoration.HfItemDecoration
import com.alteto.android.recview.listener.OnPullDownListener
import com.alteto.jsontool.GSON
import com.alteto.library.common.extend.setViewSize
import com.alteto.library.common.utils.Screen
import com.alteto.module.common.base.BaseActivity
import com.alteto.module.mall.databinding.ActivityMallLayoutBinding
import com.alteto.module.mall.entity.Banner
import com.alteto.module.mall.entity.Product
import com.alteto.module.mall.entity.ProductsContent
import com.alteto.module.mall.eventbus.EventBusHelper
import com.alteto.module.mall.eventbus.EventBusRequest
import com.alteto.module.mall.eventbus.EventBusResponse
import com.alteto.module.mall.eventbus.LoadParams
import com.alteto.module.mall.eventbus.MallEventBus
import com.alteto.module.mall.widgets.banner.BannerView
import com.alteto.module.mall.widgets.banner.DefaultBannerListenerHandler
import com.alteto.module.mall.widgets.recview.OnItemClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity

/**
 * 商城主界面
 */
class MallActivity : BaseActivity(), OnPullDownListener, OnItemClickListener<Product> {

    companion object {
        /**
         * Lets callers open this screen by writing MallActivity(ctx).
         */
        operator fun invoke(ctx: Context) = ctx.startActivity<MallActivity>()
    }


    private lateinit var binding: ActivityMallLayoutBinding

    /**
     * Offset taken from the last successful reply, or 0 when the reply has none; onLoadMore sends
     * it as the next offset, and it is compared with LoadParams.NoMoreData to decide whether
     * load-more stays enabled.
     */
    private var lastPos: Int = 0  //上一页
    private lateinit var adapter: MallRecAdapter<Product>

    /**
     * Null while there are no banners; setBannerView creates it when banners first arrive and
     * drops it when a refresh returns none.
     */
    private var bannerView: BannerView<Banner>? = null  //广告位


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMallLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()

        // The response subscription is set up before the refresh below posts its first request.
        observe()

        //执行下拉刷新
        binding.recView.startAutoRefresh()
    }

    override fun onResume() {
        super.onResume()

        //启动广告位轮播
        bannerView?.startAutoPlay()
    }

    override fun onPause() {
        super.onPause()

        //暂停广告位轮播
        bannerView?.stopAutoPlay()
    }

    private fun initViews() {
        binding.titleBar
            .setLeftIcon({ finish() })
            .setTitle(R.string.mall)
            .setRightIcon(R.mipmap.ic_shop_cart, { ShoppingCartActivity(this) })

        adapter = MallRecAdapter(this, MallRecAdapter.ViewType.VIEW_TYPE_HOME_PRODUCT)

        //设置列表为两列
        binding.recView.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        val decorationSize = dip(10)
        //设置两列之间的间距
        binding.recView.addItemDecoration(HfItemDecoration(decorationSize, true, adapter))
        binding.recView.adapter = adapter

        //列表项的点击监听
        adapter.setOnItemClickListener(this)

        //设置下拉刷新和加载更多事件
        binding.recView.setOnPullDownListener(this)

        // Retrying from the status view just reruns a full refresh from offset 0.
        binding.statusView.setActionClickListener {
            binding.recView.startAutoRefresh()
        }
    }

    /**
     * A non-empty list builds the banner header once and then only replaces its data; a null or
     * empty list removes the header and clears the field, so the next non-empty list builds a new
     * one.
     */
    private fun setBannerView(banners: List<Banner>?) {
        if (!banners.isNullOrEmpty()) {
            if (bannerView == null) {
                addBannerView()
            }

            bannerView!!.setBanners(banners, DefaultBannerListenerHandler())
        } else if (bannerView != null) {
            adapter.removeHeaderView(bannerView!!)
            bannerView = null
        }
    }

    /** 添加广告位  */
    private fun addBannerView() {
        //广告内容项的宽度
        val bannerWidth = (Screen.MIN_SIZE * 0.8).toInt()
        //广告项的高度(原图标准690*280)
        val innerBannerHeight = bannerWidth * 280 / 690
        //顶部间距
        val topRelief = dip(10)
        //广告视图高度
        val bannerHeight = innerBannerHeight + topRelief
        // The total height adds the top gap, which goes in as padding, so the pager items keep the
        // 690:280 ratio. For example, a minimum screen size of 1080 px gives width 864 and inner
        // height 864*280/690 = 350 after integer division.
        bannerView = BannerView(this)
        bannerView!!.setViewSize(FrameLayout.LayoutParams.MATCH_PARENT, bannerHeight)
        bannerView!!.setPadding(0, topRelief, 0, 0)
        bannerView!!.isSupportAutoPlay = true
        bannerView!!.setViewPagerItemSize(bannerWidth, innerBannerHeight)

        //添加头部视图
        adapter.addHeaderViewToTop(bannerView!!)
    }

    /**
     * The request carries an empty response key, so no reply is observed here; the tapped product
     * goes along as data.
     */
    override fun onItemClick(view: View, t: Product, position: Int) {
        //根据产品数据展示详情界面
        LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_SHOW_MALL_PRODUCT_DETAIL_PAGE).post(EventBusRequest("", data = t))
    }

    private fun observe() {
        // onRefresh and onLoadMore build the key the same way, so their replies reach this
        // observer; observing with this activity as owner ties the subscription to its lifecycle.
        var responseKey = EventBusHelper.getResponseKey(MallEventBus.REQUEST_LOAD_MALL_HOME_DATA, this)
        LiveEventBus.get(responseKey, EventBusResponse::class.java).observe(this, Observer { handleLoadData(it) })
    }

    /**
     * A refresh always asks for the first 15 items at offset 0 with type Refresh, which
     * handleLoadData uses to replace the list.
     */
    override fun onRefresh() {
        //上下文必须绑定Activity的this
        val responseKey = EventBusHelper.getResponseKey(MallEventBus.REQUEST_LOAD_MALL_HOME_DATA, this)
        //加载数据事件
        LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_LOAD_MALL_HOME_DATA).post(
            //第一页传0，否则传lastPos
            EventBusRequest(responseKey, LoadParams(15, 0, LoadParams.Refresh))
        )
    }

    /**
     * Load-more sends the offset saved from the previous reply with type Next, so the results are
     * appended.
     */
    override fun onLoadMore() {
        //上下文必须绑定Activity的this
        val responseKey = EventBusHelper.getResponseKey(MallEventBus.REQUEST_LOAD_MALL_HOME_DATA, this)
        //加载数据事件
        LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_LOAD_MALL_HOME_DATA).post(
            //第一页传0，否则传lastPos
            EventBusRequest(responseKey, LoadParams(15, lastPos, LoadParams.Next))
        )
    }

    /**
     * The refresh or load-more indicator is ended first, whatever the outcome. On failure or an
     * unsuccessful reply, the status view gets the current item count and lastPos stays unchanged.
     */
    private fun handleLoadData(response: EventBusResponse) {
        binding.recView.handlerComplete()
        if (response.isFailure) {
            binding.statusView.failure(adapter.count)
            return
        }

        // The reply payload is cast to String and parsed as ProductsContent.
        val contentWrapper = GSON.fromJson(response.data as String, ProductsContent::class.java)
        if (contentWrapper == null || !contentWrapper.success) {
            binding.statusView.response(false, adapter.count, contentWrapper?.msg)
            return
        }

        //更新页码位置
        lastPos = contentWrapper.lastPos ?: 0

        // The load type comes from the request carried in the response; if it is missing, no
        // branch runs, yet lastPos and the load-more flag are still updated.
        when (response.request?.loadParams?.loadType) {
            LoadParams.Refresh -> {
                adapter.clean()
                adapter.addAll(contentWrapper.data)

                //注意：这里需要调用全部更新的方法
                adapter.notifyAllChanged()

                //广告内容
                setBannerView(contentWrapper.banners)
            }
            LoadParams.Next -> {
                // The old count is captured before addAll, so the inserted range starts at the
                // first new item; for example, with 15 items and 15 more returned, the range
                // starts at 15 with size 15.
                val oldCount = adapter.count
                adapter.addAll(contentWrapper.data)
                adapter.notifyRangeInserted(oldCount, contentWrapper.data?.size ?: 0)
            }
        }

        // Load-more stays enabled only while the returned position is above LoadParams.NoMoreData.
        binding.recView.setEnableLoadMore(lastPos > LoadParams.NoMoreData)

        binding.statusView.response(true, adapter.count, contentWrapper.msg)
    }
}
