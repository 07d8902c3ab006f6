/*
 * Handler on the constructing thread's looper that references its banner view only weakly and
 * handles messages just as the base Handler does.
 */
package com.alteto.module.mall.widgets.banner

import android.os.Handler
import android.os.Message
import java.lang.ref.WeakReference

internal class BannerHandler(bannerView: BannerView<*>) : Handler() {
    val owner: WeakReference<BannerView<*>> = WeakReference(bannerView)

    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
    }

}
