/*
 * Screen for submitting a proposal to a union: it collects a title, content, suggested measures, a
 * category, who is shown as submitter, a visibility choice and up to three images, then posts them
 * with Api.addProposal. One overlay panel (llCategory holding llayoutList) serves three pickers,
 * and pickerType decides which field a tapped option fills. Images go from BuildImageDialog to
 * uploadCallback, then Api.upload, then imageCallback, which appends to imageList and rebuilds the
 * thumbnails through setImages. Deleting an image goes through a confirmation dialog whose confirm
 * button removes the entry at selectedImageIndex. The category list is fetched on the first type
 * tap and cached afterwards.
 */
package com.dalrevex.app.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.google.gson.reflect.TypeToken;
import com.mslibs.api.CallBack;
import com.mslibs.utils.MsStringUtils;
import com.dalrevex.app.R;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CategoryType;
import com.dalrevex.app.type.MsgType;
import com.dalrevex.app.utils.ImageLoaderUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 工会-我要提案
 */

public class ProposalSubActivity extends FLActivity {

    //================================= 注解UI =================================
    @BindView(R.id.edTitle)
    EditText edTitle;
    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.editAdvice)
    EditText editAdvice;
    @BindView(R.id.btnSub)
    Button btnSub;
    @BindView(R.id.llayoutImages)
    LinearLayout llayoutImages;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvPeople)
    TextView tvPeople;
    @BindView(R.id.tvOpen)
    TextView tvOpen;

    @BindView(R.id.imageContent)
    ImageView imageContent;
    @BindView(R.id.tvTo)
    TextView tvTo;
    @BindView(R.id.llayoutList)
    LinearLayout llayoutList;
    @BindView(R.id.vline)
    View vline;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.tvType2)
    TextView tvType2;
    @BindView(R.id.tvPeople2)
    TextView tvPeople2;
    @BindView(R.id.tvOpen2)
    TextView tvOpen2;
    @BindView(R.id.llCategory)
    RelativeLayout llCategory;


    //================================= 一般变量 =================================
    String unionName="";
    MsgType selectedImage=null;
    /**
     * Shared between the thumbnail click handlers in setImages and the dialog confirm button set
     * up in ensureUi; it is only set by a thumbnail tap.
     */
    int selectedImageIndex=0;//记录删除图片的索引
    ArrayList<MsgType> imageList = new ArrayList<>();

    /**
     * Set just before the panel is filled and read when an option is tapped, so it decides which
     * field that tap writes.
     */
    int pickerType=1;//显示人员,公开选择,分类选择等  1,2,3
    /**
     * Sent to the server as a string, "0" or "1".
     */
    int openFlag=0;//公开性 0,1
    /**
     * Stays 0 until a category is picked, and submission treats 0 as nothing chosen.
     */
    int categoryId;
    /**
     * Null until the first successful fetch; after that, type taps reuse it without another
     * request.
     */
    ArrayList<CategoryType> categoryList;
    int unionId;

    //================================= 网络请求回调 =================================
    CallBack submitCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            showMessage("提交成功");
            sendBroadcast("com.dalrevex.PROPOSAL_REFRESH");
            finish();
        }

        @Override
        public void onFailure(String strMsg) {
            super.onFailure(strMsg);
            dismissLoadingLayout();
            showMessage(strMsg);
        }
    };

    CallBack categoryCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            final Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<CategoryType>>() {}.getType();

            try {
                // If parsing throws, the exception is caught and printed, and an empty list leaves
                // the panel hidden.
                categoryList = gson.fromJson(result, type);
                if (categoryList.size() > 0) {
                    showOptionList(categoryList);
                    llCategory.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(String strMsg) {
            super.onFailure(strMsg);
        }
    };


    /**
     * Hands the result string from the image dialog straight to Api.upload; the server's reply
     * arrives in imageCallback.
     */
    CallBack uploadCallback = new CallBack() {
        @Override
        public void onSuccess(String result) {
            Api api = new Api(imageCallback, mApp);
            api.upload(result,"");
        }
    };

    CallBack imageCallback=new CallBack() {
        @Override
        public void onSuccess(String result) {
            dismissProgress();
            Gson gson = new Gson();
            try {
                // The parsed entry supplies path, which is joined for submission, and s_image,
                // which is shown as the thumbnail.
                MsgType msgType = gson.fromJson(result,MsgType.class);
                imageList.add(msgType);
                setImages(imageList);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String strMsg) {
            super.onFailure(strMsg);
            dismissProgress();
            showMessage(strMsg);
        }
    };

    //================================= 生命周期 =================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_proposal_sub);
        // Binding must happen before ensureUi, which writes to tvTo.
        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        ensureUi();

    }

    //================================= 初始化 =================================
    @Override
    public void linkUiVar() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        setNavbarTitleText("我要提案");
        // The union id defaults to 0 when the extra is absent, and it is passed to both the
        // category request and the submission.
        unionId = getIntent().getIntExtra("id",0);
        unionName = getIntent().getStringExtra("union_name");
        // When no union name is passed, tvTo keeps its layout text.
        if(unionName!=null){
            tvTo.setText(unionName);

        }

        // The confirm button belongs to the dialog opened from setImages. It removes the chosen
        // image, rebuilds the thumbnails so their indices match the list again, and hides the
        // dialog.
        getSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageList.remove(selectedImageIndex);
                setImages(imageList);
                getDialog().setVisibility(View.GONE);
            }
        });

    }


    //================================= 控件点击 =================================
    @OnClick({R.id.btnSub,R.id.tvType,R.id.tvType2,R.id.imageContent,R.id.llCategory,R.id.vline,
            R.id.tvPeople,R.id.tvPeople2,R.id.tvOpen,R.id.tvOpen2})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btnSub:
                // Submitter and visibility are taken from the text the pickers wrote into
                // tvPeople2 and tvOpen2, not from stored ids.
                String people = tvPeople2.getText().toString().trim();
                String open = tvOpen2.getText().toString().trim();

                String title = edTitle.getText().toString().trim();
                String content = editContent.getText().toString().trim();
                String advice = editAdvice.getText().toString().trim();

                // The checks run in order and only the first missing item is reported, so a form
                // without a category and title only asks for the category.
                if(categoryId==0){
                    showMessage("请选择提案类型");
                }else if(title.length()==0){
                    showMessage("请输入标题");
                }else if(content.length()==0){
                    showMessage("请输入提案内容");
                }else if(advice.length()==0){
                    showMessage("请输入建议措施");
                }else{
                    hideSoftInput(editAdvice);
                    showLoadingLayout();

                    // Joins the image paths with commas and drops the trailing one: paths a and b
                    // give "a,b," and then "a,b". With no images it sends an empty string.
                    String imagePaths = "";
                    if(imageList.size()>0){
                        for (int i=0;i<imageList.size();i++){
                            imagePaths += imageList.get(i).path+",";
                        }
                        imagePaths = imagePaths.substring(0,imagePaths.length()-1);
                    }

                    Api api = new Api(submitCallback, mApp);
                    api.addProposal(unionId,categoryId, people,""+openFlag,title,content,advice,imagePaths);

                }


                break;
            case R.id.tvType2:
            case R.id.tvType:

                // The mode is set before the list is shown or fetched. When the data arrives,
                // categoryCallback shows the panel using this mode.
                pickerType=3;
                if(categoryList!=null){
                    showOptionList(categoryList);
                    llCategory.setVisibility(View.VISIBLE);

                }else {
                    Api api = new Api(categoryCallback, mApp);
                    api.categoryList(unionId);
                }

                break;
            case R.id.imageContent:

                // The add tap is ignored once three images exist; setImages also hides the add
                // button at that count.
                if(imageList.size()<3){
                    BuildImageDialog(mContext,uploadCallback,2);

                }
                break;
            // Tapping the panel background or the divider closes the picker without changing any
            // selection.
            case R.id.llCategory:
                llCategory.setVisibility(View.GONE);
                break;
            case R.id.vline:
                llCategory.setVisibility(View.GONE);
                break;

            case R.id.tvPeople:
            case R.id.tvPeople2:
                pickerType=1;
                showPeopleChoices();
                break;
            case R.id.tvOpen:
            case R.id.tvOpen2:
                pickerType=2;
                showOpenChoices();
                break;
        }
    }


    //================================= 一般方法 =================================
    private void showPeopleChoices() {
        // Offers anonymous or the name stored under the local.union.NAME preference; the chosen
        // title itself is what gets submitted.
        ArrayList<CategoryType> peopleTypes = new ArrayList<>();
        CategoryType typeAnon=new CategoryType("0","匿名");
        peopleTypes.add(typeAnon);
        CategoryType typeIdentity=new CategoryType("0",mApp.getPreference("local.union.NAME"));
        peopleTypes.add(typeIdentity);
        showOptionList(peopleTypes);
        llCategory.setVisibility(View.VISIBLE);


    }
    private void showOpenChoices() {
        ArrayList<CategoryType> openTypes = new ArrayList<>();
        CategoryType typeOpen=new CategoryType("0","公开（所有人可见）");
        openTypes.add(typeOpen);
        CategoryType typeNotOpen=new CategoryType("0","隐藏（仅管理员可见）");
        openTypes.add(typeNotOpen);
        showOptionList(openTypes);
        llCategory.setVisibility(View.VISIBLE);
    }

    /**
     * Clears rows from any earlier picker and inflates one row per option. Each row captures its
     * own index so its tap reads the matching option.
     */
    private void showOptionList(final ArrayList<CategoryType> options) {
        llayoutList.removeAllViews();
        for (int i=0;i<options.size();i++) {
            View view = View.inflate(mContext, R.layout.list_item_dialog_list, null);
            llayoutList.addView(view);
            final TextView textResult = view.findViewById(R.id.textResult);
            textResult.setText(options.get(i).title);
            final int index=i;
            textResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llCategory.setVisibility(View.GONE);
                    if(pickerType==1){
                        tvPeople2.setText(options.get(index).title);
                    }else if(pickerType==2){
                        // Visibility comes from the title prefix: the first option, starting with
                        // 公开, gives 0 and the other gives 1.
                        if(options.get(index).title.startsWith("公开")){
                            openFlag=0;
                        }else{
                            openFlag=1;
                        }
                        tvOpen2.setText(options.get(index).title);
                    }else if(pickerType==3){
                        // Only the category picker uses the option id; the people and visibility
                        // options all carry "0".
                        categoryId= MsStringUtils.str2int(options.get(index).id);
                        tvType2.setText(options.get(index).title);

                    }
                }
            });
        }
    }


    //每次重建图片列表,图片满3张时隐藏添加按钮
    public void setImages(final ArrayList<MsgType> images) {
        // Rebuilds the whole strip on each call, so each thumbnail's captured index always matches
        // its position in images.
        llayoutImages.removeAllViews();
        int count=images.size();
        // With three images the add button hides. Deleting one brings the count to two and shows
        // it again.
        if(count>=3){
            imageContent.setVisibility(View.GONE);
        }else{
            imageContent.setVisibility(View.VISIBLE);
        }

        for(int i=0;i<count;i++){
            View view = View.inflate(mContext, R.layout.list_item_image, null);
            ImageView imageSub=view.findViewById(R.id.imageSub);
            ImageView imageCancal=view.findViewById(R.id.imageCancal);

            final int index=i;
            // Both the cancel icon and the thumbnail open the same delete confirmation for this
            // index.
            imageCancal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedImageIndex=index;
                    selectedImage=images.get(index);
                    showDialog("友情提示", "是否删除该张图片？", "取消", "删除");
                }
            });

            // Loads the server thumbnail URL, showing the default banner image as a placeholder.
            ImageLoaderUtil.setImage(imageSub,images.get(i).s_image, R.mipmap.default_banner_bg);
            imageSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedImageIndex=index;
                    selectedImage=images.get(index);
                    showDialog("友情提示", "是否删除该张图片？", "取消", "删除");
                }
            });

            llayoutImages.addView(view);
        }
    }



}
