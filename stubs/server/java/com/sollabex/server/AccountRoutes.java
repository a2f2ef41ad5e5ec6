/*
 * Registers the account routes on StubServer and answers them from its store and from three
 * in-memory maps. A failed password login puts the account in needCaptcha, so its next attempt
 * must bring a captchaToken, which is consumed whether or not the code matches, and the set is
 * cleared on success. SMS codes are kept per mobile and removed by checkSms on their first match,
 * so each code works once. Password and phone changes call s.dropTokens for the user.
 */
package com.sollabex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's back end (test/dev replacement): login (password with captcha, refresh
 * token, SMS code), password and phone changes, the current user, menu permissions and
 * dictionaries, from the tables users, grids, menus and dictionaries (account.json). SMS and
 * captcha codes are written to the server's log instead of being sent.
 */
public class AccountRoutes implements Routes {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> captchas = new HashMap<>(); // captcha token -> code
    private final Set<String> needCaptcha = new HashSet<>(); // accounts that failed a login
    private final Map<String, String> smsCodes = new HashMap<>(); // mobile -> code
    private StubServer s;

    @Override
    public void register(StubServer server) {
        s = server;
        s.on("POST", "/base/oauth/token", false, this::token);
        s.on("GET", "/base/oauth/getCaptcha", false, req -> Replies.ok(captcha()));
        s.on("GET", "/base/oauth/smsCode", false, this::smsCode);
        s.on("POST", "/base/oauth/checkSmsCode", true, req -> checkSms(req.param("mobile"), req.param("smsCode"))
                ? Replies.ok(null) : Replies.fail("500", "验证码错误"));
        s.on("POST", "/base/sms/login", false, this::smsLogin);
        s.on("POST", "/base/user/modifyPassword", false, this::modifyPassword);
        s.on("POST", "/base/user/modifyPhone", true, this::modifyPhone);
        s.on("GET", "/grid/userInfo/loadCurrentInfo", true, req -> Replies.ok(info(req.user())));
        s.on("POST", "/grid/menuRole/loadAllByUser", true, this::menus);
        // DicService reads the Retrofit envelope (BaseBean), HttpUtil's callers code and data: both in one reply
        s.on("POST", "/grid/dictionary/loadByType", false, req -> {
            JsonObject o = Replies.bean(dictionary(req.param("fieldName")));
            o.addProperty("code", "200");
            o.addProperty("msg", "操作成功");
            o.add("data", o.get("result"));
            return o;
        });
        s.on("GET", "/grid/dictionary/loadAllByType", true, req -> {
            JsonObject o = Replies.ok(null);
            o.remove("data");
            o.add("rows", dictionary(req.param("typeCode")));
            return o;
        });
    }

    private Object token(Req req) throws IOException {
        if ("refresh_token".equals(req.param("grant_type"))) {
            JsonObject user = s.useRefreshToken(req.param("refresh_token"));
            return user == null ? Replies.status(400, Replies.fail("401", "刷新令牌无效，请重新登录")) : login(user);
        }
        String account = req.param("username");
        String captchaToken = req.param("captchaToken");
        if (captchaToken != null) {
            String code = captchas.remove(captchaToken);
            if (code == null || !code.equals(req.param("captchaCode"))) {
                return Replies.fail("500", "验证码错误");
            }
        } else if (needCaptcha.contains(account)) {
            return captchaRefusal("请输入验证码");
        }
        JsonObject user = s.store().find("users", "phone", account);
        if (user == null || !user.get("password").getAsString().equals(req.param("password"))) {
            needCaptcha.add(account);
            return captchaRefusal("用户名或密码错误");
        }
        needCaptcha.remove(account);
        return login(user);
    }

    private Object captchaRefusal(String msg) throws IOException {
        JsonObject o = Replies.fail("504", msg);
        o.add("data", captcha());
        return Replies.status(400, o);
    }

    private JsonObject captcha() throws IOException {
        String token = UUID.randomUUID().toString();
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(token, code);
        StubServer.log("captcha " + token + " code " + code);
        // The picture is the same captcha.png for every code drawn, so the code itself is found
        // only in the server log line written above.
        byte[] png = Files.readAllBytes(new File(System.getProperty("stub.data", "stubs/server/data"), "captcha.png").toPath());
        JsonObject o = new JsonObject();
        o.addProperty("captchaToken", token);
        o.addProperty("captchaImage", "data:image/png;base64," + Base64.getEncoder().encodeToString(png));
        return o;
    }

    private JsonObject login(JsonObject user) {
        JsonObject o = Replies.ok(s.issueToken(user));
        o.addProperty("msg", "登录成功");
        return o;
    }

    private Object smsCode(Req req) {
        String mobile = req.param("mobile");
        boolean known = s.store().find("users", "phone", mobile) != null;
        // type 5 asks for a code for a new phone number; the others for a user's own number
        if (mobile == null || !mobile.matches("1\\d{10}") || known == "5".equals(req.param("type"))) {
            return Replies.fail("500", known ? "该手机号已被使用" : "手机号未注册或格式错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        StubServer.log("sms to " + mobile + " (type " + req.param("type") + ") code " + code);
        JsonObject o = Replies.ok(null);
        o.addProperty("msg", "验证码已发送");
        return o;
    }

    private boolean checkSms(String mobile, String code) {
        return mobile != null && code != null && code.equals(smsCodes.get(mobile)) && smsCodes.remove(mobile) != null;
    }

    private Object smsLogin(Req req) {
        JsonObject user = s.store().find("users", "phone", req.param("mobile"));
        if (user == null || !checkSms(req.param("mobile"), req.param("smsCode"))) {
            return Replies.fail("500", "验证码错误");
        }
        return login(user);
    }

    private Object modifyPassword(Req req) {
        String password = req.param("password");
        JsonObject user = s.store().find("users", "phone", req.param("phone"));
        if (user == null || password == null || password.length() < 8) {
            return Replies.fail("500", "手机号或新密码有误");
        }
        if (!checkSms(req.param("phone"), req.param("smsCode"))) {
            return Replies.fail("500", "验证码错误");
        }
        user.addProperty("password", password);
        s.dropTokens(user.get("id").getAsString());
        return Replies.fail("200", "密码修改成功，请重新登录");
    }

    private Object modifyPhone(Req req) {
        JsonObject user = req.user();
        String phone = req.param("phone");
        if (!user.get("id").getAsString().equals(req.param("id")) || phone == null) {
            return Replies.fail("500", "参数有误");
        }
        if (s.store().find("users", "phone", phone) != null) {
            return Replies.fail("500", "该手机号已被使用");
        }
        if (!checkSms(phone, req.param("smsCode"))) {
            return Replies.fail("500", "验证码错误");
        }
        user.addProperty("phone", phone);
        s.dropTokens(user.get("id").getAsString());
        return Replies.fail("200", "手机号修改成功，请重新登录");
    }

    /** The user record without its secrets, with its grid's names. */
    private JsonObject info(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        o.remove("permissions");
        JsonObject grid = s.store().find("grids", "id", o.get("gridId").getAsString());
        if (grid != null) {
            o.addProperty("gridName", grid.get("name").getAsString());
            o.addProperty("streetName", grid.get("streetName").getAsString());
            o.addProperty("communityName", grid.get("communityName").getAsString());
        }
        return o;
    }

    /** Every menu with each child's permission (1 = granted) for the user asked for. */
    private Object menus(Req req) {
        JsonObject user = s.store().find("users", "id", req.param("userId"));
        if (user == null) {
            return Replies.fail("500", "用户不存在");
        }
        Set<String> granted = new HashSet<>();
        for (JsonElement p : user.getAsJsonArray("permissions")) {
            granted.add(p.getAsString());
        }
        JsonArray nodes = new JsonArray();
        for (JsonObject menu : s.store().table("menus")) {
            JsonObject node = new JsonObject();
            node.addProperty("code", menu.get("code").getAsString());
            node.addProperty("name", menu.get("name").getAsString());
            JsonArray children = new JsonArray();
            for (JsonElement c : menu.getAsJsonArray("childList")) {
                JsonObject child = new JsonObject();
                child.addProperty("code", c.getAsString());
                child.addProperty("permission", granted.contains(c.getAsString()) ? 1 : 0);
                children.add(child);
            }
            node.add("childList", children);
            nodes.add(node);
        }
        JsonObject data = new JsonObject();
        data.add("menuNodes", nodes);
        return Replies.ok(data);
    }

    private JsonArray dictionary(String type) {
        JsonArray rows = new JsonArray();
        for (JsonObject d : s.store().table("dictionaries")) {
            if (d.get("type").getAsString().equals(type)) {
                rows.add(d);
            }
        }
        return rows;
    }
}
