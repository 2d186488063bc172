/*
 * Shows a paged list of shops for a stored or freshly obtained location, fetched with Api.shopList
 * and shown by BusinessAdapter, with an empty-state view when the first page has no items.
 * setupViews reads latitude, longitude and town id from app preferences; if latitude is set it
 * requests right away, otherwise it asks for fine-location permission, saves the received
 * coordinates to the same preferences and then requests. Two local broadcast actions and
 * pull-to-refresh restart from page 1 with refreshing set, so shopCallback replaces the list,
 * while load-more requests append. The navbar height is adjusted for the status bar on API 19 and
 * above.
 */
package com.dalrevex.app.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.mslibs.api.CallBack;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrevex.app.R;
import com.dalrevex.app.adapter.BusinessAdapter;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.BusinessType;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.CustomLoadMoreView;
import com.dalrevex.app.widget.SuperRefreshLayout;
import com.dalrevex.app.widget.onReceiveLocationListener;

public class BusinessFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.textNavbarTitle)
    TextView textNavbarTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SuperRefreshLayout swipeRefreshLayout;

    @BindView(R.id.llayoutEmpty)
    LinearLayout llayoutEmpty;

    LocalBroadcastManager broadcastManager;

    BroadcastReceiver refreshReceiver;

    BusinessAdapter shopAdapter;

    /**
     * Holds only the latest parsed page; onLoadMoreRequested uses its size to decide whether more
     * pages can exist.
     */
    BusinessType shopData;

    /**
     * True from a reset request until its response succeeds, which makes the callback replace the
     * data instead of appending.
     */
    boolean refreshing;//是否是刷新状态

    @BindView(R.id.rlayoutNavbar)
    RelativeLayout rlayoutNavbar;


    /**
     * townId, latitude and longitude are read from preferences in setupViews and passed as strings
     * unchanged to every shopList call.
     */
    String townId;

    String latitude;

    String longitude;


    //页码
    int page = 1;
    //每页的夫剧数量
    int pageSize = 10;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tab_business, null);
        ButterKnife.bind(this, view);

        // These layout ids are handed to BaseFragment before showLoadingLayout, which is the first
        // call that uses them.
        super.setLlayoutOverViewRsID(R.id.llayoutOverView);
        super.setLoadingLayoutRsID(R.layout.over_view_loading);
        super.setTipsLayoutRsID(R.layout.over_view_tips);
        showLoadingLayout();
        setupViews();
        registerRefreshReceiver();


        // Below API 19 the navbar is a plain 44dp; from 19 on the status bar height is added to
        // the height and used as top padding, e.g. 132px plus a 72px status bar gives a 204px bar
        // with 72px of top padding.
        if(Build.VERSION.SDK_INT < 19){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Validate.dip2px(mContext, 44.0F));
            rlayoutNavbar.setLayoutParams(params);
            rlayoutNavbar.setPadding(0, 0, 0, 0);
        }else{
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Validate.dip2px(mContext, 44.0F) + getStatusBarHeight(mContext));
            rlayoutNavbar.setLayoutParams(params);
            rlayoutNavbar.setPadding(0, getStatusBarHeight(mContext), 0, 0);
        }

        return view;
    }


    private void registerRefreshReceiver(){
        broadcastManager = LocalBroadcastManager.getInstance(mContext);

        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context content, Intent intent) {
                // Both actions lead to the same reload; page is reset inside requestShops.
                if (intent.getAction().equals("com.dalrevex.UNION_GET")){
                    refreshing = true;
                    requestShops();
                }else if (intent.getAction().equals("union.select.USERSIGNOUT")) {
                    refreshing = true;
                    requestShops();
                }

            }
        };


        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.UNION_GET");
        filter.addAction("union.select.USERSIGNOUT");
        broadcastManager.registerReceiver(refreshReceiver, filter);
    }


    private void requestShops(){
        // Every call here fetches the first page, whatever page was before.
        page = 1;
        new Api(shopCallback, mApp).shopList(page, pageSize, townId, latitude, longitude);
    }



    private void setupViews(){

        textNavbarTitle.setText("商家");

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refreshing = true;
                // Same request as requestShops, with page reset inline.
                new Api(shopCallback, mApp).shopList(page, pageSize, townId, latitude, longitude);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The same keys are written by the location callback below, so a location saved once is
        // reused on later launches.
        latitude = mApp.getPreference("local.union.LAT");
        longitude = mApp.getPreference("local.union.LNG");
        townId = mApp.getPreference("local.union.TWON_ID");

        // Only latitude is checked; when it holds text, the stored coordinates are used without
        // asking for permission.
        if (latitude != null && latitude.length() > 0){
            requestShops();
        }else{
            requestLocationPermission();
        }


        // The overlay is dismissed as soon as setup finishes, before any response arrives; the
        // callback dismisses it again.
        dismissLoadingLayout();
    }


    private void requestLocationPermission() {
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {

                        mApp.requestLocation(new onReceiveLocationListener() {
                            @Override
                            public void onReceiveLocation(BDLocation location) {
                                // Coordinates are stored as text built from the doubles, then read
                                // back so the fields hold exactly the stored strings.
                                mApp.setPreference("local.union.LNG", ""+location.getLongitude());
                                mApp.setPreference("local.union.LAT", ""+location.getLatitude());

                                latitude = mApp.getPreference("local.union.LAT");
                                longitude = mApp.getPreference("local.union.LNG");

                                // Fetches the first page with the new coordinates; townId keeps
                                // the value read in setupViews.
                                requestShops();

                            }
                            @Override
                            public void onReceiveError(int errorCode) {

                            }
                        });

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {}

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The rationale dialog receives the token so the user can continue or
                        // cancel the request.
                        showPermissionRationale(token);
                    }
                }).check();
    }


    CallBack shopCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {


            Gson gson = new Gson();
            try {
                shopData = gson.fromJson(result, BusinessType.class);

                if (shopData != null && shopData.items != null){

                    // The empty view appears only when the first page comes back empty; the
                    // adapter is left untouched in that case.
                    if (page == 1 && shopData.items.size() == 0) {
                        llayoutEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llayoutEmpty.setVisibility(View.GONE);

                        if (shopAdapter != null) {
                            if (refreshing) {
                                shopAdapter.setNewData(shopData.items);
                                refreshing = false;
                            } else {
                                shopAdapter.addData(shopData.items);
                                shopAdapter.notifyDataSetChanged();
                            }
                            shopAdapter.loadMoreComplete();
                        } else {
                            // The first non-empty page builds the adapter, which also gets the
                            // item count and this fragment, then attaches load-more and the custom
                            // footer.
                            shopAdapter = new BusinessAdapter(R.layout.list_item_shop, shopData.items, shopData.items.size(), BusinessFragment.this);
                            shopAdapter.loadMoreComplete();
                            shopAdapter.setOnLoadMoreListener(BusinessFragment.this, recyclerView);
                            shopAdapter.setLoadMoreView(new CustomLoadMoreView());
                            recyclerView.setAdapter(shopAdapter);
                        }

                        // Example: 10 items with pageSize 10 raises page and keeps load-more on; 3
                        // items on page 1 turns load-more off, and on a later page shows the end
                        // footer.
                        if (shopData.items.size() >= pageSize) {
                            page++;
                            shopAdapter.setEnableLoadMore(true);
                        } else {
                            if (page > 1) {
                                shopAdapter.loadMoreEnd(false);
                            } else {
                                shopAdapter.setEnableLoadMore(false);
                            }
                        }
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }

            // Reached after success and after a parse failure, so refresh and loading state are
            // cleared in both cases.
            swipeRefreshLayout.complete();
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String errorMessage) {
            super.onFailure(errorMessage);

            swipeRefreshLayout.completeFail();
            dismissLoadingLayout();

            // Before any adapter exists the error is shown as a message; afterwards only the
            // load-more footer is marked failed.
            if (shopAdapter != null){
                shopAdapter.loadMoreFail();
            }else{
                showMessage(errorMessage);
            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        broadcastManager.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onLoadMoreRequested() {

        // Same rule as the callback: only a full last page triggers another request, using the
        // page value it already advanced.
        if (shopData.items.size() >= pageSize){
            new Api(shopCallback, mApp).shopList(page, pageSize, townId, latitude, longitude);
        }else{
            if (page > 1){
                shopAdapter.loadMoreEnd(false);
            }else{
                shopAdapter.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Reached through the click listener the binding class attaches to the empty-state view.
     */
    @OnClick(R.id.llayoutEmpty)
    public void onClick(View view) {
        view.getId();
    }








    /**
     * AlertDialog.Builder.setOnDismissListener needs API 17, hence the target annotation. Cancel
     * cancels the permission request and OK continues it; the dismiss listener also cancels, so a
     * dialog closed with back or an outside touch still answers the token.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showPermissionRationale(final PermissionToken token) {
        new AlertDialog.Builder(getActivity()).setTitle("提示")
                .setMessage("开启定位权限才能使用该功能")
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        token.cancelPermissionRequest();
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        token.continuePermissionRequest();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override public void onDismiss(DialogInterface dialog) {
                        token.cancelPermissionRequest();
                    }
                })
                .show();
    }
}
