// Stand-in for ShareSDK Platform (not served): a named share target; no share service is reachable, so a share just reports completion.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * share() sends nothing anywhere: it reports onComplete(this, ACTION_SHARE, empty map) to the
 * listener, on the main thread after the call returns.
 */
public class Platform {

    private static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    /** The name given to the constructor, e.g. "WechatMoments". */
    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    /** What is shared: title, link, text, image address and image. */
    public static class ShareParams {
        private String title;
        private String url;
        private String text;
        private String imageUrl;
        private Bitmap imageData;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
