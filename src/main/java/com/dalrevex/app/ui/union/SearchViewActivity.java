/*
 * Shows one union's detail page. ensureUi reads the union id and a type from the launching intent,
 * hides the content and sends a unionSearch request. The callBack parses the JSON reply into
 * IndexInfo and fills the header texts, officer lists, banner, score and rank, and the news and
 * event lists, then reveals the scroll view. fillManageList, fillNewsList and fillEventList
 * inflate one row per item, and tapping a row opens that item's detail screen. onClick toggles
 * three expandable officer sections, each tracked by its own flag, and opens score, rank and full
 * news or event lists for the same union id.
 */
package com.dalrevex.app.ui.union;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.IndexInfo;
import com.dalrevex.app.ui.event.ListActivity;
import com.dalrevex.app.ui.event.View2Activity;
import com.dalrevex.app.ui.news.NewsListActivity;
import com.dalrevex.app.ui.news.NewsView3Activity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;
import com.dalrevex.app.widget.BannerLayout;

import java.util.List;

public class SearchViewActivity extends FLActivity {

    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textManage)
    TextView textManage;
    @BindView(R.id.btnManage)
    Button btnManage;
    @BindView(R.id.llayoutAdministrators)
    LinearLayout llayoutAdministrators;
    @BindView(R.id.llayoutAdministratorsList)
    LinearLayout llayoutAdministratorsList;
    @BindView(R.id.llayoutCommittee)
    LinearLayout llayoutCommittee;
    @BindView(R.id.llayoutCommitteeList)
    LinearLayout llayoutCommitteeList;
    @BindView(R.id.textRelation)
    TextView textRelation;
    @BindView(R.id.textNum)
    TextView textNum;
    @BindView(R.id.homeBanner)
    BannerLayout homeBanner;
    @BindView(R.id.imageDefault)
    ImageView imageDefault;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.imageIcon)
    ImageView imageIcon;
    @BindView(R.id.textDesc)
    TextView textDesc;
    @BindView(R.id.btnManage2)
    Button btnManage2;
    @BindView(R.id.textCommittee)
    TextView textCommittee;
    @BindView(R.id.textCheck)
    TextView textCheck;
    @BindView(R.id.textDefen)
    TextView textDefen;
    @BindView(R.id.textRank)
    TextView textRank;
    @BindView(R.id.llayoutNews)
    LinearLayout llayoutNews;
    @BindView(R.id.llayoutEvent)
    LinearLayout llayoutEvent;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.llayoutNewsList)
    LinearLayout llayoutNewsList;
    @BindView(R.id.llayoutEventList)
    LinearLayout llayoutEventList;
    @BindView(R.id.textEnd)
    TextView textEnd;
    @BindView(R.id.llayoutEnd)
    LinearLayout llayoutEnd;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.llayoutDefen)
    LinearLayout llayoutDefen;
    @BindView(R.id.rlayoutNews)
    RelativeLayout rlayoutNews;
    @BindView(R.id.rlayoutEvent)
    RelativeLayout rlayoutEvent;
    @BindView(R.id.llayoutAll)
    LinearLayout llayoutAll;
    @BindView(R.id.llayoutVicePresident)
    LinearLayout llayoutVicePresident;
    @BindView(R.id.llayoutVicePresidentes)
    LinearLayout llayoutVicePresidentes;
    @BindView(R.id.btnVicePresident)
    Button btnVicePresident;
    @BindView(R.id.llayoutRank)
    LinearLayout llayoutRank;
    @BindView(R.id.llayoutRank2)
    LinearLayout llayoutRank2;

    /**
     * Expansion state of the three collapsible sections; each starts false, so the first tap on a
     * header makes its list VISIBLE, and the matching button's selected state mirrors the flag.
     */
    boolean committeeExpanded = false;
    boolean administratorsExpanded = false;
    boolean vicePresidentExpanded=false;
    /**
     * Inflater for the news and event rows, obtained in onCreate before any request is sent;
     * fillManageList uses getLayoutInflater() instead.
     */
    LayoutInflater inflater;


    /**
     * Both come from the intent extras in ensureUi; unionId is sent with the search and forwarded
     * to every child screen, and type decides whether the rank block is hidden and is passed to
     * the news and event lists.
     */
    int unionId;
    int type;

    @BindView(R.id.rlayoutBannar)
    RelativeLayout rlayoutBannar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before ensureUi runs, because fillNewsList and fillEventList dereference this
        // field once the response arrives.
        inflater = (LayoutInflater) getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        navSetContentView(R.layout.activity_union_search_view);
        // Binding must happen before ensureUi, since the callback writes to the bound views.
        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        // Runs last because it starts the network request whose callback fills the views set up
        // above.
        ensureUi();
    }

    @Override
    public void linkUiVar() {

    }

    @Override
    public void bindListener() {

    }

    /**
     * Holds the parsed response; onSuccess may overwrite its config with the object decoded from
     * unionInfo.config.
     */
    IndexInfo indexInfo;

    @Override
    public void ensureUi() {

        // A missing extra yields 0, so the request is then sent with union id 0 and the rank
        // section is not hidden.
        unionId = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);

        setNavbarTitleText("");
        // The content stays hidden until onSuccess reveals it; onFailure never does, so after a
        // failed request only the loading layout is removed and the message is shown.
        mScrollView.setVisibility(View.GONE);
        showLoadingLayout();

        (new Api(callBack, mApp)).unionSearch(unionId);

    }


    /**
     * Receives the unionSearch reply; onSuccess fills the whole page, and because the reveal at
     * its end sits after the catch, the scroll view is shown even when parsing or filling throws
     * partway.
     */
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String response) {
            Gson gson = new Gson();
            try {
                // Gson maps the reply's JSON fields onto IndexInfo; any parse error lands in the
                // catch below.
                indexInfo = gson.fromJson(response, IndexInfo.class);
                if (indexInfo != null) {
                    if (indexInfo.unionInfo != null) {
                        // The member count is shown with a fixed suffix appended to the number.
                        textNum.setText(indexInfo.unionInfo.member_num +"人");
                        textManage.setText(indexInfo.unionInfo.union_president);
                        textRelation.setText(indexInfo.unionInfo.relation);
                        textDesc.setText(indexInfo.unionInfo.desc);
                        // vicePresident and manager may be null; a null or empty value clears
                        // its list instead of filling it.
                        if (indexInfo.unionInfo.vicePresident!=null&&indexInfo.unionInfo.vicePresident.length()>0){
                            // String.split drops trailing empty pieces and keeps leading ones, so
                            // "A,B," gives two rows while ",A" gives an empty row followed by "A";
                            // spaces after commas stay in the names.
                            String vicePresidentes[]=indexInfo.unionInfo.vicePresident.split(",");
                            fillManageList(vicePresidentes,1);
                        }else {
                            llayoutVicePresidentes.removeAllViews();
                        }

                        // The committee text joins up to four fields with commas, skipping empty
                        // extras: with "A,B", headOfCheck "C", headOfFemale "" and membersOfFemale
                        // "D" the result is "A,B,C,D", shown as one line of text rather than as
                        // rows.
                        String committeeList=indexInfo.unionInfo.membersOfCommittee;
                        if (indexInfo.unionInfo.headOfCheck!=null&&indexInfo.unionInfo.headOfCheck.length()>0){
                            committeeList+=","+indexInfo.unionInfo.headOfCheck;
                        }

                        if (indexInfo.unionInfo.headOfFemale!=null&&indexInfo.unionInfo.headOfFemale.length()>0){
                            committeeList+=","+indexInfo.unionInfo.headOfFemale;
                        }

                        if (indexInfo.unionInfo.membersOfFemale!=null&&indexInfo.unionInfo.membersOfFemale.length()>0) {
                            committeeList+=","+indexInfo.unionInfo.membersOfFemale;
                        }

                        textCommittee.setText(committeeList);
                        textCheck.setText(indexInfo.unionInfo.membersOfCheck);
                        // Administrators go through the same split and fill as the vice
                        // presidents, with list type 2.
                        if (indexInfo.unionInfo.manager!=null&&indexInfo.unionInfo.manager.length()>0){
                            String adminList[]=indexInfo.unionInfo.manager.split(",");
                            fillManageList(adminList,2);
                        }else {
                            llayoutAdministratorsList.removeAllViews();
                        }

                        // The short name wins when it is non-empty; otherwise the full union name
                        // becomes the title.
                        if (indexInfo.unionInfo.union_short_name != null && indexInfo.unionInfo.union_short_name.length() > 0) {
                            setNavbarTitleText(indexInfo.unionInfo.union_short_name);
                        } else {
                            setNavbarTitleText(indexInfo.unionInfo.union_name);
                        }
                    }
                    // The banner is given the activity before refresh; when there are no ads the
                    // default image is shown in its place.
                    homeBanner.update(SearchViewActivity.this);
                    if (indexInfo.ad != null && indexInfo.ad.size() > 0) {
                        homeBanner.refresh(indexInfo.ad, 1);
                        imageDefault.setVisibility(View.GONE);
                    } else {
                        imageDefault.setVisibility(View.VISIBLE);
                    }

                    // Type 2 hides the whole rank block; for any other type the score and rank are
                    // filled only when the reply carries a rank object.
                    if (type == 2) {
                        llayoutRank.setVisibility(View.GONE);
                    } else {
                        if (indexInfo.rank != null) {
                            // The + "" turns each value into text, since TextView.setText with a
                            // bare int would treat it as a string resource id.
                            textDefen.setText(indexInfo.rank.total_score + "");
                            textRank.setText(indexInfo.rank.score_rank + "");
                        }
                    }

                    // The union's config arrives as a JSON string inside unionInfo and is decoded
                    // a second time; when that string is empty, whatever Gson put in
                    // indexInfo.config from the reply stays.
                    if (indexInfo.unionInfo.config != null && indexInfo.unionInfo.config.length() > 0) {
                        Gson gson1 = new Gson();
                        indexInfo.config = gson1.fromJson(indexInfo.unionInfo.config, IndexInfo.ConfigBean.class);
                    }
                    // Cleared first so that a config with news off leaves no earlier rows behind.
                    llayoutNewsList.removeAllViews();
                    if (indexInfo.config != null && indexInfo.config.news == 1) {
                        if (indexInfo.news != null && indexInfo.news.size() > 0) {

                            fillNewsList(indexInfo.news);

                            llayoutNews.setVisibility(View.VISIBLE);
                        } else {
                            llayoutNews.setVisibility(View.GONE);
                        }
                    } else {
                        llayoutNews.setVisibility(View.GONE);
                    }

                    // Because this block runs after the config check, its visibility choice is the
                    // one that remains, and since fillNewsList clears the list itself, refilling
                    // does not duplicate rows.
                    if (indexInfo.news != null && indexInfo.news.size() > 0) {

                        fillNewsList(indexInfo.news);

                        llayoutNews.setVisibility(View.VISIBLE);
                    } else {
                        llayoutNews.setVisibility(View.GONE);
                    }

                    llayoutEventList.removeAllViews();
                    if (indexInfo.config != null && indexInfo.config.activity == 1) {
                        if (indexInfo.activity != null && indexInfo.activity.size() > 0) {

                            fillEventList(indexInfo.activity);

                        } else {
                            llayoutEvent.setVisibility(View.GONE);
                        }
                    } else {
                        llayoutEvent.setVisibility(View.GONE);
                    }

                    // Like the news block, this runs regardless of config.activity. fillEventList
                    // does not clear llayoutEventList, so it is cleared here first and each event
                    // is added once.
                    if (indexInfo.activity != null && indexInfo.activity.size() > 0) {

                        llayoutEventList.removeAllViews();
                        fillEventList(indexInfo.activity);

                    } else {
                        llayoutEvent.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After the catch, so the loading layout is dismissed whether or not the page filled
            // completely.
            dismissLoadingLayout();
            mScrollView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(String message) {
            // The base handling runs first, then the loading layout is removed and the failure
            // text is shown.
            super.onFailure(message);
            dismissLoadingLayout();
            showMessage(message);
        }
    };


    // type 1 fills the vice presidents, type 2 the administrators
    private void fillManageList(String manageList[],int type) {
        // Each branch clears its container before adding, so a repeat call replaces the names
        // instead of appending; any type other than 1 or 2 changes nothing.
        if (type==1){
            llayoutVicePresidentes.removeAllViews();
            for (int i = 0; i < manageList.length; i++) {
                // One list_item_manage row per name; an array of n names gives n rows, with the
                // row's own textTitle, not the activity field of that name.
                View convertView = getLayoutInflater().inflate(R.layout.list_item_manage, null);
                TextView textTitle = (TextView) convertView.findViewById(R.id.textTitle);
                textTitle.setText(manageList[i]);
                llayoutVicePresidentes.addView(convertView);
            }
        }else if (type==2){
            llayoutAdministratorsList.removeAllViews();
            for (int i = 0; i < manageList.length; i++) {
                View convertView = getLayoutInflater().inflate(R.layout.list_item_manage, null);
                TextView textTitle = (TextView) convertView.findViewById(R.id.textTitle);
                textTitle.setText(manageList[i]);
                llayoutAdministratorsList.addView(convertView);
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Unlike fillNewsList this does not clear llayoutEventList, so callers must clear it first or
     * rows pile up.
     */
    private void fillEventList(List<IndexInfo.ActivityBean> activity) {
        for (int i = 0; i < activity.size(); i++) {
            final IndexInfo.ActivityBean activityBean = activity.get(i);


            View convertView = inflater.inflate(R.layout.list_item_event, null);
            llayoutEventList.addView(convertView);

            // These locals shadow the activity's bound fields of the same names and refer to views
            // inside the new row.
            LinearLayout llayoutAll = (LinearLayout) convertView.findViewById(R.id.llayoutAll);
            ImageView imageIcon = (ImageView) convertView.findViewById(R.id.imageIcon);
            View viewIcon = convertView.findViewById(R.id.viewIcon);
            TextView textTitle = (TextView) convertView.findViewById(R.id.textTitle);
            TextView textEnd = (TextView) convertView.findViewById(R.id.textEnd);
            LinearLayout llayoutEnd = (LinearLayout) convertView.findViewById(R.id.llayoutEnd);
            textTitle.setText(activityBean.title);
            textEnd.setText(activityBean.end_date + "");

            // Only isOver equal to 1 shows the ended banner; any other value hides it.
            if (activityBean.isOver == 1) {
                llayoutEnd.setVisibility(View.VISIBLE);
            } else {
                llayoutEnd.setVisibility(View.GONE);
            }


            // The picture spans the width less 48 dp, at a height of 7/16 of that: if getWidth()
            // returns 1080 and the 48 converts to 144, the width is 936 and the height 936*7/16 =
            // 409 after integer division.
            RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(getWidth() - Validate.dip2px(mContext, 48), (getWidth() - Validate.dip2px(mContext, 48)) * 7 / 16);
            imageIcon.setLayoutParams(params);
            // The same params object sizes the picture and the overlay view, so both come out
            // exactly the same size.
            viewIcon.setLayoutParams(params);
            ImageLoaderUtil.setImage(imageIcon, activityBean.picture, R.mipmap.default600);

            // activityBean is final, so each row's listener opens the detail of its own event,
            // with flag 2.
            llayoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, View2Activity.class);
                    intent.putExtra("id", activityBean.id);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                }
            });

        }
    }

    private void fillNewsList(List<IndexInfo.NewsBean> news) {
        // Clearing here makes repeated calls safe, which onSuccess relies on when it fills the
        // news twice.
        llayoutNewsList.removeAllViews();
        for (int i = 0; i < news.size(); i++) {
            final IndexInfo.NewsBean newsBean = news.get(i);

            View convertView = inflater.inflate(R.layout.list_item_news_home, null);
            llayoutNewsList.addView(convertView);

            LinearLayout llayoutAll = (LinearLayout) convertView.findViewById(R.id.llayoutAll);
            ImageView imageIcon = (ImageView) convertView.findViewById(R.id.imageIcon);
            TextView textTitle = (TextView) convertView.findViewById(R.id.textTitle);
            TextView textTime = (TextView) convertView.findViewById(R.id.textTime);
            TextView textNum = (TextView) convertView.findViewById(R.id.textNum);

            textTitle.setText(newsBean.title);
            textTime.setText(newsBean.created_at);
            // The reply count is shown with a fixed suffix appended.
            textNum.setText(newsBean.post_num + "跟帖");
            ImageLoaderUtil.setImage(imageIcon, newsBean.picture, R.mipmap.default170);

            // Each row opens its own news item in NewsView3Activity, with flag 2 as the event rows
            // use.
            llayoutAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NewsView3Activity.class);
                    intent.putExtra("id", newsBean.id);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * One handler serves every header and link listed in the annotation, dispatching on the
     * clicked view's id.
     */
    @OnClick({R.id.llayoutCommittee, R.id.llayoutAdministrators, R.id.llayoutDefen,R.id.llayoutRank2,
            R.id.rlayoutEvent, R.id.rlayoutNews,R.id.llayoutVicePresident})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llayoutVicePresident:
                // The same toggle pattern repeats for the committee and administrator sections:
                // flip the flag, show or hide the list, sync the button's selected state.
                if (vicePresidentExpanded) {
                    vicePresidentExpanded = false;
                    llayoutVicePresidentes.setVisibility(View.GONE);
                } else {
                    vicePresidentExpanded = true;
                    llayoutVicePresidentes.setVisibility(View.VISIBLE);
                }
                btnVicePresident.setSelected(vicePresidentExpanded);
                break;
            case R.id.llayoutCommittee:
                if (committeeExpanded) {
                    committeeExpanded = false;
                    llayoutCommitteeList.setVisibility(View.GONE);
                } else {
                    committeeExpanded = true;
                    llayoutCommitteeList.setVisibility(View.VISIBLE);
                }
                btnManage2.setSelected(committeeExpanded);
                break;
            case R.id.llayoutAdministrators:
                if (administratorsExpanded) {
                    administratorsExpanded = false;
                    llayoutAdministratorsList.setVisibility(View.GONE);
                } else {
                    administratorsExpanded = true;
                    llayoutAdministratorsList.setVisibility(View.VISIBLE);
                }
                btnManage.setSelected(administratorsExpanded);
                break;
            // Score and rank, like the lists below, take the union id from this screen's intent, so
            // a tap before the response has arrived opens them too.
            case R.id.llayoutDefen: {
                Intent intent = new Intent(mContext, ScoreView2Activity.class);
                intent.putExtra("union_id", unionId);
                startActivity(intent);
            }
            break;
            case R.id.llayoutRank2: {
                Intent intent = new Intent(mContext, RankActivity.class);
                intent.putExtra("union_id", unionId);
                startActivity(intent);
            }
            break;

            // The news and event lists receive the screen's type as well as the union id, with the
            // same flag 2 used by the row clicks.
            case R.id.rlayoutNews: {
                Intent intent = new Intent(mContext, NewsListActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("id", unionId);
                intent.putExtra("flag", 2);
                startActivity(intent);
            }
            break;
            case R.id.rlayoutEvent: {
                Intent intent = new Intent(mContext, ListActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("id", unionId);
                intent.putExtra("flag", 2);
                startActivity(intent);
            }
            break;
        }
    }

}
