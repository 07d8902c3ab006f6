/*
 * Supplies ViewPager pages for a banner list, wrapping the list with a copy of its last item in
 * front and a copy of its first item at the end. When scrolling comes to rest on either copy, it
 * jumps without animation to the matching real page, so swiping loops endlessly. Each page is a
 * rounded image view of the given width and height, and a tap on the current page reports the
 * original-list index to the listener. The loop listener is registered on the ViewPager at
 * construction, so any clearing of the pager's listeners must happen before the adapter is built.
 */
package com.alteto.module.mall.widgets.banner

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alteto.library.imageloader.loadImage
import com.alteto.module.mall.utils.RandomColor
import com.makeramen.roundedimageview.RoundedImageView
import org.jetbrains.anko.dip

/**
 * @param itemWidth banner item宽度，与高度一起决定banner显示的长宽比
 * @param itemHeight banner item高度
 */
@Suppress("UNCHECKED_CAST")
internal class BannerPageAdapter<T:AbsBanner>(
    sourceData: List<T>,
    private val viewPager: ViewPager,
    private val listener: OnBannerViewListener<T>?,
    private val itemWidth: Int,
    private val itemHeight: Int
): PagerAdapter() {
    /**
     * Source list plus the two wrap copies; for [A, B, C] it holds [C, A, B, C, A].
     */
    private val showData: MutableList<T> = ArrayList()

    init {
        showData.clear()
        // With an empty source the list stays empty, the count is 0 and the last selectable
        // position becomes -2.
        if (sourceData.isNotEmpty()) {
            // 在末尾添加第一个元素，在首位添加最后一个元素，是为了实现无缝滚动
            showData.add(sourceData[sourceData.lastIndex])
            showData.addAll(sourceData)
            showData.add(sourceData[0])
        }
        viewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
                // 假如用户滑动到最后一个item，那么切换到原始的第一个item上(无缝衔接)，反之相同
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // For [C, A, B, C, A], resting on 0 (the copy of C) jumps to 3, and resting on
                    // 4 (the copy of A) jumps to 1.
                    if (viewPager.currentItem == 0) {
                        viewPager.setCurrentItem(getCanSelectedAtLastPosition(), false)
                    } else if (viewPager.currentItem == showData.lastIndex) {
                        viewPager.setCurrentItem(getCanSelectedFirstPosition(), false)
                    }
                }
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }

    /**
     * 根据viewpager当前item position，获取原始数据对应的position
     */
    fun getPositionInSourceData(position: Int): Int? {
        // With showData [C, A, B, C, A], position 1 maps to 0, position 3 to 2 and the trailing
        // copy at 4 to 0. The leading copy at 0 maps to null.
        return if (position > 0 && position <= showData.lastIndex) (position - 1) % (showData.size - 2) else null
    }

    /**
     * 可以选中的第一个item的位置，通常在viewPager进行初始化定位的时候需要
     */
    fun getCanSelectedFirstPosition(): Int {
        // Index 1 is always the first real item, because index 0 holds the copy of the last one.
        return 1
    }

    /**
     * 可以选中的最后一个item的位置，通常在实现循环滚动(viewpager从第一个到最后一个)时需要
     */
    fun getCanSelectedAtLastPosition(): Int {
        // For [C, A, B, C, A], lastIndex 4 gives 3, the real last item.
        return showData.lastIndex - 1
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return showData.size
    }

    /**
     * Builds a fresh view on every call, adds it to the container and returns the view itself as
     * the page key, which isViewFromObject matches by equality.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val ctx = container.context

        val itemObj = showData[position]
        val imageView = RoundedImageView(ctx)
        imageView.cornerRadius = ctx.dip(10).toFloat()
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        val loadColorRes = RandomColor.randomColorRes()
        // A null photo URL is passed on as an empty string, and the same random color resource is
        // given for both color arguments.
        imageView.loadImage(itemObj.getPhotoUrl() ?: "", loadColorRes, loadColorRes)
        container.addView(imageView, ViewGroup.LayoutParams(itemWidth, itemHeight))

        // The position is captured when the page is built, so the click handler compares it with
        // the pager's current item to decide.
        imageView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                // 获取原始数据对应的position
                val sourcePosition = getPositionInSourceData(position)
                // 假如点击的item是当前item
                if (viewPager.currentItem == position) {
                    // 以及该item对应的原始数据positon有效
                    if (sourcePosition != null) {
                        // 只有此时回调onClickBanner才有效
                        listener?.onClickBanner(sourcePosition, showData[position])
                    }
                }
            }
        })
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is View) {
            // Removes the same view that instantiateItem returned as the key.
            container.removeView(obj)
        }
    }

    override fun getItemPosition(obj: Any): Int {
        val index = showData.indexOf(obj)
        return if (index >= 0) index else POSITION_NONE
    }


}
