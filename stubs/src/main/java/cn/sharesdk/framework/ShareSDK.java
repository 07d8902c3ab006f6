// Stand-in for ShareSDK (cn.sharesdk), written from this project's callers: hands out the share platforms.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static Context appContext;

    /** The host app calls this once from its Application, as it would for the real SDK. */
    public static void initSDK(Context ctx) {
        appContext = ctx.getApplicationContext();
    }

    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat(appContext);
        }
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments(appContext);
        }
        // This stub knows only the two WeChat platforms, unlike the real SDK.
        throw new IllegalArgumentException("unknown platform: " + name);
    }
}
