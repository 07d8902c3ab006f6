/*
 * Sets the module up once: init passes the app and logging flags to Config, then starts AutoSize
 * and CacheUtils. Constructing the class throws.
 */
package com.alteto.module.singleposter

import android.app.Application

import com.alteto.library.autosize.AutoSize
import com.alteto.library.common.Config
import com.alteto.module.common.utils.CacheUtils

class PosterConfig private constructor() {
    init {
        throw Error("不能初始化该类！")
    }

    companion object {
        fun init(app: Application, debug: Boolean = false, enableLog: Boolean = false, logTag: String = "null") {
            Config.init(app, debug, enableLog, logTag)
            AutoSize.init(app)

            //缓存初始化
            CacheUtils.init(app)
        }
    }
}
