// Stand-in for the Tencent live player (com.tencent.rtmp), written from this project's callers.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    /**
     * Only stored here; the SDK tunes its cache with them.
     */
    boolean autoAdjustCacheTime;
    float minAutoAdjustCacheTime;
    float maxAutoAdjustCacheTime;

    public void setAutoAdjustCacheTime(boolean auto) {
        autoAdjustCacheTime = auto;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }
}
