// Stand-in for youth5201314 banner 1.4.x Transformer (not served): page animations for Banner.setBannerAnimation.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    /** The plain ViewPager slide, with no extra effect. */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /**
     * Only Default exists here, while the library also offers transformers such as Accordion and
     * CubeIn.
     */
    static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
