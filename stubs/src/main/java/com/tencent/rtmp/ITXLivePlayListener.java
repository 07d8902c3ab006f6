// Stand-in for the Tencent live player (com.tencent.rtmp), written from this project's callers.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
