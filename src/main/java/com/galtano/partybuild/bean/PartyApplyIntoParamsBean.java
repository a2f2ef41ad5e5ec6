/*
 * Plain holder for application details; gender is an int code, education and category are long
 * ids, and dates are strings.
 */
package com.galtano.partybuild.bean;

public class PartyApplyIntoParamsBean {

    public String headSculpture;
    public String name;
    public int gender;
    public String birthday;
    public long educationId;
    public String nativePlace;
    public String idCardNo;
    public String nation;
    public String phoneNumber;
    public long partyCategoryId;
    public String residentialAddress;
    public String unitAddress;
    public String partyDate;
    public String organizationInfo;


}
