// Stand-in for the Baidu map SDK BaiduMapAppNotSupportNaviException (not served): navigation could not be handed to the Baidu Maps app.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
