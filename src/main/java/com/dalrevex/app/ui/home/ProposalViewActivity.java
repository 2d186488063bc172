/*
 * Shows the details of one proposal, fetched from the server using the id and type passed in the
 * launching intent. ensureUi reads those extras, hides the scroll view and requests the detail.
 * detailCallBack parses the JSON into proposalBean, then fills the text, stage label, action
 * button, reply card, two five-star rows and image list before showing the content. The action
 * button either sends an agree request, whose success refetches the detail, or opens a rating or
 * reply screen depending on flags in proposalBean. A local broadcast with the refresh action also
 * refetches the detail while the activity exists.
 */
package com.dalrevex.app.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.ProposalViewBean;
import com.dalrevex.app.ui.PhotoViewActivity;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.io.Serializable;
import java.util.List;

public class ProposalViewActivity extends FLActivity{

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOpen)
    TextView tvOpen;
    @BindView(R.id.tvPeople)
    TextView tvPeople;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvPre)
    TextView tvPre;
    @BindView(R.id.tvAdvice)
    TextView tvAdvice;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.llayoutImages)
    LinearLayout llayoutImages;
    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.tvTo)
    TextView tvTo;
    @BindView(R.id.tvReply)
    TextView tvReply;

    @BindView(R.id.cvReply)
    CardView cvReply;

    /**
     * First star row, filled from the satisfaction string. Any star not set in detailCallBack
     * keeps the layout's default image.
     */
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.image4)
    ImageView image4;
    @BindView(R.id.image5)
    ImageView image5;

    /**
     * Second star row, filled from the integer star value.
     */
    @BindView(R.id.image6)
    ImageView image6;
    @BindView(R.id.image7)
    ImageView image7;
    @BindView(R.id.image8)
    ImageView image8;
    @BindView(R.id.image9)
    ImageView image9;
    @BindView(R.id.image10)
    ImageView image10;

    /**
     * Read from the "id" extra, defaulting to 0. It is sent as a string in every detail and agree
     * request.
     */
    int proposalId;

    /**
     * Read from the "type" extra. The value 2 relabels the action button with the number of
     * remaining reply days.
     */
    int proposalType;

    /**
     * The last parsed detail. onViewClicked reads its can_rank, can_reply and left_days fields, so
     * it is null until a response has been parsed.
     */
    ProposalViewBean proposalBean;

    /**
     * Kept so refreshReceiver can be unregistered in onDestroy.
     */
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver refreshReceiver;


    /**
     * Shared by the initial load, the refresh broadcast and the refetch after an agree request, so
     * each response re-renders the whole screen from proposalBean.
     */
    CallBack detailCallBack = new CallBack() {
        @Override
        public void onSuccess(String x) {
            Gson gson = new Gson();
            try {
                // If parsing throws, the assignment does not happen: proposalBean keeps its
                // previous value, and the screen is still shown after the catch.
                proposalBean = gson.fromJson(x,ProposalViewBean.class);

                if(proposalBean != null){
                    tvTitle.setText(proposalBean.title);
                    // A _private value of 0 selects the first label, and any other value selects
                    // the second.
                    if(proposalBean._private == 0){
                        tvOpen.setText("公开");
                    }else{
                        tvOpen.setText("隐藏");
                    }

                    tvTo.setText(proposalBean.union_name);
                    tvNo.setText(proposalBean.proposal_no);

                    // Concatenating with an empty string turns the int into text, so 4 becomes
                    // "4". Passing the int alone would be treated as a resource id.
                    tvScore.setText(""+proposalBean.star);
                    tvType.setText(proposalBean.category);
                    tvAdvice.setText(proposalBean.solution);
                    tvContent.setText(proposalBean.content);
                    tvPeople.setText(proposalBean.user_name);
                    // Each status from 0 to 3 chooses a stage label and a button state. Any other
                    // value leaves both as the layout or an earlier response set them.
                    if(proposalBean.status == 0){
                        tvPre.setText("征集附议中");
                        // Only a proposal that is not the user's own can be agreed to. The button
                        // text follows agreed, and onViewClicked matches either label because both
                        // contain 附议.
                        if(proposalBean.is_mine == 0){
                            if(proposalBean.agreed == 0){
                                btnSub.setText("附议");
                            }else{
                                btnSub.setText("取消附议");
                            }
                        }else{
                            btnSub.setVisibility(View.GONE);
                        }
                        // This replaces the label set just above, so for status 0 the stage line
                        // shows the agree count; for example, 3 gives "3人附议（满10上报）".
                        tvPre.setText(proposalBean.agreed_times+"人附议（满10上报）");
                    }else if(proposalBean.status == 1){
                        tvPre.setText("已达工会");
                        // The reply button appears only when the server sets can_reply to 1.
                        if(proposalBean.can_reply == 1){
                            btnSub.setText("回复");
                            btnSub.setVisibility(View.VISIBLE);
                        }else{
                            btnSub.setVisibility(View.GONE);
                        }
                    }else if(proposalBean.status == 2){
                        tvPre.setText("已回复");
                        btnSub.setText("满意度打分");
                        // The rating label is set in every case, but the button is shown only when
                        // can_rank is 1.
                        if(proposalBean.can_rank == 1){
                            btnSub.setVisibility(View.VISIBLE);
                        }else{
                            btnSub.setVisibility(View.GONE);
                        }
                    }else if(proposalBean.status == 3){
                        tvPre.setText("已打分");
                        btnSub.setVisibility(View.GONE);
                    }


                    // The reply card is shown only when the reply is non-null and non-empty.
                    if(proposalBean.reply != null && proposalBean.reply.length() > 0) {
                        tvReply.setText(proposalBean.reply);
                        cvReply.setVisibility(View.VISIBLE);
                    }else{
                        cvReply.setVisibility(View.GONE);
                    }


                    //满意度
                    if(proposalBean.satisfaction == null){
                        // Not rated yet, so no satisfaction stars are filled.
                    }else if(proposalBean.satisfaction.contains("20")){
                        // The contains checks run in this order and the first match wins. For
                        // example, "60" fills image1 to image3, while a null or unmatched value
                        // fills none.
                        image1.setImageResource(R.mipmap.widget_valume_star_o);
                    }else if(proposalBean.satisfaction.contains("40")){
                        image1.setImageResource(R.mipmap.widget_valume_star_o);
                        image2.setImageResource(R.mipmap.widget_valume_star_o);
                    }else if(proposalBean.satisfaction.contains("60")){
                        image1.setImageResource(R.mipmap.widget_valume_star_o);
                        image2.setImageResource(R.mipmap.widget_valume_star_o);
                        image3.setImageResource(R.mipmap.widget_valume_star_o);
                    }else if(proposalBean.satisfaction.contains("80")){
                        image1.setImageResource(R.mipmap.widget_valume_star_o);
                        image2.setImageResource(R.mipmap.widget_valume_star_o);
                        image3.setImageResource(R.mipmap.widget_valume_star_o);
                        image4.setImageResource(R.mipmap.widget_valume_star_o);
                    }else if(proposalBean.satisfaction.contains("100")){
                        image1.setImageResource(R.mipmap.widget_valume_star_o);
                        image2.setImageResource(R.mipmap.widget_valume_star_o);
                        image3.setImageResource(R.mipmap.widget_valume_star_o);
                        image4.setImageResource(R.mipmap.widget_valume_star_o);
                        image5.setImageResource(R.mipmap.widget_valume_star_o);
                    }

                    //评分
                    if(proposalBean.star == 1){
                        // A star value of n fills image6 through image(5+n), so 3 fills image6 to
                        // image8. Values outside 1 to 5 fill none.
                        image6.setImageResource(R.mipmap.widget_valume_star_o);
                    }else if(proposalBean.star == 2){
                        image6.setImageResource(R.mipmap.widget_valume_star_o);
                        image7.setImageResource(R.mipmap.widget_valume_star_o);
                    }else if(proposalBean.star == 3){
                        image6.setImageResource(R.mipmap.widget_valume_star_o);
                        image7.setImageResource(R.mipmap.widget_valume_star_o);
                        image8.setImageResource(R.mipmap.widget_valume_star_o);
                    }else if(proposalBean.star ==4){
                        image6.setImageResource(R.mipmap.widget_valume_star_o);
                        image7.setImageResource(R.mipmap.widget_valume_star_o);
                        image8.setImageResource(R.mipmap.widget_valume_star_o);
                        image9.setImageResource(R.mipmap.widget_valume_star_o);
                    }else if(proposalBean.star ==5){
                        image6.setImageResource(R.mipmap.widget_valume_star_o);
                        image7.setImageResource(R.mipmap.widget_valume_star_o);
                        image8.setImageResource(R.mipmap.widget_valume_star_o);
                        image9.setImageResource(R.mipmap.widget_valume_star_o);
                        image10.setImageResource(R.mipmap.widget_valume_star_o);
                    }


                    // The image list is rebuilt only when there are pictures; otherwise it is
                    // hidden.
                    if(proposalBean.pics != null && proposalBean.pics.size()>0) {
                        loadImages(proposalBean.pics);
                        llayoutImages.setVisibility(View.VISIBLE);
                    }else{
                        llayoutImages.setVisibility(View.GONE);
                    }


                    // Type 2 overrides whatever label the status branch chose. For example,
                    // left_days 5 gives "回复（剩余5天）", which does not contain 附议, so clicks go to the
                    // rank and reply checks.
                    if(proposalType == 2){
                        btnSub.setText("回复（剩余"+proposalBean.left_days+"天）");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs after both a successful parse and a parse failure, so on this path the
            // loading layer is removed and the content is shown.
            mScrollView.setVisibility(View.VISIBLE);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String e) {
            // On failure only the loading layer is removed, and the scroll view stays hidden.
            super.onFailure(e);
            dismissLoadingLayout();
        }
    };

    /**
     * Handles the agree request sent for both the agree and the cancel label.
     */
    CallBack agreeCallBack = new CallBack() {
        @Override
        public void onSuccess(String x) {
            // Refetches the detail so the button label and agree count show the server's new
            // state. The loading layer is dismissed now, before that response arrives.
            new Api(detailCallBack,mApp).proposalDetail(""+proposalId);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String e) {
            super.onFailure(e);
            dismissLoadingLayout();
            // The failure text is shown to the user unchanged.
            showMessage(e);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_proposal_view);
        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        ensureUi();

        // A LocalBroadcastManager delivers only broadcasts sent within this app's process.
        broadcastManager = LocalBroadcastManager.getInstance(
                getBaseContext());
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter already admits only this action, so this check is a second guard.
                // Each match sends a new detail request.
                if(intent.getAction().equals("com.dalrevex.PROPOSAL_REFRESH")){
                    new Api(detailCallBack,mApp).proposalDetail(""+proposalId);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.PROPOSAL_REFRESH");
        broadcastManager.registerReceiver(refreshReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops refresh broadcasts from reaching a destroyed activity.
        broadcastManager.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void linkUiVar() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("提案详情");
        // The extras must be read before the request below, which uses proposalId.
        proposalType = getIntent().getIntExtra("type",0);
        proposalId = getIntent().getIntExtra("id",0);
        showLoadingLayout();

        // Hidden until detailCallBack finishes, so a partly filled screen is not shown.
        mScrollView.setVisibility(View.GONE);

        // The response arrives later in detailCallBack, which fills the views and shows them.
        new Api(detailCallBack,mApp).proposalDetail(""+proposalId);

    }

    private void loadImages(final List<String> images){
        // Cleared first so a refetch does not add a second copy of the images.
        llayoutImages.removeAllViews();
        for(int i=0;i<images.size();i++){
            View view = View.inflate(mContext, R.layout.list_item_image_proposal, null);
            llayoutImages.addView(view);
            RoundedImageView imageIcon = (RoundedImageView) view.findViewById(R.id.imageIcon);
            ImageLoaderUtil.setImage(imageIcon,images.get(i),R.mipmap.default320);
            // The height is half of the width minus 24dp. For example, if getWidth() returns 1080
            // and dip2px returns 72, the height is (1080 − 72) × 0.5 = 504 px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)((double)(getWidth()- Validate.dip2px(mContext,24))*0.5));
            layoutParams.setMargins(0,0,0,Validate.dip2px(mContext,12) );
            imageIcon.setLayoutParams(layoutParams);
            // Copied to a final local so the click listener captures this iteration's index.
            final int position = i;
            imageIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    // The whole list is passed along with the tapped index, so the viewer can open
                    // at that image.
                    intent.putExtra("images",(Serializable) images);
                    intent.putExtra("index",position);
                    mContext.startActivity(intent);
                }
            });

        }

    }




    @OnClick({R.id.btnSub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSub:
                // Any label containing 附议, including the cancel label, sends the same agree
                // request.
                if (btnSub.getText().toString().contains("附议")) {
                    showLoadingLayout();
                    new Api(agreeCallBack,mApp).agree(""+proposalId);
                    //附议
                }else{
                    // The two checks are independent, so if can_rank and can_reply are both 1,
                    // both screens are started.
                    if(proposalBean.can_rank == 1){
                        //打分
                        startActivity(new Intent(mContext,CommentActivity.class).putExtra("id",proposalId));
                    }

                    // left_days is passed as the "day" extra along with the id.
                    if(proposalBean.can_reply == 1) {
                        //回复
                        startActivity(new Intent(mContext, ReplyActivity.class).putExtra("id", proposalId).putExtra("day",proposalBean.left_days));

                    }
                }
                break;

        }
    }
}
