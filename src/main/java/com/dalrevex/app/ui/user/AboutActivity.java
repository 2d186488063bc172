/*
 * Shows an "about us" screen that fetches company details and the latest published version from
 * the server, then lets the user open the company page or site, read release notes, and start an
 * APK download. ensureUi fires both requests together; aboutCallBack and versionCallBack fill the
 * shared companyInfo and versionInfo fields that onClick later reads. The content stays hidden
 * behind a loading layout until a success callback reveals it. An accepted upgrade is handed to
 * the system DownloadManager by downloadApk.
 */
package com.dalrevex.app.ui.user;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.mslibs.api.CallBack;
import com.mslibs.utils.NotificationsUtil;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CompanyType;
import com.dalrevex.app.type.Version;
import com.dalrevex.app.ui.LoadingActivity;
import com.dalrevex.app.ui.WebviewActivity;
import com.dalrevex.app.ui.weibo.HomePageActivity;

import java.security.SecureRandom;

public class AboutActivity extends FLActivity {

    @BindView(R.id.textVersion)
    TextView textVersion;
    @BindView(R.id.textTip)
    TextView textTip;
    @BindView(R.id.llayoutVerson)
    LinearLayout llayoutVerson;
    @BindView(R.id.llayoutDesc)
    LinearLayout llayoutDesc;
    @BindView(R.id.textTEL)
    TextView textTEL;
    @BindView(R.id.textWX)
    TextView textWX;
    @BindView(R.id.textWWW)
    TextView textWWW;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.llayoutDialog)
    LinearLayout llayoutDialog;
    @BindView(R.id.textVersionCode)
    TextView textVersionCode;
    @BindView(R.id.textDesc)
    TextView textDesc;

    /**
     * Both fields are assigned only by the callbacks below and stay null until a response parses,
     * so click handlers must tolerate null.
     */
    Version versionInfo;
    CompanyType companyInfo;

    /**
     * Set in ensureUi before either request is sent, so both the version callback and the version
     * click compare against it.
     */
    private String currentVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_user_about);
        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        ensureUi();

    }

    @Override
    public void linkUiVar() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("关于我们");

        currentVersion = getVersion();
        textVersion.setText("当前版本：v " + currentVersion);
        // Hidden until a success callback arrives; whichever of the two requests succeeds first
        // reveals the content and dismisses the loading layout.
        mScrollView.setVisibility(View.GONE);

        showLoadingLayout();
        new Api(aboutCallBack, mApp).aboutUs();
        new Api(versionCallBack, mApp).version();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.btnSure, R.id.llayoutDesc, R.id.btnCancel, R.id.llayoutVerson, R.id.textTEL, R.id.textWWW})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSure:
                // In this class the dialog holding this button is only made visible by the
                // llayoutVerson branch, after that branch has checked versionInfo.
                downloadApk(versionInfo.url);
                llayoutDialog.setVisibility(View.GONE);
                break;
            case R.id.llayoutDesc:
                startActivity(new Intent(mContext, About2Activity.class));
                break;
            case R.id.btnCancel:
                llayoutDialog.setVisibility(View.GONE);
                break;
            case R.id.llayoutVerson:
                // Release notes are shown only when compareVersion returns a positive value for
                // the server version against the installed one; a missing response, a missing
                // version string, or a result of zero or less gives the up-to-date message
                // instead.
                if (versionInfo == null || versionInfo.version == null || LoadingActivity.compareVersion(versionInfo.version, currentVersion) <= 0) {
                    showMessage("已是最新版本");
                    return;
                }
                textVersionCode.setText(versionInfo.version + "新特性");
                // Intro text is rendered as HTML; when it is empty the description keeps whatever
                // text it already had.
                if (!TextUtils.isEmpty(versionInfo.intro)) {
                    textDesc.setText(Html.fromHtml(versionInfo.intro));
                }
                llayoutDialog.setVisibility(View.VISIBLE);

                break;
            case R.id.textTEL:
                // Logged-in users open the company's home page; others get the login dialog
                if (mApp.getPreference("local.union.token") != null) {
                    // companyInfo is still null if aboutUs has not answered or its JSON failed to
                    // parse, so the tap is ignored.
                    if (companyInfo == null) {
                        break;
                    }
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("uuid", companyInfo.uuid);
                    startActivity(intent);
                } else {
                    showDialog();
                }
                break;
            case R.id.textWWW:
                if (companyInfo == null) {
                    break;
                }
                Intent intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("url", companyInfo.url);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
        }
    }

    CallBack aboutCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                // If parsing throws, the assignment never happens and companyInfo keeps its
                // earlier value; empty designer or url fields leave the labels at their layout
                // text.
                companyInfo = gson.fromJson(result, CompanyType.class);
                if (companyInfo != null) {
                    if (!TextUtils.isEmpty(companyInfo.designer))
                        textTEL.setText(companyInfo.designer);
                    if (!TextUtils.isEmpty(companyInfo.url))
                        textWWW.setText(companyInfo.url);

                }
            } catch (JsonIOException | JsonSyntaxException e) {
                e.printStackTrace();
            }

            // Runs even after a parse error, so the screen is revealed with default label text
            // rather than left hidden.
            mScrollView.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String result) {
            super.onFailure(result);
            dismissLoadingLayout();
        }
    };
    CallBack versionCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                versionInfo = gson.fromJson(result, Version.class);
                // The tip uses the same comparison rule as the version click, so the label and the
                // dialog agree on whether an update exists.
                if (versionInfo != null && versionInfo.version != null && LoadingActivity.compareVersion(versionInfo.version, currentVersion) > 0) {
                    textTip.setText("有新版本");
                } else {
                    textTip.setText("已是最新版本");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            mScrollView.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String result) {
            super.onFailure(result);
            dismissLoadingLayout();
            // The raw failure string is shown directly to the user.
            showMessage(result);
        }
    };
    private void downloadApk(String downurl) {
        try {
            // A random suffix from 0 to 99999 gives each download its own file name, so repeated
            // upgrades rarely collide with an earlier file.
            String appName = "union.upgrade." + new SecureRandom().nextInt(100000) + ".apk";
            Uri resources = Uri.parse(downurl);
            DownloadManager.Request request = new DownloadManager.Request(
                    resources);
            String title = mContext.getResources().getString(R.string.app_name);
            request.setDescription(title);
            request.setTitle(title);
            String downloadDir = Environment.DIRECTORY_DOWNLOADS;
            // Falls back to a plain "download" folder if the constant ever contains a URL scheme
            // separator.
            if(downloadDir.contains("://")){
                downloadDir="download";
            }
            // The folder is created up front; the boolean result is ignored because mkdir also
            // returns false when the folder already exists.
            Environment.getExternalStoragePublicDirectory(downloadDir).mkdir();

            request.setDestinationInExternalPublicDir(downloadDir, appName);

            DownloadManager downManager = (DownloadManager) mActivity
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            // enqueue only queues the job with the system service and returns at once, so the
            // toast means the download was queued, not finished.
            downManager.enqueue(request);
            NotificationsUtil.ToastLongMessage(mContext, "开始下载新版本");

        }catch (Exception e){
            e.printStackTrace();
            showMessage("下载文件出错");
        }
    }
}
