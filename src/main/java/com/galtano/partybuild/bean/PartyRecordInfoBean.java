/*
 * Plain holder for record details; category, committee and branch come as names, and gender as an
 * int.
 */
package com.galtano.partybuild.bean;

public class PartyRecordInfoBean {

    public String headSculpture;
    public String name;
    public String phoneNumber;
    public String partyCategoryName;
    public String partyDate;
    public String partyCommitteeName;
    public String partyBranchName;
    public int gender;
    public String idCardNo;
    public String residentialAddress;
    public String unitAddress;
}
