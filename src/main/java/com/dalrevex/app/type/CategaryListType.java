/*
 * Serializable page of CategoryType items, paired with page and more counters.
 */
package com.dalrevex.app.type;

import java.io.Serializable;
import java.util.List;

public class CategaryListType implements Serializable{

    public int page;
    public int more;
    public List<CategoryType> items;


}
