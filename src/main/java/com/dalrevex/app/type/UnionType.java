package com.dalrevex.app.type;

import java.util.List;

/**
 * Union statistics. member_num can contain thousands separators, for example "71,000", and
 * total_score can carry a unit suffix.
 */
public class UnionType {

    /**
     * member_num : 71,000
     * female_member_num :
     * total_member_num : 1537
     * location :
     * address :
     * total_score : 70.00分
     * lat : 34.404551
     * lng : 118.194035
     * wrong_word : ["不宜用字有：歹毒、坏话、出丑、做作、疯子、狂乱、乞丐、犯忌、奸恶、贪污、昏死、烂帐、阴谋。"]
     * del_info : ["工作人员水平不高"]
     * not_over_ten : ["《本站讯论坛》贴中，工作人员出现本站无法识别的语言"]
     * over_ten : ["论坛贴中，工作人员发表与相关政治、文化、科学、教务等无关的言论！（除注明外，其余皆计算为此项）；不使用规定语言(包括说外语、方言)；与用户恶意灌水、攻击、辱骂、谩骂、轻蔑、嘲笑对方；对用户的人身攻击。"]
     * wrong_word_ycount : 5
     * del_info_ycount : 3
     * not_over_ten_ycount : 5
     * over_ten_ycount : 1
     */

    public String member_num;
    public String female_member_num;
    public String total_member_num;
    public String location;
    public String address;
    public String total_score;
    /**
     * lat and lng are Strings here.
     */
    public String lat;
    public String lng;
    public String city;
    public String city_id;
    /**
     * lastYear and nextYear are ints here, while other types hold them as Strings.
     */
    public int lastYear;
    public int nextYear;
    public String join_rate;
    public String can_set;

    /**
     * Each list holds text entries. The sample also sends _ycount counts for them, but this class
     * has no fields for those counts.
     */
    public List<String> wrong_word;//不宜用字有
    public List<String> del_info;//删除帖子，记录到详细信息
    public List<String> not_over_ten;//相关内容没有超过规定字数
    public List<String> over_ten;//超过规定字数
    public List<String> publish_info;//发布详细信息
    public List<String> unreal_info;//信息不实
    public List<String> publish_acti;//发布讲座活动
    public List<String> unreal_acti;//活动不真实
}
