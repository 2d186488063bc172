/*
 * Groups requirement, duty and define text with a list of VipAwardType tiers in awardInfo.
 */
package com.dalrevex.app.type;

import java.util.List;

public class VipDescType {
    public String requirement;
    public String duty;
    public String define;

    public List<VipAwardType> awardInfo;

}
