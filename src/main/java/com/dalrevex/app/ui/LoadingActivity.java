/*
 * Runs the launch screen. It fetches a boot image, an optional daily-question result and the
 * latest version record, then shows an update dialog, shows a first-run pager, or moves on to the
 * next screen. onCreate requests permissions, then calls bindListener and ensureUi. ensureUi sends
 * the boot-page request and, through the handler, either the daily question followed by the
 * version check, or the version check alone. The callbacks share fields: questionResult picks the
 * target screen in gotoMian, versionInfo drives the dialog buttons and holds back the countdown's
 * auto-advance, and skipped prevents a second navigation after a manual skip.
 */
package com.dalrevex.app.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mslibs.api.CallBack;
import com.mslibs.utils.NotificationsUtil;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.MsgType;
import com.dalrevex.app.type.Version;
import com.dalrevex.app.ui.answer.ViewActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.TimeUtils;
import com.dalrevex.app.widget.LoadingPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LoadingActivity extends FLActivity {

    @BindView(R.id.imageIcon)
    ImageView imageIcon;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.textVersionCode)
    TextView textVersionCode;
    @BindView(R.id.textDesc)
    TextView textDesc;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.llayoutDialog)
    LinearLayout llayoutDialog;
    @BindView(R.id.tvTime)
    TextView tvTime;

    /**
     * Installed version from getVersion(), compared against the server version in versionCallBack
     * and msgSent.
     */
    String localVersion;
    Version versionInfo;
    LoadingPagerAdapter pagerAdapter;
    /**
     * Date stored under local.union.String when a boot image was shown; it is read before the boot
     * request, so it reflects an earlier launch, not this one.
     */
    String lastSkipDate;
    /**
     * Read with default false; login shows the intro pager only while this is false, and stores
     * true at the same time.
     */
    boolean isFirstRun;
    /**
     * Raw daily-question response; it stays null when that request fails or is never sent, and
     * gotoMian treats null like "1".
     */
    String questionResult;
    /**
     * Set by a manual skip so the countdown's onFinish does not navigate and finish a second time.
     */
    boolean skipped = false;

    CallBack bootCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                MsgType msg = gson.fromJson(result, MsgType.class);
                // A missing or empty picture, a parse error or a network failure all go straight
                // to the next screen.
                if (msg != null && msg.picture != null && msg.picture.length() > 0) {
                    // Only URLs ending in gif or GIF load through Glide as animated images; SOURCE
                    // caching keeps the original bytes on disk.
                    if (msg.picture.endsWith("gif") || msg.picture.endsWith("GIF")) {
                        Glide.with(LoadingActivity.this).load(msg.picture).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageIcon);
                    } else {
                        ImageLoaderUtil.setImage(imageIcon, msg.picture, 0);
                    }
                    // The timed auto-advance starts only when the previous display date equals
                    // today; on the first display of a day the label just reads skip and has no
                    // timer.
                    if (lastSkipDate != null && lastSkipDate.equals(TimeUtils.getTodayDate())) {
                        msgSent();
                    } else {
                        tvTime.setText("跳过");
                    }
                    // Today's date is written after the comparison above, so it affects only the
                    // next launch.
                    mApp.setPreference("local.union.String", TimeUtils.getTodayDate());
                    tvTime.setVisibility(View.VISIBLE);
                } else {
                    gotoMian();
                }
            } catch (Exception e) {
                e.printStackTrace();
                gotoMian();
            }
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
            gotoMian();
        }
    };

    /**
     * Whether it succeeds or fails, the version request follows, so the update check still runs
     * once in the token path.
     */
    CallBack questionCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            questionResult = result;
            new Api(versionCallBack, mApp).version();
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
            new Api(versionCallBack, mApp).version();
        }
    };

    /**
     * Message 1 runs the version check alone; message 2 runs the daily question, whose callback
     * then runs the version check.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    new Api(versionCallBack, mApp).version();
                    break;
                case 2:
                    new Api(questionCallBack, mApp).dailyQuestion();
                    break;
                default:
                    break;
            }
        }
    };

    CallBack versionCallBack = new CallBack() {

        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                versionInfo = gson.fromJson(result,Version.class);
                if (versionInfo != null && versionInfo.version != null) {
                    // The dialog opens only when the server version is strictly newer; for
                    // example, server 2.0 against local 1.9 compares 2 with 1 and returns 1.
                    if (compareVersion(versionInfo.version, localVersion) > 0) {
                        // Any nonzero force relabels cancel as exit, and the cancel handler checks
                        // the same field to finish instead of continuing.
                        if (versionInfo.force != 0) {
                            btnCancel.setText("退出");
                        }
                        textVersionCode.setText(versionInfo.version + "新特性");
                        if (!TextUtils.isEmpty(versionInfo.intro)) {
                            textDesc.setText(Html.fromHtml(versionInfo.intro));
                        }
                        llayoutDialog.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
            // A failed version check only shows the error; navigation is left to the boot flow.
            showMessage(error);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);
        // Denial does not block startup; the download button rechecks storage permission itself
        // before downloading.
        Dexter.withActivity(this)
                .withPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                        }
                    }
                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        showPermissionRationale(token);
                    }
                }).check();
        // ButterKnife binding above must come first, because the listeners and callbacks touch the
        // bound views.
        linkUiVar();

        bindListener();

        ensureUi();
    }

    @Override
    public void linkUiVar() {

    }

    @Override
    public void bindListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        llayoutDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llayoutDialog.setVisibility(View.GONE);
                // versionInfo is set here, because the dialog becomes visible only after
                // versionCallBack parsed a newer version.
                if (versionInfo.force != 0) {
                    finish();
                } else {
                    // Declining an optional update continues to login, which may show the intro
                    // pager.
                    login();
                }
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the storage grant the download is skipped and a message is shown; the
                // dialog hides either way.
                boolean permission = mContext.getPackageManager().checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, "com.dalrevex.app") == PackageManager.PERMISSION_GRANTED;
                if (permission) {
                    downloadUpdate(versionInfo.url);
                } else {
                    showMessage("需要开启存储权限");
                }
                llayoutDialog.setVisibility(View.GONE);
            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The skipped flag makes a countdown that is still running leave navigation alone
                // when it ends.
                gotoMian();
                finish();
                skipped = true;
            }
        });
    }

    @Override
    public void ensureUi() {
        // These fields are read before the requests start, so the callbacks compare against values
        // from earlier launches.
        localVersion = getVersion();
        lastSkipDate = mApp.getPreference("local.union.String");
        isFirstRun = mApp.getPref().getBoolean("local.union.FIRSTRUN", false);
        new Api(bootCallBack, mApp).bootPage();
        // With a stored token the daily question is fetched first and the version check follows
        // from its callback; without one, only the version check runs.
        if (mApp.getPreference("local.union.token") != null) {
            handler.sendEmptyMessage(2);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    public void msgSent() {
        // Four seconds with one-second ticks; the label shows whole seconds by integer division,
        // so 2998 ms left shows 2.
        new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText("跳过(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                tvTime.setText("跳过");
                // 有更新未触发用户处理的情况下
                if ((versionInfo == null || versionInfo.version == null || compareVersion(versionInfo.version, localVersion) <= 0) && !skipped) {
                    gotoMian();
                    finish();
                }
            }
        }.start();
    }

    /**
     * Storing the flag first makes the pager appear on one launch only; the strings 1 to 4 are
     * handed to the adapter through reload.
     */
    public void login() {
        if (!isFirstRun) {
            mApp.setPreference("local.union.FIRSTRUN", true);
            pagerAdapter = new LoadingPagerAdapter(mActivity, mContext, mApp);
            ArrayList<String> imageList = new ArrayList<>();
            imageList.add("1");
            imageList.add("2");
            imageList.add("3");
            imageList.add("4");
            pagerAdapter.reload(imageList);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * MainActivity opens when questionResult is null or "1", and ViewActivity opens for any other
     * value, for example "0". Any pushData extra from the launching intent is forwarded, and this
     * activity then finishes.
     */
    public void gotoMian() {
        if (questionResult != null) {
            if (questionResult.equals("1")) {
                Intent intent = new Intent(mActivity, MainActivity.class);
                if (getIntent().getSerializableExtra("pushData") != null) {
                    intent.putExtra("pushData", getIntent().getSerializableExtra("pushData"));
                }
                startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, ViewActivity.class);
                if (getIntent().getSerializableExtra("pushData") != null) {
                    intent.putExtra("pushData", getIntent().getSerializableExtra("pushData"));
                }
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(mActivity, MainActivity.class);
            if (getIntent().getSerializableExtra("pushData") != null) {
                intent.putExtra("pushData", getIntent().getSerializableExtra("pushData"));
            }
            startActivity(intent);
        }
        mActivity.finish();
    }

    /**
     * Compares dot-separated versions segment by segment and pads the shorter one with 0, so "1.2"
     * equals "1.2.0" and "1.2.10" beats "1.2.9" numerically. Callers test only the sign. Both
     * arguments must be non-null, since split is called on them.
     */
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].trim() : "0";
            String q = i < y.length ? y[i].trim() : "0";
            int c;
            try {
                c = Integer.compare(Integer.parseInt(p), Integer.parseInt(q));
            } catch (NumberFormatException e) {
                // A non-integer segment falls back to string order; for example, "1a" against "1b"
                // gives -1.
                c = p.compareTo(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Enqueues the APK with the system DownloadManager into the public downloads folder. The name
     * carries a random number below 100000, for example union.upgrade.4821.apk, so repeated
     * downloads usually get distinct files. Any exception, such as a URL the request rejects,
     * shows an error message instead.
     */
    private void downloadUpdate(String url) {
        try {
            DownloadManager dm;
            String apkName = "union.upgrade." + new Random(System.currentTimeMillis()).nextInt(100000) + ".apk";
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            String downloadInfo = mContext.getResources().getString(R.string.app_name);
            request.setDescription(downloadInfo);
            request.setTitle(downloadInfo);
            String downloadPath = Environment.DIRECTORY_DOWNLOADS;
            // fall back to a plain folder name if the directory constant looks like a URI
            if (downloadPath.contains("://")) {
                downloadPath = "download";
            }
            // The result of mkdir is ignored; the call only makes sure the folder exists before
            // the destination is set.
            Environment.getExternalStoragePublicDirectory(downloadPath).mkdir();
            request.setDestinationInExternalPublicDir(downloadPath, apkName);
            dm = (DownloadManager) mActivity.getSystemService(
                    Context.DOWNLOAD_SERVICE);
            dm.enqueue(request);
            NotificationsUtil.ToastLongMessage(mContext, "下载新版本,请勿退出APP");
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("下载文件出错");
        }
    }
}
