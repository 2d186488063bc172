/*
 * Carries a push message's title, description, content, int type and detail id, and is
 * Serializable so it can be written whole.
 */
package com.dalrevex.app.type;

import java.io.Serializable;

public class PushData implements Serializable {
    public String title;
    public String description;

    /**
     * 推送类型
     */

    public int type;

    /**
     * 推送id，详情id
     */
    public int id;

    public String content;
}
