/*
 * Keeps, for each dictionary type, a map from code to display name, shared across the process.
 * updateCache replaces a type's whole map at once. Each getter passes a fixed type key to getName,
 * which matches codes by their string form. Both are synchronized on the class, so reads and
 * replacements of CACHE never overlap.
 */
package com.sollabex.util;

import com.sollabex.bean.DicBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 字典缓存：按字典类型保存 编号 → 名称，详情页和列表用它把编号显示成名称；找不到时返回 ""
 */
public class DicCacheUtil {

    /**
     * Maps each type to a map from the code as a string to its name. A type that was never loaded
     * has no entry.
     */
    private static final Map<String, Map<String, String>> CACHE = new HashMap<>();

    public static synchronized void updateCache(String type, List<DicBean> list) {
        // Built separately and put in one step, so a type's old entries never mix with new ones.
        Map<String, String> names = new HashMap<>();
        if (list != null) {
            for (DicBean bean : list) {
                // Codes are stored as strings so getName can match any code object by its string
                // form; for example, number 3 and the code "3" both find key "3". A repeated
                // number keeps the last name.
                names.put(String.valueOf(bean.getNumber()), bean.getName());
            }
        }
        // A null list stores an empty map, so later lookups give "" instead of old names.
        CACHE.put(type, names);
    }

    private static synchronized String getName(String type, Object code) {
        Map<String, String> names = CACHE.get(type);
        // A missing type, a null code or an unknown code all end in "".
        String name = names == null || code == null ? null : names.get(String.valueOf(code));
        return name == null ? "" : name;
    }

    /** 民族 */
    public static String getNation(Object code) {
        return getName("nationData", code);
    }

    /** 政治面貌 */
    public static String getPolitical(Object code) {
        return getName("politicalData", code);
    }

    /** 与户主关系 */
    public static String getHouseRelationName(Object code) {
        return getName("relationShipData", code);
    }

    /** 住户关系 */
    public static String getResidentRelationName(Object code) {
        return getName("relationData", code);
    }

    /** 房屋户型 */
    public static String getHouseLayout(Object code) {
        return getName("houseFormData", code);
    }

    /** 房屋产权 */
    public static String getHouseProperty(Object code) {
        return getName("housePropertyData", code);
    }

    /** 住户类型 */
    public static String getResidentTypeName(Object code) {
        return getName("accTypeData", code);
    }

    /** 人口类型 */
    public static String getPopulationTypeName(Object code) {
        return getName("personTypeData", code);
    }

    /** 社会组织类型 */
    public static String getOrganizationTypeName(Object code) {
        return getName("socialOrganizationTypeData", code);
    }

    /** 商户类型 */
    public static String getMerchantTypeName(Object code) {
        return getName("merchantSortData", code);
    }

    /** 楼栋类型 */
    public static String getBuildingTypeName(Object code) {
        return getName("BuildingType", code);
    }

    /** 房屋类型 */
    public static String getHouseTypeName(Object code) {
        return getName("houseType", code);
    }

    /** 物业类型 */
    public static String getEstatesType(Object code) {
        return getName("communityPriorityData", code);
    }
}
