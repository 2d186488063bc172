/*
 * Profile record with union and membership details, all Strings except the int status. It also
 * holds transfer_record, a list of earlier entries.
 */
package com.dalrevex.app.type;

import java.util.List;

public class Card {


    public String union;
    public String no;
    public String union_position;
    public String company_union;
    public String apply_date;
    public String name;
    public String birthday;
    public String birth_place;
    public String cert;
    public String nation;
    public String gender;
    public String photo;
    public String education;
    public String political_status;
    public String company;
    public String company_position;
    public String memberState;
    public int status;
    public List<TransferRecordBean> transfer_record;

    /**
     * One transfer_record entry, with union_name, position and created_at as Strings and an int
     * type.
     */
    public static class TransferRecordBean {
        public String union_name;
        public String position;
        public String created_at;
        public int type;
    }
}
