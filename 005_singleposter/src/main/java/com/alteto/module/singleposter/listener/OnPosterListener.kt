package com.alteto.module.singleposter.listener

import com.alteto.module.singleposter.fragments.AbsPosterFragment

/**
 * 分发Fragment跳转的接口
 */
interface OnPosterListener {
    /**
     * next or new page
     */
    fun onNextPage(current: AbsPosterFragment?, data: Any? = null)

    /**
     * page back
     */
    fun onPageBack(current: AbsPosterFragment?)

    /**
     * finish page
     */
    fun onFinishPage()
}
