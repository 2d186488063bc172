// Stand-in for youth5201314 banner 1.4.x ImageLoader (not served): loads one banner item into the page view the Banner made.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * The callers override displayImage with a View parameter and cast it to ImageView; the Banner
 * always passes an ImageView.
 */
public abstract class ImageLoader {

    /**
     * @param path      the item from the list given to Banner.setImages
     * @param imageView the ImageView of the page showing that item
     */
    public abstract void displayImage(Context context, Object path, View imageView);
}
