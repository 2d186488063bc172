/*
 * Shows one news item's detail screen, chosen by the "id" intent extra, and lets the user
 * favourite it, share it with a QR code, comment on it and reply to comments. ensureUi starts two
 * requests: newsDetail feeds detailCallback, which builds the NewViewList, and share feeds
 * shareCallback, which stores shareInfo and renders qrBitmap from its download URL. Comments and
 * replies go through commentCallback and replyCallback, which refresh the same NewViewList. The
 * favourite, share and comment actions first check the same stored preferences: with no token they
 * call showDialog, with STATUS "2" they show a disabled notice, and with STATUS "1" they proceed.
 * Otherwise completed "1" shows a pending-review notice, and any other value opens showInfoDialog.
 */
package com.dalrevex.app.ui.news;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.Comment;
import com.dalrevex.app.type.NewView;
import com.dalrevex.app.type.ShareType;
import com.dalrevex.app.ui.list.NewViewList;
import com.dalrevex.app.utils.Validate;

import java.util.Hashtable;

public class NewsViewActivity extends FLActivity {
    @BindView(R.id.listview)
    PullToRefreshListView listview;
    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.btnReply)
    Button btnReply;
    @BindView(R.id.editContent2)
    EditText editContent2;
    @BindView(R.id.btnReply2)
    Button btnReply2;
    @BindView(R.id.llayoutList)
    LinearLayout llayoutList;
    @BindView(R.id.llayoutReply)
    RelativeLayout llayoutReply;

    /**
     * Defaults to 0 when the launching intent has no "id" extra, and that 0 is then sent to
     * newsDetail, collect and comment.
     */
    int newsId;
    NewView newView;
    NewViewList newViewList;
    /**
     * The reply target is chosen by which field is set: showReply(ItemsBean) sets replyItem, and
     * showReply(ReplyBean, int) clears it and sets replyBean and replyPosition. btnReply2 reads
     * these fields, and replyCallback clears them.
     */
    Comment.ItemsBean replyItem;
    Comment.ReplyBean replyBean;
    int replyPosition;

    /**
     * shareInfo is filled only by shareCallback. qrBitmap stays null when download_url is null or
     * encoding fails, and is then passed to showShare as null.
     */
    ShareType shareInfo;
    Bitmap qrBitmap;
    /**
     * The QR image is 500 by 500 pixels, so createQRImage allocates 500 * 500 = 250,000 ints for
     * the pixel buffer.
     */
    private int qrWidth = 500;
    private int qrHeight = 500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_news_view);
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
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("新闻详情");
        newsId = getIntent().getIntExtra("id", 0);
        getRightPic2().setBackgroundResource(R.drawable.btn_fav_selector);
        getRightPic().setBackgroundResource(R.mipmap.share1);
        getRightPic().setWidth(Validate.dip2px(mContext, 44));
        getRightPic().setHeight(Validate.dip2px(mContext, 44));
        // The share icon gets a fixed 34dp square, pinned to the parent's right edge with 5dp top
        // and right margins.
        RelativeLayout.LayoutParams id = new RelativeLayout.LayoutParams(Validate.dip2px(mContext, 34), Validate.dip2px(mContext, 34));
        id.setMargins(0, Validate.dip2px(mContext, 5), Validate.dip2px(mContext, 5), 0);
        id.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        getRightPic().setLayoutParams(id);

        RelativeLayout.LayoutParams id2 = new RelativeLayout.LayoutParams(Validate.dip2px(mContext, 34), Validate.dip2px(mContext, 34));
        // The favourite icon uses a 44dp right margin, which places it just left of the share
        // icon: 5dp margin + 34dp icon + 5dp gap = 44dp.
        id2.setMargins(0, Validate.dip2px(mContext, 5), Validate.dip2px(mContext, 44), 0);
        id2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        getRightPic2().setLayoutParams(id2);

        getRightPic2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same preference gate as the share and comment buttons. Only STATUS "1" reaches
                // the request, and STATUS is checked before completed.
                if (mApp.getPreference("local.union.token") != null) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                        // collectCallback does not read the response. It flips the icon's selected
                        // state, so one call serves both favouriting and unfavouriting.
                        new Api(collectCallback, mApp).collect(newsId, 0);
                    } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                        showMessage("信息已提交，请等待审核");
                    } else {
                        showInfoDialog();
                    }
                } else {
                    showDialog();
                }
            }
        });

        getRightPic().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mApp.getPreference("local.union.token") != null) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                        // shareInfo is set only after shareCallback parses; tapping before that,
                        // or after a failed parse, does nothing.
                        if (shareInfo == null) {
                            return;
                        }
                        String title = shareInfo.title;
                        String hyperlink = shareInfo.download_url;
                        String description = shareInfo.text;
                        // qrBitmap may still be null here if the share response has not arrived,
                        // had no download_url, or failed to encode.
                        showShare(mContext, null, true, title, hyperlink, description, qrBitmap);
                    } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                        showMessage("信息已提交，请等待审核");
                    } else {
                        showInfoDialog();
                    }
                } else {
                    showDialog();
                }
            }
        });

        // The loading layout is dismissed by detailCallback on both success and failure. The share
        // request runs alongside it and never shows or hides the loading layout.
        showLoadingLayout();
        new Api(detailCallback, mApp).newsDetail(newsId);
        new Api(shareCallback, mApp).share();
    }

    public void getShare() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * btnReply posts a top-level comment behind the preference gate. Tapping the llayoutReply
     * overlay closes it. btnReply2 sends the reply typed in the overlay without the preference
     * checks.
     */
    @OnClick({R.id.btnReply, R.id.llayoutReply, R.id.btnReply2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnReply:
                if (mApp.getPreference("local.union.token") != null) {
                    if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("2")) {
                        showMessage("你已被禁用，如需解禁联系主席");
                    } else if (mApp.getPreference("local.union.STATUS") != null && mApp.getPreference("local.union.STATUS").equals("1")) {
                        // The text is trimmed first, so input made only of whitespace counts as
                        // empty and is rejected.
                        String content = editContent.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            showMessage("请输入评论内容");
                            return;
                        }
                        hideSoftInput(editContent);
                        showLoadingLayout();
                        new Api(commentCallback, mApp).comment(newsId, 0, content);
                    } else if (mApp.getPreference("local.union.completed") != null && mApp.getPreference("local.union.completed").equals("1")) {
                        showMessage("信息已提交，请等待审核");
                    } else {
                        showInfoDialog();
                    }
                } else {
                    showDialog();
                }

                break;
            case R.id.llayoutReply:
                hideSoftInput(editContent2);
                llayoutReply.setVisibility(View.GONE);
                break;
            case R.id.btnReply2:
                String content2 = editContent2.getText().toString().trim();
                if (TextUtils.isEmpty(content2)) {
                    showMessage("请输入回复内容");
                    return;
                }
                hideSoftInput(editContent2);
                showLoadingLayout();
                // A non-null replyItem means a reply to a top-level comment, which sends that
                // comment's id and uuid. Otherwise the reply goes to a nested reply using
                // replyPosition and replyBean.from_uuid, both stored by showReply(ReplyBean, int).
                if (replyItem != null) {
                    new Api(replyCallback, mApp).reply(replyItem.id, replyItem.uuid, content2);
                } else {
                    new Api(replyCallback, mApp).reply(replyPosition, replyBean.from_uuid, content2);
                }

                break;
        }
    }

    /**
     * Sets only replyItem and leaves the hint unchanged. Any replyBean left from before stays set,
     * but btnReply2 checks replyItem first, so replyItem wins.
     */
    public void showReply(Comment.ItemsBean item) {
        this.replyItem = item;
        editContent2.setFocusable(true);
        editContent2.setFocusableInTouchMode(true);
        editContent2.requestFocus();
        openKeyboard();
        llayoutReply.setVisibility(View.VISIBLE);
    }

    /**
     * Reply to a nested reply; replyItem is cleared so this target is used.
     */
    public void showReply(Comment.ReplyBean item, int position) {
        this.replyItem = null;
        this.replyBean = item;
        this.replyPosition = position;
        // The hint names the person being answered. replyCallback resets it to "回复" after a
        // successful send.
        editContent2.setHint("回复 " + item.from_nick + ":");
        editContent2.setFocusable(true);
        editContent2.setFocusableInTouchMode(true);
        editContent2.requestFocus();
        openKeyboard();
        llayoutReply.setVisibility(View.VISIBLE);
    }

    /**
     * Encodes url as a UTF-8 QR code sized qrWidth by qrHeight and stores it in qrBitmap. Set
     * modules become opaque black and all other pixels opaque white. On a null or empty url, or on
     * a WriterException, the method returns and leaves qrBitmap unchanged.
     */
    public void createQRImage(String url) {
        try {
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }

            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix martix = writer.encode(url, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hst);
            int[] pixels = new int[qrWidth * qrHeight];//二维矩阵转换为一维像素数组
            // 按照二维码的算法，逐个生成二维码的图片，两个for循环是图片横列扫描的结果
            for (int y = 0; y < qrHeight; y++) {
                for (int x = 0; x < qrWidth; x++) {
                    // The pixels are stored row by row at index y * qrWidth + x, so the module at
                    // x = 3, y = 2 lands at 2 * 500 + 3 = 1003.
                    if (martix.get(x, y))
                        pixels[y * qrWidth + x] = 0xff000000;//设置某一坐标像素点的颜色
                    else
                        pixels[y * qrWidth + x] = 0xffffffff;
                }
            }
            qrBitmap = Bitmap.createBitmap(qrWidth, qrHeight,
                    Bitmap.Config.ARGB_8888);
            // The stride equals qrWidth, so each 500-int row of the array maps to one bitmap row.
            qrBitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses the detail JSON into newView. When collected is 1 it pre-selects the favourite icon,
     * then builds the list with the last argument false. Parse exceptions are only printed, and in
     * that case the list is not built.
     */
    CallBack detailCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                newView = gson.fromJson(result, NewView.class);
                if (newView != null) {
                    if (newView.collected == 1) {
                        getRightPic2().setSelected(true);
                    }
                    newViewList = new NewViewList(listview, NewsViewActivity.this, newsId, newView, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both icons are shown after any successful response, even one that failed to parse.
            // On failure they are left as they were.
            hideRightPic(false);
            hideRightPic2(false);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
            dismissLoadingLayout();
        }

    };

    /**
     * Clears the comment box, then fetches the detail again through refreshCallback so the new
     * comment appears. The loading layout is dismissed right away and is not shown for that
     * follow-up fetch.
     */
    CallBack commentCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            editContent.setText("");
            new Api(refreshCallback, mApp).newsDetail(newsId);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
            dismissLoadingLayout();
        }
    };

    /**
     * Updates the existing list in place with the new NewView. If detailCallback never built the
     * list, for example after its parse failed, this creates it with the last argument true.
     */
    CallBack refreshCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                newView = gson.fromJson(result, NewView.class);
                if (newView != null) {
                    if (newViewList != null) {
                        newViewList.refresh(newView);
                    } else {
                        newViewList = new NewViewList(listview, NewsViewActivity.this, newsId, newView, true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
            dismissLoadingLayout();
        }
    };

    CallBack collectCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            // The new state is worked out from the icon's current selected state, not from the
            // server result. A selected icon becomes unselected with "取消收藏", and an unselected one
            // becomes selected with "收藏成功".
            if (getRightPic2().isSelected()) {
                showMessage("取消收藏");
                getRightPic2().setSelected(false);
            } else {
                showMessage("收藏成功");
                getRightPic2().setSelected(true);
            }
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            showMessage(msg);
            dismissLoadingLayout();
        }
    };

    /**
     * Reloads the list through refresh() with no argument, or builds it from the last newView if
     * it was never created. It then clears the reply target, the overlay text and its hint, and
     * hides the overlay.
     */
    CallBack replyCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            showMessage("回复成功");
            if (newViewList != null) {
                newViewList.refresh();
            } else {
                newViewList = new NewViewList(listview, NewsViewActivity.this, newsId, newView, false);
            }
            if (replyItem != null) {
                replyItem = null;
            }
            if (replyBean != null) {
                replyBean = null;
            }
            editContent2.setText("");
            editContent2.setHint("回复");
            llayoutReply.setVisibility(View.GONE);
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            dismissLoadingLayout();
            showMessage(msg);
        }
    };

    /**
     * Only JsonParseException is caught here, unlike detailCallback, which catches every
     * Exception. A failed request or parse leaves shareInfo null, so the share button then does
     * nothing.
     */
    CallBack shareCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            try {
                shareInfo = gson.fromJson(result, ShareType.class);
                if (shareInfo != null && shareInfo.download_url != null) {
                    createQRImage(shareInfo.download_url);
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
        }
    };
}
