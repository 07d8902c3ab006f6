/*
 * Shares a bitmap as an image through the ShareSDK platform with the given name. If the platform
 * client is not valid, it shows a toast and returns without sharing. Otherwise it builds image
 * share params and starts the share.
 */
package com.alteto.module.singleposter

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK

class ShareHelper private constructor() {
    init {
        throw Error("Do not need instantiate!")
    }

    companion object {
        fun sharePhoto(ctx: Context, platformName: String, imageBitmap: Bitmap,
                       listener: PlatformActionListener? = null) {
            val platform = ShareSDK.getPlatform(platformName)
            if (!platform.isClientValid) {
                Toast.makeText(ctx, R.string.share_client_uninstall, Toast.LENGTH_SHORT).show()
                return
            }

            val messageParams = Platform.ShareParams().apply {
                shareType = Platform.SHARE_IMAGE
                title = "海报"
                this.imageData = imageBitmap
            }

            // The listener is attached before share is called, and only when one is given.
            if (listener != null) {
                platform.platformActionListener = listener
            }
            platform.share(messageParams)
        }
    }
}
