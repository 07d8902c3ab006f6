/*
 * Default banner click listener that posts the clicked item as an EventBusRequest on the
 * LiveEventBus mall-banner-click channel. Items that are not Banner instances are ignored, and the
 * position is not forwarded.
 */
package com.alteto.module.mall.widgets.banner

import com.alteto.module.mall.entity.Banner
import com.alteto.module.mall.eventbus.EventBusRequest
import com.alteto.module.mall.eventbus.MallEventBus
import com.jeremyliao.liveeventbus.LiveEventBus

class DefaultBannerListenerHandler<T : AbsBanner> : OnBannerViewListener<T> {
    override fun onClickBanner(position: Int, banner: T) {
        if (banner is Banner) {
            onClickBannerImpl(position, banner)
        }
    }

    private fun onClickBannerImpl(position: Int, banner: Banner) {
        LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_HANDLE_MALL_BANNER_CLICK).post(
            EventBusRequest("", data = banner)
        )
    }
}
