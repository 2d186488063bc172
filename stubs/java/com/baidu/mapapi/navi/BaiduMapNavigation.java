// Stand-in for the Baidu map SDK BaiduMapNavigation (not served): this build has no bridge to the Baidu Maps app, so every request is refused.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {

    /**
     * Always throws: without the SDK nothing can hand the route to the Baidu Maps app, and the
     * caller's handler for an app that cannot navigate takes over.
     */
    public static void openBaiduMapNavi(NaviParaOption para, Context context) throws BaiduMapAppNotSupportNaviException {
        throw new BaiduMapAppNotSupportNaviException("navigation through the Baidu Maps app is not available in this build");
    }
}
