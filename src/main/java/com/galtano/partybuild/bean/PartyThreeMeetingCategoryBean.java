/*
 * Pairs a party category's display name with its numeric id.
 */
package com.galtano.partybuild.bean;

public class PartyThreeMeetingCategoryBean {
    public String partyCategoryName;
    public long partyCategoryId;
}
