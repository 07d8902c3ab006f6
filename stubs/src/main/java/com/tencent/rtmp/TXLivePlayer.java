// Stand-in for the Tencent live player (com.tencent.rtmp), written from this project's callers.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

/**
 * startPlay opens a connection to the stream URL's host and port (1935 when the URL names none) and
 * reports the begin event (2004) when it connects, the error event (-2301) when it can't. Events come on
 * the main thread.
 */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    static final int PLAY_EVT_PLAY_BEGIN = 2004;
    static final int PLAY_ERR_NET_DISCONNECT = -2301;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView playerView;
    private TXLivePlayConfig config;
    private int renderMode;
    private Socket socket;
    private boolean paused;
    // Counts plays, so the result of a connection started before stopPlay or a new startPlay is dropped.
    private int playId;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return socket != null && !paused;
    }

    /** Returns 0 when the play starts, -1 for a URL without a host. */
    public int startPlay(String url, int type) {
        stopPlay(false);
        final String host;
        final int port;
        try {
            URI uri = new URI(url);
            host = uri.getHost();
            port = uri.getPort() > 0 ? uri.getPort() : 1935;
        } catch (Exception e) {
            return -1;
        }
        if (host == null) return -1;
        final int id = playId;
        // Only a TCP connect with a 3-second timeout happens here, and type is ignored; the SDK's
        // player reads the stream and draws it into the player view.
        new Thread(() -> {
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(host, port), 3000);
            } catch (IOException e) {
                close(s);
                s = null;
            }
            final Socket connected = s;
            main.post(() -> onConnected(id, connected));
        }, "TXLivePlayer").start();
        return 0;
    }

    private void onConnected(int id, Socket s) {
        if (id != playId) {
            close(s);
            return;
        }
        socket = s;
        paused = false;
        if (listener != null) {
            // The Bundle is always empty here, while the SDK puts the event's message and details
            // into it.
            listener.onPlayEvent(s != null ? PLAY_EVT_PLAY_BEGIN : PLAY_ERR_NET_DISCONNECT, new Bundle());
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public int stopPlay(boolean clearLastFrame) {
        playId++;
        close(socket);
        socket = null;
        return 0;
    }

    private static void close(Socket s) {
        if (s == null) return;
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
