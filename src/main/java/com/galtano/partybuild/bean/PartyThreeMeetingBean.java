/*
 * Meeting list entry: id, site, topic, int status, time and requirement text.
 */
package com.galtano.partybuild.bean;

public class PartyThreeMeetingBean {

    public long id;
    public String lessonsSite;
    public String topic;
    public int lessonsStatus;
    public String lessonsTime;
    public String lessonsRequire;
}
