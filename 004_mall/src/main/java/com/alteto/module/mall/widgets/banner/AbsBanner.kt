package com.alteto.module.mall.widgets.banner

/**
 * 这是一个 banner item 需要实现的接口
 */
interface AbsBanner {
    /**
     * @return 图片地址
     */
    fun getPhotoUrl(): String?
}
