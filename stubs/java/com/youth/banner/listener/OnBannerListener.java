// Stand-in for youth5201314 banner 1.4.x OnBannerListener (not served): told which page of a Banner was clicked.
package com.youth.banner.listener;

/**
 * Set with Banner.setOnBannerListener; position is the index in the list given to setImages.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
