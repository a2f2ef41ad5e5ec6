/*
 * Full meeting details: committee, branch and category each come as both an id and a name.
 * Attendees arrive as a list of PartyThreeMeetingPeopleBean.
 */
package com.galtano.partybuild.bean;

import java.util.List;

public class PartyThreeMeetingDetailsBean {

    public long id;
    public String lessonsSite;
    public long partyCommitteeId;
    public String partyCommitteeName;
    public String partyBranchName;
    public String topic;
    public String lessonsTime;
    public String lessonsRequire;
    public String meetingResults;
    public long partyBranchId;
    public long partyCategoryId;
    public String partyCategoryName;
    public String initiator;
    public List<PartyThreeMeetingPeopleBean> lessonsMembers;

}
