/*
 * Sets the title, then ensureUi requests share info. shareInfoCallBack parses the response into
 * shareInfo and, when a download URL exists, createQRImage draws it into imageCode and keeps the
 * bitmap in qrBitmap. The share button passes title, URL, text and that bitmap to showShare, and
 * does nothing until shareInfo is set. The receiver is registered in onCreate and unregistered in
 * onDestroy, and each matching broadcast it receives sends one shareScore request.
 */
package com.dalrevex.app.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.ShareType;

import java.util.Hashtable;

/**
 * Fetches share info, renders its download URL as a QR code, and listens for the local
 * "com.dalrevex.SHARE" broadcast to report a share for points.
 */
public class UserShareActivity extends FLActivity {

    @BindView(R.id.imageCode)
    ImageView imageCode;
    @BindView(R.id.btnShare)
    Button btnShare;

    /**
     * Stays null until shareInfoCallBack parses a response; onClick relies on that to ignore taps
     * made before loading ends.
     */
    ShareType shareInfo;
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver shareReceiver;
    /**
     * Stays null when no download URL arrived or encoding threw, in which case showShare gets null
     * for the image.
     */
    Bitmap qrBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navSetContentView(R.layout.activity_user_share);

        ButterKnife.bind(this);

        linkUiVar();

        bindListener();

        ensureUi();

        // Registration here is paired with unregisterReceiver in onDestroy; without that the
        // manager would keep the receiver and, through it, the activity.
        localBroadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
        shareReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals("com.dalrevex.SHARE")){
                    // Each broadcast builds a new Api and sends one shareScore request, handled by
                    // shareScoreCallBack.
                    Api api = new Api(shareScoreCallBack, mApp);
                    api.shareScore();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dalrevex.SHARE");
        localBroadcastManager.registerReceiver(shareReceiver, intentFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(shareReceiver);
    }

    @Override
    public void linkUiVar(){

    }



    @Override
    public void bindListener(){

    }

    @Override
    public void ensureUi(){
        setNavbarTitleText("分享app");
        // Dismissed in shareInfoCallBack.onSuccess and onFailure.
        showLoadingLayout();
        Api api = new Api(shareInfoCallBack, mApp);
        api.share();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @OnClick(R.id.btnShare)
    public void onClick() {
        // share info not loaded yet
        if (shareInfo == null) {
            return;
        }
        String title = shareInfo.title;
        String url = shareInfo.download_url;
        String text = shareInfo.text;

        showShare(mContext, null, true, title, url, text, qrBitmap);

    }

    /**
     * A 500 by 500 code needs 250,000 pixel ints, about 1 MB at 4 bytes each, before the bitmap
     * itself is allocated.
     */
    private int qrWidth = 500;
    private int qrHeight = 500;
    public void createQRImage(String url)
    {
        try {
            //判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // The UTF-8 hint makes the writer encode any non-ASCII characters in the URL as UTF-8
            // bytes.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints);
            // Pixels are stored row-major at y * qrWidth + x, so (x=3, y=2) lands at index 1003.
            int[] pixels = new int[qrWidth * qrHeight];

            for (int y = 0; y < qrHeight; y++) {
                for (int x = 0; x < qrWidth; x++) {
                    // Set modules become opaque black and unset ones opaque white, with full alpha
                    // so the code stays visible on any background.
                    if (bitMatrix.get(x, y)) {
                        pixels[y * qrWidth + x] = 0xff000000;
                    } else {
                        pixels[y * qrWidth + x] = 0xffffffff;
                    }
                }
            }
            //生成二维码图片的格式，使用ARGB_8888
            qrBitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
            // The stride equals qrWidth to match the row-major layout filled above.
            qrBitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
            imageCode.setImageBitmap(qrBitmap);
        }catch (WriterException e){
            e.printStackTrace();
        }
    }

    /**
     * Runs the QR step only when a URL was parsed; dismissLoadingLayout sits outside the try so
     * both branches close the loading layout shown in ensureUi.
     */
    CallBack shareInfoCallBack = new CallBack(){
        @Override
        public void onSuccess(String entity){
            Gson gson = new Gson();
            try{
                // Any parse failure is caught so dismissLoadingLayout still runs.
                shareInfo = gson.fromJson(entity, ShareType.class);
                if(shareInfo != null && shareInfo.download_url != null){
                    createQRImage(shareInfo.download_url);
                }
            }catch (JsonParseException e){
                e.printStackTrace();
            }
            dismissLoadingLayout();
        }
        @Override
        public void onFailure(String entity){
            super.onFailure(entity);
            dismissLoadingLayout();
        }
    };


    CallBack shareScoreCallBack = new CallBack(){
        @Override
        public void onSuccess(String entity){

        }
        @Override
        public void onFailure(String entity){
            super.onFailure(entity);
        }
    };

}
