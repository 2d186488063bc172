/*
 * Lets the user rate an ordered item with one to five stars and a text comment, then posts both.
 * ensureUi reads the ItemsBean from the "itemsBean" intent extra and shows its picture and title.
 * The five star images set the shared score field and repaint the stars, and btnSub checks score
 * and text before calling comment with the item's order_id. commentCallBack broadcasts the
 * shop-comment action, calls getPoint and finishes on success, or shows the error and hides the
 * loading layout on failure.
 */
package com.dalrevex.app.ui.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CommentShopType;
import com.dalrevex.app.utils.ImageLoaderUtil;

public class CommentActivity extends FLActivity {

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
    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.imageIcon)
    ImageView imageIcon;
    @BindView(R.id.textName)
    TextView textName;

    /**
     * Supplies the picture and title for the header and the order_id sent with the comment.
     */
    CommentShopType.ItemsBean item;

    /**
     * Ranges 0 to 5; 0 means no star has been picked and blocks submission.
     */
    int score=0;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        navSetContentView(R.layout.activity_shop_comment);
        getbar().setBackgroundColor(getResources().getColor(R.color.nav_bg));
        // Binding must follow navSetContentView, since the views are looked up in that layout.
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
        // Keeps the text cursor visible only while the comment field has focus.
        editContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    editContent.setCursorVisible(true);
                }else {
                    editContent.setCursorVisible(false);
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard tied to the comment field as the activity is destroyed.
        hideSoftInput(editContent);
    }
    @Override
    public void ensureUi() {
        setNavbarTitleText("付款");
        // The cast requires the extra to be a CommentShopType.ItemsBean; any other Serializable
        // throws ClassCastException.
        item= (CommentShopType.ItemsBean) getIntent().getSerializableExtra("itemsBean");

        ImageLoaderUtil.setImage(imageIcon, item.picture, R.mipmap.default130);

        textName.setText(item.title);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    CallBack commentCallBack=new CallBack() {
        @Override
        public void onSuccess(String Url) {
            // On success the screen closes with finish after the broadcast and the getPoint call,
            // without dismissing the loading layout first.
            sendBroadcast("com.dalrevex.SHOP_COMMENT");
            getPoint(11);
           finish();
        }

        @Override
        public void onFailure(String strMsg) {
            // The loading layout is dismissed so the user can edit and submit again.
            super.onFailure(strMsg);
            showMessage(strMsg);
            dismissLoadingLayout();
        }
    };
    @OnClick({R.id.btnSub, R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnSub:
                    // Trimmed so leading and trailing spaces do not count toward the length rule.
                    String content=editContent.getText().toString().trim();
                    // The length rule runs first and applies only below 4 stars: 4 or 5 stars pass
                    // with any text, while 2 stars with 9 characters fail. With no star and short
                    // text this message appears, not the score prompt.
                    if (score < 4 && content.length()<10){
                        showMessage("评论内容要10字以上");
                        return;
                    }
                    // Reached with score 0 only when the text already has 10 or more characters.
                    if (score==0){
                        showMessage("请选择评论分数");
                        return;
                    }
                    showLoadingLayout();
                    // The score goes out as a decimal string, for example "3".
                    new Api(commentCallBack, mApp).comment(item.order_id,content,score+"");
                    break;
                case R.id.image1:
                    // Each star case sets score to its position and shows the widget_valume_star_o
                    // image on stars 1 to n and widget_valume_star_n on the rest, so tapping a
                    // lower star after a higher one lowers the score; image3, for example, fills
                    // stars 1 to 3 and empties 4 and 5.
                    score=1;
                    image1.setImageResource(R.mipmap.widget_valume_star_o);
                    image2.setImageResource(R.mipmap.widget_valume_star_n);
                    image3.setImageResource(R.mipmap.widget_valume_star_n);
                    image4.setImageResource(R.mipmap.widget_valume_star_n);
                    image5.setImageResource(R.mipmap.widget_valume_star_n);
                    break;
                case R.id.image2:
                    score=2;
                    image1.setImageResource(R.mipmap.widget_valume_star_o);
                    image2.setImageResource(R.mipmap.widget_valume_star_o);
                    image3.setImageResource(R.mipmap.widget_valume_star_n);
                    image4.setImageResource(R.mipmap.widget_valume_star_n);
                    image5.setImageResource(R.mipmap.widget_valume_star_n);
                    break;
                case R.id.image3:
                    score=3;
                    image1.setImageResource(R.mipmap.widget_valume_star_o);
                    image2.setImageResource(R.mipmap.widget_valume_star_o);
                    image3.setImageResource(R.mipmap.widget_valume_star_o);
                    image4.setImageResource(R.mipmap.widget_valume_star_n);
                    image5.setImageResource(R.mipmap.widget_valume_star_n);
                    break;
                case R.id.image4:
                    score=4;
                    image1.setImageResource(R.mipmap.widget_valume_star_o);
                    image2.setImageResource(R.mipmap.widget_valume_star_o);
                    image3.setImageResource(R.mipmap.widget_valume_star_o);
                    image4.setImageResource(R.mipmap.widget_valume_star_o);
                    image5.setImageResource(R.mipmap.widget_valume_star_n);
                    break;
                case R.id.image5:
                    score=5;
                    image1.setImageResource(R.mipmap.widget_valume_star_o);
                    image2.setImageResource(R.mipmap.widget_valume_star_o);
                    image3.setImageResource(R.mipmap.widget_valume_star_o);
                    image4.setImageResource(R.mipmap.widget_valume_star_o);
                    image5.setImageResource(R.mipmap.widget_valume_star_o);
                    break;
                default:
                    break;
            }
        }
    }
