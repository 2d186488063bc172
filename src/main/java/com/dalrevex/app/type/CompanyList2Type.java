/*
 * Page of CompanyListType entries with more and page counters.
 */
package com.dalrevex.app.type;

import java.util.List;

public class CompanyList2Type {

    public int more;
    public int page;

    public List<CompanyListType> items;
}
