/*
 * Base activity for the screens: onCreate keeps the application and context that the toast,
 * broadcast and dialog helpers use, and navSetContentView puts a screen's layout inside the navbar
 * layout. That navbar layout also holds the confirm panel and the overlay container, so the navbar
 * accessors and getDialog need it. Some helpers take the overlay container from any layout that
 * has it, and those return quietly when it is absent. One overlay container is shared: it shows
 * either the counted loading view or the tips view. BuildImageDialog stores a callback that
 * onActivityResult later answers with a copied image file. The static share methods build share
 * parameters and pass a finished share on as a local broadcast.
 */
package com.dalrevex.app.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.karumi.dexter.PermissionToken;
import com.mslibs.api.CallBack;
import com.mslibs.utils.NotificationsUtil;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.fragment.BaseFragment;
import com.dalrevex.app.type.Point;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.ui.user.AuthActivity;
import com.dalrevex.app.ui.user.SignupActivity;
import com.dalrevex.app.ui.user.UserLoginActivity;
import com.dalrevex.app.widget.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Base of the screens: the navbar around the content, the loading and tips overlays, dialogs,
 * toasts and local broadcasts. The twin of fragment/BaseFragment.
 */
public class FLActivity extends FragmentActivity {
    /**
     * Lets onActivityResult pick out the gallery result from other results, which still reach
     * super first.
     */
    private static final int REQUEST_PICK_IMAGE = 9001;

    /**
     * getClass() is read for each instance, so the tag is the concrete subclass's simple name, not
     * this class's name.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * These three are set in onCreate and stay null before it; showMessage, sendBroadcast and the
     * dialog click handlers use mContext.
     */
    public MainApplication mApp;
    public Context mContext;
    public Activity mActivity;
    public int height;
    public int paddingTop;
    /**
     * Set by navSetContentView to the container that holds the screen's own inflated layout.
     */
    public LinearLayout llayoutContent;

    /**
     * Cached after the first successful lookup; it stays null while no layout with llayoutOverView
     * is set.
     */
    private LinearLayout overViewLayout;
    /**
     * Inflated on first use and then reused, so each later show swaps the same view object back
     * into the container.
     */
    private LinearLayout loadingLayout;
    private LinearLayout tipsLayout;
    /**
     * How many loading shows are still waiting for their dismiss; only shows that found the
     * container raise it.
     */
    private int loadingCount = 0;
    /**
     * Only the latest BuildImageDialog call's callback is kept, and onActivityResult answers that
     * one.
     */
    private CallBack imageCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = (MainApplication) getApplication();
        mContext = this;
        mActivity = this;
    }

    /**
     * This hook and the next two do nothing here; a subclass overrides them.
     */
    public void linkUiVar() {
    }

    public void bindListener() {
    }

    public void ensureUi() {
    }

    /**
     * Puts the layout under the navbar; the back button closes the screen.
     */
    public void navSetContentView(int layoutResID) {
        // Calls super's setContentView with the navbar layout, then fills its content area, so the
        // navbar, confirm panel and overlay all share one view tree.
        super.setContentView(R.layout.layout_navbar);
        llayoutContent = (LinearLayout) findViewById(R.id.llayoutContent);
        // With attachToRoot set to true, the inflated views go straight into llayoutContent, and
        // their layout params from the XML are kept.
        LayoutInflater.from(this).inflate(layoutResID, llayoutContent, true);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This wiring exists only for layouts set through navSetContentView; it hides the panel
        // that showDialog(title, msg, cancel, ok) shows.
        findViewById(R.id.btnDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Does nothing when the current layout has no title view.
     */
    public void setNavbarTitleText(String title) {
        TextView textTitle = (TextView) findViewById(R.id.textNavbarTitle);
        if (textTitle != null) {
            textTitle.setText(title);
        }
    }

    public View getbar() {
        return findViewById(R.id.rlayoutNavbar);
    }

    public ImageView getLeft() {
        return (ImageView) findViewById(R.id.btnBack);
    }

    /**
     * This and the other hide helpers need the navbar layout; when the view is missing,
     * findViewById returns null and the call throws.
     */
    public void hideLeft(boolean hide) {
        getLeft().setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public Button getRight() {
        return (Button) findViewById(R.id.btnNavRight);
    }

    /**
     * Shows or hides the right button the screen sets up, often just after this call: the text
     * button, or the picture button (getRightPic) where the screen gives that one a click listener.
     */
    public void hideRight(final boolean hide) {
        // The post runs after the current message, so a click listener the screen sets on the
        // picture button just after this call is already there when the choice is made. For
        // example, hideRight(false) followed by setting a listener on getRightPic() shows the
        // picture button, not the text one.
        getRight().post(new Runnable() {
            @Override
            public void run() {
                View right = getRightPic().hasOnClickListeners() ? getRightPic() : getRight();
                right.setVisibility(hide ? View.GONE : View.VISIBLE);
            }
        });
    }

    public Button getRightPic() {
        return (Button) findViewById(R.id.btnRightPic);
    }

    public void hideRightPic(boolean hide) {
        getRightPic().setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public Button getRightPic2() {
        return (Button) findViewById(R.id.btnRightPic2);
    }

    public void hideRightPic2(boolean hide) {
        getRightPic2().setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public ImageView getImage() {
        return (ImageView) findViewById(R.id.imageRight);
    }

    public void hideImage(boolean hide) {
        getImage().setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * The overlay container: the navbar's, or one in a layout set with setContentView.
     */
    private boolean findOverView() {
        // The lookup is tried again on each call until it succeeds, so a layout set after an
        // earlier failed call is still found.
        if (overViewLayout == null) {
            overViewLayout = (LinearLayout) findViewById(R.id.llayoutOverView);
        }
        return overViewLayout != null;
    }

    /**
     * Each show needs a matching dismiss; the overlay hides when the count falls to zero.
     */
    public void showLoadingLayout() {
        if (!findOverView()) {
            return;
        }
        if (loadingLayout == null) {
            // Inflated with no parent, so the XML's root layout params are dropped; the next line
            // sets them to fill the container.
            loadingLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.over_view_loading, null);
            loadingLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // The empty listener takes the clicks on the overlay, so views under it get no touches
            // while loading shows.
            loadingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            View textTips = loadingLayout.findViewWithTag("textTips");
            if (textTips != null) {
                textTips.setVisibility(View.GONE);
            }
        }
        // Clears whatever the container held, such as the tips view, before the loading view goes
        // in.
        overViewLayout.removeAllViews();
        overViewLayout.addView(loadingLayout);
        overViewLayout.setVisibility(View.VISIBLE);
        // Two overlapping requests give a count of 2; the first dismiss leaves 1 and the overlay
        // stays, and the second brings it to 0 and hides it.
        loadingCount++;
    }

    public void dismissLoadingLayout() {
        loadingCount--;
        // Only the container's visibility changes; the loading view stays attached until the next
        // show clears it.
        if (loadingCount <= 0 && overViewLayout != null) {
            overViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shares the container with the loading view but leaves loadingCount as it is, so a later
     * dismissLoadingLayout that brings the count to zero hides these tips too.
     */
    public void showTipsLayout(String title, String text, String buttonText, View.OnClickListener listener) {
        if (!findOverView()) {
            return;
        }
        if (tipsLayout == null) {
            tipsLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.over_view_tips, null);
            tipsLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        ((TextView) tipsLayout.findViewWithTag("textTitle")).setText(title);
        ((TextView) tipsLayout.findViewWithTag("textTipss")).setText(text);
        Button button = (Button) tipsLayout.findViewWithTag("btnRefresh");
        // A null buttonText keeps the text the button already has, from the layout or from an
        // earlier call.
        if (buttonText != null) {
            button.setText(buttonText);
        }
        // Replaced on each call; a null listener leaves the button with no click handler.
        button.setOnClickListener(listener);
        overViewLayout.removeAllViews();
        overViewLayout.addView(tipsLayout);
        overViewLayout.setVisibility(View.VISIBLE);
    }

    public void showMessage(String msg) {
        NotificationsUtil.ToastMessage(mContext, msg);
    }

    /**
     * Counts as one dismiss against loadingCount, the same as dismissLoadingLayout.
     */
    public void dismissProgress() {
        dismissLoadingLayout();
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves a keyboard that the user forced open with SHOW_FORCED in place.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void openKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so calling it while the keyboard is shown
        // can hide it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Reads the default display's metrics, e.g. 2.0 on an xhdpi screen; getWidth below reads the
     * same metrics for the width in pixels.
     */
    public float getMetricsDensity() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.density;
    }

    public int getWidth() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Delegates so that activities and fragments share one status-bar calculation.
     */
    public static int getStatusBarHeight(Context context) {
        return BaseFragment.getStatusBarHeight(context);
    }

    /**
     * Gives an empty string instead of throwing when the package lookup fails.
     */
    public String getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
     * permission is needed.
     */
    public void call(String tel) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }

    /**
     * Sends an intent that carries only the action, through the local override below.
     */
    public void sendBroadcast(String action) {
        sendBroadcast(new Intent().setAction(action));
    }

    /**
     * Every sendBroadcast(Intent) from this activity stays inside the process: only receivers
     * registered with LocalBroadcastManager get it, and receivers registered with the system do
     * not.
     */
    @Override
    public void sendBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Offers sign-up on the negative button and log-in on the positive one.
     */
    public void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("友情提示");
        builder.setMessage("请先登录或注册");
        builder.setNegativeButton("注册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(mContext, SignupActivity.class));
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(mContext, UserLoginActivity.class));
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The confirm panel over the screen; the caller sets what getSure() does.
     */
    public void showDialog(String title, String msg, String cancel, String ok) {
        ((TextView) findViewById(R.id.textDialogTitle)).setText(title);
        ((TextView) findViewById(R.id.textDialogMsg)).setText(msg);
        ((Button) findViewById(R.id.btnDialogCancel)).setText(cancel);
        ((Button) getSure()).setText(ok);
        // The panel belongs to the navbar layout; the cancel button that navSetContentView wired
        // hides it again.
        getDialog().setVisibility(View.VISIBLE);
    }

    public View getSure() {
        return findViewById(R.id.btnDialogSure);
    }

    public View getDialog() {
        return findViewById(R.id.llayoutDialogNav);
    }

    public void showInfoDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("友情提示");
        builder.setMessage("请先完善信息");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("去完善", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(mContext, AuthActivity.class));
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Each button calls cancelPermissionRequest or continuePermissionRequest on the token, so
     * every way of leaving the dialog through a button ends the pending request.
     */
    public void showPermissionRationale(final PermissionToken token) {
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("请开启所需权限")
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
                .show();
    }

    /**
     * The reply arrives in pointCallBack, which may toast the points earned for addType.
     */
    public void getPoint(int addType) {
        new Api(pointCallBack, mApp).getLastScoreRecord(addType);
    }

    /**
     * Parse errors are printed and swallowed, so a bad reply gives no toast. Otherwise the toast
     * is the title string directly followed by add_score, with no separator.
     */
    CallBack pointCallBack = new CallBack() {
        @Override
        public void onSuccess(String res) {
            try {
                Point.ItemsBean point = new Gson().fromJson(res, Point.ItemsBean.class);
                if (point != null && point.show == 1) {
                    showMessage(point.title + point.add_score);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Picks an image from the gallery; the callback gets its file path, and the bitmap in getExtra().
     */
    public void BuildImageDialog(Context context, CallBack callBack, int type) {
        // Only the callback is kept; onActivityResult uses it when the picker returns.
        imageCallBack = callBack;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker, a result without data and the case
        // where no callback was stored.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || imageCallBack == null) {
            return;
        }
        try {
            // The timestamp gives each pick its own file in the cache directory, so an earlier
            // picked file is not overwritten.
            File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
            InputStream in = getContentResolver().openInputStream(data.getData());
            FileOutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop; each chunk of up to
            // 8192 bytes is written as it arrives.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            // The extra is set before onSuccess so the callback can read the bitmap there; if
            // BitmapFactory cannot decode the file, the extra is null and onSuccess still gets the
            // path.
            imageCallBack.setExtra(BitmapFactory.decodeFile(file.getAbsolutePath()));
            imageCallBack.onSuccess(file.getAbsolutePath());
        } catch (Exception e) {
            // Any exception from opening, copying or decoding, including a null stream, ends here
            // with one failure message.
            imageCallBack.onFailure("图片读取失败");
        }
    }

    /**
     * A shared bitmap such as a QR code goes out as image data, with no image URL and no listener;
     * the next overload sends an image URL and no bitmap.
     */
    public static void showShare(Context context, String platform, boolean silent, String title, String url, String text, Bitmap qr) {
        showShare(context, platform, silent, title, url, text, null, qr, null);
    }

    public static void showShare(Context context, String platform, boolean silent, String title, String url,
                                 String text, String imageUrl, PlatformActionListener listener) {
        showShare(context, platform, silent, title, url, text, imageUrl, null, listener);
    }

    /**
     * Shares to the named platform, or to the one picked from a list; a finished share is announced
     * with the com.dalrevex.SHARE broadcast and reported to the listener.
     */
    private static void showShare(final Context context, String platform, boolean silent, final String title, final String url,
                                  final String text, final String imageUrl, final Bitmap image, final PlatformActionListener listener) {
        // The names match the dialog labels by position, so the item the user picks at index which
        // selects names[which]; for example, the third label gives names[2].
        final String[] names = {"Wechat", "WechatMoments", "QQ", "SinaWeibo"};
        // A given platform name skips the chooser and shares at once.
        if (platform != null) {
            share(context, platform, title, url, text, imageUrl, image, listener);
            return;
        }
        new AlertDialog.Builder(context).setTitle("分享")
                .setItems(new String[]{"微信好友", "朋友圈", "QQ", "微博"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(context, names[which], title, url, text, imageUrl, image, listener);
                    }
                }).show();
    }

    private static void share(final Context context, String name, String title, String url, String text, String imageUrl,
                              Bitmap image, final PlatformActionListener listener) {
        // Title, URL, text, image URL and image data are all passed as given, so null values go to
        // the share call unchanged.
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setUrl(url);
        params.setText(text);
        params.setImageUrl(imageUrl);
        params.setImageData(image);
        Platform platform = new Platform(name);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                // Only a completed share sends the com.dalrevex.SHARE local broadcast, and it goes
                // out before the listener hears of it; errors and cancels are only passed on.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.dalrevex.SHARE"));
                if (listener != null) {
                    listener.onComplete(platform, action, result);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                if (listener != null) {
                    listener.onError(platform, action, throwable);
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (listener != null) {
                    listener.onCancel(platform, action);
                }
            }
        });
        // Runs with the wrapping listener set above, so the caller's listener, if any, hears the
        // result.
        platform.share(params);
    }
}
