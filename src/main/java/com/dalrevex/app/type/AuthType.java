/*
 * Identity and employment profile, all Strings apart from the int status and completed.
 */
package com.dalrevex.app.type;

public class AuthType {

    public String name;
    public String gender;
    public String birth_place;
    public String birthday;
    public String nation;
    public String area;
    public String education;
    public String political_status;
    public String company;
    public String company_position;
    public String IDNumber;
    public String ID_deadline;
    public String photo;
    public String full_photo;
    public int status;
    public int completed;

    public String company_id;
    public String manager;
    public String president;
    public String president_account;

    /**
     * sex is a separate field from gender, so filling one leaves the other null.
     */
    public String sex;

}
