/*
 * Base class for fragments: it holds the activity context and application, and manages a shared
 * overlay container that can show either a loading layout or a tips layout. Subclasses register
 * the overlay container id and the two layout resource ids first. showOverView then finds the
 * container in the activity, and each show method clears it and adds its lazily inflated, cached
 * layout. A counter lets nested showLoadingLayout and dismissLoadingLayout calls overlap, so the
 * overlay hides only after the last load finishes. It also provides toast, display-metric,
 * keyboard, local-broadcast and login or profile dialog helpers, plus a score lookup that toasts
 * its result.
 */
package com.dalrevex.app.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.mslibs.utils.NotificationsUtil;
import com.mslibs.utils.Validate;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.type.Point;
import com.dalrevex.app.ui.MainApplication;
import com.dalrevex.app.ui.user.AuthActivity;
import com.dalrevex.app.ui.user.SignupActivity;
import com.dalrevex.app.ui.user.UserLoginActivity;
import com.dalrevex.app.utils.LogUtils;
import com.dalrevex.app.widget.CustomDialog;

public abstract class BaseFragment extends Fragment {
    /**
     * Set to the host activity in onCreate and null before that. The overlay, toast and broadcast
     * helpers all depend on it.
     */
    public Context mContext;
    public MainApplication mApp;

    /**
     * Container found in the activity on first use, then cached. Both overlay layouts are placed
     * into it one at a time.
     */
    private LinearLayout overViewLayout = null;
    private int overViewLayoutId = 0;
    private LinearLayout loadingLayout = null;
    /**
     * Taken from the activity's base context in onCreate and used to inflate the overlay layouts.
     */
    LayoutInflater layoutInflater;
    ImageView loadingImage;
    AnimationDrawable loadingAnimation;
    private int loadingLayoutId = 0;
    /**
     * Count of showLoadingLayout calls that reached the end, minus dismissLoadingLayout calls. The
     * overlay is hidden once it reaches 0 or below.
     */
    private int loadingCount = 0;
    private String loadingText = null;
    private LinearLayout tipsLayout = null;
    private int tipsLayoutId = 0;
    private String tipsTitle = null;
    private String tipsText = null;
    private String tipsButtonText = null;
    private View.OnClickListener tipsClickListener = null;

    View rootView = null;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mApp = MainApplication.getInstance();
        // getActivity() is dereferenced, so onCreate needs the fragment to be attached to an
        // activity.
        layoutInflater = (LayoutInflater) getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The three setters store resource ids. A value of 0 means unset, and the show methods log and
     * return without showing anything.
     */
    public void setLlayoutOverViewRsID(int id) {
        overViewLayoutId = id;
    }

    public void setLoadingLayoutRsID(int id) {
        loadingLayoutId = id;
    }

    public void setTipsLayoutRsID(int id) {
        tipsLayoutId = id;
    }

    /**
     * Searches the activity's view hierarchy rather than the fragment's own view, and caches the
     * result. It returns false when the id is unset or not found, and every show method then
     * stops.
     */
    public boolean showOverView() {
        if (overViewLayout != null) {
            overViewLayout.setVisibility(View.VISIBLE);
        }
        else {
            if (overViewLayoutId == 0) {
                LogUtils.e("------------------» showLoadingLayout[llayoutOverViewRsID is 0]");
                return false;
            }
            overViewLayout = (LinearLayout) getActivity().findViewById(overViewLayoutId);
            if (overViewLayout == null) {
                LogUtils.e("------------------» showLoadingLayout[llayoutOverView not found]");
                return false;
            }
            overViewLayout.setVisibility(View.VISIBLE);
        }
        return true;
    }

    public void showLoadingLayout() {
        showLoadingLayout(null);
    }
    /**
     * Stores the text, makes the container visible, and clears it. It inflates the loading layout
     * once and reuses the cached instance afterwards. loadingCount rises only if the method
     * reaches the end, so early returns leave it unchanged.
     */
    public void showLoadingLayout(String text) {
        this.loadingText = text;

        if (!showOverView()) {
            return;
        }

        // Clearing first keeps the loading and tips layouts from stacking. It also detaches the
        // cached layout from any earlier add, because a view already in a parent cannot be added
        // again.
        overViewLayout.removeAllViews();

        if (loadingLayout == null) {
            if (loadingLayoutId == 0) {
                LogUtils.e("------------------» showLoadingLayout[loadingLayoutRsID is 0]");
                return;
            }

            loadingLayout = (LinearLayout) layoutInflater.inflate(loadingLayoutId, null);
            // The image tagged imageOverTips must hold an AnimationDrawable. Its animation is
            // started here, only when the layout is first inflated.
            loadingImage = (ImageView) loadingLayout.findViewWithTag("imageOverTips");
            if (loadingImage != null) {
                loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
                loadingAnimation.start();
            }

            ProgressBar p = (ProgressBar) loadingLayout.findViewWithTag("progressBar");
            // Below API 23 the progress bar is 50x35 dp; from API 23 it is 75x50 dp, converted to
            // pixels by Validate.dip2px.
            if (Build.VERSION.SDK_INT < 23) {
                p.setLayoutParams(new LinearLayout.LayoutParams(Validate.dip2px(mContext, 50), Validate.dip2px(mContext, 35)));
            } else {
                p.setLayoutParams(new LinearLayout.LayoutParams(Validate.dip2px(mContext, 75), Validate.dip2px(mContext, 50)));
            }

            if (loadingLayout == null) {
                LogUtils.e("------------------» showLoadingLayout[llayoutLoading cannt inflate]");
                return;
            }

            // An empty click listener makes the overlay clickable, so taps on it are consumed
            // instead of reaching views beneath it.
            loadingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            loadingLayout.setLayoutParams(lllp);
        }

        // Updated on every call. The text is shown only when loadingText is non-empty and is
        // hidden otherwise.
        TextView textTips = (TextView) loadingLayout.findViewWithTag("textTips");
        if (textTips != null) {
            if (!TextUtils.isEmpty(loadingText)) {
                textTips.setText(loadingText);
                textTips.setVisibility(View.VISIBLE);
            }
            else {
                textTips.setVisibility(View.GONE);
            }
        }
        overViewLayout.addView(loadingLayout);

        loadingCount++;
        LogUtils.e("------------------» showLoadingLayout[" + loadingCount + "]");
    }

    public void dismissLoadingLayout() {
        // Two overlapping loads raise the count to 2. The first dismiss leaves it at 1 and the
        // overlay stays visible; the second brings it to 0, which hides the container and stops
        // the animation.
        loadingCount--;
        LogUtils.e("------------------» dismissLoadingLayout[" + loadingCount + "]");
        if (loadingCount <= 0 && overViewLayout != null) {
            overViewLayout.setVisibility(View.GONE);
            if (loadingAnimation != null) {
                loadingAnimation.stop();
            }
        }
    }

    public void showTipsLayout(View.OnClickListener listener) {
        showTipsLayout(null, null, null, listener);
    }
    /**
     * The arguments are stored, but title, text, listener and button text are applied only while
     * the tips layout is first inflated. Later calls re-add the cached layout as it was first
     * configured.
     */
    public void showTipsLayout(String title, String text, String buttonText, View.OnClickListener listener) {
        tipsTitle = title;
        tipsText = text;
        tipsButtonText = buttonText;
        tipsClickListener = listener;

        if (!showOverView()) {
            return;
        }
        overViewLayout.removeAllViews();

        if (tipsLayout == null) {
            if (tipsLayoutId == 0) {
                LogUtils.e("------------------» showTipsLayout[tipsLayoutRsID is 0]");
                return;
            }
            tipsLayout = (LinearLayout) layoutInflater.inflate(tipsLayoutId, null);
            if (tipsLayout == null) {
                LogUtils.e("------------------» showTipsLayout[llayoutTips cannt inflate]");
                return;
            }
            // Consumes taps on the tips overlay, the same way the loading layout does.
            tipsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            tipsLayout.setLayoutParams(lllp);

            // A null title or text hides the matching tagged view instead of leaving it empty.
            if (tipsTitle != null) {
                TextView textTitle = (TextView) tipsLayout.findViewWithTag("textTitle");
                if (textTitle != null) {
                    textTitle.setText(tipsTitle);
                }
            }
            else {
                TextView textTitle = (TextView) tipsLayout.findViewWithTag("textTitle");
                if (textTitle != null) {
                    textTitle.setVisibility(View.GONE);
                }
            }

            if (tipsText != null) {
                TextView textTipss = (TextView) tipsLayout.findViewWithTag("textTipss");
                if (textTipss != null) {
                    textTipss.setText(tipsText);
                }
            }
            else {
                TextView textTipss = (TextView) tipsLayout.findViewWithTag("textTipss");
                if (textTipss != null) {
                    textTipss.setVisibility(View.GONE);
                }
            }

            // The button labelled btnRefresh gets the listener only when one is given. Its label
            // is replaced only when buttonText is also non-null.
            if (tipsClickListener != null) {
                Button button = (Button) tipsLayout.findViewWithTag("btnRefresh");
                if (button != null) {
                    button.setOnClickListener(tipsClickListener);
                    if (tipsButtonText != null) {
                        button.setText(tipsButtonText);
                    }
                }
            }
        }

        overViewLayout.addView(tipsLayout);
    }

    public void dismissTipsLayout() {
        // Reads the loading overlay's counter and leaves it alone, as showTipsLayout never adds to it.
        if (loadingCount <= 0 && overViewLayout != null) {
            overViewLayout.setVisibility(View.GONE);
        }
    }

    public void showMessage(String msg) {
        // Shows msg as a toast through NotificationsUtil using mContext.
        NotificationsUtil.ToastMessage(mContext, msg);
    }

    public float getMetricsDensity() {
        // getMetricsDensity and getWidth both read the default display's metrics: the scale factor
        // and the width in pixels respectively.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.density;
    }

    public int getWidth() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the given view's window token, so the view must be attached to a window to close
        // the keyboard.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Both overloads use LocalBroadcastManager, so only receivers registered through it in this
     * process get the intent.
     */
    public void sendBroadcast(String action) {
        Intent intent = new Intent().setAction(action);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        localBroadcastManager.sendBroadcast(intent);
    }

    public void sendBroadcast(Intent intent) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        localBroadcastManager.sendBroadcast(intent);
    }

    public void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("友情提示");
        builder.setMessage("请先登录或注册");
        // The negative button opens sign-up and the positive button opens login. Each dismisses
        // the dialog after starting its activity.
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

    public void showInfoDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("友情提示");
        builder.setMessage("请先完善信息");
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // The positive button opens AuthActivity to complete the profile, and cancel only
        // dismisses.
        builder.setPositiveButton("去完善",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mContext, AuthActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimension, and the result then
        // stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void getPoint(int addType) {
        // The request result is handled asynchronously by pointCallBack. This method itself
        // returns nothing.
        new Api(pointCallBack, mApp).getLastScoreRecord(addType);
    }

    CallBack pointCallBack = new CallBack() {
        @Override
        public void onSuccess(String res) {
            Gson gson = new Gson();
            try {
                Point.ItemsBean point = gson.fromJson(res, Point.ItemsBean.class);
                if (point != null) {
                    // A toast appears only when show is 1. Its message is title followed directly
                    // by add_score, with no separator.
                    if (point.show == 1) {
                        showMessage(point.title + point.add_score);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
