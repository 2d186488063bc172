/*
 * Passes a URL image load straight to UrlImageViewHelper, which hands the loaded image to the
 * given callback instead of setting it on a view.
 */
package com.dalrevex.app.utils;

import android.content.Context;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

/**
 * Loads an image from a URL and hands the bitmap to the callback.
 */
public class AsyncImageUtils {

    public static void loadUrlDrawable(Context context, String url, UrlImageViewCallback callback) {
        UrlImageViewHelper.loadUrlDrawable(context, url, callback);
    }
}
