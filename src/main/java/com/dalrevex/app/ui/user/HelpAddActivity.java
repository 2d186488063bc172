/*
 * Feedback form: it loads the question categories from the server, lets the user pick one, enter a
 * title and description, attach up to four uploaded images, and submit. ensureUi hides the form
 * and requests the categories. categoryCallBack builds the category rows and then reveals the
 * form. An image goes from BuildImageDialog to uploadCallBack, then to Api.upload and
 * imageUploadCallBack, which appends a MsgType and redraws through setImages. Tapping a thumbnail
 * stores its position, and the dialog's confirm button removes that entry. A successful submit
 * sends the HELP_ADD action and closes the screen.
 */
package com.dalrevex.app.ui.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CategoryType;
import com.dalrevex.app.type.MsgType;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HelpAddActivity extends FLActivity {
  @BindView(R.id.textType) TextView textType;
  @BindView(R.id.btnType) Button btnType;
  @BindView(R.id.llayoutType) LinearLayout llayoutType;
  @BindView(R.id.llayoutTypeList) LinearLayout llayoutTypeList;
  @BindView(R.id.editTitle) EditText editTitle;
  @BindView(R.id.editContent) EditText editContent;
  @BindView(R.id.llayoutImages) LinearLayout llayoutImages;
  @BindView(R.id.imageContent) ImageView imageContent;
  @BindView(R.id.btnSure) Button btnSure;
  @BindView(R.id.mScrollView) ScrollView mScrollView;
  @BindView(R.id.textContentNum) TextView textContentNum;
  @BindView(R.id.textImageNum) TextView textImageNum;

  /**
   * Categories parsed from the server. The field stays null until categoryCallBack succeeds.
   */
  ArrayList<CategoryType> categoryTypes;
  /**
   * Null until the user taps a category row. Submitting is refused while it is null.
   */
  CategoryType selectedCategory;
  /**
   * Mirrors whether llayoutTypeList is visible. The toggle and the row click both keep btnType's
   * selected state equal to it.
   */
  boolean typeListShown = false;
  /**
   * Uploaded image records in display order. The add button only opens the picker below four
   * entries, and setImages draws from this list.
   */
  ArrayList<MsgType> selectedImages = new ArrayList<>();
  /**
   * Set by a thumbnail tap and read by the dialog's confirm button to choose which entry to
   * remove.
   */
  int selectedImageIndex = 0;


  /**
   * Parses a JSON array into categoryTypes. An empty list or a parse error leaves the type list
   * without rows, but the form is still shown because the reveal and dismiss run after the try.
   */
  CallBack categoryCallBack = new CallBack() {
    @Override
    public void onSuccess(String data) {
      Gson gson = new Gson();
      try {
        // The TypeToken subclass keeps the generic type ArrayList<CategoryType> for Gson, which
        // the erased class alone would lose.
        Type collectionType = new TypeToken<ArrayList<CategoryType>>() {}.getType();
        categoryTypes = gson.fromJson(data, collectionType);
        if (categoryTypes!=null && categoryTypes.size()>0) {
          showCategoryList(categoryTypes);
        }

      } catch (Exception e) {e.printStackTrace();}
      mScrollView.setVisibility(View.VISIBLE);
      dismissLoadingLayout();
    }
    @Override
    public void onFailure(String error) {
      // On failure mScrollView stays GONE, so the form remains hidden behind the error message.
      super.onFailure(error);
      dismissLoadingLayout();
      showMessage(error);
    }
  };


  CallBack submitCallBack = new CallBack() {
    @Override
    public void onSuccess(String data) {
      showMessage("提交成功");
      // Sends the action that HelpMyActivity's receiver listens for, so that it can reload its
      // list before this screen finishes.
      sendBroadcast("com.dalrevex.HELP_ADD");
      dismissLoadingLayout();
      finish();
    }
    @Override
    public void onFailure(String error) { super.onFailure(error);
      showMessage(error);
      dismissLoadingLayout();
    }
  };


  CallBack uploadCallBack = new CallBack() {
    @Override
    public void onSuccess(String data) {
      Bitmap bitmap = (Bitmap)getExtra();
      getMetricsDensity();
      // Passes the string from the image dialog to Api.upload with an empty second argument. The
      // server's reply arrives in imageUploadCallBack.
      new Api(imageUploadCallBack, mApp).upload(data, "");
    }
  };

  CallBack imageUploadCallBack = new CallBack() {
    @Override
    public void onSuccess(String data) {
      // The progress indicator closes before parsing, so it goes away even if the reply cannot be
      // parsed.
      dismissProgress();
      Gson gson = new Gson();
      try {
        MsgType type = gson.fromJson(data, MsgType.class);
        // Each successful upload adds one record, and setImages then rebuilds every thumbnail from
        // the list.
        selectedImages.add(type);
        setImages(selectedImages);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    @Override
    public void onFailure(String error) { super.onFailure(error);
      dismissProgress();
      showMessage(error);
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout has to be set before ButterKnife.bind, and binding has to come before
    // bindListener and ensureUi, which use the bound views.
    navSetContentView(R.layout.activity_help_add);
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
      public void onTextChanged(CharSequence s, int start, int before, int count) { }
      @Override
      public void afterTextChanged(Editable s) {
        // Shows the current length over 200. For example, typing "hello" shows 5/200.
        textContentNum.setText(s.toString().length()+"/200");
      }
    });
  }

  @Override
  public void ensureUi() {
    setNavbarTitleText("意见反馈或提问");
    // The form stays hidden until the category request answers. Both callback paths dismiss the
    // loading layout.
    mScrollView.setVisibility(View.GONE);
    showLoadingLayout();
    new Api(categoryCallBack, mApp).informCate();
    // confirm button of the delete dialog removes the chosen image
    getSure().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // remove(int) removes by position, using the index stored when a thumbnail was tapped.
        selectedImages.remove(selectedImageIndex);
        setImages(selectedImages);
        getDialog().setVisibility(View.GONE);
      }
    });

  }



  /**
   * Clears the old rows and inflates one row per category. Each row's listener captures its own
   * final category, selects it, updates textType and collapses the list.
   */
  private void showCategoryList(ArrayList<CategoryType> types) {
    llayoutTypeList.removeAllViews();
    for (int i=0; i<types.size(); i++) {
      final CategoryType category = types.get(i);
      View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_help_add, null);
      llayoutTypeList.addView(view);

      TextView textTitle = (TextView)view.findViewById(R.id.textTitle);
      textTitle.setText(category.title);
      textTitle.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          selectedCategory = category;
          textType.setText(selectedCategory.title); /** 更新显示标签 **/
          llayoutTypeList.setVisibility(View.GONE);
          typeListShown = false;
          btnType.setSelected(typeListShown);
        }
      });
    }
  }



  @OnClick({R.id.llayoutType, R.id.imageContent, R.id.btnSure})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.llayoutType:
        // Visibility is taken from the flag before it flips. With false, the list becomes VISIBLE
        // and the flag becomes true.
        llayoutTypeList.setVisibility(typeListShown ? View.GONE : View.VISIBLE);
        typeListShown = !typeListShown;
        btnType.setSelected(typeListShown);
        break;
      case R.id.imageContent: /** 上传图片 **/
        // Caps attachments at four. setImages also hides this button once four are present.
        if (selectedImages.size()<4) {
          BuildImageDialog(mContext, uploadCallBack, 2);
        }
        break;
      case R.id.btnSure:
        // Fields are trimmed, so text that is only whitespace counts as empty. Checks run in the
        // order category, title, content, and the first failure is shown with nothing sent.
        String content = editContent.getText().toString().trim();
        String title = editTitle.getText().toString().trim();
        if (selectedCategory == null) {
          showMessage("请选择问题类型");
        } else if (TextUtils.isEmpty(title)) {
          showMessage("请填写问题标题");
        } else if (TextUtils.isEmpty(content)) {
          showMessage("请填写问题描述");
        } else {
          hideSoftInput(editContent);
          showLoadingLayout();
          // Paths are joined with commas and the trailing comma is cut. Paths "a" and "b" give
          // "a,b," and then "a,b". With no images an empty string is sent.
          String images = "";
          if (selectedImages.size()>0) {
            for (int i=0; i<selectedImages.size(); i++) {
              images += selectedImages.get(i).path+",";
            }
            int len = images.length();
            images = images.substring(0, len-1);
          }
          hideSoftInput(editContent);
          new Api(submitCallBack, mApp).submitInform(selectedCategory.id, title, content, images);
        }
        break;
    }
  }



  /**
   * Rebuilds every thumbnail from scratch on each call. The add button is hidden when there are
   * four or more images and shown otherwise.
   */
  public void setImages(ArrayList<MsgType> models) {
    llayoutImages.removeAllViews();
    int len = models.size();
    if (len>=4) {
      imageContent.setVisibility(View.GONE);
    } else {
      imageContent.setVisibility(View.VISIBLE);
    }
    for (int i=0; i<len; i++) {
      View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_image2, null);
      ImageView imageSub = (ImageView)view.findViewById(R.id.imageSub);
      ImageView imageCancal = (ImageView)view.findViewById(R.id.imageCancal);
      // A final copy of i, so each row's listeners remember their own position.
      final int i1 = i;

      // The cancel icon and the image itself both open the same delete dialog for this position.
      imageCancal.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          selectedImageIndex = i1;
          showDialog("友情提示", "是否删除该张图片？", "取消", "删除");
        }
      });


      /** 设置图片 **/
      ImageLoaderUtil.setImage(imageSub, models.get(i).s_image, R.mipmap.default_banner_bg);

      imageSub.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          selectedImageIndex = i1;
          showDialog("友情提示", "是否删除该张图片？", "取消", "删除");
        }
      });


      llayoutImages.addView(view);
    }
  }
}
