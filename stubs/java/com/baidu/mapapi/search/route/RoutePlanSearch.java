// Stand-in for the Baidu map SDK RoutePlanSearch (not served): no route service is reachable, so every search answers "no result".
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * drivingSearch answers, on the main thread after the call returns, with a DrivingRouteResult
 * whose error is RESULT_NOT_FOUND and which holds no route. After destroy() nothing is delivered.
 */
public class RoutePlanSearch {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** @return true: the search was taken and its answer will reach the listener. */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        // The option is never read here, unlike the SDK, which plans the route from its start and
        // end nodes.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND));
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
