/*
 * Hosts the app's five bottom tabs as cached fragments in one container, and switches among them
 * from taps and from local broadcasts. It keeps the signed-in user's profile in application
 * preferences. Each resume with a stored token fetches user info and a reply count. The info
 * response is saved and then chains to a share request, whose download URL is rendered into a QR
 * bitmap that the share broadcast uses later. First-run guide overlays are tracked through a
 * preference written as 0, 1 or 2. On creation it also requests permissions, stores the device
 * location, starts push work when signed in and shows a task dialog when the launching intent
 * carries push data.
 */
package com.dalrevex.app.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushManager;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.mslibs.utils.NotificationsUtil;
import com.umeng.analytics.MobclickAgent;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.fragment.BaseFragment;
import com.dalrevex.app.fragment.BusinessFragment;
import com.dalrevex.app.fragment.GrowFragment;
import com.dalrevex.app.fragment.Home2Fragment;
import com.dalrevex.app.fragment.InteractionFragment;
import com.dalrevex.app.fragment.MyFragment;
import com.dalrevex.app.type.PushData;
import com.dalrevex.app.type.ShareType;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.ui.home.TaskViewActivity;
import com.dalrevex.app.ui.user.SignupActivity;
import com.dalrevex.app.utils.LogUtils;
import com.dalrevex.app.utils.PlayerUtils;
import com.dalrevex.app.utils.Utils;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.TipAlertDialog;
import com.dalrevex.app.widget.onReceiveLocationListener;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class MainActivity extends FLActivity {

    /**
     * Each tab has a layout, an icon button and a label. onClick treats a tap on the layout and a
     * tap on the button alike, and setSelect recolors the label.
     */
    @BindView(R.id.btnHome)
    Button btnHome;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.lyHome)
    LinearLayout lyHome;
    @BindView(R.id.btnInteraction)
    Button btnInteraction;
    @BindView(R.id.tvInteraction)
    TextView tvInteraction;
    @BindView(R.id.lyInteraction)
    LinearLayout lyInteraction;
    @BindView(R.id.btnGrow)
    Button btnGrow;
    @BindView(R.id.tvGrow)
    TextView tvGrow;
    @BindView(R.id.lyGrow)
    LinearLayout lyGrow;
    @BindView(R.id.btnMy)
    Button btnMy;
    @BindView(R.id.tvMy)
    TextView tvMy;
    @BindView(R.id.lyMy)
    LinearLayout lyMy;

    /**
     * Badge on the My tab. It is shown when the reply-count response has a total above zero and
     * hidden on any My tap.
     */
    @BindView(R.id.textNum)
    TextView textNum;

    @BindView(R.id.lyBusiness)
    LinearLayout lyBusiness;

    @BindView(R.id.btnBusiness)
    Button btnBusiness;

    @BindView(R.id.tvBusiness)
    TextView tvBusiness;

    /**
     * First guide overlay, made visible in onCreate only when there is no token and no stored
     * guide value. Its close image or the My shortcut hides it again.
     */
    @BindView(R.id.includeGuide)
    LinearLayout includeGuide;
    @BindView(R.id.imageFinish)
    ImageView imageFinish;

    /**
     * Registered in onCreate through the local broadcast manager and unregistered in onDestroy, so
     * only in-process local broadcasts reach it while the activity exists.
     */
    BroadcastReceiver actionReceiver;
    LocalBroadcastManager localBroadcastManager;

    @BindView(R.id.content)
    FrameLayout content;

    /**
     * Fragment on screen now. Tab handlers test it by type with instanceof, so a tap on the
     * already active tab does nothing. Nothing in this class sets it before the first
     * switchFragment in onCreate.
     */
    public BaseFragment currentFragment;
    /**
     * Keyed by the tag passed to switchFragment. Each fragment is created and added once, then
     * only hidden and shown.
     */
    private HashMap<String, BaseFragment> fragmentCache;
    private FragmentManager fragmentManager;
    private BaseFragment previousFragment;

    // 暂存上一次按键按下的时间
    private long lastBackPressTime = 0;
    /**
     * Last pair given to setSelect, so the next call can restore that pair's unselected look.
     */
    Button selectedButton;
    TextView selectedTextView;

    /**
     * Application singleton whose preferences hold the token, profile, location and guide state.
     * It is assigned in onCreate before any preference access.
     */
    public MainApplication mApp;
    /**
     * Last value read from the intent's pushData extra in showTaskReminder. It is null when the
     * intent has none.
     */
    PushData pushData;

    @BindView(R.id.bottomMenu)
    LinearLayout bottomMenu;


    @BindView(R.id.viewMy)
    LinearLayout viewMy;
    @BindView(R.id.vline)
    View vline;
    @BindView(R.id.vline2)
    View vline2;

    @BindView(R.id.includeGuideMy)
    RelativeLayout includeGuideMy;
    @BindView(R.id.imageFinishMy)
    ImageView imageFinishMy;
    @BindView(R.id.btnMy2)
    Button btnMy2;
    @BindView(R.id.btnSingup)
    Button btnSingup;

    /**
     * Built by createQRImage from the share download URL and passed to the share sheet on the
     * SHARE_APP broadcast. It stays null until a share response with a URL has been encoded.
     */
    Bitmap qrBitmap;
    /**
     * Pixel size given to the encoder, so the matrix already has the bitmap's final size. At 500 x
     * 500 the pixel array holds 250,000 entries.
     */
    private int qrWidth = 500;
    private int qrHeight = 500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mApp = MainApplication.getInstance();
        fragmentCache = new HashMap<>();
        fragmentManager = getSupportFragmentManager();
        // currentFragment has not been set yet at this point, so creation opens the Home tab.
        if (!(this.currentFragment instanceof Home2Fragment)) {
            switchFragment("HomeFragment");
            setSelect(btnHome, tvHome);
        }
        // A stored token marks a signed-in user, and only then is push work started here. Without
        // a token it waits for the sign-in broadcast.
        if (mApp.getPreference("local.union.token") != null) {
            startPushService();
        }
        // 检查权限
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    // 所有权限已授予
                }
            }

            // When a rationale is due, the same dialog used by the location request decides
            // whether Dexter continues or cancels.
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                showPermissionRationale(token);
            }
        }).check();

        registerActionReceiver();
        requestDeviceLocation();
        // Handles a pushData extra in the launch intent. Intents delivered later arrive through
        // onNewIntent.
        showTaskReminder();
        // Signed-in users never see the first guide. Without a token, a missing value means first
        // launch: the overlay shows and 0 is stored, so it will not show again. A value above 0 (1
        // or 2, left by the My guide steps) is reset to 0.
        if (mApp.getPreference("local.union.token") != null) {
            mApp.setPreference("local.union.GUIDE", "0");
        } else {
            if (mApp.getPreference("local.union.GUIDE") == null) {
                includeGuide.setVisibility(View.VISIBLE);
                mApp.setPreference("local.union.GUIDE", "0");
            } else if (MsStringUtils.str2int(mApp.getPreference("local.union.GUIDE")) > 0) {
                mApp.setPreference("local.union.GUIDE", "0");
            }
        }
        // Places divider vline2, 1dp wide, at the right edge, with a right margin of a quarter of
        // getWidth() minus 20dp. For example, a width of 1080 gives itemWidth 270, and if 20dp
        // converts to 60px the margin is 210px.
        int itemWidth = getWidth() / 4;
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(Validate.dip2px(mContext, 1), LinearLayout.LayoutParams.FILL_PARENT);
        p.setMargins(0, 0, itemWidth - Validate.dip2px(mContext, 20), 0);
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        vline2.setLayoutParams(p);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because showTaskReminder reads getIntent(). Without it, the
        // old intent's pushData would be shown again.
        setIntent(intent);
        showTaskReminder();
    }

    private void registerActionReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent intent) {
                // Each branch matches one action added to the filter below. Actions missing from
                // the filter never arrive here.
                if (intent.getAction().equals("union.city.USERSIGNIN")) {
                    // Sign-in refreshes the profile and starts push work, which onCreate skipped
                    // when no token was stored yet.
                    new Api(userInfoCallBack, mApp).info();
                    startPushService();
                } else if (intent.getAction().equals("union.city.EVENT")) {
                    if (!(currentFragment instanceof GrowFragment)) {
                        switchFragment("GrowFragment");
                        setSelect(btnGrow, tvGrow);
                    }
                } else if (intent.getAction().equals("union.user.PUSHONBIND")) {
                    String userid = intent.getStringExtra("intent.union.push.userid");
                    String channelid = intent.getStringExtra("intent.union.push.channelid");
                    LogUtils.e(userid + "\n" + channelid);
                    // The user and channel ids from the extras are sent together with a device
                    // description built as brand, a space, then system version.
                    new Api(pushBindCallBack, mApp).updatePush(userid, channelid, Validate.getDeviceBrand() + " " + Validate.getSystemVersion());
                } else if (intent.getAction().equals("com.dalrevex.UNION_REFRESH") || intent.getAction().equals("union.city.USER_REFRESH")) {
                    new Api(userInfoCallBack, mApp).info();
                } else if (intent.getAction().equals("com.dalrevex.SHARE_APP")) {
                    // shareInfo is set only after a share response has been parsed, which itself
                    // follows a successful user info response, so before that the broadcast is
                    // ignored. qrBitmap may still be null if the URL was empty or encoding failed.
                    if (shareInfo == null) {
                        return;
                    }
                    String title = shareInfo.title;
                    String url = shareInfo.download_url;
                    String text = shareInfo.text;
                    FLActivity.showShare(mContext, null, true, title, url, text, qrBitmap);
                } else if (intent.getAction().equals("com.dalrevex.SHARE")) {
                    new Api(shareScoreCallBack, mApp).shareScore();
                } else if (intent.getAction().equals("com.dalrevex.GO_HOME")) {
                    if (!(currentFragment instanceof Home2Fragment)) {
                        switchFragment("HomeFragment");
                        setSelect(btnHome, tvHome);
                    }
                } else if (intent.getAction().equals("com.dalrevex.GO_WEIBO")) {
                    if (!(currentFragment instanceof InteractionFragment)) {
                        switchFragment("InteractionFragment");
                        setSelect(btnInteraction, tvInteraction);
                    }
                } else if (intent.getAction().equals("AGAIN_CONNECT")){
                    restartApp();
                    finish();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("AGAIN_CONNECT");
        filter.addAction("com.dalrevex.GO_WEIBO");
        filter.addAction("com.dalrevex.GO_HOME");
        filter.addAction("com.dalrevex.SHARE");
        filter.addAction("com.dalrevex.UNION_REFRESH");
        filter.addAction("com.dalrevex.SHARE_APP");
        filter.addAction("union.city.USER_REFRESH");
        filter.addAction("union.city.EVENT");
        filter.addAction("union.user.PUSHONBIND");
        filter.addAction("union.city.USERSIGNIN");
        localBroadcastManager.registerReceiver(actionReceiver, filter);
    }

    /**
     * 重新启动程序
     */
    public void restartApp() {
        // getLaunchIntentForPackage gives the launcher activity's intent. FLAG_ACTIVITY_CLEAR_TOP
        // removes activities above an existing instance of it in the task.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 显示任务信息
     */
    private void showTaskReminder() {
        // Reads the pushData extra of the current intent. With no extra, nothing is switched or
        // shown.
        pushData = (PushData) getIntent().getSerializableExtra("pushData");
        if (pushData != null) {
            // Final copy for the positive-button listener, since the pushData field can be
            // replaced by a later onNewIntent before the dialog is answered.
            final PushData shownData = pushData;
            // The Home tab is selected first, so it sits behind the dialog.
            if (!(currentFragment instanceof Home2Fragment)) {
                switchFragment("HomeFragment");
                setSelect(btnHome, tvHome);
            }
            TipAlertDialog.Builder builder = new TipAlertDialog.Builder(mActivity);
            builder.setTitle("任务提醒");
            builder.setMessage("您有新的任务\"" + pushData.title + "\"发布了");
            builder.setNegativeButton("稍后查看", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    PlayerUtils.cease();
                    dialogInterface.dismiss();
                }
            });
            builder.setPositiveButton("立即查看", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(mContext, TaskViewActivity.class);
                    // The task screen opens with the id of the task shown in this dialog.
                    intent.putExtra("id", shownData.id);
                    startActivity(intent);
                    PlayerUtils.cease();
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * 设备定位
     */
    private void requestDeviceLocation() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // A location is requested only after the fine-location grant. The result
                        // is stored as text, so a latitude of 31.2 becomes the string "31.2". On
                        // an error the previously stored values are kept.
                        mApp.requestLocation(new onReceiveLocationListener() {
                            @Override
                            public void onReceiveLocation(BDLocation location) {
                                mApp.setPreference("local.union.LNG", location.getLongitude() + "");
                                mApp.setPreference("local.union.LAT", location.getLatitude() + "");
                            }

                            @Override
                            public void onReceiveError(int error) {

                            }
                        });
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        showPermissionRationale(token);
                    }
                }).check();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the local broadcast manager from holding and calling this
        // activity after destruction.
        localBroadcastManager.unregisterReceiver(actionReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key events are consumed, both down and up, by returning true. Only the first down
        // without repeats counts toward exiting. Other keys go to the superclass.
        boolean flag = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                this.exitOnDoubleBack();
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void exitOnDoubleBack() {
        // Two back presses within 2000 ms exit. lastBackPressTime starts at 0, so the first press
        // always shows the toast. For example, a press at 10,000 ms is recorded, and a press at
        // 11,500 ms (1,500 within 2,000) exits. A press at 12,500 ms instead (2,500) shows the
        // toast again and records the new time.
        if (System.currentTimeMillis() - this.lastBackPressTime > 2000L) {
            NotificationsUtil.ToastMessage(getBaseContext(),
                    "再按一次退出" + this.getResources().getString(R.string.app_name));
            this.lastBackPressTime = System.currentTimeMillis();
        } else {
            // Analytics gets its kill notice first, because killProcess ends the process.
            MobclickAgent.onKillProcess(this);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume with a token refreshes the profile and the reply count. The info callback
        // then chains to the share request.
        if (mApp.getPreference("local.union.token") != null) {
            new Api(userInfoCallBack, mApp).info();
            new Api(replyCountCallBack, mApp).isNewReply();
        }
        // Resets guide values above 0, so the My-guide states 1 and 2 do not survive leaving and
        // returning. For example, tapping sign-up stores 2, and the resume after SignupActivity
        // writes 0.
        if (mApp.getPreference("local.union.GUIDE") != null && MsStringUtils.str2int(mApp.getPreference("local.union.GUIDE")) > 0) {
            mApp.setPreference("local.union.GUIDE", "0");
        }
    }

    /**
     * Parses the user info response and broadcasts refresh events when stored values differ from
     * the new ones. It then stores every profile field and requests share info.
     */
    CallBack userInfoCallBack = new CallBack() {

        @Override
        public void onSuccess(String response) {
            Gson gson = new Gson();
            try {
                UserResponse ac = gson.fromJson(response, UserResponse.class);
                if (ac != null) {
                    // Comparisons run against values stored from the previous response, before
                    // they are overwritten below. With no stored STATUS yet, nothing is broadcast.
                    // With an unchanged status, a change in completed (for example stored "0"
                    // against new 1) still sends UNION_REFRESH. That refresh calls info() again,
                    // and because the new values are stored later in this same call, an equal
                    // repeat response broadcasts nothing.
                    if (mApp.getPreference("local.union.STATUS") != null) {
                        if (!mApp.getPreference("local.union.STATUS").equals("" + ac.status)) {
                            // FLActivity sends these through LocalBroadcastManager, so the
                            // receiver registered in this activity gets them too.
                            sendBroadcast(new Intent("com.dalrevex.UNION_REFRESH"));
                        } else {
                            if (!mApp.getPreference("local.union.completed").equals("" + ac.completed)) {
                                sendBroadcast(new Intent("com.dalrevex.UNION_REFRESH"));
                            }
                        }
                    }
                    if (mApp.getPreference("local.union.official") != null) {
                        if (!mApp.getPreference("local.union.official").equals("" + ac.is_official)) {
                            sendBroadcast(new Intent("com.dalrevex.OFFICIAL_REFRESH"));
                        }
                    }
                    // Every field is stored as text through string concatenation, so a null field
                    // becomes the string "null".
                    mApp.setPreference("local.union.UUID", "" + ac.uuid);
                    mApp.setPreference("local.union.NAME", "" + ac.name);
                    mApp.setPreference("local.union.VIP", "" + ac.vip_registered);
                    mApp.setPreference("local.union.MONEY", "" + ac.left_money);
                    mApp.setPreference("local.union.POINT", "" + ac.left_score);
                    mApp.setPreference("local.union.USER_TYPE", "" + ac.type);
                    mApp.setPreference("local.union.USER_LEVEL", "" + ac.level);
                    mApp.setPreference("local.union.STATUS", "" + ac.status);
                    mApp.setPreference("local.union.completed", "" + ac.completed);
                    mApp.setPreference("local.union.MANAGE_TYPE", "" + ac.managerType);
                    mApp.setPreference("local.union.official", "" + ac.is_official);
                    // Share info is requested only after a successful parse, so shareInfo and
                    // qrBitmap depend on a valid user info response.
                    new Api(shareCallBack, mApp).share();

                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(String strMsg) {
            super.onFailure(strMsg);
            // A failure message containing this login text clears the token and role fields. Later
            // resumes then skip the info and reply requests until a new token is stored.
            if (strMsg.contains("请先登录")){
                mApp.setPreference("local.union.token", null);
                mApp.setPreference("local.union.USER_TYPE", null);
                mApp.setPreference("local.union.USER_LEVEL", null);
                mApp.setPreference("local.union.STATUS", null);
                mApp.setPreference("local.union.completed", null);
                mApp.setPreference("local.union.MANAGE_TYPE", null);
            }
        }
    };

    /**
     * Uses only the total field of the parsed response, to toggle the My-tab badge.
     */
    CallBack replyCountCallBack = new CallBack() {

        @Override
        public void onSuccess(String response) {
            Gson gson = new Gson();
            try {
                UserResponse ac = gson.fromJson(response, UserResponse.class);
                if (ac != null) {
                    if (ac.total > 0) {
                        textNum.setVisibility(View.VISIBLE);
                    } else {
                        textNum.setVisibility(View.GONE);
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onFailure(String strMsg) {
            super.onFailure(strMsg);
            if (strMsg.contains("请先登录")){
                mApp.setPreference("local.union.token", null);
                mApp.setPreference("local.union.USER_TYPE", null);
                mApp.setPreference("local.union.USER_LEVEL", null);
                mApp.setPreference("local.union.STATUS", null);
                mApp.setPreference("local.union.MANAGE_TYPE", null);
                mApp.setPreference("local.union.completed", null);
            }
        }
    };

    /**
     * The bind response body is not read, and failures go only to the base class handling.
     */
    CallBack pushBindCallBack = new CallBack() {

        @Override
        public void onSuccess(String response) {
            Gson gson = new Gson();
        }

        @Override
        public void onFailure(String strMsg) {
            super.onFailure(strMsg);
        }
    };

    /**
     * Stores the parsed share info and, when it has a download URL, renders the QR bitmap used by
     * the SHARE_APP broadcast.
     */
    CallBack shareCallBack = new CallBack() {

        @Override
        public void onSuccess(String response) {
            Gson gson = new Gson();
            try {
                shareInfo = gson.fromJson(response, ShareType.class);
                if (shareInfo != null) {
                    if (shareInfo.download_url != null) {
                        createQRImage(shareInfo.download_url);
                    }

                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String strMsg) {
            super.onFailure(strMsg);
        }
    };

    /**
     * Used for the SHARE broadcast. The response body is not used.
     */
    CallBack shareScoreCallBack = new CallBack() {

        @Override
        public void onSuccess(String response) {


        }

        @Override
        public void onFailure(String strMsg) {
            super.onFailure(strMsg);
        }
    };
    /**
     * Latest parsed share response, read by the SHARE_APP branch of the receiver.
     */
    ShareType shareInfo;

    /**
     * Shows the fragment for a tag inside R.id.content, creating and adding it on first use and
     * hiding the previous one. Home uses the tag HomeFragment but the class Home2Fragment, which
     * is why callers test instanceof Home2Fragment.
     */
    public void switchFragment(String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BaseFragment fragment = fragmentCache.get(tag);
        if (fragment == null) {
            switch (tag) {
                case "HomeFragment":
                    fragment = new Home2Fragment();
                    break;
                case "InteractionFragment":
                    fragment = new InteractionFragment();
                    break;
                case "GrowFragment":
                    fragment = new GrowFragment();
                    break;
                case "BusinessFragment":
                    fragment = new BusinessFragment();
                    break;
                case "MyFragment":
                    fragment = new MyFragment();
                    break;
            }
            // Added only once per tag. Later calls find the fragment in the cache and just show
            // it.
            transaction.add(R.id.content, fragment);
            fragmentCache.put(tag, fragment);
        }

        // Callers check the current type first, because a call with the current tag would hide and
        // then show the same fragment in one transaction.
        previousFragment = currentFragment;
        currentFragment = fragment;
        if (previousFragment != null) {
            transaction.hide(previousFragment);
        }
        transaction.show(fragment);
        // commitAllowingStateLoss lets a switch started by a broadcast or callback after
        // onSaveInstanceState run without throwing. The change may then be missing from the saved
        // state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns the previous tab pair to unselected with gray333 text, then marks the new pair
     * selected with nav_bg text. The first call finds no previous pair.
     */
    public void setSelect(Button btn, TextView textView) {
        if (selectedButton != null) {
            selectedButton.setSelected(false);
            selectedTextView.setTextColor(getResources().getColor(R.color.gray333));
        }
        selectedButton = btn;
        selectedTextView = textView;
        selectedButton.setSelected(true);
        selectedTextView.setTextColor(getResources().getColor(R.color.nav_bg));
    }

    @OnClick({R.id.lyHome, R.id.lyInteraction, R.id.lyBusiness, R.id.lyMy, R.id.btnHome, R.id.btnInteraction, R.id.btnBusiness, R.id.btnMy, R.id.lyGrow, R.id.btnGrow,
            R.id.imageFinish, R.id.viewMy, R.id.btnMy2, R.id.imageFinishMy, R.id.btnSingup})
    public void onClick(View v) {
        // Taps on a tab's layout and on its button behave the same. The guide ids drive the GUIDE
        // preference: viewMy or btnMy2 open My, store 1 and show the My guide; btnSingup stores 2
        // and opens sign-up; either close image stores 0.
        switch (v.getId()) {
            case R.id.lyHome:
                if (!(currentFragment instanceof Home2Fragment)) {
                    switchFragment("HomeFragment");
                    setSelect(btnHome, tvHome);
                }
                break;
            case R.id.btnHome:
                if (!(currentFragment instanceof Home2Fragment)) {
                    switchFragment("HomeFragment");
                    setSelect(btnHome, tvHome);
                }
                break;
            case R.id.lyInteraction:
                if (!(currentFragment instanceof InteractionFragment)) {
                    switchFragment("InteractionFragment");
                    setSelect(btnInteraction, tvInteraction);
                }
                break;
            case R.id.btnInteraction:
                if (!(currentFragment instanceof InteractionFragment)) {
                    switchFragment("InteractionFragment");
                    setSelect(btnInteraction, tvInteraction);
                }
                break;
            case R.id.lyGrow:
                if (!(currentFragment instanceof GrowFragment)) {
                    switchFragment("GrowFragment");
                    setSelect(btnGrow, tvGrow);
                }
                break;
            case R.id.btnGrow:
                if (!(currentFragment instanceof GrowFragment)) {
                    switchFragment("GrowFragment");
                    setSelect(btnGrow, tvGrow);
                }
                break;
            case R.id.lyBusiness:
                if (!(currentFragment instanceof BusinessFragment)) {
                    switchFragment("BusinessFragment");
                    setSelect(btnBusiness, tvBusiness);
                }
                break;
            case R.id.btnBusiness:
                if (!(currentFragment instanceof BusinessFragment)) {
                    switchFragment("BusinessFragment");
                    setSelect(btnBusiness, tvBusiness);
                }
                break;
            case R.id.lyMy:
                // The reply badge hides on a My tap even when My is already active.
                textNum.setVisibility(View.GONE);
                if (!(currentFragment instanceof MyFragment)) {
                    switchFragment("MyFragment");
                    setSelect(btnMy, tvMy);
                }
                break;
            case R.id.btnMy:
                textNum.setVisibility(View.GONE);
                if (!(currentFragment instanceof MyFragment)) {
                    switchFragment("MyFragment");
                    setSelect(btnMy, tvMy);
                }
                break;
            case R.id.btnSingup:
                startActivity(new Intent(mContext, SignupActivity.class));
                mApp.setPreference("local.union.GUIDE", "2");
                includeGuideMy.setVisibility(View.GONE);
                break;
            case R.id.imageFinish:
                mApp.setPreference("local.union.GUIDE", "0");
                includeGuide.setVisibility(View.GONE);
                break;
            case R.id.viewMy:
                if (!(currentFragment instanceof MyFragment)) {
                    switchFragment("MyFragment");
                    setSelect(btnMy, tvMy);
                }
                mApp.setPreference("local.union.GUIDE", "1");
                includeGuide.setVisibility(View.GONE);
                includeGuideMy.setVisibility(View.VISIBLE);
                break;
            case R.id.btnMy2:
                if (!(currentFragment instanceof MyFragment)) {
                    switchFragment("MyFragment");
                    setSelect(btnMy, tvMy);
                }
                mApp.setPreference("local.union.GUIDE", "1");
                includeGuide.setVisibility(View.GONE);
                includeGuideMy.setVisibility(View.VISIBLE);
                break;
            case R.id.imageFinishMy:
                mApp.setPreference("local.union.GUIDE", "0");
                includeGuideMy.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * 百度推送
     */
    private void startPushService() {
        // Starts push work with the value Utils.getMetaValue returns for the push API key name. It
        // is called on creation when a token exists and on the sign-in broadcast.
        PushManager.startWork(getApplicationContext(), 0, Utils.getMetaValue(this, "com.baidu.push.API_KEY"));
    }

    /**
     * 请求定位权限
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showPermissionRationale(final PermissionToken token) {
        // Shared by the startup permission check and the location request. Cancel stops the
        // request and OK continues it, while the dismiss listener calls cancel on any dismissal,
        // including a back press. AlertDialog.Builder.setOnDismissListener needs API 17, which the
        // TargetApi annotation declares.
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("开启定位权限才能获取商家信息")
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        token.cancelPermissionRequest();
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        token.continuePermissionRequest();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        token.cancelPermissionRequest();
                    }
                })
                .show();
    }


    /**
     * Encodes url as a QR code of qrWidth x qrHeight pixels and stores it in qrBitmap. A null or
     * empty url returns early and leaves the previous bitmap in place.
     */
    public void createQRImage(String url) {
        try {
            //判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // The character set hint makes the encoder write the URL's characters as UTF-8.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            BitMatrix matrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, qrWidth, qrHeight, hst);
            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[qrWidth * qrHeight];
            // Row-major layout: pixel (x, y) lands at y * qrWidth + x, so x = 3, y = 2 gives index
            // 1,003. Set modules become opaque black 0xff000000 and the rest opaque white
            // 0xffffffff.
            for (int y = 0; y < qrHeight; y++) {
                for (int x = 0; x < qrWidth; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * qrWidth + x] = 0xff000000;
                    } else {
                        pixels[y * qrWidth + x] = 0xffffffff;
                    }
                }
            }
            qrBitmap = Bitmap.createBitmap(qrWidth, qrHeight,
                    Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

}
