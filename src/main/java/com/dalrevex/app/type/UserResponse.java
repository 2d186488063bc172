package com.dalrevex.app.type;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable user record. The no-arg constructor is kept next to the uuid one so that the object
 * can still be built empty.
 */
public class UserResponse implements Serializable {
    public UserResponse() {
    }

    /**
     * Sets only uuid. Every other field keeps its default.
     */
    public UserResponse(String uuid) {
        this.uuid = uuid;
    }

    public String token;

    //u_uuid:1af41911d1a94dc8
    public String u_uuid;

    //成员id 5828
    public String ID;

    //个人信息相关
    //用户帐号  3021127
    public String account;

    //成员名字
    public String name;

    //用户昵称
    public String nick;

    //用户头像
    public String avatar;

    //用户性别  M|F
    public String sex;

    //个性签名
    public String sign;

    //账户余额
    public String left_money;

    //成员状态 0未加入 1审核中(申请加入) 2禁言 7入会审核中(公司) 10正常
    public int status;

    //用户uuid f3d5fe7f32747272
    public String uuid;

    //入会情况 0为非联合体人员 1为联合体人员
    public int type;

    //任务未提交数量
    public int unpicked;

    //任务未完成数量
    public int uncommented;

    //任务总数
    public int total;

    //任务完成总数
    public int completed;

    public int notice;

    //文章总条数
    public int num;

    //出生地
    public String birth_place;

    //出生年月
    public String age;

    //学历
    public String education;

    public String company;

    //名族 汉
    public String nation;

    //性别 M
    public String gender;

    //全年积分
    public String annual_score;

    //目前总积分
    public String total_score;

    //可用积分
    public String left_score;

    //级别 默认 1
    public int level;

    //管理员类型，99超级管理员， 77普通管理
    public int managerType;

    //点赞数 44
    public int like;

    //点评数 346
    public int comment;

    //是否关注
    public int focused;

    public String focus_num;

    //关注数量 25
    public String follow_num;

    //粉丝数量 7512
    public String fans_num;

    //是否认证vip
    public String vip;

    public String vip_logo;

    //vip名称
    public String vip_name;

    //是否注册vip
    public int vip_registered;

    //是否为官方账号
    public int is_official;

    /**
     * The nested Title is referenced here by its fully qualified name.
     */
    public List<com.dalrevex.app.type.UserResponse.Title> titles;//头衔

    /**
     * A non-static inner class, so every Title holds a reference to its UserResponse. Because of
     * that, serializing a Title also serializes its outer user.
     */
    public class Title implements Serializable{
        public String id;
        public String title;
        public String info;
        public String icon;
        public String salary;
        public String end_date;

        public String had;

    }
}
