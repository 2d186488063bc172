/*
 * Lets the user repost a weibo item with added text. ensureUi reads the item from the intent's
 * "itemsBean" or "weiboViewType" extra, shows its first picture, author and text, and turns the
 * navbar's right view into a "Send" button. A TextWatcher enables that button only while the edit
 * box has text. A click calls Api.transfer with the item's id and the text, and the result comes
 * back through callBack. On success the activity broadcasts a refresh action, calls getPoint(13)
 * and closes; on failure it stays open so the user can retry.
 */
package com.dalrevex.app.ui.weibo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.WeiboListType;
import com.dalrevex.app.type.WeiboViewType;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

public class ShareActivity extends FLActivity {

    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.imageIcon)
    ImageView imageIcon;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textContent)
    TextView textContent;

    WeiboViewType weiboViewType;
    WeiboListType.ItemsBean itemsBean;
    /**
     * Id of the item being shared, taken from whichever extra was present; Api.transfer receives
     * this value.
     */
    int targetId;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        navSetContentView(R.layout.activity_weibo_share);
        // Binding must happen before bindListener and ensureUi, because both use editContent and
        // the other bound views.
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
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked, so a message made only of spaces still enables the
                // button.
                if (s.length() > 0) {
                    getRight().setEnabled(true);
                } else {
                    getRight().setEnabled(false);
                }
            }
        });
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("分享");
        itemsBean = (WeiboListType.ItemsBean) getIntent().getSerializableExtra("itemsBean");
        weiboViewType = (WeiboViewType) getIntent().getSerializableExtra("weiboViewType");

        // When both extras are given, itemsBean is used; when itemsBean is absent, weiboViewType
        // must be present.
        if (itemsBean != null) {
            targetId = itemsBean.id;
            // Only the first picture is shown. With a null or empty list the thumbnail is hidden
            // rather than left blank, and default_user is the placeholder passed to
            // ImageLoaderUtil.
            if (itemsBean.pics != null && itemsBean.pics.size() > 0) {
                ImageLoaderUtil.setImage(imageIcon, itemsBean.pics.get(0), R.mipmap.default_user);
            } else {
                imageIcon.setVisibility(View.GONE);
            }
            textName.setText("@" + itemsBean.nick);
            textContent.setText(itemsBean.content);
        } else {
            targetId = weiboViewType.id;
            if (weiboViewType.pics != null && weiboViewType.pics.size() > 0) {
                ImageLoaderUtil.setImage(imageIcon, weiboViewType.pics.get(0), R.mipmap.default_user);
            } else {
                imageIcon.setVisibility(View.GONE);
            }
            textName.setText("@" + weiboViewType.nick);
            textContent.setText(weiboViewType.content);
        }

        hideRight(false);
        // Sizes the right view to 62 by 24 dp, with 10 dp top and right margins, converted to
        // pixels for the screen density, and pins it to the parent's right edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Validate.dip2px(mContext, 62), Validate.dip2px(mContext, 24));
        layoutParams.setMargins(0, Validate.dip2px(mContext, 10), Validate.dip2px(mContext, 10), 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        getRight().setLayoutParams(layoutParams);
        getRight().setText("发送");
        // Starts disabled because the edit box is still empty here; the TextWatcher enables it
        // once text is typed.
        getRight().setEnabled(false);
        getRight().setTextColor(getResources().getColor(R.color.white));
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editContent.getText().toString();
                // Checks again for empty text before sending, and shows "Please enter content"
                // instead of calling the API.
                if (content != null && content.length() > 0) {
                    // Both callBack paths dismiss the loading layout shown here.
                    showLoadingLayout();
                    hideSoftInput(editContent);
                    final Api api = new Api(callBack, mApp);
                    api.transfer(targetId, content);
                } else {
                    showMessage("请输入内容");
                }
            }
        });
    }

    /**
     * Created together with the activity, so it already exists when the first click arrives. It
     * calls back into this activity to finish it or to show messages.
     */
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            // Announces the repost through a broadcast action; the loading layout is dismissed
            // before the activity finishes.
            sendBroadcast("com.dalrevex.WEIBO_REFRESH");
            getPoint(13);
            dismissLoadingLayout();
            finish();
        }

        @Override
        public void onFailure(String message) {
            // The message is shown and the loading layout removed, while the typed text stays in
            // place for another try.
            super.onFailure(message);
            showMessage(message);
            dismissLoadingLayout();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard so it does not stay open after the screen is gone.
        hideSoftInput(editContent);
    }


}
