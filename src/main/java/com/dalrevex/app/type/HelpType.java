/*
 * Page of CategoryType items with more and page counters.
 */
package com.dalrevex.app.type;

import java.util.List;

public class HelpType {
    public int more;
    public int page;
    public List<CategoryType> items;
}
