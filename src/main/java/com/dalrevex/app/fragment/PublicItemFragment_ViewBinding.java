/*
 * Connects PublicItemFragment to its inflated layout. The constructor finds each required view by
 * id, casts it to the field's type and stores it on the target. For seventeen clickable views it
 * also installs a debouncing listener that forwards the tapped view to target.onClick. Those
 * clickable views are also kept in private fields here, which lets unbind detach the listeners
 * after nulling every target field. unbind then drops the target and can succeed only once.
 */
package com.dalrevex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalrevex.app.R;
import com.dalrevex.app.widget.BannerLayout;
import com.dalrevex.app.widget.SuperRefreshLayout;
import com.youth.banner.Banner;

public class PublicItemFragment_ViewBinding<T extends PublicItemFragment> implements Unbinder {
    /**
     * The fragment being bound. It is non-null from construction until unbind, which uses null to
     * mean the bindings are already cleared.
     */
    protected T target;

    /**
     * These seventeen fields hold the views that get click listeners. They are separate from the
     * target's fields because unbind nulls those first and still needs these views to remove the
     * listeners.
     */
    private View noticeClickView;
    private View financeClickView;
    private View btnDescView;
    private View llayoutDescView;
    private View btnQuesView;
    private View llayoutQuesView;
    private View btnStaffView;
    private View llayoutStaffView;
    private View btnSuggesView;
    private View llayoutSuggesView;
    private View newsClickView;
    private View eventClickView;
    private View taskListClickView;
    private View taskClickView;
    private View defenClickView;
    private View rank2ClickView;
    private View moreClickView;

    @UiThread
    public PublicItemFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.llayoutList = Utils.findRequiredViewAsType(source, R.id.llayoutList, "field 'llayoutList'", LinearLayout.class);
        target.homeBanner = Utils.findRequiredViewAsType(source, R.id.homeBanner, "field 'homeBanner'", BannerLayout.class);
        target.textNotice = Utils.findRequiredViewAsType(source, R.id.textNotice, "field 'textNotice'", TextView.class);
        // Reused holder: each clickable view is looked up once as a plain View, cast for the
        // target field, and saved for listener cleanup.
        View view;
        // The description names both the field and onClick, so a failed lookup reports both uses
        // of this id.
        view = Utils.findRequiredView(source, R.id.llayoutNotice, "field 'llayoutNotice' and method 'onClick'");
        // castView checks that the view really is a LinearLayout. On a mismatch it fails with the
        // field name given here.
        target.llayoutNotice = Utils.castView(view, R.id.llayoutNotice, "field 'llayoutNotice'", LinearLayout.class);
        noticeClickView = view;
        // Rapid repeated taps are suppressed. Each accepted tap passes the clicked view, so a
        // single onClick method can branch on its id for all seventeen views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // rlayoutFinance follows the same pattern as the notice row but is cast to RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rlayoutFinance, "field 'rlayoutFinance' and method 'onClick'");
        target.rlayoutFinance = Utils.castView(view, R.id.rlayoutFinance, "field 'rlayoutFinance'", RelativeLayout.class);
        financeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Non-clickable views are bound with a single typed lookup and need no cleanup beyond
        // nulling the field.
        target.llayoutNewsList = Utils.findRequiredViewAsType(source, R.id.llayoutNewsList, "field 'llayoutNewsList'", LinearLayout.class);
        target.llayoutNews = Utils.findRequiredViewAsType(source, R.id.llayoutNews, "field 'llayoutNews'", LinearLayout.class);
        target.llayoutEventList = Utils.findRequiredViewAsType(source, R.id.llayoutEventList, "field 'llayoutEventList'", LinearLayout.class);
        target.llayoutEvent = Utils.findRequiredViewAsType(source, R.id.llayoutEvent, "field 'llayoutEvent'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperRefreshLayout.class);
        // viewLoad is kept as a plain View, so no type check applies.
        target.viewLoad = Utils.findRequiredView(source, R.id.viewLoad, "field 'viewLoad'");
        // btnDesc and llayoutDesc each get their own listener, so both reach onClick, each with
        // its own id.
        view = Utils.findRequiredView(source, R.id.btnDesc, "field 'btnDesc' and method 'onClick'");
        target.btnDesc = Utils.castView(view, R.id.btnDesc, "field 'btnDesc'", Button.class);
        btnDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // textDesc carries no listener and is only bound as a field.
        target.textDesc = Utils.findRequiredViewAsType(source, R.id.textDesc, "field 'textDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llayoutDesc, "field 'llayoutDesc' and method 'onClick'");
        target.llayoutDesc = Utils.castView(view, R.id.llayoutDesc, "field 'llayoutDesc'", LinearLayout.class);
        llayoutDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The Ques button and layout repeat the Desc pairing: two listeners, two ids, one handler.
        view = Utils.findRequiredView(source, R.id.btnQues, "field 'btnQues' and method 'onClick'");
        target.btnQues = Utils.castView(view, R.id.btnQues, "field 'btnQues'", Button.class);
        btnQuesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.textQues = Utils.findRequiredViewAsType(source, R.id.textQues, "field 'textQues'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llayoutQues, "field 'llayoutQues' and method 'onClick'");
        target.llayoutQues = Utils.castView(view, R.id.llayoutQues, "field 'llayoutQues'", LinearLayout.class);
        llayoutQuesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The Staff button and layout are wired the same way and are cleaned up as two separate
        // entries in unbind.
        view = Utils.findRequiredView(source, R.id.btnStaff, "field 'btnStaff' and method 'onClick'");
        target.btnStaff = Utils.castView(view, R.id.btnStaff, "field 'btnStaff'", Button.class);
        btnStaffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.textStaff = Utils.findRequiredViewAsType(source, R.id.textStaff, "field 'textStaff'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llayoutStaff, "field 'llayoutStaff' and method 'onClick'");
        target.llayoutStaff = Utils.castView(view, R.id.llayoutStaff, "field 'llayoutStaff'", LinearLayout.class);
        llayoutStaffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The Sugges pair is the last button/layout pair. Its views are stored in btnSuggesView
        // and llayoutSuggesView for cleanup.
        view = Utils.findRequiredView(source, R.id.btnSugges, "field 'btnSugges' and method 'onClick'");
        target.btnSugges = Utils.castView(view, R.id.btnSugges, "field 'btnSugges'", Button.class);
        btnSuggesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.textSugges = Utils.findRequiredViewAsType(source, R.id.textSugges, "field 'textSugges'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llayoutSugges, "field 'llayoutSugges' and method 'onClick'");
        target.llayoutSugges = Utils.castView(view, R.id.llayoutSugges, "field 'llayoutSugges'", LinearLayout.class);
        llayoutSuggesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // image1 and textType are display-only, with no click handling.
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
        target.textType = Utils.findRequiredViewAsType(source, R.id.textType, "field 'textType'", TextView.class);
        // The news and event rows are RelativeLayouts. Their listeners are kept in newsClickView
        // and eventClickView.
        view = Utils.findRequiredView(source, R.id.rlayoutNews, "field 'rlayoutNews' and method 'onClick'");
        target.rlayoutNews = Utils.castView(view, R.id.rlayoutNews, "field 'rlayoutNews'", RelativeLayout.class);
        newsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayoutEvent, "field 'rlayoutEvent' and method 'onClick'");
        target.rlayoutEvent = Utils.castView(view, R.id.rlayoutEvent, "field 'rlayoutEvent'", RelativeLayout.class);
        eventClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // These four views are bound without listeners.
        target.imageDefault = Utils.findRequiredViewAsType(source, R.id.imageDefault, "field 'imageDefault'", ImageView.class);
        target.rlayoutBannar = Utils.findRequiredViewAsType(source, R.id.rlayoutBannar, "field 'rlayoutBannar'", RelativeLayout.class);
        target.rlayoutConfigs = Utils.findRequiredViewAsType(source, R.id.rlayoutConfigs, "field 'rlayoutConfigs'", RelativeLayout.class);
        target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
        // The task list row and the task row are separate click targets, each forwarding its own
        // id to onClick.
        view = Utils.findRequiredView(source, R.id.llayoutTaskList, "field 'llayoutTaskList' and method 'onClick'");
        target.llayoutTaskList = Utils.castView(view, R.id.llayoutTaskList, "field 'llayoutTaskList'", LinearLayout.class);
        taskListClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.llayoutTask, "field 'llayoutTask' and method 'onClick'");
        target.llayoutTask = Utils.castView(view, R.id.llayoutTask, "field 'llayoutTask'", LinearLayout.class);
        taskClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.textDefen = Utils.findRequiredViewAsType(source, R.id.textDefen, "field 'textDefen'", TextView.class);
        // llayoutDefen is clickable, while textDefen next to it is bound only as a field.
        view = Utils.findRequiredView(source, R.id.llayoutDefen, "field 'llayoutDefen' and method 'onClick'");
        target.llayoutDefen = Utils.castView(view, R.id.llayoutDefen, "field 'llayoutDefen'", LinearLayout.class);
        defenClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.textRank = Utils.findRequiredViewAsType(source, R.id.textRank, "field 'textRank'", TextView.class);
        // llayoutRank2 receives clicks, but llayoutRank, bound just below, does not.
        view = Utils.findRequiredView(source, R.id.llayoutRank2, "field 'llayoutRank2' and method 'onClick'");
        target.llayoutRank2 = Utils.castView(view, R.id.llayoutRank2, "field 'llayoutRank2'", LinearLayout.class);
        rank2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llayoutRank = Utils.findRequiredViewAsType(source, R.id.llayoutRank, "field 'llayoutRank'", LinearLayout.class);
        // The view bound here is an ImageView. Setting a click listener makes it clickable, so it
        // can reach onClick like the layouts do.
        view = Utils.findRequiredView(source, R.id.imageMore, "field 'imageMore' and method 'onClick'");
        target.imageMore = Utils.castView(view, R.id.imageMore, "field 'imageMore'", ImageView.class);
        moreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llayoutConfig = Utils.findRequiredViewAsType(source, R.id.llayoutConfig, "field 'llayoutConfig'", LinearLayout.class);
        target.llayoutConfig2 = Utils.findRequiredViewAsType(source, R.id.llayoutConfig2, "field 'llayoutConfig2'", LinearLayout.class);
        // banner is a Banner widget, a different type from homeBanner, which is a BannerLayout.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        // vline and viewNews are kept as plain Views with no cast check.
        target.vline = Utils.findRequiredView(source, R.id.vline, "field 'vline'");
        target.imageUnionIcon = Utils.findRequiredViewAsType(source, R.id.imageUnionIcon, "field 'imageUnionIcon'", ImageView.class);
        target.imageUser = Utils.findRequiredViewAsType(source, R.id.imageUser, "field 'imageUser'", RoundedImageView.class);
        target.textMember = Utils.findRequiredViewAsType(source, R.id.textMember, "field 'textMember'", TextView.class);
        target.textFans = Utils.findRequiredViewAsType(source, R.id.textFans, "field 'textFans'", TextView.class);
        target.rlayoutIcon = Utils.findRequiredViewAsType(source, R.id.rlayoutIcon, "field 'rlayoutIcon'", RelativeLayout.class);
        // Last binding. Once the constructor returns, every listed target field is non-null.
        target.viewNews = Utils.findRequiredView(source, R.id.viewNews, "field 'viewNews'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local variable. If it is null, bindings were already cleared
        // and a second unbind throws.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each view field releases the fragment's hold on the layout's views.
        target.llayoutList = null;
        target.homeBanner = null;
        target.textNotice = null;
        target.llayoutNotice = null;
        target.rlayoutFinance = null;
        target.llayoutNewsList = null;
        target.llayoutNews = null;
        target.llayoutEventList = null;
        target.llayoutEvent = null;
        target.mScrollView = null;
        target.swipeRefreshLayout = null;
        target.viewLoad = null;
        target.btnDesc = null;
        target.textDesc = null;
        target.llayoutDesc = null;
        target.btnQues = null;
        target.textQues = null;
        target.llayoutQues = null;
        target.btnStaff = null;
        target.textStaff = null;
        target.llayoutStaff = null;
        target.btnSugges = null;
        target.textSugges = null;
        target.llayoutSugges = null;
        target.image1 = null;
        target.textType = null;
        target.rlayoutNews = null;
        target.rlayoutEvent = null;
        target.imageDefault = null;
        target.rlayoutBannar = null;
        target.rlayoutConfigs = null;
        target.imageIcon = null;
        target.llayoutTaskList = null;
        target.llayoutTask = null;
        target.textDefen = null;
        target.llayoutDefen = null;
        target.textRank = null;
        target.llayoutRank2 = null;
        target.llayoutRank = null;
        target.imageMore = null;
        target.llayoutConfig = null;
        target.llayoutConfig2 = null;
        target.banner = null;
        target.cardView = null;
        target.vline = null;
        target.imageUnionIcon = null;
        target.imageUser = null;
        target.textMember = null;
        target.textFans = null;
        target.rlayoutIcon = null;
        target.viewNews = null;

        // Each listener captures target, so removing it cuts the link from the view back to the
        // fragment. The saved view reference is dropped afterwards.
        noticeClickView.setOnClickListener(null);
        noticeClickView = null;
        financeClickView.setOnClickListener(null);
        financeClickView = null;
        btnDescView.setOnClickListener(null);
        btnDescView = null;
        llayoutDescView.setOnClickListener(null);
        llayoutDescView = null;
        btnQuesView.setOnClickListener(null);
        btnQuesView = null;
        llayoutQuesView.setOnClickListener(null);
        llayoutQuesView = null;
        btnStaffView.setOnClickListener(null);
        btnStaffView = null;
        llayoutStaffView.setOnClickListener(null);
        llayoutStaffView = null;
        btnSuggesView.setOnClickListener(null);
        btnSuggesView = null;
        llayoutSuggesView.setOnClickListener(null);
        llayoutSuggesView = null;
        newsClickView.setOnClickListener(null);
        newsClickView = null;
        eventClickView.setOnClickListener(null);
        eventClickView = null;
        taskListClickView.setOnClickListener(null);
        taskListClickView = null;
        taskClickView.setOnClickListener(null);
        taskClickView = null;
        defenClickView.setOnClickListener(null);
        defenClickView = null;
        rank2ClickView.setOnClickListener(null);
        rank2ClickView = null;
        moreClickView.setOnClickListener(null);
        moreClickView = null;

        // The final step marks this binding as used, which is what makes a second unbind throw.
        this.target = null;
    }
}
