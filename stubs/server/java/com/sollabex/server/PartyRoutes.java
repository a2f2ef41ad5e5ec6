package com.sollabex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for the app's back end (test/dev replacement): the party-building calls under
 * /party/app/..., from the tables of party.json: partyMembers (one per user, with the record
 * status 1..7), partyBranches, partyNotices, partyBanners, partyActivities + partyEnrollments,
 * partyStudies + partyStudyDone, partyMeetingCategories, partyMeetings, partyDues, partySites and
 * partyApplications (what is submitted). Calls with an id in the path are registered once per
 * record; an unknown id gets 404. A refused action answers HTTP 400.
 */
public class PartyRoutes implements Routes {
    private static final String P = "/party/app";
    private Store db;

    @Override
    public void register(StubServer s) {
        db = s.store();
        s.on("GET", P + "/user/userInfo", true, req -> Replies.ok(profile(req.user())));
        s.on("GET", P + "/user/archives", true, req -> Replies.ok(archives(req.user())));
        s.on("GET", P + "/user/dues", true, req -> page(req, rows("partyDues", r -> same(r, "userId", req.user()), "payDate")));
        s.on("GET", P + "/party/partywork", true, req -> page(req, rows("partyNotices", r -> true, "createTime")));
        s.on("GET", P + "/party/banner", true, req -> Replies.ok(db.table("partyBanners")));
        s.on("GET", P + "/party/partymasses", true, req -> page(req, activities(req.user())));
        s.on("GET", P + "/party/learningcenter", true, req -> page(req, studies(req.user())));
        s.on("POST", P + "/party/learningcenter/lxyz", true, req -> Replies.ok(db.find("partySites", "code", "lxyz")));
        s.on("POST", P + "/party/learningcenter/mfxs", true, req -> Replies.ok(db.find("partySites", "code", "mfxs")));
        s.on("GET", P + "/party/threelessonscategory", true, req -> Replies.ok(db.table("partyMeetingCategories")));
        s.on("POST", P + "/party/archivesin", true, this::applyInto);
        s.on("GET", P + "/party/archivesout", true, this::applyOut);
        for (JsonObject a : db.table("partyActivities")) {
            s.on("POST", P + "/party/partymasses/enroll/" + a.get("id").getAsString(), true, req -> enroll(a, req.user()));
        }
        for (JsonObject st : db.table("partyStudies")) {
            s.on("POST", P + "/party/learningcenter/complete/" + st.get("id").getAsString(), true, req -> complete(st, req.user()));
        }
        for (JsonObject c : db.table("partyMeetingCategories")) {
            String id = c.get("partyCategoryId").getAsString();
            s.on("GET", P + "/party/threelessons/" + id, true, req -> page(req, rows("partyMeetings",
                    r -> id.equals(r.get("partyCategoryId").getAsString()), "lessonsTime")));
        }
        for (JsonObject m : db.table("partyMeetings")) {
            s.on("GET", P + "/party/threelessons/detail/" + m.get("id").getAsString(), true, req -> Replies.ok(meeting(m)));
        }
    }

    private JsonObject member(JsonObject user) {
        return db.find("partyMembers", "userId", user.get("id").getAsString());
    }

    private static boolean same(JsonObject row, String field, JsonObject user) {
        return row.get(field).getAsString().equals(user.get("id").getAsString());
    }

    /** The rows of a table that pass the filter, newest first by the given date field. */
    private List<JsonObject> rows(String table, Predicate<JsonObject> filter, String dateField) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : db.table(table)) {
            if (filter.test(r)) {
                out.add(r);
            }
        }
        out.sort(Comparator.comparing((JsonObject r) -> r.get(dateField).getAsString()).reversed());
        return out;
    }

    /** {total,size,current,pages,records} from the app's current/size. */
    private static JsonObject page(Req req, List<JsonObject> all) {
        int current = Math.max(req.intParam("current", 1), 1);
        int size = req.intParam("size", 10);
        JsonObject p = new JsonObject();
        p.addProperty("total", all.size());
        p.addProperty("size", size);
        p.addProperty("current", current);
        p.addProperty("pages", size <= 0 ? 1 : (all.size() + size - 1) / size);
        p.add("records", Replies.GSON.toJsonTree(Replies.slice(all, current, size)));
        return Replies.ok(p);
    }

    private JsonObject profile(JsonObject user) {
        JsonObject m = member(user);
        if (m == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        for (String f : new String[]{"headSculpture", "name", "gender", "phoneNumber", "status", "idCardNo", "reject"}) {
            o.add(f, m.get(f));
        }
        JsonObject branch = branch(m);
        o.addProperty("partyBranchName", branch == null ? "" : branch.get("name").getAsString());
        return o;
    }

    private JsonObject branch(JsonObject m) {
        return m.has("partyBranchId") ? db.find("partyBranches", "id", m.get("partyBranchId").getAsString()) : null;
    }

    private JsonObject archives(JsonObject user) {
        JsonObject m = member(user);
        if (m == null) {
            return null;
        }
        JsonObject o = m.deepCopy();
        o.remove("userId");
        o.remove("status");
        o.remove("reject");
        JsonObject branch = branch(m);
        if (branch != null) {
            o.addProperty("partyBranchName", branch.get("name").getAsString());
            o.addProperty("partyCommitteeName", branch.get("committeeName").getAsString());
        }
        return o;
    }

    private boolean joined(String table, String field, JsonObject row, JsonObject user) {
        String id = row.get("id").getAsString();
        for (JsonObject r : db.table(table)) {
            if (r.get(field).getAsString().equals(id) && same(r, "userId", user)) {
                return true;
            }
        }
        return false;
    }

    /** massesStatus as the app reads it: 1 open to enrol, 2 finished, 3 enrolled. */
    private List<JsonObject> activities(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows("partyActivities", r -> true, "activityDate")) {
            boolean enrolled = joined("partyEnrollments", "activityId", a, user);
            JsonObject o = new JsonObject();
            o.add("id", a.get("id"));
            o.add("title", a.get("title"));
            o.add("activityDate", a.get("activityDate"));
            o.addProperty("massesStatus", a.get("finished").getAsBoolean() ? 2 : enrolled ? 3 : 1);
            o.addProperty("isEnroll", enrolled);
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> studies(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : rows("partyStudies", r -> true, "createTime")) {
            JsonObject o = st.deepCopy();
            o.addProperty("isLearn", joined("partyStudyDone", "studyId", st, user));
            out.add(o);
        }
        return out;
    }

    private Object enroll(JsonObject activity, JsonObject user) {
        if (activity.get("finished").getAsBoolean()) {
            return refuse("活动已结束");
        }
        if (joined("partyEnrollments", "activityId", activity, user)) {
            return refuse("已经报名");
        }
        JsonObject e = new JsonObject();
        e.add("activityId", activity.get("id"));
        e.add("userId", user.get("id"));
        db.table("partyEnrollments").add(e);
        return Replies.ok(null);
    }

    private Object complete(JsonObject study, JsonObject user) {
        if (!joined("partyStudyDone", "studyId", study, user)) {
            JsonObject e = new JsonObject();
            e.add("studyId", study.get("id"));
            e.add("userId", user.get("id"));
            db.table("partyStudyDone").add(e);
        }
        return Replies.ok(null);
    }

    private JsonObject meeting(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("memberUserIds");
        JsonObject category = db.find("partyMeetingCategories", "partyCategoryId", m.get("partyCategoryId").getAsString());
        o.add("partyCategoryName", category.get("partyCategoryName"));
        JsonObject branch = db.find("partyBranches", "id", m.get("partyBranchId").getAsString());
        o.add("partyBranchName", branch.get("name"));
        o.add("partyCommitteeName", branch.get("committeeName"));
        JsonArray people = new JsonArray();
        for (JsonElement uid : m.getAsJsonArray("memberUserIds")) {
            JsonObject member = db.find("partyMembers", "userId", uid.getAsString());
            JsonObject p = new JsonObject();
            p.add("id", uid);
            p.add("name", member.get("name"));
            p.add("headSculpture", member.get("headSculpture"));
            people.add(p);
        }
        o.add("lessonsMembers", people);
        return o;
    }

    /** Apply to join: allowed in status 2 (may apply) and 4 (rejected); the record goes to 3. */
    private Object applyInto(Req req) {
        JsonObject m = member(req.user());
        if (m == null || (m.get("status").getAsInt() != 2 && m.get("status").getAsInt() != 4)) {
            return refuse("当前状态不能申请");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", db.newId());
        a.addProperty("type", "in");
        a.add("userId", m.get("userId"));
        for (String f : new String[]{"gender", "birthday", "idCardNo", "phoneNumber", "headSculpture", "name"}) {
            a.addProperty(f, req.param(f));
        }
        // the fields the applicant fills in must be there (ids start at 1)
        for (String f : new String[]{"nation", "nativePlace", "educationId", "residentialAddress", "unitAddress", "partyDate",
                "partyCategoryId", "organizationInfo"}) {
            String v = req.param(f);
            if (v == null || v.trim().isEmpty() || "0".equals(v)) {
                return refuse("缺少" + f);
            }
            a.addProperty(f, v);
        }
        db.table("partyApplications").add(a);
        m.addProperty("status", 3);
        m.addProperty("reject", "");
        StubServer.log("party: application to join from user " + m.get("userId"));
        return Replies.ok(null);
    }

    /** Apply to leave: allowed for a member (1) and after a rejected leave (6); the record goes to 5. */
    private Object applyOut(Req req) {
        JsonObject m = member(req.user());
        if (m == null || (m.get("status").getAsInt() != 1 && m.get("status").getAsInt() != 6)) {
            return refuse("当前状态不能申请");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", db.newId());
        a.addProperty("type", "out");
        a.add("userId", m.get("userId"));
        db.table("partyApplications").add(a);
        m.addProperty("status", 5);
        return Replies.ok(null);
    }

    private static Replies.Status refuse(String msg) {
        return Replies.status(400, Replies.fail("400", msg));
    }
}
