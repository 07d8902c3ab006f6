/*
 * Banner widget that inflates a layout with a ViewPager and a MagicIndicator and styles the pager
 * so that neighbouring pages show at reduced scale. setBanners builds the looping adapter, the dot
 * indicator and the scroll listeners, selects the first real page and starts auto-play. Auto-play
 * posts a delayed runnable on the banner's handler every 3 seconds; dragging stops it and settling
 * or idle restarts it. Item size must be set before setBanners, because the adapter copies it when
 * it is built.
 */
package com.alteto.module.mall.widgets.banner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.alteto.module.mall.R
import com.alteto.module.mall.widgets.ScaleCircleNavigator
import net.lucode.hackware.magicindicator.MagicIndicator
import android.widget.RelativeLayout
import org.jetbrains.anko.dip

open class BannerView<T:AbsBanner> : RelativeLayout {
    protected val viewPager: ViewPager
    protected val magicIndicator: MagicIndicator
    /**
     * Assigned only by setBanners; the indicator, the scroll listeners and the auto-play runnable
     * all read it.
     */
    private lateinit var adapter: BannerPageAdapter<T>
    /**
     * Created on first access, which binds it to the looper of the calling thread.
     */
    private val handler: BannerHandler by lazy {
        BannerHandler(this)
    }

    /***
     * banner是否支持自动播放
     */
    var isSupportAutoPlay = true

    /**
     * Zero until setViewPagerItemSize is called, and read only when setBanners builds the adapter.
     */
    private var itemWidth = 0
    private var itemHeight = 0

    constructor(ctx: Context) : super(ctx) {
        LayoutInflater.from(context).inflate(R.layout.widget_banner_view_layout, this)
        viewPager = findViewById(R.id.viewPager)
        magicIndicator = findViewById(R.id.magicIndicator)
        initViewPager()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_banner_view_layout, this)
        viewPager = findViewById(R.id.viewPager)
        magicIndicator = findViewById(R.id.magicIndicator)
        initViewPager()
    }

    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.widget_banner_view_layout, this)
        viewPager = findViewById(R.id.viewPager)
        magicIndicator = findViewById(R.id.magicIndicator)
        initViewPager()
    }

    /**
     * Open and called from every constructor, so an override runs before the subclass's own
     * properties are initialised.
     */
    protected open fun initViewPager() {
        // 设置viewPager外边距
        val layoutParams = this.viewPager.layoutParams
        // The margins are applied only when the inflated layout gives the pager margin-capable
        // params.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.leftMargin = context.dip(15)
            layoutParams.rightMargin = context.dip(15)
            this.viewPager.layoutParams = layoutParams
        }
        // viewPager 预留缓存的页数
        viewPager.offscreenPageLimit =
            4
        // 设置两个banner item的左右间隔，通常需要和下面setPageTransformer调用设置viewPager item横向放缩联合使用
        viewPager.pageMargin = context.dip(-36)
        // 设置viewpager item横向放缩效果
        viewPager.setPageTransformer(false, ZoomOutPagerTransformer(0.8f))
    }

    /**
     * The dot count is the real banner count, not the adapter count with its two copies.
     */
    protected open fun initIndicator(banners: List<T>) {
        val navigator = ScaleCircleNavigator(context)
        navigator.setCircleCount(banners.size)
        navigator.setNormalCircleColor(Color.LTGRAY)
        navigator.setSelectedCircleColor(Color.DKGRAY)
        navigator.setCircleClickListener(object : ScaleCircleNavigator.OnCircleClickListener {
            override fun onClick(index: Int) {
                // Dot i maps to adapter page i + 1; for example, dot 0 selects page 1.
                viewPager.currentItem = index + adapter.getCanSelectedFirstPosition()
            }
        })
        magicIndicator.navigator = navigator
    }

    private fun bindIndicator() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Converts adapter positions to source indices so the dots track real banners;
                // position 0 has no mapping and is passed through unchanged.
                magicIndicator.onPageScrolled(
                    adapter.getPositionInSourceData(position) ?: position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(adapter.getPositionInSourceData(position) ?: position)
            }
        })
    }

    private fun controlAutoPlay() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }
            override fun onPageScrollStateChanged(state: Int) {
                // 根据滑动状态暂停或恢复自动播放
                when (state) {
                    // Dragging pauses auto-play. Settling, or idle when the finger lifts right on a
                    // page, restarts the 3-second timer.
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        if (!isSupportAutoPlay) return
                        stopAutoPlay()
                    }
                    ViewPager.SCROLL_STATE_SETTLING, ViewPager.SCROLL_STATE_IDLE -> {
                        if (!isSupportAutoPlay) return
                        startAutoPlay()
                    }
                }
            }
        })
    }

    /**
     * Stopping the timer and clearing old listeners must come before building the adapter, because
     * the adapter registers its loop listener in its init block and a later clear would remove it.
     */
    fun setBanners(banners: List<T>, listener: OnBannerViewListener<T>?) {
        stopAutoPlay()
        viewPager.clearOnPageChangeListeners()
        this.adapter = BannerPageAdapter(
            sourceData = banners,
            viewPager = viewPager,
            listener = listener,
            itemWidth = itemWidth,
            itemHeight = itemHeight
        )
        initIndicator(banners)
        bindIndicator()
        controlAutoPlay()
        viewPager.adapter = adapter
        // Starts on the first real banner rather than on the leading copy.
        viewPager.currentItem = adapter.getCanSelectedFirstPosition()
        if (isSupportAutoPlay) startAutoPlay()
    }

    fun startAutoPlay() {
        if (!isSupportAutoPlay) return
        handler.postDelayed(object : Runnable{
            override fun run() {
                // With 3 banners the count is 5; from page 3 this advances to 4, the copy of A,
                // and the adapter's idle jump then moves to 1.
                var nextIndex = viewPager.currentItem + 1
                val pageCount = adapter.count
                if (nextIndex >= pageCount) {
                    nextIndex = 0
                }
                viewPager.setCurrentItem(nextIndex, true)
                // The animated page change can trigger the settling callback, which posts its own
                // runnable; clearing everything before reposting leaves a single pending timer.
                stopAutoPlay()
                startAutoPlay()
            }
        }, 3000)
    }

    fun stopAutoPlay() {
        // This handler is used only for auto-play, so clearing all of its callbacks stops the
        // timer.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * @param width banner item 宽度
     * @param height banner item 高度
     */
    fun setViewPagerItemSize(width: Int, height: Int) {
        // Only stored; the new size takes effect on the next setBanners call.
        itemWidth = width
        itemHeight = height
    }




}
