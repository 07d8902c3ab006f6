// Stand-in for the Tencent live player (com.tencent.rtmp), written from this project's callers.
package com.tencent.rtmp;

public final class TXLiveConstants {
    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;
    public static final String EVT_PARAM1 = "EVT_PARAM1";
    public static final String EVT_PARAM2 = "EVT_PARAM2";

    private TXLiveConstants() {
    }
}
