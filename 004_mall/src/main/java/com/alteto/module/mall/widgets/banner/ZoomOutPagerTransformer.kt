package com.alteto.module.mall.widgets.banner

import android.view.View

import androidx.viewpager.widget.ViewPager

/**
 * Pages more than one width off centre sit at minScale; closer pages shrink by 0.3 per page width.
 */
class ZoomOutPagerTransformer(private var minScale: Float = 0.7f) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        when {
            position < -1 -> {
                // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.scaleX = minScale
                page.scaleY = minScale
            }
            position <= 1 -> {
                // [-1,1]
                // Modify the default slide transition to shrink the page as well
                // 将page保持在中央, 获取左右page的偏移比例
                if (position < 0) {
                    // Same curve on both sides: position -0.5 or 0.5 gives 0.85, and ±1 gives 0.7
                    // whatever minScale is.
                    val scaleFactor = 0.3f * position

                    page.scaleX = 1 + scaleFactor
                    page.scaleY = 1 + scaleFactor
                } else {
                    val scaleFactor = 1 - 0.3f * position

                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                }
            }
            else -> {
                // (1,+Infinity]
                // This page is way off-screen to the right.
                page.scaleX = minScale
                page.scaleY = minScale
            }
        }
    }
}
