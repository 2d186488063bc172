/*
 * Holds an id, a title and a list of selection and select string pairs in items.
 */
package com.dalrevex.app.type;

import java.util.List;

public class QuestionType {

    public String id;
    public String title;
    public List<ItemsBean> items;

    public class ItemsBean {
        public String selection;
        public String select;
    }
}
