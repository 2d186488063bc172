/*
 * Declares the app's HTTP API for Retrofit. Each method maps one POST path under the configured
 * base URL to an Observable that emits the raw response body as a String. ApiServiceImpl builds
 * the implementation with retrofit.create and subscribes to these Observables in its request
 * method. That method parses the JSON reply and reports to a CallBack. Most methods put their
 * arguments in the URL query string even though the verb is POST. Only signIn and updatePush send
 * a form-encoded body, and only updateAvatar sends multipart. No request goes out until the
 * returned Observable is subscribed to.
 */
package com.dalrevex.app.api.network;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Primitive int parameters always appear in the query. A null String parameter is dropped by
 * Retrofit rather than sent as an empty value. Paged lists take page and limit side by side, for
 * example page 2 with limit 10. The annotation key, not the Java parameter name, is what travels:
 * reply sends its toString argument under reply, and updateInfo sends name as nick and content as
 * sign.
 */
public interface ApiService {

    /**
     * 版本更新
     */
    @POST("api/common/version")
    Observable<String> version(@Query("type") int type);

    /**
     * 获取验证码
     */
    @POST("api/common/getCode")
    Observable<String> getCode(@Query("mobile") String content, @Query("type") int type);

    /**
     * As in getCode, the first argument is sent under the key mobile. Both values are Strings, so
     * a null one is left out of the URL instead of being sent empty.
     */
    @POST("api/common/verifyCode")
    Observable<String> verifyCode(@Query("mobile") String content, @Query("code") String code);

    /**
     * 注册登录
     */
    @POST("api/user/signIn")
    @FormUrlEncoded
    Observable<String> signIn(@Field("tel") String tel, @Field("code") String code);

    /**
     * Both signUp overloads use the api/user/signUp path and differ only in which query keys they
     * add. This short one sends just tel and code, the same names signIn uses, but in the query
     * string rather than a form body.
     */
    @POST("api/user/signUp")
    Observable<String> signUp(
            @Query("tel") String tel, @Query("code") String code);

    /**
     * Full registration sends thirteen profile keys in one query string, from tel through avatar.
     * Any argument left null is omitted, so a caller can fill only the fields it has and still
     * reach the same endpoint as the two-argument overload.
     */
    @POST("api/user/signUp")
    Observable<String> signUp(
            @Query("tel") String tel, @Query("name") String name, @Query("gender") String gender,
            @Query("nation") String nation, @Query("IDNumber") String IDNumber, @Query("birthday") String birthday,
            @Query("ID_deadline") String ID_deadline, @Query("political_status") String political_status,
            @Query("birth_place") String birth_place, @Query("education") String education,
            @Query("company_id") String company_id, @Query("company_position") String company_position,
            @Query("avatar") String avatar
    );

    /**
     * Sends the same profile keys as the long signUp overload except tel and birthday, so neither
     * of those two keys is sent from here. No user identifier is among its parameters.
     */
    @POST("api/user/perfectInfo")
    Observable<String> perfectInfo(
            @Query("name") String name, @Query("gender") String gender,
            @Query("nation") String nation, @Query("IDNumber") String IDNumber, @Query("ID_deadline") String ID_deadline,
            @Query("political_status") String political_status, @Query("birth_place") String birth_place,
            @Query("education") String education, @Query("company_id") String company_id, @Query("company_position") String company_position,
            @Query("avatar") String avatar
    );

    /**
     * The search text goes out under the short key kw. A null keyword removes the key entirely,
     * which differs from sending an empty string.
     */
    @POST("api/user/getCompanyList")
    Observable<String> getCompanyList(@Query("kw") String keyword);

    /**
     * 用户信息
     */
    @POST("api/user/info")
    Observable<String> info();

    /**
     * 修改用户信息
     */
    @POST("api/user/updateInfo")
    Observable<String> updateInfo(@Query("nick") String name, @Query("sign") String content);

    /**
     * 上传用户头像
     */
    @POST("api/user/updateAvatar")
    @Multipart
    Observable<String> updateAvatar(@Part MultipartBody.Part file);

    /**
     * 得分记录
     */
    @POST("api/user/scoreBalance")
    Observable<String> scoreBalance(@Query("page") int page, @Query("limit") int limit);

    /**
     * 我的收藏
     */
    @POST("api/user/myCollection")
    Observable<String> myCollection(@Query("type") int type, @Query("page") int page, @Query("limit") int limit);

    /**
     * 清空收藏
     */
    @POST("api/user/clearCollection")
    Observable<String> clearCollection(@Query("type") int type);

    /**
     * 我的活动
     */
    @POST("api/user/myActivityList")
    Observable<String> myActivityList(@Query("page") int page, @Query("limit") int limit);

    /**
     * 我的活动详情
     */
    @POST("api/user/myApplyDetail")
    Observable<String> myApplyDetail(@Query("id") int id);

    /**
     * 我的评论列表
     */
    @POST("api/user/myCommentList")
    Observable<String> myCommentList(@Query("page") int page, @Query("limit") int limit, @Query("type") int type);

    /**
     * 我的评论详情
     */
    @POST("api/user/myCommentDetail")
    Observable<String> myCommentDetail(@Query("comment_id") int comment_id);

    /**
     * 职工证实
     */
    @POST("api/user/memberCert")
    Observable<String> memberCert();

    /**
     * 关于我们
     */
    @POST("api/user/aboutUs")
    Observable<String> aboutUs();

    /**
     * 系统公告
     */
    @POST("api/user/getSystemMessageList")
    Observable<String> getSystemMessageList(@Query("page") int page, @Query("limit") int limit);


    /**
     * 上报公告列表
     */
    @POST("api/user/reportNotice")
    Observable<String> reportNotice();

    /**
     * 我的照片
     */
    @POST("api/user/myPhotos")
    Observable<String> myPhotos(@Query("page") int page, @Query("limit") int limit);

    /**
     * 我的照片评论列表
     */
    @POST("api/user/myCDCommentList")
    Observable<String> myCDCommentList(@Query("photo_id") int photo_id, @Query("page") int page, @Query("limit") int limit);

    /**
     * 分享
     */
    @POST("api/common/share")
    Observable<String> share();

    /**
     * 上传图片
     *
     * @param i 标识
     */
    @POST("api/common/upload2")
    Observable<String> upload2(@Query("userfile") String userfile, @Query("flag") String i);

    /**
     * 发布评论
     */
    @POST("api/index/comment")
    Observable<String> comment(@Query("id") int id, @Query("type") int type, @Query("comment") String comment);

    /**
     * 获取上报类型
     */
    @POST("api/common/getReportCate")
    Observable<String> getReportCate();

    /**
     * 上报预算
     */
    @POST("api/index/reportBudget")
    Observable<String> reportBudget(@Query("union_id") int union_id, @Query("type") int type, @Query("picture") String picture);

    /**
     * 报名活动
     */
    @POST("api/activity/applyActivity")
    Observable<String> applyActivity(@Query("id") int id, @Query("type") int type, @Query("name") String name,
                                     @Query("age") String age, @Query("gender") String gender, @Query("birth_place") String birth_place,
                                     @Query("company") String company, @Query("town") String town, @Query("tel") String tel, @Query("message") String message);

    /**
     * 是否有新回复
     */
    @POST("api/common/isNewReply")
    Observable<String> isNewReply();

    /**
     * 提交预算
     */
    @POST("api/index/budget")
    Observable<String> budget(@Query("union_id") int union_id, @Query("type") int type, @Query("title") String title,
                              @Query("price") String price, @Query("payment") String payment);

    /**
     * 获取支付方式
     */
    @POST("api/common/getPayment")
    Observable<String> getPayment();

    /**
     * 获取账单状态
     */
    @POST("api/user/billState")
    Observable<String> billState();

    /**
     * 获取账单列表
     */
    @POST("api/index/billList")
    Observable<String> billList(@Query("union_id") int union_id, @Query("page") int page, @Query("limit") int limit);

    /**
     * 获取财务列表
     */
    @POST("api/index/financial")
    Observable<String> financial(@Query("union_id") int union_id, @Query("page") int page, @Query("limit") int limit);

    /**
     * 首页
     */
    @POST("api/index/index")
    Observable<String> index(@Query("union_id") int union_id, @Query("type") int type);

    /**
     * 资讯详情
     */
    @POST("api/index/newsDetail")
    Observable<String> newsDetail(@Query("id") int id);

    /**
     * 获取资讯评论
     */
    @POST("api/index/newsCommentList")
    Observable<String> newsCommentList(@Query("id") int id, @Query("page") int page, @Query("limit") int limit);


    /**
     * 活动列表
     */
    @POST("api/activity/activityList")
    Observable<String> activityList(@Query("page") int page, @Query("limit") int limit);

    /**
     * 活动详情
     */
    @POST("api/activity/activityDetail")
    Observable<String> activityDetail(@Query("id") int id);

    /**
     * 获取相册列表
     */
    @POST("api/activity/photoList")
    Observable<String> photoList(@Query("id") int id, @Query("page") int page, @Query("limit") int limit);

    /**
     * 点赞
     */
    @POST("api/index/like")
    Observable<String> like(@Query("id") int id, @Query("type") int type);

    /**
     * 收藏
     */
    @POST("api/index/collect")
    Observable<String> collect(@Query("id") int id, @Query("type") int type);

    /**
     * 获取申请列表
     */
    @POST("api/activity/applicant")
    Observable<String> applicant(@Query("id") int id, @Query("page") int page, @Query("limit") int limit);

    /**
     * 推送设置
     */
    @POST("api/common/updatePush")
    @FormUrlEncoded
    Observable<String> updatePush(@Field("push_user_id") String push_user_id, @Field("push_channel_id") String push_channel_id, @Field("push_device_type") int push_device_type);

    /**
     * 回复评论
     */
    @POST("api/index/reply")
    Observable<String> reply(@Query("comment_id") int comment_id, @Query("to_uuid") String to_uuid, @Query("reply") String toString);


    /**
     * 照片评论列表
     */
    @POST("api/activity/photoCommentList")
    Observable<String> photoCommentList(@Query("id") int id, @Query("page") int page, @Query("limit") int limit);

    /**
     * 照片详情
     */
    @POST("api/activity/photoDetail")
    Observable<String> photoDetail(@Query("id") int id);

    /**
     * 提交照片
     */
    @POST("api/activity/sharePhotos")
    Observable<String> sharePhotos(@Query("id") int id, @Query("desc") String desc, @Query("pics") String pics);

    /**
     * 工会信息
     */
    @POST("api/index/union")
    Observable<String> union(@Query("union_id") int union_id, @Query("type") int type);

    /**
     * 工会层级关系
     */
    @POST("api/index/unionRelation")
    Observable<String> unionRelation();

    /**
     * 工会层级
     */
    @POST("api/index/unionLevel")
    Observable<String> unionLevel();

    /**
     * 工会层级关系
     */
    @POST("api/index/unionRelation2")
    Observable<String> unionRelation2();

    /**
     * 父级搜索
     */
    @POST("api/index/searchUnions")
    Observable<String> searchUnions(@Query("parent_union_id") int parent_union_id, @Query("level") int level);

    /**
     * 提交意见建议
     */
    @POST("api/index/feedback")
    Observable<String> feedback(@Query("union_id") int union_id, @Query("content") String content, @Query("picture") String picture);

    /**
     * 我的意见列表
     */
    @POST("api/index/myAdviceList")
    Observable<String> myAdviceList(@Query("union_id") int union_id, @Query("page") int page, @Query("limit") int limit);

    /**
     * 获取意见列表
     */
    @POST("api/index/adviceList")
    Observable<String> adviceList(@Query("union_id") int union_id, @Query("page") int page, @Query("limit") int limit);

    /**
     * 意见详情
     */
    @POST("api/index/adviceDetail")
    Observable<String> adviceDetail(@Query("id") int id);

    /**
     * 新闻列表
     */
    @POST("api/index/newsList")
    Observable<String> newsList(@Query("union_id") int union_id, @Query("page") int page, @Query("limit") int limit);


    /**
     * 问卷调查列表
     */
    @POST("api/index/questionnaire")
    Observable<String> questionnaire(@Query("union_id") int union_id, @Query("page") int page, @Query("limit") int limit);

    /**
     * 入会协议
     */
    @POST("api/user/xieyi")
    Observable<String> xieyi();

    /**
     * 介绍
     */
    @POST("api/user/intro")
    Observable<String> intro();
}
