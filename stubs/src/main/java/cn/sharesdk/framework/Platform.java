// Stand-in for ShareSDK (cn.sharesdk), written from this project's callers: a share target backed by a client app on the device.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_SHARE = 9;

    private final Context context;
    private PlatformActionListener platformActionListener;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    /** Package of the client app this platform shares through. */
    protected abstract String getClientPackage();

    /** True only when the client app is installed on the device. */
    public boolean isClientValid() {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.platformActionListener = listener;
    }

    /** Hands the params to the client and reports the result to the listener on the main thread. */
    public void share(final ShareParams params) {
        // Unlike the real SDK, which passes the content to the client app, this stub sends
        // nothing. On a later main-loop turn it reports onComplete with only the title when the
        // client package is installed, onError otherwise, and nothing when no listener is set.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener listener = platformActionListener;
                if (listener == null) {
                    return;
                }
                if (!isClientValid()) {
                    listener.onError(Platform.this, ACTION_SHARE, new IllegalStateException("client not installed"));
                } else {
                    HashMap<String, Object> result = new HashMap<>();
                    result.put("title", params.getTitle());
                    listener.onComplete(Platform.this, ACTION_SHARE, result);
                }
            }
        });
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private Bitmap imageData;

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
