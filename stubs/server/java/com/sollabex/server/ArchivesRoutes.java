/*
 * Registers GET routes that answer from Store tables in the BaseBean envelope. detail looks a row
 * up by id, and select gives every row whose field equals a value, or none for a null value. page
 * takes one grid's rows through select on gridId, filters them, then slices them by pageNumber and
 * pageSize (defaults 1 and 20). counts recounts the grid's records in each table on every call,
 * counting persons with a non-blank accType as domiciled. Misses come back through failed with
 * success false and a numeric code.
 */
package com.sollabex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's back end (test/dev replacement): the grid archive calls the app makes
 * through Retrofit (ApiService, base /grid/, all GET, answered in the BaseBean envelope
 * success/code/message/result). Records live in archives.json: managedGrids (person → grid),
 * gridMembers (leader: true for the grid leader), buildings, houses, persons (people of a grid;
 * those with accType are registered residents, houseId/accNumber tie them to a house and a
 * household), organizations, merchants, volunteers (with their activity history),
 * residentialAreas and estates (property companies). Every record carries its grid's id under
 * gridId. Lists filter by type (equal), name (contains) and grid, and page with
 * {data, hasNextPage}.
 */
public class ArchivesRoutes implements Routes {
    private static final String GIS = "/grid/gis/";

    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store();
        s.on("GET", GIS + "basicGrids/queryMyManagedGridsList", true, this::managedGrids);
        s.on("GET", GIS + "basicGrids/queryGridsOwnInformation", true, this::counts);
        s.on("GET", GIS + "basicGrids/getBasicGrids", true, req -> detail("grids", req.param("id")));
        s.on("GET", GIS + "tZhsqGridMember/queryAllTZhsqGridMemberListByGridId", true, req -> members(req.param("gridId"), true));
        s.on("GET", GIS + "tZhsqGridMember/queryAllGridMemberListByGridId", true, req -> members(req.param("gridId"), false));
        s.on("GET", GIS + "tZhsqGridMember/getTZhsqGridMember", true, req -> detail("gridMembers", req.param("id")));

        s.on("GET", GIS + "tBuildingArchives/queryTBuildingArchivesList", true,
                req -> page(req, "buildings", "buildingType", "buildingType", "buildingName", "buildingName", "grid", null));
        s.on("GET", GIS + "tBuildingArchives/getTBuildingArchives", true, req -> detail("buildings", req.param("id")));
        s.on("GET", GIS + "basicHousing/queryBasicHousingList", true,
                req -> page(req, "houses", "houseType", "houseType", "houseName", "houseName", "houseGrid", null));
        s.on("GET", GIS + "basicHousing/getBasicHousing", true, req -> detail("houses", req.param("id")));
        s.on("GET", GIS + "basicHousing/getHouseByPersonId", true, this::housesOfPerson);
        s.on("GET", GIS + "basicPerson/queryBasicPersonList", true,
                req -> page(req, "persons", "personType", "personType", "name", "name", "ownedGridId", null));
        s.on("GET", GIS + "basicPerson/getBasicPerson", true, req -> detail("persons", req.param("id")));
        s.on("GET", GIS + "basicPerson/getPersonByHouseId", true, req -> Replies.bean(select("persons", "houseId", req.param("houseId"))));
        s.on("GET", GIS + "basicPerson/queryAccPersonList", true,
                req -> page(req, "persons", "accType", "accType", "accName", "name", "ownedGridId", "accType"));
        s.on("GET", GIS + "basicPerson/queryAccPerson", true, this::household);
        s.on("GET", GIS + "basicSocialOrganization/queryBasicSocialOrganizationList", true,
                req -> page(req, "organizations", "type", "type", "name", "name", "gridsId", null));
        s.on("GET", GIS + "basicSocialOrganization/getBasicSocialOrganization", true, req -> detail("organizations", req.param("id")));
        s.on("GET", GIS + "tZhsqMerchantProfile/queryTZhsqMerchantProfileList", true,
                req -> page(req, "merchants", "merchantSort", "merchantSort", "merchantName", "merchantName", "gridId", null));
        s.on("GET", GIS + "tZhsqVolunteer/queryTZhsqVolunteerList", true,
                req -> page(req, "volunteers", null, null, null, null, "houseGrid", null));
        s.on("GET", GIS + "tZhsqVolunteer/getTZhsqVolunteer", true, req -> detail("volunteers", req.param("id")));
        s.on("GET", GIS + "basicHousingEstate/queryBasicHousingEstateList", true,
                req -> page(req, "residentialAreas", null, null, null, null, "gridId", null));
        s.on("GET", GIS + "tZhsqPropertyManagement/queryTZhsqPropertyManagementListByGrid", true,
                req -> page(req, "estates", null, null, null, null, "gridId", null));
    }

    /** The grids the person (populationId) manages, as {id, name}. */
    private Object managedGrids(Req req) {
        JsonArray grids = new JsonArray();
        for (JsonObject m : select("managedGrids", "personId", req.param("personId"))) {
            JsonObject grid = store.find("grids", "id", str(m, "gridId"));
            if (grid != null) {
                JsonObject g = new JsonObject();
                g.addProperty("id", str(grid, "id"));
                g.addProperty("name", str(grid, "name"));
                grids.add(g);
            }
        }
        return Replies.bean(grids);
    }

    /** The grid's tile counts, counted from the records. */
    private Object counts(Req req) {
        String gridId = req.param("gridsId");
        JsonObject grid = store.find("grids", "id", gridId);
        if (grid == null) {
            return failed(404, "网格不存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("archivesCount", select("buildings", "gridId", gridId).size());
        c.addProperty("housingCount", select("houses", "gridId", gridId).size());
        int domicile = 0;
        for (JsonObject p : select("persons", "gridId", gridId)) {
            domicile += blank(str(p, "accType")) ? 0 : 1;
        }
        c.addProperty("domicileCount", domicile);
        c.addProperty("personCount", select("persons", "gridId", gridId).size());
        c.addProperty("organizationCount", select("organizations", "gridId", gridId).size());
        c.addProperty("housingEstateCount", select("residentialAreas", "gridId", gridId).size());
        c.addProperty("propertyCount", select("estates", "gridId", gridId).size());
        c.addProperty("volunteerCount", select("volunteers", "gridId", gridId).size());
        c.addProperty("merchantCount", select("merchants", "gridId", gridId).size());
        return Replies.bean(c);
    }

    /** The grid's leader (leader = true) or its other members. */
    private Object members(String gridId, boolean leader) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : select("gridMembers", "gridId", gridId)) {
            JsonElement l = m.get("leader");
            // A member row without a leader field counts as an ordinary member, never as the
            // leader.
            if ((l != null && l.getAsBoolean()) == leader) {
                rows.add(m);
            }
        }
        return Replies.bean(rows);
    }

    /** The houses the person lives in, each with the person's relation to its host. */
    private Object housesOfPerson(Req req) {
        JsonObject person = store.find("persons", "id", req.param("personId"));
        if (person == null) {
            return failed(404, "人员不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : select("houses", "id", str(person, "houseId"))) {
            JsonObject copy = h.deepCopy();
            copy.addProperty("relationship", str(person, "relationShip"));
            rows.add(copy);
        }
        return Replies.bean(rows);
    }

    /** A registered resident with the other members of the household (same accNumber). */
    private Object household(Req req) {
        JsonObject person = store.find("persons", "id", req.param("personId"));
        if (person == null || blank(str(person, "accType"))) {
            return failed(404, "户籍不存在");
        }
        JsonObject r = person.deepCopy();
        r.addProperty("ownedHouseid", str(person, "houseId"));
        JsonArray others = new JsonArray();
        for (JsonObject p : select("persons", "accNumber", str(person, "accNumber"))) {
            if (p != person) {
                others.add(p);
            }
        }
        r.add("otherResidents", others);
        return Replies.bean(r);
    }

    /**
     * One page of a table's rows of the grid named by gridParam, narrowed by the type parameter
     * (equal to typeField) and the search parameter (nameField contains it); required names a
     * field a row must have (not blank) to be listed.
     */
    private Object page(Req req, String table, String typeParam, String typeField, String searchParam,
                        String nameField, String gridParam, String required) {
        String type = typeParam == null ? null : req.param(typeParam);
        String key = searchParam == null ? null : req.param(searchParam);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : select(table, "gridId", req.param(gridParam))) {
            if ((blank(type) || type.equals(str(o, typeField)))
                    && (blank(key) || (str(o, nameField) != null && str(o, nameField).contains(key)))
                    && (required == null || !blank(str(o, required)))) {
                rows.add(o);
            }
        }
        int pageNumber = req.intParam("pageNumber", 1);
        int pageSize = req.intParam("pageSize", 20);
        JsonObject p = new JsonObject();
        p.add("data", Replies.GSON.toJsonTree(Replies.slice(rows, pageNumber, pageSize)));
        // Worked example: with 45 rows and pageSize 20, page 2 gives 40 < 45, so true; page 3
        // gives 60, so false. A pageNumber below 1 counts as 1 here.
        p.addProperty("hasNextPage", pageSize > 0 && Math.max(pageNumber, 1) * pageSize < rows.size());
        return Replies.bean(p);
    }

    private Object detail(String table, String id) {
        JsonObject o = store.find(table, "id", id);
        return o == null ? failed(404, "记录不存在") : Replies.bean(o);
    }

    private List<JsonObject> select(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        if (value == null) {
            return rows;
        }
        for (JsonObject o : store.table(table)) {
            if (value.equals(str(o, field))) {
                rows.add(o);
            }
        }
        return rows;
    }

    private static JsonObject failed(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static String str(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
