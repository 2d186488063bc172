// Stand-in for SmartRefreshLayout 1.x (not served): api.RefreshLayout, the layout handed to OnRefreshListener.
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as seen by its listener; the app's listeners only receive it. */
public interface RefreshLayout {
}
