package com.dalrevex.app.type;

import java.util.List;

/**
 * Paged list of prizes won: shop, tel and title for each item.
 */
public class WinningType {
    /**
     * page : 1
     * more : 0
     * items : [{"shop":"永辉超市","tel":"e9474863f32c1c4c","title":"试洗衣液"}]
     */

    public int page;
    public int more;
    public List<ItemsBean> items;

    public static class ItemsBean {
        /**
         * shop : 永辉超市
         * tel : e9474863f32c1c4c
         * title : 试洗衣液
         */

        public String shop;
        public String tel;
        public String title;
    }
}
