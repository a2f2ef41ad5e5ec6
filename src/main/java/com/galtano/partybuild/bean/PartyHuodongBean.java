package com.galtano.partybuild.bean;

/**
 * massesStatus codes are listed below.
 */
public class PartyHuodongBean {


    /**
     * massesStatus
     * 0 已报名
     * 1 审核中
     * 2 已结束
     * 3 进行中
     * 4 未报名
     * 5 审核未通过
     * 6 审核通过
     * 7 未开始
     * isEnroll
     * false:未报名，true:已报名
     */

    public int massesStatus;
    public String title;
    public String activityDate;
    public long id;
    public boolean isEnroll;
}
