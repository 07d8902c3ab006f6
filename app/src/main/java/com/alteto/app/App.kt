package com.alteto.app

import android.app.Application
import com.alteto.host.mall.MallBackend
import cn.sharesdk.framework.ShareSDK
import com.alteto.module.singleposter.PosterConfig
import com.alteto.library.autosize.AutoSize

/**
 * The host app's share that the modules need: initialises them and registers the stand-in servers.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        MallBackend.register(this)
        PosterConfig.init(this)
        ShareSDK.initSDK(this)
        AutoSize.init(this)
    }
}
