/*
 * Lets the user write a caption, attach up to three uploaded images, and share them for an event.
 * Tapping imageContent opens a picker dialog with photoPickCallBack. The picked data goes to
 * Api.upload, and uploadCallBack appends the parsed MsgType to images and rebuilds the thumbnail
 * row with setImages. Tapping a thumbnail records selectedIndex and opens a confirm dialog whose
 * sure button removes that entry. Sending, from the navbar button or btnSub, validates the caption
 * and image count, then calls sharePhotos with eventId and the comma-joined paths; on success it
 * broadcasts, calls getPoint(0) and finishes.
 */
package com.dalrevex.app.ui.event;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.MsgType;
import com.dalrevex.app.utils.ImageLoaderUtil;
import com.dalrevex.app.utils.Validate;

import java.util.ArrayList;

public class ShareActivity extends FLActivity {
    /**
     * Filled in onCreate from the default display before any picker callback can run.
     */
    DisplayMetrics metrics;
    /**
     * Set together with selectedIndex by thumbnail clicks; removal on confirm uses selectedIndex,
     * not this reference.
     */
    MsgType selectedImage = null;
    @BindView(R.id.editContent)
    EditText editContent;
    /**
     * Uploaded images in upload order; this order drives both the thumbnail row and the
     * comma-joined path list sent with the share.
     */
    ArrayList<MsgType> images = new ArrayList<>();
    @BindView(R.id.llayoutImages)
    LinearLayout llayoutImages;
    @BindView(R.id.imageContent)
    ImageView imageContent;
    @BindView(R.id.btnSub)
    Button btnSub;
    /**
     * Read from the launching intent's "id" extra in ensureUi, defaulting to 0 when absent.
     */
    int eventId;
    /**
     * Handles the sharePhotos response; the body is not parsed, so any success reply closes the
     * screen.
     */
    CallBack shareCallBack = new CallBack() {
        @Override
        public void onSuccess(String data) {

            dismissLoadingLayout();
            Gson gson = new Gson();
            try {
                // The broadcast and getPoint(0) both run before finish(), while the activity is
                // still alive.
                sendBroadcast("union.city.EVENT2");
                getPoint(0);
                finish();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }



        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);

            // The loading layout is removed so the user can edit and send again.
            showMessage(message);
            dismissLoadingLayout();
        }
    };
    /**
     * The picker's data string is handed unchanged to Api.upload with the size "480x800"; the
     * upload result arrives in uploadCallBack.
     */
    CallBack photoPickCallBack = new CallBack() {
        @Override
        public void onSuccess(String data) {

            Bitmap bitmap = (Bitmap) getExtra();

            getMetricsDensity();

            Api mApi = new Api(uploadCallBack, mApp);
            mApi.upload(data, "480x800");

        }
    };
    /**
     * Index of the thumbnail whose delete dialog is open; read by the sure-button listener set in
     * ensureUi.
     */
    int selectedIndex = 0;
    /**
     * Parses each upload reply into a MsgType and appends it; if parsing throws, the trace is
     * printed and images is left unchanged.
     */
    CallBack uploadCallBack = new CallBack() {
        @Override
        public void onSuccess(String data) {
            dismissProgress();
            Gson gson = new Gson();
            try {

                MsgType msgType = gson.fromJson(data, MsgType.class);

                images.add(msgType);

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
    LayoutInflater inflater;

    /**
     * Rebuilds the whole row from list on every call instead of patching it, so row positions
     * always match list indices.
     */
    public void setImages(ArrayList<MsgType> list) {

        llayoutImages.removeAllViews();

        final int len = list.size();

        // Example: after the third upload len is 3, so the add button is hidden; deleting one
        // makes len 2 and shows it again.
        if (len >= 3) {
            imageContent.setVisibility(View.GONE);
        } else {
            imageContent.setVisibility(View.VISIBLE);

        }

        for (int i = 0; i < len; i++) {

            // Needs inflater, which onCreate sets before any upload or delete can trigger this
            // method.
            View v = inflater.inflate(R.layout.list_item_image, null);

            ImageView imageSub = (ImageView) v.findViewById(R.id.imageSub);

            ImageView imageCancal = (ImageView) v.findViewById(R.id.imageCancal);

            // Each row's listeners capture their own index; because the row is rebuilt after every
            // change, it still matches the list when clicked.
            final int index = i;

            imageCancal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedIndex = index;

                    selectedImage = list.get(index);

                    showDialog("友情提示", "是否删除该张图片？", "取消", "删除");

                }
            });

            // Loads the MsgType's image URL, falling back to the default banner drawable.
            ImageLoaderUtil.setImage(imageSub, list.get(i).image, R.mipmap.default_banner_bg);

            // Tapping the picture opens the same delete dialog as tapping the cancel icon.
            imageSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedIndex = index;

                    selectedImage = list.get(index);

                    showDialog("友情提示", "是否删除该张图片？", "取消", "删除");

                }
            });

            llayoutImages.addView(v);

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the annotated views can be found.
        navSetContentView(R.layout.activity_event_share_pic);
        metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        inflater = (LayoutInflater) mActivity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // After this call the @BindView fields are usable; ensureUi and bindListener below depend
        // on them.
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
                // The send button is enabled only while the caption has text; the click handler
                // still checks the trimmed text and the image count.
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

        setNavbarTitleText("");

        eventId = getIntent().getIntExtra("id", 0);


        //右侧发送按钮
        hideRight(false);


        // Sizes the navbar right button to 62x24 dp, with 10 dp top and right margins, pinned to
        // the parent's right edge.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Validate.dip2px(mContext, 62), Validate.dip2px(mContext, 24));
        lp.setMargins(0, Validate.dip2px(mContext, 10), Validate.dip2px(mContext, 10), 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        getRight().setLayoutParams(lp);

        getRight().setText("发送");
        // Starts disabled until the text watcher sees input.
        getRight().setEnabled(false);

        getRight().setTextColor(getResources().getColor(R.color.white));
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimmed, so a caption of only spaces enables the button but is rejected here.
                String content = editContent.getText().toString().trim();

                if (TextUtils.isEmpty(content)) {
                    showMessage("请输入内容简介");
                } else if (images.size() == 0) {
                    showMessage("请选择图片");
                } else {

                    hideSoftInput(editContent);

                    showLoadingLayout();


                    String imgUrl = "";


                    String imageSize = "";

                    // Example: paths "a" and "b" build "a,b,", and the substring drops the final
                    // comma to give "a,b".
                    if (images.size() > 0) {
                        for (int i = 0; i < images.size(); i++) {
                            imgUrl += images.get(i).path + ",";
                            imageSize += images.get(i).size + ",";
                        }
                        imgUrl = imgUrl.substring(0, imgUrl.length() - 1);
                    }


                    Api mApi = new Api(shareCallBack, mApp);
                    mApi.sharePhotos(eventId, content, imgUrl);

                }

            }
        });

        // Confirming removes the entry at selectedIndex, redraws the row (which may bring back the
        // add button), and hides the dialog.
        getSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    /**
     * btnSub repeats the navbar send logic; imageContent opens the picker only while fewer than
     * three images are attached.
     */
    @OnClick({R.id.btnSub, R.id.imageContent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSub:

                String content = editContent.getText().toString().trim();

                if (TextUtils.isEmpty(content)) {
                    showMessage("请输入内容简介");
                } else if (images.size() == 0) {
                    showMessage("请选择图片");
                } else {

                    hideSoftInput(editContent);

                    showLoadingLayout();


                    String imgUrl = "";


                    String imageSize = "";

                    if (images.size() > 0) {
                        for (int i = 0; i < images.size(); i++) {
                            imgUrl += images.get(i).path + ",";
                            imageSize += images.get(i).size + ",";
                        }
                        imgUrl = imgUrl.substring(0, imgUrl.length() - 1);
                    }


                    Api mApi = new Api(shareCallBack, mApp);
                    mApi.sharePhotos(eventId, content, imgUrl);

                }
                break;
            case R.id.imageContent:
                if (images.size() < 3) {
                    BuildImageDialog(mContext, photoPickCallBack, 2);
                }
                break;
        }
    }
}
