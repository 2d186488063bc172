/*
 * Serializable page of person records with identity, political, education and employment fields,
 * all Strings.
 */
package com.dalrevex.app.type;

import java.io.Serializable;
import java.util.List;

public class CheckType  implements Serializable {


    public int more;
    public int page;
    public List<ItemsBean> items;

    /**
     * Also Serializable, since writing a CheckType serializes every list element and any
     * non-Serializable element throws.
     */
    public static class ItemsBean implements Serializable  {

        public String uuid;
        public String name;
        public String IDNumber;
        public String ID_deadline;
        public String gender;
        public String nation;
        public String birth_place;
        public String political_status;
        public String education;
        public String company;
        public String company_position;
        public String photo;
        public String union_no;
    }
}
