/*
 * Static helpers for images in an ImageView: URLs load through Glide, local resources are set
 * directly, and clreaCache frees Glide's memory cache.
 */
package com.dalrevex.app.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Images from URLs through Glide, with a placeholder resource (0 for none).
 */
public class ImageLoaderUtil {

    public static void setImage(ImageView imageView, String url, int defaultRes) {
        // A null or empty url never reaches Glide. When defaultRes is 0, the view keeps its
        // current image.
        if (url == null || url.length() == 0) {
            if (defaultRes != 0) {
                imageView.setImageResource(defaultRes);
            }
            return;
        }
        if (defaultRes != 0) {
            Glide.with(imageView.getContext()).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        }
    }

    public static void displayFromDrawable(int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }

    public static void clreaCache() {
        Glide.get(com.dalrevex.app.ui.MainApplication.getInstance()).clearMemory();
    }
}
