/*
 * Shows a destination from the Intent's lat, lng and title extras on a Baidu map, with a marker
 * and a title bubble, then plans a driving route to it from the device's position. onCreate runs
 * linkUi, bindList and ensureUI in that order, so mapView and baiduMap exist before the extras are
 * read and overlays are added. startNavSearch asks for fine-location permission through Dexter,
 * stores the fix in myLat and myLng, and starts a RoutePlanSearch. Its result arrives in
 * onGetDrivingRouteResult and is drawn by NaviRouteOverlay. The right navbar button reuses the
 * stored fix and the destination to start navigation in the Baidu Map app, or opens a browser page
 * when Validate.checkApkExist does not find that app.
 */
package com.dalrevex.app.ui.map;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.com.baidu.mapapi.overlayutil.OverlayManager;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.dalrevex.app.R;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.onReceiveLocationListener;

public class MapNavActivity extends FLActivity implements BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {
    private Marker marker;
    String title;
    BaiduMap baiduMap = null;
    MapView mapView = null;
    /**
     * Destination coordinates read from the Intent. A non-positive value, including the default 0
     * used when an extra is absent, skips the marker, the bubble and the route search.
     */
    double lat = 0.0;
    double lng = 0.0;
    /**
     * Created along with the activity and recycled in onDestroy.
     */
    BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);

    RouteLine routeLine = null;
    RoutePlanSearch routeSearch = null;
    /**
     * Device position from the latest location fix. Both stay 0 until a fix arrives, and the
     * navbar button treats that as an unknown position.
     */
    private double myLat = 0, myLng = 0;
    /**
     * Holds the route overlay once a driving result has been drawn, and is null before that.
     */
    OverlayManager overlayManager = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_map_base);
        linkUi();
        bindList();
        ensureUI();
    }

    /**
     * Must run before ensureUI, which adds the marker and the bubble through baiduMap.
     */
    public void linkUi() {
        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
    }

    public void bindList() {
        getRight().setText("导航");
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-positive coordinate counts as unknown, including the initial 0 from
                // before any fix. Navigation therefore needs permission and a completed location
                // fix first.
                if (myLat <= 0 || myLng <= 0) {
                    showMessage("抱歉，无法定位您的位置");
                    return;
                }
                LatLng st = new LatLng(myLat, myLng);
                LatLng en = new LatLng(lat, lng);
                NaviParaOption para = new NaviParaOption();
                para.startPoint(st);
                para.startName("我的位置");
                para.endPoint(en);
                if (!TextUtils.isEmpty(title)) {
                    para.endName(title);
                } else {
                    para.endName("目的地");
                }

                // When the map app is present, its own navigation is started. Otherwise the else
                // branch opens a browser page that shows the destination marker.
                if (Validate.checkApkExist(mContext, "com.baidu.BaiduMap")) {
                    try {
                        // If the installed app cannot navigate, this throws, and a dialog offers
                        // to open the app's store page.
                        BaiduMapNavigation.openBaiduMapNavi(para, MapNavActivity.this);
                    } catch (BaiduMapAppNotSupportNaviException e) {
                        e.printStackTrace();
                        AlertDialog.Builder builder = new AlertDialog.Builder(MapNavActivity.this);
                        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
                        builder.setTitle("提示");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // startActivity throws when no installed app handles the
                                    // market URI. That case is caught and reported to the user as
                                    // a message.
                                    Intent intent = new Intent("android.intent.action.VIEW");
                                    intent.setData(Uri.parse("market://details?id=com.baidu.BaiduMap"));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    MapNavActivity.this.showMessage("您的手机上没有安装安卓应用市场");
                                    e.printStackTrace();
                                }

                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                    }
                } else {
                    // The coordinates are turned into strings by plain concatenation, and the
                    // title may be null here.
                    openBrosserNaviMap(mContext, lat + "", lng + "", title);
                }
            }
        });
    }

    /**
     * Left empty on purpose. The real setup lives in ensureUI (capital I), which onCreate calls
     * directly.
     */
    @Override
    public void ensureUi() {

    }

    public void ensureUI() {
        setNavbarTitleText("地图查看");
        // Missing extras default to 0, which the checks below treat as no destination.
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        title = getIntent().getStringExtra("title");

        if (lat > 0 && lng > 0) {
            LatLng ll = new LatLng(lat, lng);

            MarkerOptions ooA = new MarkerOptions().position(ll).icon(markerIcon)
                    .zIndex(9).draggable(false);
            marker = (Marker) baiduMap.addOverlay(ooA);

            // Zoom level 14 is applied first, and a second status update then centres the map on
            // the marker.
            int zoom = 14;
            Log.e(TAG, "zoom:" + zoom);
            MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(zoom);
            baiduMap.setMapStatus(msu);

            //定义地图状态
            MapStatusUpdate msu1 = MapStatusUpdateFactory.newLatLng(ll);
            baiduMap.setMapStatus(msu1);

            if (title != null) {
                CharSequence str = title;
                if (!TextUtils.isEmpty(str)) {
                    TextView location = new TextView(getApplicationContext());
                    location.setBackgroundResource(R.drawable.popup);
                    location.setTextColor(Color.BLACK);
                    location.setPadding(10, 10, 10, 20);
                    location.setText(str);
                    location.setGravity(Gravity.CENTER);
                    LatLng cur = marker.getPosition();
                    // The bubble is drawn from the styled TextView, anchored at the marker's
                    // position with a y offset of -47, and shown at once.
                    final InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(location), cur, -47, null);
                    baiduMap.showInfoWindow(infoWindow);
                    baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            // Tapping this marker shows the bubble again. Returning true consumes
                            // the tap.
                            if (marker == MapNavActivity.this.marker)
                                baiduMap.showInfoWindow(infoWindow);
                            return true;
                        }
                    });
                    baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

                        @Override
                        public boolean onMapPoiClick(MapPoi arg0) {
                            baiduMap.hideInfoWindow();
                            return false;
                        }

                        @Override
                        public void onMapClick(LatLng arg0) {
                            baiduMap.hideInfoWindow();
                        }
                    });
                }
            }
        }
        baiduMap.setOnMapClickListener(this);

        // The search is created and given its listener before startNavSearch runs, because a
        // location fix may call drivingSearch as soon as it arrives.
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);
        startNavSearch();
        hideRight(false);
    }

    public void startNavSearch() {
        // No permission request or location fix is made when the destination is unknown.
        if (lat > 0 && lng > 0) {
            final LatLng target = new LatLng(lat, lng);

            Dexter.withActivity(mActivity)
                    .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            mApp.requestLocation(new onReceiveLocationListener() {

                                @Override
                                public void onReceiveLocation(BDLocation location) {

                                    // The fix is stored before the search, so the navbar button
                                    // can still navigate when route planning fails.
                                    myLat = location.getLatitude();
                                    myLng = location.getLongitude();

                                    LatLng cur = new LatLng(location.getLatitude(), location.getLongitude());
                                    // routeSearch is null after onDestroy, so a fix that arrives
                                    // late does not start a search.
                                    if (routeSearch != null) {
                                        try {
                                            PlanNode stNode = PlanNode.withLocation(cur);
                                            PlanNode enNode = PlanNode.withLocation(target);
                                            routeSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onReceiveError(int errorType) {
                                    showMessage("抱歉，无法定位您的位置");
                                    dismissLoadingLayout();
                                }
                            });
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {

                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                       PermissionToken token) {
                            // Hands Dexter's token to the base activity's rationale handling.
                            showPermissionRationale(token);
                        }
                    }).check();
        }
    }

    @Override
    protected void onPause() {
        // The MapView must receive the activity's lifecycle calls to pause and resume its
        // rendering.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The search is destroyed and set to null before the map is torn down, so a pending
        // location callback sees null and skips drivingSearch.
        routeSearch.destroy();
        routeSearch = null;
        mapView.onDestroy();
        super.onDestroy();
        markerIcon.recycle();
    }

    @Override
    public void linkUiVar() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void onMapClick(LatLng arg0) {
    }

    @Override
    public boolean onMapPoiClick(MapPoi arg0) {
        return false;
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null result, or any error code other than NO_ERROR, ends here with a message saying no
        // route was found.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showMessage("抱歉，未找到可以导航的线路");
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first returned route line is kept and drawn. The overlay also becomes the
            // marker-click listener, which replaces the bubble's listener set in ensureUI.
            // zoomToSpan then fits the view to the route.
            routeLine = result.getRouteLines().get(0);
            NaviRouteOverlay overlay = new NaviRouteOverlay(baiduMap);
            overlayManager = overlay;
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult arg0) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult arg0) {
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult arg0) {
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult arg0) {
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult arg0) {

    }

    // Driving route overlay without start and end markers
    class NaviRouteOverlay extends DrivingRouteOverlay {

        public NaviRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return null;
        }
    }

    /**
     * Builds a web map page URL from the coordinates and the address text and opens it with
     * ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK allows the call to start from any Context, not only an
     * Activity.
     */
    public static void openBrosserNaviMap(Context mContext, String lat, String lon, String address) {
        Uri mUri = Uri.parse("http://api.map.baidu.com/marker?location=" + lat + "," + lon + "&title=" + address + "&content=" + address + "&output=html");
        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(mIntent);
    }
}
