/*
 * Holds a user's basic profile and derives a birth date from idCardNo. Both getters return empty
 * text unless idCardNo has exactly 18 characters.
 */
package com.galtano.partybuild.bean;

import android.text.TextUtils;

public class PartyUserBaseInfoBean {

    public String headSculpture;
    public String name;
    public String partyBranchName;
    public int gender;
    public String phoneNumber;
    public int status;
    public String idCardNo;
    public String reject;

    public String getBirthdayStr() {
        if (TextUtils.isEmpty(idCardNo) || idCardNo.length() != 18) return "";
        // Characters 6 to 9 give the year and 10 to 11 the month, so yyyyMM at offset 6 becomes
        // yyyy年MM月.
        return idCardNo.substring(6, 10) + "年" + idCardNo.substring(10, 12) + "月";
    }

    public String getBirthdayYMD() {
        if (TextUtils.isEmpty(idCardNo) || idCardNo.length() != 18) return "";
        // Adds characters 12 to 13 as the day and joins the parts with hyphens.
        return idCardNo.substring(6, 10) + "-" + idCardNo.substring(10, 12) + "-" + idCardNo.substring(12, 14);
    }
}
