// Stand-in for SmartRefreshLayout 1.x (not served): listener.OnRefreshListener, called when a refresh starts.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told that the user pulled the content down far enough and let go; end it with finishRefresh. */
public interface OnRefreshListener {

    /**
     * The RefreshLayout passed here declares no methods, unlike the library's, which has
     * finishRefresh, so a listener must end the refresh on the SmartRefreshLayout itself.
     */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
