package com.dalrevex.app.type;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

/**
 * Tree of union levels. Every list is typed as CompanyBean, so the other nested beans are not used
 * by these fields.
 */
public class UnionLevel {

    /**
     * users : [{"id":"3021126","name":"","position":"主席","checked":0}]
     * company :  []
     * company_position : [{"id":"283394","name":"保送生","checked":0,"member_num":"1"}]
     * city_union : {"id":"2","name":"成都市","member_num":"30000"}
     * town_union : [{"id":"967","name":"宁波市象山县","checked":0,"member_num":"10000"}]
     * company_union : [{"id":"3526","name":"","checked":0,"member_num":"100"}]
     * village_union :
     */

    public CityUnionBean city_union;
    /**
     * users entries get their position through CompanyBean.position.
     */
    public List<CompanyBean> users;
    public List<CompanyBean> company;
    public List<CompanyBean> company_position;
    public List<CompanyBean> town_union;
    public List<CompanyBean> company_union;
    /**
     * village_union is an empty string in the sample, where a list is expected; it reads as null.
     */
    @JsonAdapter(EmptyAsNull.class)
    public List<CompanyBean> village_union;

    /**
     * UsersBean, CompanyPositionBean, CompanyUnionBean, VillageUnionBean and TownUnionBean are not
     * referenced by any field of this class.
     */
    public static class UsersBean {
        /**
         * id : 3021126
         * name :
         * position : 主席
         * checked : 0
         */

        public int id;
        public String name;
        public String position;
        public int checked;
    }

    public static class CompanyPositionBean {
        /**
         * id : 283394
         * name : 保送生
         * checked : 0
         * member_num : 1
         */

        public int id;
        public String name;
        public int checked;
        public String member_num;
    }

    public static class CompanyBean {
        /**
         * id : 3526
         * name :
         * checked : 0
         * member_num : 100
         */

        public int id;
        public String name;
        public int checked;
        public String member_num;
        public String position;
    }

    public static class CompanyUnionBean {
        /**
         * id : 3526
         * name :
         * checked : 0
         * member_num : 100
         */

        public int id;
        public String name;
        public int checked;
        public String member_num;
    }

    public static class VillageUnionBean {
        /**
         * id : 2
         * name : 2
         * checked : 0
         * member_num : 100
         */

        public String id;
        public int name;
        public int checked;
        public String member_num;
    }

    public static class TownUnionBean {
        /**
         * id : 967
         * name : 宁波市象山县
         * checked : 0
         * member_num : 10000
         */

        public int id;
        public String name;
        public int checked;
        public String member_num;
    }

    public static class CityUnionBean {
        /**
         * id : 2
         * name : 成都市
         * member_num : 300000
         */

        public int id;
        public String name;
        public String member_num;
    }
}
