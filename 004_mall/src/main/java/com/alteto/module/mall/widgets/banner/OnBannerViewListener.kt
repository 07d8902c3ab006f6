/*
 * Callback the banner adapter invokes when the centred page is tapped.
 */
package com.alteto.module.mall.widgets.banner

interface OnBannerViewListener<T:AbsBanner> {
    /**
     * 点击banner
     * @param position 原始数据position，不是showData中的position
     */
    fun onClickBanner(position: Int, banner: T)
}
