package com.dalrevex.app.type;

/**
 * Data for sharing: a download URL, an image, text and a title.
 */
public class ShareType {
    /**
     * download_url : .jpg
     * image : .jpg
     * text :
     * title :
     */

    public String download_url;
    public String image;
    public String text;
    public String title;
}
