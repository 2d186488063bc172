/*
 * Serializable banner record with separate image and picture fields and several int ids.
 */
package com.dalrevex.app.type;

import java.io.Serializable;

public class HomeBanner implements Serializable {

    public String image;
    public String url;
    public String content;
    public int type;
    public int cate;

    public int target_id;
    public int id;

    public String  picture;
    public HomeBanner() {
    }

    /**
     * Stores the argument in image, so url and picture stay null.
     */
    public HomeBanner(String url) {
        this.image = url;
    }
}
