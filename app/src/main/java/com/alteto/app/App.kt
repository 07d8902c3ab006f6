/*
 * When the process starts, the host initialises the poster module and the share SDK with this
 * application, then registers the live and mall backends; ShareSDK.getPlatform later builds its
 * platforms on the context saved here.
 */
package com.alteto.app

import android.app.Application
import cn.sharesdk.framework.ShareSDK
import com.alteto.host.liveplay.LiveBackend
import com.alteto.host.mall.MallBackend
import com.alteto.module.singleposter.PosterConfig

/**
 * The host app's share that the modules need: initialises them and registers the stand-in servers.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        PosterConfig.init(this)
        ShareSDK.initSDK(this)
        LiveBackend.register()
        MallBackend.register(this)
    }
}
