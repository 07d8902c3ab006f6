// Stand-in for the Tencent live player (com.tencent.rtmp), written from this project's callers.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/** The surface the player draws into; here a black frame. */
public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void onDestroy() {
        removeAllViews();
    }
}
