/*
 * One attendee entry: id, name and headSculpture value.
 */
package com.galtano.partybuild.bean;

public class PartyThreeMeetingPeopleBean {

    public long id;
    public String name;
    public String headSculpture;
}
