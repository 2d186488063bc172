/*
 * Connects a SearchViewActivity to the views of its inflated layout, and later disconnects them.
 * The constructor looks up each view by resource id under the given root, casts it to the field's
 * type and stores it on the activity. For seven containers it also keeps the view in a private
 * field and installs a debounced click listener that forwards to the activity's onClick. unbind
 * reverses all of this: it nulls the activity fields, removes those seven listeners and drops the
 * target, so it may run only once, after the constructor.
 */
package com.dalrevex.app.ui.union;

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

import com.dalrevex.app.R;
import com.dalrevex.app.widget.BannerLayout;

public class SearchViewActivity_ViewBinding<T extends SearchViewActivity> implements Unbinder {
    /**
     * Activity whose fields are filled here; it is set to null by unbind, which is how a second
     * unbind call is detected.
     */
    protected T target;

    /**
     * Kept so that unbind can remove the click listener installed on this view; the same holds for
     * the six View fields below.
     */
    private View llayoutDefenView;

    private View llayoutRank2View;

    private View llayoutCommitteeView;

    private View llayoutAdministratorsView;

    private View rlayoutNewsView;

    private View rlayoutEventView;

    private View llayoutVicePresidentView;

    /**
     * Must run on the main thread after the layout exists under source; a missing id or a view of
     * the wrong class makes the lookup throw, with the field named in the description string, so a
     * layout change fails here instead of leaving a null field.
     */
    @UiThread
    public SearchViewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused holder for each clickable view across its lookup, cast and listener steps.
        View view;
        target.homeBanner = Utils.findRequiredViewAsType(source, R.id.homeBanner, "field 'homeBanner'", BannerLayout.class);
        target.imageDefault = Utils.findRequiredViewAsType(source, R.id.imageDefault, "field 'imageDefault'", ImageView.class);
        target.rlayoutBannar = Utils.findRequiredViewAsType(source, R.id.rlayoutBannar, "field 'rlayoutBannar'", RelativeLayout.class);
        target.textDefen = Utils.findRequiredViewAsType(source, R.id.textDefen, "field 'textDefen'", TextView.class);
        // Looked up untyped first so that the same instance can be cast into the field and also
        // saved for listener removal.
        view = Utils.findRequiredView(source, R.id.llayoutDefen, "field 'llayoutDefen' and method 'onClick'");
        target.llayoutDefen = Utils.castView(view, R.id.llayoutDefen, "field 'llayoutDefen'", LinearLayout.class);
        llayoutDefenView = view;
        // The listener captures target, so this view keeps the activity reachable until unbind
        // clears it; DebouncingOnClickListener drops further clicks that arrive before it
        // re-enables itself on a later main-thread post, so a rapid double tap normally reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same onClick, so the activity has to tell them
                // apart by the clicked view's id.
                target.onClick(v);
            }
        });
        target.textRank = Utils.findRequiredViewAsType(source, R.id.textRank, "field 'textRank'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llayoutRank2, "field 'llayoutRank2' and method 'onClick'");
        target.llayoutRank2 = Utils.castView(view, R.id.llayoutRank2, "field 'llayoutRank2'", LinearLayout.class);
        llayoutRank2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llayoutRank = Utils.findRequiredViewAsType(source, R.id.llayoutRank, "field 'llayoutRank'", LinearLayout.class);
        target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
        target.textManage = Utils.findRequiredViewAsType(source, R.id.textManage, "field 'textManage'", TextView.class);
        target.textRelation = Utils.findRequiredViewAsType(source, R.id.textRelation, "field 'textRelation'", TextView.class);
        target.textDesc = Utils.findRequiredViewAsType(source, R.id.textDesc, "field 'textDesc'", TextView.class);
        target.btnManage2 = Utils.findRequiredViewAsType(source, R.id.btnManage2, "field 'btnManage2'", Button.class);
        view = Utils.findRequiredView(source, R.id.llayoutCommittee, "field 'llayoutCommittee' and method 'onClick'");
        target.llayoutCommittee = Utils.castView(view, R.id.llayoutCommittee, "field 'llayoutCommittee'", LinearLayout.class);
        llayoutCommitteeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textCommittee = Utils.findRequiredViewAsType(source, R.id.textCommittee, "field 'textCommittee'", TextView.class);
        target.textCheck = Utils.findRequiredViewAsType(source, R.id.textCheck, "field 'textCheck'", TextView.class);
        target.llayoutCommitteeList = Utils.findRequiredViewAsType(source, R.id.llayoutCommitteeList, "field 'llayoutCommitteeList'", LinearLayout.class);
        target.btnManage = Utils.findRequiredViewAsType(source, R.id.btnManage, "field 'btnManage'", Button.class);
        view = Utils.findRequiredView(source, R.id.llayoutAdministrators, "field 'llayoutAdministrators' and method 'onClick'");
        target.llayoutAdministrators = Utils.castView(view, R.id.llayoutAdministrators, "field 'llayoutAdministrators'", LinearLayout.class);
        llayoutAdministratorsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llayoutAdministratorsList = Utils.findRequiredViewAsType(source, R.id.llayoutAdministratorsList, "field 'llayoutAdministratorsList'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rlayoutNews, "field 'rlayoutNews' and method 'onClick'");
        target.rlayoutNews = Utils.castView(view, R.id.rlayoutNews, "field 'rlayoutNews'", RelativeLayout.class);
        rlayoutNewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llayoutNewsList = Utils.findRequiredViewAsType(source, R.id.llayoutNewsList, "field 'llayoutNewsList'", LinearLayout.class);
        target.llayoutNews = Utils.findRequiredViewAsType(source, R.id.llayoutNews, "field 'llayoutNews'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rlayoutEvent, "field 'rlayoutEvent' and method 'onClick'");
        target.rlayoutEvent = Utils.castView(view, R.id.rlayoutEvent, "field 'rlayoutEvent'", RelativeLayout.class);
        rlayoutEventView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound without a type, so the field receives a plain View and no cast check is made.
        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imageIcon, "field 'imageIcon'", ImageView.class);
        target.textEnd = Utils.findRequiredViewAsType(source, R.id.textEnd, "field 'textEnd'", TextView.class);
        target.llayoutEnd = Utils.findRequiredViewAsType(source, R.id.llayoutEnd, "field 'llayoutEnd'", LinearLayout.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
        target.llayoutAll = Utils.findRequiredViewAsType(source, R.id.llayoutAll, "field 'llayoutAll'", LinearLayout.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        target.llayoutEventList = Utils.findRequiredViewAsType(source, R.id.llayoutEventList, "field 'llayoutEventList'", LinearLayout.class);
        target.llayoutEvent = Utils.findRequiredViewAsType(source, R.id.llayoutEvent, "field 'llayoutEvent'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
        target.btnVicePresident = Utils.findRequiredViewAsType(source, R.id.btnVicePresident, "field 'btnVicePresident'", Button.class);
        view = Utils.findRequiredView(source, R.id.llayoutVicePresident, "field 'llayoutVicePresident' and method 'onClick'");
        target.llayoutVicePresident = Utils.castView(view, R.id.llayoutVicePresident, "field 'llayoutVicePresident'", LinearLayout.class);
        llayoutVicePresidentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llayoutVicePresidentes = Utils.findRequiredViewAsType(source, R.id.llayoutVicePresidentes, "field 'llayoutVicePresidentes'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so that the null check and the clearing use one reference while
        // this.target is reset at the end.
        T target = this.target;
        // A second call fails fast instead of writing nulls into a stale activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the view fields lets the view tree be collected even if the activity outlives
        // it; code that reads these fields after unbind gets null.
        target.homeBanner = null;
        target.imageDefault = null;
        target.rlayoutBannar = null;
        target.textDefen = null;
        target.llayoutDefen = null;
        target.textRank = null;
        target.llayoutRank2 = null;
        target.llayoutRank = null;
        target.textNum = null;
        target.textManage = null;
        target.textRelation = null;
        target.textDesc = null;
        target.btnManage2 = null;
        target.llayoutCommittee = null;
        target.textCommittee = null;
        target.textCheck = null;
        target.llayoutCommitteeList = null;
        target.btnManage = null;
        target.llayoutAdministrators = null;
        target.llayoutAdministratorsList = null;
        target.rlayoutNews = null;
        target.llayoutNewsList = null;
        target.llayoutNews = null;
        target.rlayoutEvent = null;
        target.viewLine = null;
        target.imageIcon = null;
        target.textEnd = null;
        target.llayoutEnd = null;
        target.textTitle = null;
        target.llayoutAll = null;
        target.cardView = null;
        target.llayoutEventList = null;
        target.llayoutEvent = null;
        target.mScrollView = null;
        target.btnVicePresident = null;
        target.llayoutVicePresident = null;
        target.llayoutVicePresidentes = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // captured target, and the private reference is then dropped.
        llayoutDefenView.setOnClickListener(null);
        llayoutDefenView = null;
        llayoutRank2View.setOnClickListener(null);
        llayoutRank2View = null;
        llayoutCommitteeView.setOnClickListener(null);
        llayoutCommitteeView = null;
        llayoutAdministratorsView.setOnClickListener(null);
        llayoutAdministratorsView = null;
        rlayoutNewsView.setOnClickListener(null);
        rlayoutNewsView = null;
        rlayoutEventView.setOnClickListener(null);
        rlayoutEventView = null;
        llayoutVicePresidentView.setOnClickListener(null);
        llayoutVicePresidentView = null;

        // Marks the binding as cleared for the check at the top.
        this.target = null;
    }
}
