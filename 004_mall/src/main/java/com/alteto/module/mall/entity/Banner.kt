/*
 * Mall advert slot that hands its pic to AbsBanner as the photo URL.
 */
package com.alteto.module.mall.entity

import androidx.annotation.Keep
import com.alteto.module.mall.widgets.banner.AbsBanner

/** 商城广告位 */
@Keep
data class Banner(var bannerId: String? = null, var title: String? = null, var pic: String? = null, var url: String? = null) : AbsBanner {
    override fun getPhotoUrl(): String? = pic
}
