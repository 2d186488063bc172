/*
 * Lets the signed-in user change the avatar and nick, and view the sign. All of this is read from
 * userInfo, the response last loaded by info(). onResume always starts a load, and infoCallBack
 * fills the views and keeps the response in userInfo. The save button builds its request from that
 * field plus the typed nick. A new avatar goes from the picker to avatarCallBack, then to
 * updateAvatar, then to avatarSaveCallBack, which loads info again. Each request shows the loading
 * layout before the call, and the matching callback dismisses it on success and on failure.
 */
package com.dalrevex.app.ui.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.utils.ImageLoaderUtil;

/**
 * 个人信息: the avatar, nick and sign of the signed-in user. A picked picture is sent at once through
 * updateAvatar; the sign row opens SignEditActivity; the right button saves the nick through
 * updateInfo. Each change announces USER_REFRESH so the profile screens reload.
 */
public class EditInfoActivity extends FLActivity {

    LinearLayout llayoutAvatar;
    ImageView imageAvatar;
    EditText editNick;
    LinearLayout llayoutSign;
    TextView textSign;

    /**
     * Null until the first info() response parses. While it is null, the sign row opens the editor
     * with no sign extra and a save sends a null sign.
     */
    UserResponse userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // linkUiVar must run first, because bindListener and ensureUi use the view fields it sets.
        navSetContentView(R.layout.activity_user_edit_info);

        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        llayoutAvatar = (LinearLayout) findViewById(R.id.llayoutAvatar);
        imageAvatar = (ImageView) findViewById(R.id.imageAvatar);
        editNick = (EditText) findViewById(R.id.editNick);
        llayoutSign = (LinearLayout) findViewById(R.id.llayoutSign);
        textSign = (TextView) findViewById(R.id.textSign);
    }

    @Override
    public void bindListener() {
        llayoutAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back through avatarCallBack.onSuccess as a file path.
                BuildImageDialog(mContext, avatarCallBack, 2);
            }
        });
        llayoutSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SignEditActivity.class);
                if (userInfo != null) {
                    // Left out when info() has not yet returned, so SignEditActivity then starts
                    // with no sign.
                    intent.putExtra("sign", userInfo.sign);
                }
                startActivity(intent);
            }
        });
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a nick made only of spaces counts as empty and is rejected before
                // any request is sent.
                String nick = editNick.getText().toString().trim();
                if (nick.length() == 0) {
                    showMessage("请输入昵称");
                    return;
                }
                // The keyboard is hidden and the loading layout shown before the call;
                // infoSaveCallBack dismisses the loading layout on both outcomes.
                hideSoftInput(editNick);
                showLoadingLayout();
                // The sign is sent as loaded; it is changed on its own screen.
                new Api(infoSaveCallBack, mApp).updateInfo(nick, userInfo != null ? userInfo.sign : null);
            }
        });
    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("个人信息");
        hideRight(false);
        getRight().setText("保存");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a sign changed on SignEditActivity shows here.
        showLoadingLayout();
        new Api(infoCallBack, mApp).info();
    }

    CallBack infoCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            try {
                // A response that fails to parse is only logged, and the views keep their earlier
                // values.
                UserResponse response = new Gson().fromJson(result, UserResponse.class);
                if (response != null) {
                    // The nick field is filled only on the first load, so a nick being typed is
                    // not overwritten when the screen comes back.
                    if (userInfo == null) {
                        editNick.setText(response.nick);
                    }
                    userInfo = response;
                    // A null or empty avatar url falls back to the default_user image inside
                    // ImageLoaderUtil.
                    ImageLoaderUtil.setImage(imageAvatar, userInfo.avatar, R.mipmap.default_user);
                    textSign.setText(userInfo.sign);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Reached on both the parsed path and the parse-error path, so the loading started in
            // onResume always ends.
            dismissLoadingLayout();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            dismissLoadingLayout();
            showMessage(message);
        }
    };

    CallBack avatarCallBack = new CallBack() {
        @Override
        public void onSuccess(String path) {
            // The picked picture shows at once; updateAvatar posts the file itself.
            Bitmap bitmap = (Bitmap) getExtra();
            // Null when the picker set no bitmap; the old avatar then stays until the reload that
            // follows the upload.
            if (bitmap != null) {
                imageAvatar.setImageBitmap(bitmap);
            }
            showLoadingLayout();
            new Api(avatarSaveCallBack, mApp).updateAvatar(path);
        }
    };

    CallBack avatarSaveCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            dismissLoadingLayout();
            showMessage("头像修改成功");
            sendBroadcast("union.city.USER_REFRESH");
            // The reload on return from the picker ran before the upload ended, so the new
            // avatar url is fetched again.
            showLoadingLayout();
            new Api(infoCallBack, mApp).info();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            dismissLoadingLayout();
            showMessage(message);
        }
    };

    CallBack infoSaveCallBack = new CallBack() {
        @Override
        public void onSuccess(String result) {
            // The screen closes only on success; on failure it stays open and keeps the typed
            // nick.
            dismissLoadingLayout();
            showMessage("修改成功");
            sendBroadcast("union.city.USER_REFRESH");
            finish();
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            dismissLoadingLayout();
            showMessage(message);
        }
    };
}
