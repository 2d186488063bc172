/*
 * Record of five String fields with no behaviour; each stays null unless set.
 */
package com.dalrevex.app.type;

public class  CompanyType {


    public String uuid;
    public String wx;
    public String tel;
    public String designer;
    public String url;

}
