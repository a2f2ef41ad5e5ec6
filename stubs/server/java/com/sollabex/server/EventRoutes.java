/*
 * Keeps each event's workflow in the Store's events table. add builds a new event and records its
 * first step with status 1. Every /grid/handle route first fetches the event by detailsId through
 * event(), which gives null unless the status is one the route accepts, so a stale or repeated
 * request gets refusal's not-found-or-changed message. Each accepted step calls assign when the
 * executor changes, then step, which sets the status and appends to gridHandles and gridRecords,
 * so both arrays must already exist on the event. Completed steps reply through Replies.fail with
 * code 200.
 */
package com.sollabex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the app's back end (test/dev replacement): the event calls (/grid/events/*), the
 * event handling steps (/grid/handle/*) and the grid staff lists the handling screens pick from.
 * Events live in the "events" table (events.json) with their handling list (gridHandles) and their
 * history (gridRecords); every step checks the event's status, changes it, moves the event to the
 * user it names and appends to both lists.
 *
 * Status: 1 reported, 2 waiting for dispatch, 3 being processed by its executor, 4 escalated to a
 * manager, 5 processed and waiting for audit, 7 waiting for a second audit, 8 closed, 9 executor
 * asked to drop it (abnormal) and waiting for audit.
 */
public class EventRoutes implements Routes {
    /**
     * Indexed by status number; index 0 is unused, and statuses counts 1 to 9 from this array's
     * length.
     */
    private static final String[] STATUS_NAMES = {"", "待接收", "待派遣", "待处理", "待改派", "待审核", "待评价", "待复审", "已结束", "异常待审核"};

    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store();
        s.on("GET", "/grid/events/type/loadByQuery", true, req -> Replies.ok(store.table("eventTypes")));
        s.on("POST", "/grid/events/add", true, this::add);
        s.on("POST", "/grid/events/loadAllByQuery", true, this::list);
        s.on("POST", "/grid/events/getAllStatus", true, this::statuses);
        s.on("GET", "/grid/events/getOrderDetails", true, req -> {
            JsonObject e = store.find("events", "id", req.param("gridEventsId"));
            return e == null ? Replies.fail("404", "事件不存在") : Replies.ok(e);
        });
        s.on("POST", "/grid/handle/isAuthenticity", true, this::authenticity);
        s.on("POST", "/grid/handle/distribute", true, this::distribute);
        s.on("POST", "/grid/handle/hierarchical", true, this::hierarchical);
        s.on("POST", "/grid/handle/transferExamine", true, this::transferExamine);
        s.on("POST", "/grid/handle/processing", true, this::processing);
        s.on("POST", "/grid/handle/examine", true, this::examine);
        s.on("POST", "/grid/handle/beVerified", true, this::beVerified);
        s.on("POST", "/grid/handle/residentAudit", true, this::residentAudit);
        s.on("POST", "/grid/attendance/getArchivesList", true, req -> Replies.ok(staff(req.param("gridId"), req.intParam("fileType", 4))));
        s.on("GET", "/gis/api/tZhsqGridMember/queryGridMemberList", false, req -> Replies.ok(staff(req.param("gridId"), 4)));
    }

    private Object add(Req req) {
        JsonObject type = store.find("eventTypes", "id", req.param("eventsTypeId"));
        if (type == null) {
            return Replies.fail("400", "请选择事件类型");
        }
        if (blank(req.param("title")) || blank(req.param("address"))) {
            return Replies.fail("400", "请填写事件标题和位置");
        }
        JsonObject u = req.user();
        JsonObject grid = store.find("grids", "id", req.param("gridId"));
        String id = store.newId();
        JsonObject e = new JsonObject();
        e.addProperty("id", Integer.parseInt(id));
        e.addProperty("code", "SJ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        e.addProperty("dataFrom", 2);
        e.addProperty("createUser", u.get("id").getAsInt());
        e.addProperty("gridId", req.param("gridId"));
        e.addProperty("gridName", grid == null ? null : grid.get("name").getAsString());
        e.addProperty("eventsTypeId", req.param("eventsTypeId"));
        e.addProperty("eventsTypeName", type.get("name").getAsString());
        for (String k : new String[]{"title", "address", "longitude", "latitude", "remark", "audioMediaAddress", "mediaAddress", "happenDate", "unitsInvolved", "partyName"}) {
            e.addProperty(k, req.param(k));
        }
        e.addProperty("persons", req.intParam("persons", 0));
        e.addProperty("scale", req.intParam("scale", 0));
        e.addProperty("scaleName", dictName("scale", req.param("scale")));
        e.addProperty("eventsGrade", req.intParam("eventsGrade", 0));
        e.addProperty("eventsGradeName", dictName("eventsGrade", req.param("eventsGrade")));
        e.addProperty("urgentType", req.intParam("urgentType", 0));
        e.addProperty("urgentTypeName", dictName("urgentType", req.param("urgentType")));
        e.addProperty("createTime", now());
        e.addProperty("executor", 0);
        e.add("gridHandles", new JsonArray());
        e.add("gridRecords", new JsonArray());
        step(e, u, 1, "事件上报", req.param("remark"), media(req.param("mediaAddress")));
        store.table("events").add(e);
        return done("上报成功");
    }

    private Object list(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : store.table("events")) {
            if (matches(e, "gridId", req.param("gridId")) && matches(e, "status", req.param("status"))
                    && matches(e, "createUser", req.param("createUser")) && matches(e, "executor", req.param("executor"))) {
                rows.add(0, e); // newest first
            }
        }
        int size = req.intParam("pageSize", 10);
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        // pages rounds up: 23 events with pageSize 10 give (23 + 9) / 10 = 3; a size of 0 or less
        // reports 1 page.
        data.addProperty("pages", size <= 0 ? 1 : (rows.size() + size - 1) / size);
        data.add("records", Replies.GSON.toJsonTree(Replies.slice(rows, req.intParam("pageNum", 1), size)));
        return Replies.ok(data);
    }

    private Object statuses(Req req) {
        String grid = str(req.user(), "gridId");
        JsonArray out = new JsonArray();
        for (int s = 1; s < STATUS_NAMES.length; s++) {
            int count = 0;
            for (JsonObject e : store.table("events")) {
                if (matches(e, "gridId", grid) && e.get("status").getAsInt() == s) {
                    count++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", STATUS_NAMES[s]);
            o.addProperty("count", count);
            o.addProperty("status", String.valueOf(s));
            out.add(o);
        }
        return Replies.ok(out);
    }

    /** type 1: true, I handle it; 2: true, someone else is to be sent; 3: untrue (reason needed). */
    private Object authenticity(Req req) {
        JsonObject e = event(req, 1);
        int type = req.intParam("type", 0);
        if (e == null || type < 1 || type > 3) {
            return refusal(e);
        }
        if (type == 3 && blank(req.param("remark"))) {
            return Replies.fail("400", "请输入理由");
        }
        JsonObject u = req.user();
        String[] names = {"", "核实属实，本人处理", "核实属实，待派遣", "核实不属实"};
        // type 1 puts the event in processing by the caller (status 3), type 2 sends it to waiting
        // for dispatch (2), and type 3 closes it (8).
        int status = type == 1 ? 3 : type == 2 ? 2 : 8;
        if (type == 1) {
            assign(e, u);
        }
        step(e, u, status, names[type], req.param("remark"), null);
        return done("操作成功");
    }

    /** type 1 sends the event to beUserId; type 2 (no user) turns it back to the reporter. */
    private Object distribute(Req req) {
        JsonObject e = event(req, 1, 2, 4);
        int type = req.intParam("type", 0);
        if (e == null || (type != 1 && type != 2)) {
            return refusal(e);
        }
        if (blank(req.param("remark"))) {
            return Replies.fail("400", "请输入备注");
        }
        JsonObject to = store.find("users", "id", req.param("beUserId"));
        if (type == 1 && to == null) {
            return Replies.fail("400", "请选择执行人");
        }
        if (type == 1) {
            assign(e, to);
            step(e, req.user(), 3, "派遣给" + to.get("realName").getAsString(), req.param("remark"), null);
        } else {
            assign(e, null);
            step(e, req.user(), 1, "驳回", req.param("remark"), null);
        }
        return done("操作成功");
    }

    /** Escalates to the chosen manager (beUserId) or, with none, to the grid's leader. */
    private Object hierarchical(Req req) {
        JsonObject e = event(req, 1, 2, 4);
        if (e == null) {
            return refusal(null);
        }
        JsonObject to = req.param("beUserId") != null ? store.find("users", "id", req.param("beUserId")) : leader(str(e, "gridId"));
        if (to == null) {
            return Replies.fail("400", "没有可上报的管理员");
        }
        assign(e, to);
        step(e, req.user(), 4, "上报管理员" + to.get("realName").getAsString(), req.param("remark"), null);
        return done("操作成功");
    }

    /** type 1 reassigns the escalated event to beUserId, type 2 sends it back for dispatch. */
    private Object transferExamine(Req req) {
        JsonObject e = event(req, 4);
        int type = req.intParam("type", 0);
        if (e == null || (type != 1 && type != 2)) {
            return refusal(e);
        }
        JsonObject to = store.find("users", "id", req.param("beUserId"));
        if (type == 1 && to == null) {
            return Replies.fail("400", "请选择执行人");
        }
        assign(e, type == 1 ? to : null);
        step(e, req.user(), type == 1 ? 3 : 2, type == 1 ? "改派给" + to.get("realName").getAsString() : "驳回", req.param("remark"), null);
        return done("操作成功");
    }

    /** type 1: processed (with the photos taken after), type 2: the executor applies to drop it. */
    private Object processing(Req req) {
        JsonObject e = event(req, 3);
        int type = req.intParam("type", 0);
        if (e == null || (type != 1 && type != 2)) {
            return refusal(e);
        }
        if (e.get("executor").getAsInt() != req.user().get("id").getAsInt()) {
            return Replies.fail("403", "您不是该事件的执行人");
        }
        step(e, req.user(), type == 1 ? 5 : 9, type == 1 ? "处理反馈" : "申请异常", req.param("remark"), media(req.param("mediaAddress")));
        return done("提交成功");
    }

    /** type 1 passes the processed event and closes it, type 2 sends it back to the executor. */
    private Object examine(Req req) {
        JsonObject e = event(req, 5);
        int type = req.intParam("type", 0);
        if (e == null || (type != 1 && type != 2)) {
            return refusal(e);
        }
        step(e, req.user(), type == 1 ? 8 : 3, type == 1 ? "审核通过" : "审核驳回", req.param("remark"), media(req.param("mediaAddress")));
        return done("审核成功");
    }

    /** Audit of an abnormal application: type 1 accepts it (back to dispatch), type 2 refuses it. */
    private Object beVerified(Req req) {
        JsonObject e = event(req, 9);
        int type = req.intParam("type", 0);
        if (e == null || (type != 1 && type != 2)) {
            return refusal(e);
        }
        if (type == 1) {
            assign(e, null);
        }
        step(e, req.user(), type == 1 ? 2 : 3, type == 1 ? "异常审核通过" : "异常审核驳回", req.param("remark"), null);
        return done("审核成功");
    }

    /** The resident's audit of a handled event: 1 accepted (closed), 2 refused (second audit), 3 passed on. */
    private Object residentAudit(Req req) {
        JsonObject e = event(req, 5, 6, 7);
        int type = req.intParam("type", 0);
        if (e == null || type < 1 || type > 3) {
            return refusal(e);
        }
        step(e, req.user(), type == 1 ? 8 : type == 2 ? 7 : 4, "居民审核", req.param("remark"), null);
        return done("操作成功");
    }

    /** fileType 2: the grid's leaders; any other: its grid workers. */
    private JsonArray staff(String gridId, int fileType) {
        JsonArray out = new JsonArray();
        for (JsonObject u : store.table("users")) {
            String post = str(u, "post");
            // A user whose post contains 网格长 is listed only for fileType 2, and every other user
            // with a post only for other fileTypes; users without a post are never listed.
            if (matches(u, "gridId", gridId) && post != null && (fileType == 2) == post.contains("网格长")) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", u.get("id").getAsInt());
                o.addProperty("name", str(u, "realName"));
                o.addProperty("phone", str(u, "phone"));
                o.addProperty("head", str(u, "head"));
                out.add(o);
            }
        }
        return out;
    }

    private JsonObject leader(String gridId) {
        JsonArray l = staff(gridId, 2);
        return l.size() == 0 ? null : store.find("users", "id", l.get(0).getAsJsonObject().get("userId").getAsString());
    }

    /** The event named by detailsId when its status is one of those given, else null. */
    private JsonObject event(Req req, int... statuses) {
        JsonObject e = store.find("events", "id", req.param("detailsId"));
        if (e != null) {
            for (int s : statuses) {
                if (e.get("status").getAsInt() == s) {
                    return e;
                }
            }
        }
        return null;
    }

    private static Object refusal(JsonObject e) {
        return Replies.fail("400", e == null ? "事件不存在或状态已变更" : "参数错误");
    }

    private void assign(JsonObject e, JsonObject u) {
        e.addProperty("executor", u == null ? 0 : u.get("id").getAsInt());
        e.addProperty("executorName", u == null ? null : str(u, "realName"));
        e.addProperty("executorPhone", u == null ? null : str(u, "phone"));
    }

    /** Sets the status and appends the step to the handling list and the history. */
    private void step(JsonObject e, JsonObject by, int status, String what, String remark, String media) {
        e.addProperty("status", status);
        String who = str(by, "realName");
        JsonArray result = new JsonArray();
        result.add(line("处理人", who + " " + str(by, "phone"), null));
        result.add(line("处理意见", blank(remark) ? "无" : remark, media));
        JsonObject handle = new JsonObject();
        handle.addProperty("name", what);
        handle.addProperty("date", now());
        handle.add("result", result);
        e.getAsJsonArray("gridHandles").add(handle);
        JsonObject record = new JsonObject();
        record.addProperty("createTime", now());
        record.addProperty("statusName", STATUS_NAMES[status]);
        record.addProperty("content", who + "：" + what + (blank(remark) ? "" : "（" + remark + "）"));
        e.getAsJsonArray("gridRecords").add(record);
    }

    private static JsonObject line(String name, String content, String media) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("content", content);
        o.addProperty("mediaAddress", media);
        return o;
    }

    /** A media JSON array with at least one address, else null (nothing to show). */
    private static String media(String json) {
        try {
            for (JsonElement m : new JsonParser().parse(json).getAsJsonArray()) {
                if (!blank(str(m.getAsJsonObject(), "address"))) {
                    return json;
                }
            }
        } catch (RuntimeException notMedia) {
            // null, empty or not a list: nothing to show
        }
        return null;
    }

    private static Object done(String msg) {
        return Replies.fail("200", msg);
    }

    private String dictName(String type, String number) {
        for (JsonObject d : store.table("dictionaries")) {
            if (type.equals(str(d, "type")) && String.valueOf(number).equals(str(d, "number"))) {
                return str(d, "name");
            }
        }
        return null;
    }

    private static boolean matches(JsonObject o, String field, String value) {
        return blank(value) || value.equals(str(o, field));
    }

    private static String str(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
