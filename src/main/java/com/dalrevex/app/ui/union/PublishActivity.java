/*
 * Lets the user write a forum post with up to three uploaded images and send it. The navbar right
 * button becomes a send button that is enabled only while the text box is non-empty. Tapping the
 * add-image view opens a picker whose result goes to pickCallBack, which uploads it;
 * uploadCallBack appends the returned MsgType to images and re-renders the thumbnails through
 * setImages. Tapping a thumbnail records selectedIndex and opens a confirm dialog whose sure
 * button removes that entry. Sending joins the image paths and, on success, broadcasts a refresh
 * action and closes the screen.
 */
package com.dalrevex.app.ui.union;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.MsgType;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.ArrayList;

public class PublishActivity extends FLActivity {

    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.llayoutImages)
    LinearLayout llayoutImages;
    @BindView(R.id.imageContent)
    ImageView imageContent;

    /**
     * Uploaded images in display order; setImages and the send handler both read it, and the
     * dialog's sure button removes from it by selectedIndex.
     */
    ArrayList<MsgType> images = new ArrayList<>();

    MsgType selectedImage = null;
    /**
     * Set by a thumbnail click before the confirm dialog opens; the sure button depends on this to
     * know which entry to delete.
     */
    int selectedIndex = 0;
    DisplayMetrics metrics;
    private LayoutInflater inflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_work_publish);

        // The inflater must exist before setImages runs, since each thumbnail row is inflated from
        // list_item_image.
        metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        inflater = (LayoutInflater) mActivity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
                // While text is present the button loses its disabled background and becomes
                // clickable; clearing the text restores the initial disabled state set in
                // ensureUi.
                if (s.length() > 0) {
                    getRight().setBackgroundResource(0);
                    getRight().setEnabled(true);
                } else {
                    getRight().setEnabled(false);
                    getRight().setBackgroundResource(R.mipmap.weibo_publish_n);
                }
            }
        });
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("发布论坛");
        hideRight(false);
        // The right button is resized to 62 by 24 dp, with 10 dp top and right margins, and pinned
        // to the parent's right edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Validate.dip2px(mContext, 62), Validate.dip2px(mContext, 24));
        params.setMargins(0, Validate.dip2px(mContext, 10), Validate.dip2px(mContext, 10), 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        getRight().setLayoutParams(params);
        getRight().setText("发送");
        // The button starts disabled because the edit box starts empty; the text watcher enables
        // it later.
        getRight().setEnabled(false);
        getRight().setBackgroundResource(R.mipmap.weibo_publish_n);
        getRight().setTextColor(getResources().getColor(R.color.white));
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editContent.getText().toString().trim();

                showLoadingLayout();
                // Stays empty when no image was uploaded.
                String images1 = "";
                if (images.size() > 0) {
                    String path = "";
                    String size = "";
                    // Each path is appended with a trailing comma, and the substring then drops
                    // the last one; for example, paths a and b build "a,b," and then "a,b".
                    for (int i = 0; i < images.size(); i++) {
                        path = path.concat(images.get(i).path + ",");
                        size = size.concat(images.get(i).size + ",");
                    }
                    images1 = path.substring(0, path.length() - 1);
                }
                hideSoftInput(editContent);
                new Api(publishCallBack, mApp).addBbs(content, images1);
            }
        });
        getSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry whose thumbnail was tapped last, then re-renders so the row
                // indices match the list again.
                images.remove(selectedIndex);
                setImages(images);
                getDialog().setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.imageContent)
    public void onClick() {
        // The picker opens only while fewer than three images exist; setImages also hides this
        // view at three.
        if (images.size() < 3)
            BuildImageDialog(mContext, pickCallBack, 2);
    }

    CallBack publishCallBack = new CallBack() {
        @Override
        public void onSuccess(String results) {
            showMessage("发送成功");
            // Other screens listening for this action can reload their lists after a successful
            // post.
            sendBroadcast("com.dalrevex.LEARN_REFRESH");
            dismissLoadingLayout();
            finish();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            showMessage(message);
            dismissLoadingLayout();
        }
    };

    CallBack pickCallBack = new CallBack() {

        @Override
        public void onSuccess(String results) {
            Bitmap bitmap = (Bitmap) getExtra();
            getMetricsDensity();
            // The picker result string is handed to the upload request, whose response reaches
            // uploadCallBack.
            new Api(uploadCallBack, mApp).upload(results, "");

        }
    };

    CallBack uploadCallBack = new CallBack() {

        @Override
        public void onSuccess(String results) {
            dismissProgress();
            Gson gson = new Gson();
            try {
                // The upload response becomes a MsgType that supplies the thumbnail URL and the
                // path used when sending; parse failures are printed and the list is left
                // unchanged.
                MsgType type = gson.fromJson(results, MsgType.class);
                images.add(type);
                setImages(images);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            dismissLoadingLayout();
            showMessage(message);
        }
    };

    /**
     * Rebuilds the whole thumbnail row from the list on every call, instead of adding or removing
     * single views.
     */
    public void setImages(ArrayList<MsgType> items) {
        llayoutImages.removeAllViews();
        int len = items.size();
        if (len >= 3)
            imageContent.setVisibility(View.GONE);
        else
            imageContent.setVisibility(View.VISIBLE);
        for (int i = 0; i < len; i++) {
            // A final copy of the loop index lets each row's listeners record its own position.
            final int index = i;
            View view = inflater.inflate(R.layout.list_item_image, null);
            ImageView imageSub = (ImageView) view.findViewById(R.id.imageSub);
            ImageView imageCancal = (ImageView) view.findViewById(R.id.imageCancal);
            // The cancel icon and the thumbnail share the same handler: both select this row and
            // open the delete confirmation.
            imageCancal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = index;
                    selectedImage = items.get(index);
                    showDialog("友情提示", "是否删除该张图片？", "取消", "删除");
                }
            });
            // The default_banner_bg image is shown as a placeholder until the thumbnail loads.
            ImageLoaderUtil.setImage(imageSub, items.get(i).s_image, R.mipmap.default_banner_bg);
            imageSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = index;
                    selectedImage = items.get(index);
                    showDialog("友情提示", "是否删除该张图片？", "取消", "删除");
                }
            });
            llayoutImages.addView(view);
        }
    }
}
