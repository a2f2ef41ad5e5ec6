/*
 * Plain holder for one banner: id, title, image URL, time and status.
 */
package com.galtano.partybuild.bean;

public class PartyBannerBean {

    public long id;
    public String title;
    public String imgUrl;
    public String createTime;
    public int status;
}
