/*
 * Plain holder for a study item: id, title, creation time and learned flag.
 */
package com.galtano.partybuild.bean;

public class PartyStudyCenterBean {

    public boolean isLearn;
    public String title;
    public String createTime;
    public long id;
}
