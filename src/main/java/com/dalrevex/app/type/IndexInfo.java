/*
 * Serializable bundle that groups many sections in one object: union and personal info, a notice,
 * activity, news and task lists, a rank, per-section config ints, banners, config blocks, and a
 * list reused from WeiboListType. Each nested class here is Serializable so that Java
 * serialization can write them along with the whole object, while unionInfo's type and the
 * WeiboListType items are defined elsewhere.
 */
package com.dalrevex.app.type;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndexInfo implements Serializable {


    public int reported;
    public UnionInfo unionInfo;
    public PersonalPage personalPage;
    public NoticeBean notice;
    public List<ActivityBean> activity;
    public List<NewsBean> news;
    public RankBean rank;
    public ConfigBean config;
    /**
     * ad and configBlocks are typed ArrayList rather than List, so only an ArrayList or a subclass
     * of it can be assigned to them.
     */
    public ArrayList<HomeBanner> ad;
    public List<TaskBean> task;
    public ArrayList<ConfigBlocks> configBlocks;
    public List<WeiboListType.ItemsBean> items;

    /**
     * fans_num, focus_num and total_member_num are Strings, so any arithmetic on them needs
     * parsing first.
     */
    public static class PersonalPage implements Serializable {


        public String focused;
        public String gender;
        public String logo;
        public String nick;
        public String sign;
        public String avatar;
        public String uuid;
        public String fans_num;
        public String focus_num;
        public String bg_img;
        public String total_member_num;

    }

    public static class ActivityBean implements Serializable {

        public int id;
        public String title;
        public String picture;
        public String end_date;
        public String created_at;
        public int isOver;
        public String post_num;
    }

    public static class NewsBean implements Serializable {

        public int id;
        public String title;
        public String picture;
        public String read_num;
        public String post_num;
        public String created_at;

    }

    public static class NoticeBean implements Serializable {

        public String title;
        public String content;
        public String created_at;
    }

    /**
     * Thirteen int fields, each 0 whenever it is not set.
     */
    public static class ConfigBean implements Serializable {

        public int notice;
        public int union;
        public int news;
        public int activity;
        public int advice;
        public int study;
        public int help;
        public int credit;
        public int financial;
        public int clerk;
        public int recruit;
        public int vote;
        public int questionnaire;
    }


    public static class TaskBean implements Serializable {
        public int id;
        public String title;
        public String deadline;
    }

    /**
     * Mixes a String score_rank with an int total_score.
     */
    public static class RankBean implements Serializable {

        public String score_rank;
        public int total_score;
    }

    public static class ConfigBlocks implements Serializable {
        public String key;
        public String title;
        public String info;
        public String picture;
    }
}
