/*
 * Lets the user report the item named by the int extra "id". A category list is fetched and shown
 * in an overlay. A picked image is uploaded at once. Submit sends the id, the chosen category's id
 * and the uploaded image's server path. State lives in selectedCategory, set when a category row
 * is tapped, and imagePath, set only when an upload response carries a path. A successful submit
 * shows the server's message, or a default one, and closes the screen. The navbar's right button
 * opens ReportDescActivity.
 */
package com.dalrevex.app.ui.finance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.Category;
import com.dalrevex.app.type.MsgType;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ReportSubActivity extends FLActivity {

  @BindView(R.id.textType)
  TextView textType;
  @BindView(R.id.imageContent)
  ImageView imageContent;
  @BindView(R.id.btnSub)
  Button btnSub;
  @BindView(R.id.llayoutCategory)
  LinearLayout llayoutCategory;
  @BindView(R.id.rlayoutCategory)
  RelativeLayout rlayoutCategory;

  /**
   * Built in onCreate before the category request is made, so it exists when renderCategories
   * inflates rows.
   */
  LayoutInflater inflater;
  /**
   * This is 0 when the starting intent has no "id" extra, and it is sent unchanged with the
   * report.
   */
  int reportId;
  Category selectedCategory;
  MsgType uploadResult;
  String imagePath;
  /**
   * The loading layout is removed before parsing, so it clears even if the body is not valid JSON.
   */
  CallBack submitCallBack = new CallBack() {
    @Override
    public void onSuccess(String dataString) {
      dismissLoadingLayout();

      Gson gson = new Gson();
      try {
        MsgType msg = gson.fromJson(dataString, MsgType.class);
        if (msg != null && msg.message != null)
          showMessage(msg.message);
        else
          showMessage("提交成功");

        finish();
      } catch (JsonSyntaxException e) {
        e.printStackTrace();
      }

    }

    @Override
    public void onFailure(String errorMsg) {
      super.onFailure(errorMsg);
      showMessage(errorMsg);
      dismissLoadingLayout();
    }
  };
  /**
   * A null parse result, such as from an empty body, leaves the existing rows in place.
   */
  CallBack categoryCallBack = new CallBack() {
    @Override
    public void onSuccess(String dataString) {

      Gson gson = new Gson();
      Type type = new TypeToken<ArrayList<Category>>() {
      }.getType();
      try {
        ArrayList<Category> list = gson.fromJson(dataString, type);
        if (list != null) {
          renderCategories(list);
        }
      } catch (JsonIOException | JsonSyntaxException e) {
        e.printStackTrace();
      }
      dismissLoadingLayout();
    }

    @Override
    public void onFailure(String errorMsg) {
      super.onFailure(errorMsg);
      dismissLoadingLayout();
      showMessage(errorMsg);
    }
  };
  CallBack pickImageCallBack = new CallBack() {
    @Override
    public void onSuccess(String path) {

      // The picked bitmap arrives as the callback's extra, while path is the file to upload. The
      // preview appears before the upload completes.
      Bitmap bitmap = (Bitmap) getExtra();
      imageContent.setImageBitmap(bitmap);
      imageContent.setVisibility(View.VISIBLE);

      // Each new pick starts a new upload; imagePath stays empty until the new one returns.
      imagePath = null;
      new Api(uploadCallBack, mApp).upload(path, "");
    }
  };
  CallBack uploadCallBack = new CallBack() {
    @Override
    public void onSuccess(String dataString) {

      Gson gson = new Gson();
      try {
        uploadResult = gson.fromJson(dataString, MsgType.class);
        // A response without a path leaves imagePath empty.
        if (uploadResult != null && uploadResult.path != null) {
          imagePath = uploadResult.path;
        }
      } catch (JsonSyntaxException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onFailure(String errorMsg) {
      super.onFailure(errorMsg);
      // On upload failure imagePath stays null.
      showMessage(errorMsg);
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.navSetContentView(R.layout.activity_report_sub);

    inflater = (LayoutInflater) mActivity.getBaseContext()
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    ButterKnife.bind(this);

    this.linkUiVar();
    this.bindListener();
    this.ensureUi();
  }

  @Override
  public void linkUiVar() {
  }

  @Override
  public void bindListener() {

  }

  @Override
  public void ensureUi() {
    reportId = this.getIntent().getIntExtra("id", 0);
    setNavbarTitleText("举报");
    hideRight(false);
    getRight().setText("举报须知");
    getRight().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(mContext, ReportDescActivity.class));
      }
    });

    // Until this list returns, the overlay opened by textType has no rows to choose from.
    new Api(categoryCallBack, mApp).getReportCate();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @OnClick({R.id.btnSub, R.id.textType, R.id.imageContent, R.id.rlayoutCategory})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btnSub:

        // The checks run in order, so with neither set only the category prompt appears. Tapping
        // submit while an upload is still running shows the add-image prompt, because imagePath
        // stays null until uploadCallBack stores a path.
        if (selectedCategory == null)
          showMessage("请选择举报类型");
        else if (imagePath == null)
          showMessage("请添加图片");
        else {
          showLoadingLayout();
          new Api(submitCallBack, mApp).reportBudget(reportId, selectedCategory.id, imagePath);
        }
        break;
      case R.id.imageContent:
        BuildImageDialog(mContext, pickImageCallBack, 2);
        break;
      case R.id.textType:
        // textType opens the category overlay, and tapping rlayoutCategory itself closes it. A
        // category row also closes it after recording the choice.
        rlayoutCategory.setVisibility(View.VISIBLE);
        break;
      case R.id.rlayoutCategory:
        rlayoutCategory.setVisibility(View.GONE);
        break;
    }
  }

  private void renderCategories(ArrayList<Category> list) {
    // Old rows are cleared first, so a second category response replaces the list instead of
    // appending to it.
    llayoutCategory.removeAllViews();
    for (int i = 0; i < list.size(); ++i) {
      // final inside the loop, so each row's listener captures its own category.
      final Category category = list.get(i);

      View v = inflater.inflate(R.layout.list_item_category2, null);
      llayoutCategory.addView(v);

      TextView textTitle = (TextView) v.findViewById(R.id.textTitle);
      View vline = v.findViewById(R.id.vline);
      textTitle.setText(category.title);


      textTitle.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          selectedCategory = category;

          textType.setText(category.title);
          rlayoutCategory.setVisibility(View.GONE);
        }
      });

      // Only the last row hides its divider; with three categories, the row at i == 2 is the one
      // without a line.
      if (i == list.size() - 1) {
        vline.setVisibility(View.GONE);
      }
    }
  }

}
