package com.sollabex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the app's back end (test/dev replacement): the grid task calls (/grid/work/*,
 * /grid/mealOrderDetails/*, /grid/warehouse/*, /grid/warranty-detailed/*) from the tables of
 * tasks.json. A task keeps its executors (user ids, "2,3,"), its history and what each step
 * sends; every step checks the task, changes its status and appends to its history, so the lists
 * and the detail read back what was done.
 *
 * Task status: 1 waiting for dispatch, 2 dispatched and waiting for acceptance, 3 being processed
 * (also after a rejection, which counts in "overrule"), 4 finished and waiting for the check,
 * 5 sent back to redo, 6 checked and waiting for the score, 7 scored, 8 marked invalid, 9 shelved.
 * Periodic tasks: status 0 active, 1 stopped; status 2 deletes one.
 */
public class TaskRoutes implements Routes {
    private static final String[] STATUS_NAMES = {"", "待派单", "待接单", "处理中", "待核查", "待整改", "待评分", "已评分", "已无效", "已搁置"};
    private static final String[] URGENT_NAMES = {"", "普通", "紧急", "特急"};

    private StubServer s;
    private Store store;

    @Override
    public void register(StubServer server) {
        s = server;
        store = server.store();
        s.on("POST", "/grid/work/details/loadAllForApp", true, this::list);
        s.on("POST", "/grid/work/details/loadDateForApp", true, this::detail);
        s.on("POST", "/grid/work/details/dispatch", true, this::dispatch);
        s.on("POST", "/grid/work/repair-service/distribution", true, this::dispatch);
        s.on("POST", "/grid/work/task-manager/orderTask", true, req -> accept(req, req.param("taskManagerId")));
        s.on("POST", "/grid/work/repair-service/orderRepair", true, req -> accept(req, req.param("repairServiceId")));
        s.on("POST", "/grid/work/details/modify", true, req -> modify(req, req.param("status")));
        s.on("POST", "/grid/work/maintain-details/modify", true, req -> modify(req, req.param("status")));
        s.on("POST", "/grid/work/repair-service/modify", true, req -> modify(req, req.param("repairOrderStatus")));
        s.on("POST", "/grid/work/details/reminder", true, this::remind);
        s.on("POST", "/grid/work/details/shelve", true, req -> {
            JsonObject t = task(req.param("id"));
            if (t == null || t.get("status").getAsInt() != 3 || blank(req.param("remark"))) {
                return Replies.fail("500", "只能搁置处理中的任务，并填写原因");
            }
            return step(req, t, 9, "搁置：" + req.param("remark"));
        });
        s.on("POST", "/grid/work/repair-service/reminder", true, this::executorsOf);
        s.on("POST", "/grid/work/details/orderEvaluate", true, this::evaluate);
        s.on("POST", "/grid/work/repair-service/addReplyContent", true, this::addReply);
        s.on("POST", "/grid/work/repair-service/loadScheduleForWyApp", true, this::schedule);
        s.on("POST", "/grid/work/order-follow-up/loadByQuery", true, req -> rows(filter("followUps", "detailsId", req.param("detailsId"))));
        s.on("POST", "/grid/work/order-follow-up/add", true, this::addFollowUp);
        s.on("POST", "/grid/work/report-complaint/loadByQuery", true, req -> rows(filter("complaints", "complaintUserId", req.param("complaintUserId"))));
        s.on("POST", "/grid/work/report-complaint/modify", true, this::replyComplaint);
        s.on("POST", "/grid/work/task-manager/loadSystemScore", true, req -> {
            // the score items of the task's category
            JsonObject t = task(req.param("detailsId"));
            List<JsonObject> items = filterList("scoreItems", "code", req.param("code"));
            items.removeIf(i -> t == null || !str(t, "categoryId").equals(str(i, "categoryId")));
            JsonObject o = Replies.ok(array(items));
            o.add("rows", o.get("data"));
            return o;
        });
        s.on("POST", "/grid/work/score/details/loadAllDetailsScore", true, req -> {
            JsonObject details = new JsonObject();
            List<JsonObject> rows = filterList("scoreDetails", "categoryId", req.param("categoryId"));
            rows.removeIf(d -> !eq(d, "code", req.param("code")));
            details.add("details", array(rows));
            JsonObject o = Replies.ok(null);
            o.add("object", details);
            return o;
        });
        s.on("POST", "/grid/work/task-category/loadAll", true, req -> {
            List<JsonObject> rows = filterList("taskCategories", "gridId", req.param("gridId"));
            rows.removeIf(c -> !eq(c, "type", req.param("type")));
            return Replies.ok(array(rows));
        });
        s.on("POST", "/grid/work/task-manager/add", true, this::add);
        s.on("POST", "/grid/work/task-manager/loadAllPeriodicTask", true, this::periodicList);
        s.on("POST", "/grid/work/task-manager/updateStatus", true, this::periodicStatus);
        // The app sends propertyId 0; staff and prices are those of the caller's grid.
        s.on("POST", "/grid/work/repair-service/employeeTasks", true, req -> rows(workload(req, null)));
        s.on("POST", "/grid/mealOrderDetails/employeeTasks", true, req -> rows(workload(req, req.param("nextTime"))));
        s.on("GET", "/grid/work/repair-service/loadAllByProperty", true, req -> rows(filter("priceList", "gridId", str(req.user(), "gridId"))));
        s.on("POST", "/grid/warehouse/materialScience/loadByQuery", true, this::materials);
        s.on("GET", "/grid/warranty-detailed/loadByBuildingId", true, req -> {
            JsonObject o = Replies.ok(null);
            JsonObject object = new JsonObject();
            object.add("warrantyDetaileds", filter("warranties", "buildingId", req.param("buildingId")));
            o.add("object", object);
            return o;
        });
    }

    /** The task list of a grid with its filters, search, sort and paging. */
    private Object list(Req req) {
        List<String> statuses = csv(req.param("status"));
        String look = req.param("lookAll");
        String from = first(req.param("selectCreateDateFrom"), req.param("createDateFrom"));
        String to = first(req.param("selectCreateDateTo"), req.param("createDateTo"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : store.table("tasks")) {
            String created = str(t, "createDate");
            if (!eq(t, "gridId", req.param("gridId")) || !eq(t, "cood", req.param("cood"))
                    || !statuses.isEmpty() && !statuses.contains(str(t, "status"))
                    || !eq(t, "urgentType", req.param("urgentType"))
                    || look != null && !(str(t, "categoryName") + str(t, "remark") + str(t, "code")).contains(look)
                    || from != null && created.compareTo(from) < 0 || to != null && created.compareTo(to) > 0) {
                continue;
            }
            rows.add(t);
        }
        Comparator<JsonObject> byDate = Comparator.comparing(t -> str(t, "createDate"));
        rows.sort("asc".equals(req.param("sort")) ? byDate : byDate.reversed());
        int size = req.intParam("pageSize", 10);
        JsonArray records = new JsonArray();
        for (JsonObject t : Replies.slice(rows, req.intParam("pageNum", 1), size)) {
            records.add(record(t));
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", rows.size());
        data.addProperty("pages", size <= 0 ? 1 : (rows.size() + size - 1) / size);
        return Replies.ok(data);
    }

    /** A list row as the pages read it. */
    private JsonObject record(JsonObject t) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"id", "cood", "status", "executor", "operateUserId", "departmentId", "createDate", "urgentType", "overrule", "evaluationStarLevel"}) {
            r.add(k, t.get(k));
        }
        r.addProperty("sType", str(t, "categoryName"));
        r.addProperty("sRemark", str(t, "remark"));
        r.addProperty("bottom", "执行人：" + names(str(t, "executor")));
        r.addProperty("isSubmit", t.has("completeRemark") ? 1 : 0);
        return r;
    }

    /** A task's detail: its facts, then what each step added, one section each. */
    private Object detail(Req req) {
        JsonObject t = task(req.param("id"));
        if (t == null) {
            return Replies.fail("404", "任务不存在");
        }
        JsonArray result = new JsonArray();
        JsonArray info = new JsonArray();
        info.add(line("任务类型", str(t, "categoryName"), ""));
        info.add(line("任务状态", STATUS_NAMES[t.get("status").getAsInt()], ""));
        info.add(line("紧急程度", URGENT_NAMES[Math.max(0, Math.min(3, t.get("urgentType").getAsInt()))], ""));
        JsonObject operator = store.find("users", "id", str(t, "operateUserId"));
        info.add(line("发起人", operator == null ? "" : str(operator, "realName") + " " + str(operator, "phone"), ""));
        info.add(line("执行人", names(str(t, "executor")), ""));
        info.add(line("任务描述", str(t, "remark"), nz(str(t, "photos"))));
        result.add(info);
        if (t.has("completeRemark")) {
            JsonArray done = new JsonArray();
            done.add(line("解决方案", str(t, "completeRemark"), nz(str(t, "completePhotos"))));
            result.add(done);
        }
        if (t.has("overruleRemark")) {
            JsonArray back = new JsonArray();
            back.add(line("驳回原因", str(t, "overruleRemark") + "（驳回" + t.get("overrule").getAsInt() + "次）", ""));
            result.add(back);
        }
        if (t.has("evaluateRemark")) {
            JsonArray score = new JsonArray();
            score.add(line("评价", str(t, "evaluateRemark"), nz(str(t, "evaluatePhotos"))));
            result.add(score);
        }
        JsonObject data = new JsonObject();
        data.addProperty("code", str(t, "code"));
        data.addProperty("date", str(t, "createDate"));
        data.add("categoryId", t.get("categoryId"));
        data.add("result", result);
        JsonObject o = Replies.ok(data);
        o.add("object", data); // the unfinished-order screen reads the same detail under "object"
        return o;
    }

    private Object dispatch(Req req) {
        JsonObject t = task(req.param("id"));
        if (t == null || t.get("status").getAsInt() != 1) {
            return Replies.fail("500", "该任务不是待派单状态");
        }
        List<String> ids = csv(req.param("userId"));
        if (ids.isEmpty()) {
            return Replies.fail("500", "请选择要派单的人");
        }
        for (String id : ids) {
            if (!str(t, "gridId").equals(str(store.find("users", "id", id), "gridId"))) {
                return Replies.fail("500", "只能派单给本网格的人员");
            }
        }
        t.addProperty("executor", String.join(",", ids) + ",");
        t.addProperty("urgentType", req.intParam("urgentType", t.get("urgentType").getAsInt()));
        t.addProperty("repairTime", req.param("repairTime"));
        return step(req, t, 2, "派单给" + names(str(t, "executor")) + "，时限" + req.param("repairTime"));
    }

    private Object accept(Req req, String id) {
        JsonObject t = task(id);
        String me = req.param("userId");
        if (t == null || t.get("status").getAsInt() != 2 || me == null || !csv(str(t, "executor")).contains(me)) {
            return Replies.fail("500", "该任务无法接单");
        }
        return step(req, t, 3, "接单");
    }

    /** Status changes of a task: finish (4), reject (3), pass the check (6), invalid (8). */
    private Object modify(Req req, String status) {
        JsonObject t = task(req.param("id"));
        int to = status == null ? -1 : Integer.parseInt(status);
        int from = t == null ? -1 : t.get("status").getAsInt();
        boolean allowed = to == 4 && (from == 3 || from == 5) || to == 3 && from == 4
                || to == 6 && from == 4 || to == 8 && from <= 2 && from >= 1;
        if (!allowed) {
            return Replies.fail("500", "任务状态不允许该操作");
        }
        String what;
        if (to == 4) {
            String remark = first(req.param("completeRemark"), req.param("repairUserRemark"));
            if (remark == null) {
                return Replies.fail("500", "请输入问题的解决方案");
            }
            t.addProperty("completeRemark", remark);
            t.addProperty("completePhotos", keepAll(req));
            what = "完成：" + remark;
        } else if (to == 3) {
            t.addProperty("overrule", t.get("overrule").getAsInt() + 1);
            t.addProperty("overruleRemark", req.param("overruleRemark"));
            what = "驳回：" + req.param("overruleRemark");
        } else {
            what = to == 6 ? "核查通过" : "标记无效";
        }
        return step(req, t, to, what);
    }

    private Object remind(Req req) {
        JsonObject t = task(req.param("id"));
        if (t == null || t.get("status").getAsInt() != 3) {
            return Replies.fail("500", "只能催办处理中的任务");
        }
        t.addProperty("reminders", (t.has("reminders") ? t.get("reminders").getAsInt() : 0) + 1);
        String to = req.param("userIds") == null ? str(t, "executor") : req.param("userIds");
        history(req, t, "催办" + names(to));
        StubServer.log("task " + str(t, "id") + " reminder to " + to);
        return Replies.ok(null);
    }

    private Object executorsOf(Req req) {
        JsonObject t = task(req.param("id"));
        if (t == null) {
            return Replies.fail("404", "任务不存在");
        }
        JsonArray rows = new JsonArray();
        for (String id : csv(str(t, "executor"))) {
            JsonObject u = store.find("users", "id", id);
            if (u != null) {
                JsonObject r = new JsonObject();
                r.add("userId", u.get("id"));
                r.addProperty("userName", str(u, "realName"));
                r.addProperty("workCode", "GH" + str(u, "id"));
                rows.add(r);
            }
        }
        return rows(rows);
    }

    private Object evaluate(Req req) {
        JsonObject t = task(req.param("detailsId"));
        if (t == null || t.get("status").getAsInt() != 6) {
            return Replies.fail("500", "该任务不是待评分状态");
        }
        t.addProperty("evaluateRemark", nz(req.param("remark")));
        t.addProperty("evaluatePhotos", nz(req.param("photos")));
        if (req.param("evaluationStarLevel") != null) {
            // whole stars, as the score bar shows them
            t.addProperty("evaluationStarLevel", (int) Double.parseDouble(req.param("evaluationStarLevel")));
        }
        t.addProperty("systemScoreIds", nz(req.param("systemScoreIds")));
        t.addProperty("taskScoreIds", nz(req.param("taskScoreIds")));
        return step(req, t, 7, "评分：" + nz(req.param("remark")));
    }

    private Object addReply(Req req) {
        JsonObject t = task(req.param("id"));
        if (t == null) {
            return Replies.fail("404", "任务不存在");
        }
        history(req, t, "回复：" + req.param("reply"));
        return Replies.ok(null);
    }

    /** A task's history, newest last, as the score-detail screen reads it. */
    private Object schedule(Req req) {
        JsonObject t = task(req.param("repairServiceId"));
        return rows(t == null ? new JsonArray() : t.getAsJsonArray("history"));
    }

    private Object addFollowUp(Req req) {
        JsonObject t = task(req.param("detailsId"));
        if (t == null || blank(req.param("content"))) {
            return Replies.fail("500", "请填写工单处理情况");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", Integer.parseInt(store.newId()));
        f.addProperty("detailsId", str(t, "id"));
        f.addProperty("cood", req.param("cood"));
        f.addProperty("publisher", req.param("publisher"));
        f.addProperty("content", req.param("content"));
        f.addProperty("photos", nz(req.param("photos")));
        f.addProperty("createDate", now());
        store.table("followUps").add(f);
        history(req, t, "跟进：" + req.param("content"));
        return Replies.ok(null);
    }

    private Object replyComplaint(Req req) {
        JsonObject c = store.find("complaints", "id", req.param("id"));
        if (c == null || blank(req.param("replyRemark"))) {
            return Replies.fail("500", "投诉不存在或回复为空");
        }
        c.addProperty("status", req.intParam("status", 7));
        c.addProperty("replyUserId", req.param("replyUserId"));
        c.addProperty("replyRemark", req.param("replyRemark"));
        return Replies.ok(null);
    }

    /** A new task: one-off (cycleFixed 2, dispatched to its executors at once) or periodic. */
    private Object add(Req req) {
        JsonObject category = store.find("taskCategories", "id", req.param("categoryId"));
        JsonObject grid = store.find("grids", "id", req.param("gridId"));
        if (category == null || grid == null) {
            return Replies.fail("500", "请选择任务类型");
        }
        if (blank(req.param("remark"))) {
            return Replies.fail("500", "请输入任务描述");
        }
        String photos = req.files().isEmpty() ? nz(req.param("photos")) : keepAll(req);
        String id = store.newId();
        if ("1".equals(req.param("cycleFixed"))) {
            if (blank(req.param("beginDate")) || req.intParam("cycleNum", 0) <= 0 || req.intParam("cycleType", 0) < 1) {
                return Replies.fail("500", "请填写开始时间、周期和次数");
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", Integer.parseInt(id));
            p.addProperty("status", 0);
            p.addProperty("submitUserId", req.param("submitUserId"));
            p.add("categoryId", category.get("id"));
            p.addProperty("categoryName", str(category, "name"));
            p.addProperty("nextExecDate", req.param("beginDate"));
            p.addProperty("cycleNum", req.intParam("cycleNum", 1));
            p.addProperty("cycleType", req.intParam("cycleType", 1));
            p.addProperty("cycleFixed", 1);
            p.addProperty("streetName", str(grid, "streetName"));
            p.addProperty("communityName", str(grid, "communityName"));
            p.addProperty("gridName", str(grid, "name"));
            p.addProperty("remark", req.param("remark"));
            p.addProperty("photos", photos);
            store.table("periodicTasks").add(p);
            return Replies.ok(null);
        }
        List<String> executors = csv(req.param("executorIds"));
        if (executors.isEmpty()) {
            return Replies.fail("500", "请选择要派单的人");
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", Integer.parseInt(id));
        t.addProperty("code", "RW" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        t.addProperty("cood", "RWLB");
        t.addProperty("status", 1);
        t.addProperty("gridId", str(grid, "id"));
        t.add("categoryId", category.get("id"));
        t.addProperty("categoryName", str(category, "name"));
        t.addProperty("remark", req.param("remark"));
        t.addProperty("photos", photos);
        t.addProperty("urgentType", req.intParam("urgentType", 1));
        t.addProperty("operateUserId", req.user().get("id").getAsInt());
        t.addProperty("executor", String.join(",", executors) + ",");
        t.addProperty("departmentId", "");
        t.addProperty("overrule", 0);
        t.addProperty("evaluationStarLevel", 0);
        t.addProperty("createDate", now());
        t.add("history", new JsonArray());
        store.table("tasks").add(t);
        return step(req, t, 2, "新建并派单给" + names(str(t, "executor")));
    }

    private Object periodicList(Req req) {
        List<JsonObject> rows = filterList("periodicTasks", "submitUserId", req.param("submitUserId"));
        int size = req.intParam("pageSize", 10);
        JsonObject data = new JsonObject();
        data.add("records", array(Replies.slice(rows, req.intParam("pageNum", 1), size)));
        data.addProperty("pages", size <= 0 ? 1 : (rows.size() + size - 1) / size);
        return Replies.ok(data);
    }

    private Object periodicStatus(Req req) {
        JsonObject p = store.find("periodicTasks", "id", req.param("id"));
        int status = req.intParam("status", -1);
        if (p == null || status < 0 || status > 2) {
            return Replies.fail("500", "周期任务不存在");
        }
        if (status == 2) {
            store.table("periodicTasks").remove(p);
            return Replies.fail("200", "删除成功");
        }
        p.addProperty("status", status);
        return Replies.fail("200", status == 0 ? "启用成功" : "禁用成功");
    }

    /** The caller's grid staff with the tasks they have in hand (shown as their workload). */
    private JsonArray workload(Req req, String at) {
        JsonArray rows = new JsonArray();
        for (JsonObject u : filterList("users", "gridId", str(req.user(), "gridId"))) {
            int open = 0;
            for (JsonObject t : store.table("tasks")) {
                int st = t.get("status").getAsInt();
                if ((st == 2 || st == 3 || st == 5) && csv(str(t, "executor")).contains(str(u, "id"))) {
                    open++;
                }
            }
            JsonObject r = new JsonObject();
            r.add("userId", u.get("id"));
            r.addProperty("userName", str(u, "realName"));
            r.addProperty("workCode", "GH" + str(u, "id"));
            r.addProperty("head", str(u, "head"));
            r.addProperty("time", (at == null ? "" : at + " ") + "在办任务：" + open);
            rows.add(r);
        }
        return rows;
    }

    private Object materials(Req req) {
        String q = req.param("queryStr");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : store.table("materials")) {
            if (eq(m, "type", req.param("type")) && (blank(q) || str(m, "name").contains(q))) {
                rows.add(m);
            }
        }
        JsonObject object = new JsonObject();
        object.add("records", array(Replies.slice(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10))));
        JsonObject o = Replies.ok(null);
        o.add("object", object);
        return o;
    }

    // ---- helpers ----

    private Object step(Req req, JsonObject t, int status, String what) {
        t.addProperty("status", status);
        history(req, t, what);
        return Replies.ok(null);
    }

    private void history(Req req, JsonObject t, String what) {
        JsonObject u = req.user();
        JsonObject h = new JsonObject();
        h.addProperty("status", STATUS_NAMES[t.get("status").getAsInt()]);
        h.addProperty("remark", what);
        h.addProperty("userName", str(u, "realName"));
        h.addProperty("userPhone", str(u, "phone"));
        h.addProperty("photos", "");
        h.addProperty("date", now());
        if (!t.has("history")) {
            t.add("history", new JsonArray());
        }
        t.getAsJsonArray("history").add(h);
    }

    private String keepAll(Req req) {
        List<String> urls = new ArrayList<>();
        for (Upload u : req.files()) {
            urls.add(s.keep(u, req));
        }
        return String.join(",", urls);
    }

    private JsonObject task(String id) {
        return id == null ? null : store.find("tasks", "id", id);
    }

    private String names(String ids) {
        List<String> out = new ArrayList<>();
        for (String id : csv(ids)) {
            JsonObject u = store.find("users", "id", id);
            out.add(u == null ? id : str(u, "realName"));
        }
        return String.join("、", out);
    }

    private static JsonObject line(String name, String content, String photo) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("content", content);
        o.addProperty("photo", photo);
        return o;
    }

    private JsonArray filter(String table, String field, String value) {
        return array(filterList(table, field, value));
    }

    private List<JsonObject> filterList(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.table(table)) {
            if (eq(o, field, value)) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        return a;
    }

    private static JsonObject rows(JsonElement rows) {
        JsonObject o = Replies.ok(null);
        o.remove("data");
        o.add("rows", rows);
        return o;
    }

    /** True when the value asked for is absent or equals the record's field. */
    private static boolean eq(JsonObject o, String field, String value) {
        return blank(value) || value.equals(str(o, field));
    }

    private static List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) {
            for (String p : s.split(",")) {
                if (!p.trim().isEmpty()) {
                    out.add(p.trim());
                }
            }
        }
        return out;
    }

    private static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? null : o.get(k).getAsString();
    }

    private static String first(String a, String b) {
        return blank(a) ? (blank(b) ? null : b) : a;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
