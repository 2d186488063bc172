/*
 * Screen for composing a microblog post from text, an optional link, up to three uploaded images
 * and an optional column flag. onCreate inflates the layout, binds the views, then calls
 * linkUiVar, bindListener and ensureUi in that order, so the text watchers and the navbar send
 * button are set up only once the fields exist. Each picked image is uploaded at once, and the
 * server's reply is parsed into a MsgType and appended to images; setImages then redraws the
 * thumbnail strip from that list. The send button stays disabled while text, link and images are
 * all empty, and sending joins the uploaded paths into one comma-separated string for the Api
 * call.
 */
package com.dalrevex.app.ui.weibo;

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
import android.widget.TextView;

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
    private LayoutInflater inflater;

    @BindView(R.id.imageSelect)
    ImageView imageSelect;
    DisplayMetrics metrics;

    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.llayoutImages)
    LinearLayout llayoutImages;
    @BindView(R.id.imageContent)
    ImageView imageContent;
    @BindView(R.id.textVip)
    TextView textVip;
    @BindView(R.id.textDesc)
    TextView textDesc;

    @BindView(R.id.llayout)
    LinearLayout llayout;
    boolean vipSelected;

    @BindView(R.id.editLink)
    EditText editLink;
    @BindView(R.id.llayoutVip)
    LinearLayout llayoutVip;

    /**
     * Uploaded images in the order they were added; the thumbnail strip, the send-button state and
     * the delete dialog all index into this list.
     */
    ArrayList<MsgType> images = new ArrayList<>();
    MsgType selectedImage = null;
    /**
     * Position of the thumbnail whose delete dialog was opened last; the dialog's confirm handler
     * removes the image at this index.
     */
    int selectedIndex = 0;

    @Override
    public void linkUiVar() {

    }

    @Override
    public void bindListener() {

        // Both watchers apply the same rule from each side: send is enabled when any of content,
        // link or images is non-empty, so clearing the content while one image remains keeps it
        // enabled.
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() <= 0 && editLink.getText().toString().length() <= 0 && images.size() <= 0) {
                    getRight().setEnabled(false);
                } else {
                    getRight().setEnabled(true);
                }

            }
        });
        editLink.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() <= 0 && editContent.getText().toString().length() <= 0 && images.size() <= 0) {
                    getRight().setEnabled(false);
                } else {
                    getRight().setEnabled(true);
                }

            }
        });
    }

    @Override
    public void ensureUi() {

        setNavbarTitleText("");
        hideRight(false);
        // Sizes the navbar right button to 62 by 24 dp, converted to pixels for the current
        // display, with 10 dp top and right margins, pinned to the parent's right edge.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(Validate.dip2px(mContext, 62), Validate.dip2px(mContext, 24));
        contentParams.setMargins(0, Validate.dip2px(mContext, 10), Validate.dip2px(mContext, 10), 0);
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        getRight().setLayoutParams(contentParams);
        getRight().setText("发送");
        // Starts disabled because every input is empty when the screen opens; the watchers and
        // setImages enable it later.
        getRight().setEnabled(false);
        getRight().setBackgroundResource(0);
        getRight().setTextColor(getResources().getColor(R.color.white));
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String condent = editContent.getText().toString().trim();
                String link = editLink.getText().toString().trim();

                showLoadingLayout();

                // With two images whose paths are a and b, the loop builds "a,b," and the
                // substring drops the trailing comma to give "a,b"; with no images paths stays an
                // empty string.
                String paths = "";
                if (images.size() > 0) {
                    String pathsStr = "";
                    String sizesStr = "";
                    for (int i = 0; i < images.size(); i++) {
                        pathsStr = pathsStr + images.get(i).path + ",";
                        sizesStr = sizesStr + images.get(i).size + ",";
                    }
                    paths = pathsStr.substring(0, pathsStr.length() - 1);
                }

                // A non-empty link is accepted only if it contains "http" somewhere; otherwise a
                // message is shown, the loading layout shown above is dismissed and nothing is
                // sent. An empty link always passes.
                if (link.length() > 0 && !link.contains("http")) {
                    showMessage("链接错误");
                    dismissLoadingLayout();
                } else {
                    hideSoftInput(editContent);
                    // vipFlag is 1 only when the user has toggled the column option on in
                    // onViewClicked; otherwise it stays 0.
                    new Api(publishCallBack, mApp).addMicroblog(condent, paths, link, vipFlag);
                }

            }
        });

        // Confirm button of the dialog opened from a thumbnail; it removes the image at
        // selectedIndex and rebuilds the strip, so the remaining thumbnails get fresh indices.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_weibo_publish);

        metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // setImages needs this inflater to build each thumbnail row.
        inflater = (LayoutInflater) mActivity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Binding must happen before the three setup calls below, since each of them reads bound
        // views.
        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * On success, a column post (vipFlag 1) sends an extra refresh broadcast before the general
     * one, then the loading layout is dismissed and the screen closes.
     */
    CallBack publishCallBack = new CallBack() {
        @Override
        public void onSuccess(String data) {
            showMessage("发送成功");

            if (vipFlag == 1) {
                sendBroadcast("com.dalrevex.BLOCK_REFRESH");
            }

            sendBroadcast("com.dalrevex.WEIBO_REFRESH");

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

    /**
     * Receives the picked image's path and uploads it at once; the outcome arrives in
     * imageUploadCallBack.
     */
    CallBack imagePickCallBack = new CallBack() {
        @Override
        public void onSuccess(String imagePath) {
            Bitmap bitmap = (Bitmap) getExtra();
            getMetricsDensity();

            new Api(imageUploadCallBack, mApp).upload(imagePath, "");
        }
    };

    /**
     * Parses the upload reply into one MsgType and appends it to images; if parsing throws, the
     * stack trace is printed and the list is left unchanged.
     */
    CallBack imageUploadCallBack = new CallBack() {
        @Override
        public void onSuccess(String json) {
            dismissProgress();

            Gson gson = new Gson();
            try {
                MsgType type = gson.fromJson(json, MsgType.class);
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
     * 1 marks the post for the column and 0 for a normal post; it is sent with addMicroblog and
     * checked again in publishCallBack.
     */
    int vipFlag = 0;

    @OnClick(R.id.imageContent)
    public void onClick() {

        // The picker opens only while fewer than three images are held; setImages also hides this
        // add view once there are three.
        if (images.size() < 3) {
            BuildImageDialog(mContext, imagePickCallBack, 2);
        }
    }

    /**
     * Rebuilds the strip from scratch on each call, so earlier rows and their listeners are
     * dropped before the new ones are added.
     */
    public void setImages(final ArrayList<MsgType> imageList) {
        llayoutImages.removeAllViews();

        if (editLink.getText().toString().length() <= 0 && editContent.getText().toString().length() <= 0 && images.size() <= 0) {
            getRight().setEnabled(false);
        } else {
            getRight().setEnabled(true);
        }

        int size = imageList.size();

        // At three or more images the add view is hidden, matching the limit checked in onClick.
        if (size >= 3) {
            imageContent.setVisibility(View.GONE);
        } else {
            imageContent.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < size; i++) {
            View view = inflater.inflate(R.layout.list_item_image, null);
            ImageView imageSub = (ImageView) view.findViewById(R.id.imageSub);
            ImageView imageCancal = (ImageView) view.findViewById(R.id.imageCancal);

            // Copied into a final local so that each row's listeners capture their own position
            // rather than the loop variable.
            final int index = i;
            // The delete icon and the thumbnail itself both open the same delete confirmation for
            // this position.
            imageCancal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedIndex = index;
                    selectedImage = imageList.get(index);

                    showDialog("友情提示", "是否删除该张图片？", "取消", "删除");
                }
            });

            ImageLoaderUtil.setImage(imageSub, imageList.get(i).s_image, R.mipmap.default_banner_bg);

            imageSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedIndex = index;
                    selectedImage = imageList.get(index);

                    showDialog("友情提示", "是否删除该张图片？", "取消", "删除");
                }
            });

            llayoutImages.addView(view);

        }
    }

    /**
     * The three ids share one toggle. Only when the stored preference is "1" does a click flip
     * vipSelected, the check icon and vipFlag together; "0" and any other value show a message
     * instead, and a missing preference does nothing.
     */
    @OnClick({R.id.textVip, R.id.imageSelect, R.id.llayoutVip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textVip:
                if (mApp.getPreference("local.union.VIP") != null) {
                    if (mApp.getPreference("local.union.VIP").equals("1")) {
                        if (vipSelected) {
                            imageSelect.setImageResource(R.mipmap.vip_select_n);
                            vipSelected = false;
                            vipFlag = 0;
                        } else {
                            imageSelect.setImageResource(R.mipmap.vip_select_o);
                            vipSelected = true;
                            vipFlag = 1;
                        }
                    } else if (mApp.getPreference("local.union.VIP").equals("0")) {
                        showMessage("大V信息正在审核");
                    } else {
                        showMessage("申请成为大V才能发送到专栏");
                    }
                }

                break;
            case R.id.llayoutVip:
                if (mApp.getPreference("local.union.VIP") != null) {
                    if (mApp.getPreference("local.union.VIP").equals("1")) {
                        if (vipSelected) {
                            imageSelect.setImageResource(R.mipmap.vip_select_n);
                            vipSelected = false;
                            vipFlag = 0;
                        } else {
                            imageSelect.setImageResource(R.mipmap.vip_select_o);
                            vipSelected = true;
                            vipFlag = 1;
                        }
                    } else if (mApp.getPreference("local.union.VIP").equals("0")) {
                        showMessage("大V信息正在审核");
                    } else {
                        showMessage("申请成为大V才能发送到专栏");
                    }
                }

                break;
            case R.id.imageSelect:
                if (mApp.getPreference("local.union.VIP") != null) {
                    if (mApp.getPreference("local.union.VIP").equals("1")) {
                        if (vipSelected) {
                            imageSelect.setImageResource(R.mipmap.vip_select_n);
                            vipSelected = false;
                            vipFlag = 0;
                        } else {
                            imageSelect.setImageResource(R.mipmap.vip_select_o);
                            vipSelected = true;
                            vipFlag = 1;
                        }
                    } else if (mApp.getPreference("local.union.VIP").equals("0")) {
                        showMessage("大V信息正在审核");
                    } else {
                        showMessage("申请成为大V才能发送到专栏");
                    }
                }
                break;
            default:
                break;
        }
    }
}
