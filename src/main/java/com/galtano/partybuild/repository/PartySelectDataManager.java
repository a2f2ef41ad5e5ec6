/*
 * Holds fixed string option lists for party-member form selections. Each entry's array index is
 * its position in the selection.
 */
package com.galtano.partybuild.repository;

public class PartySelectDataManager {

    /**
     * Lists 56 entries, 5 per row plus one final entry.
     */
    public final static String[] PARTY_NATION_LIST = {"汉族", "蒙古族", "回族", "藏族", "维吾尔族",
            "苗族", "彝族", "壮族", "布依族", "朝鲜族",
            "满族", "侗族", "瑶族", "白族", "土家族",
            "哈尼族", "哈萨克族", "傣族", "黎族", "傈僳族",
            "佤族", "畲族", "高山族", "拉祜族", "水族",
            "东乡族", "纳西族", "景颇族", "柯尔克孜族", "土族",
            "达斡尔族", "仫佬族", "羌族", "布朗族", "撒拉族",
            "毛难族", "仡佬族", "锡伯族", "阿昌族", "普米族",
            "塔吉克族", "怒族", "乌孜别克族", "俄罗斯族", "鄂温克族",
            "崩龙族", "保安族", "裕固族", "京族", "塔塔尔族",
            "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族",
            "基诺族"};

    /**
     * Lists 8 entries, and their order determines each one's index.
     */
    public final static String[] PARTY_YUAN_TYPE_LIST = {"支部委员", "支部党员",
            "入党积极分子", "新转入党员", "退出党员",
            "退党党员", "迁出党员", "死亡党员"};

    /**
     * Lists 8 entries in ascending order, so a higher index means a later entry.
     */
    public final static String[] PARTY_CULTURE_TYPE_LIST = {"小学",
            "初中", "高中", "中专",
            "大专", "本科",
            "硕士", "博士"};

    //0、永不；1、每月；2、每年；
    public final static String[] PARTY_REMIND_TYPE_LIST = {"永不",
            "每月", "每年"};

}
