/*
 * Serializable bundle of three TownBean sections and a PublicBean list. town, company and village
 * all use TownBean, the only nested class with a flag field.
 */
package com.dalrevex.app.type;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IndexType implements Serializable{

    public TownBean town;
    public TownBean company;
    public TownBean village;

    /**
     * public is a Java keyword, so the field is named publicX and Gson maps the JSON key public
     * onto it.
     */
    @SerializedName("public")
    public List<PublicBean> publicX;



    public static class PublicBean  implements Serializable{

        public int type;
        public int id;
        public String picture;
        public String name;
        public String desc;
    }



    public static class CompanyBean  implements Serializable{

        public int type;
        public int id;
        public String name;
    }

    public static class VillageBean  implements Serializable{
        public int type;
        public int id;
        public String name;
    }

    public static class TownBean  implements Serializable{
        public int type;
        public int id;
        public String name;
        public int flag;


        public TownBean()
        {

        }
        /**
         * Parameters run id, name, type, flag, which is not the field order. The explicit no-arg
         * constructor stays because declaring this one removes the default constructor.
         */
        public TownBean(int id, String name, int type, int flag) {
            this.type = type;
            this.id = id;
            this.name = name;
            this.flag = flag;
        }
    }
}
