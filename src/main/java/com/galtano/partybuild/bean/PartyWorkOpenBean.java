/*
 * Plain list entry with an id, a title and creation time text.
 */
package com.galtano.partybuild.bean;

public class PartyWorkOpenBean {

    public long id;
    public String title;
    public String createTime;
}
