/*
 * Shares one stub server across the tests of the JVM and publishes its address in the
 * sollabex.host system property. ensure starts the server lazily. login writes a logged-in
 * UserLocalObj built from the server's own records. until pumps the main looper while the server
 * answers on other threads, and find searches a view tree by text. Tests reach ensure, directly or
 * through login, before opening any screen, so the property is set first.
 */
package com.sollabex;

import static org.junit.Assert.fail;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.server.StubServer;

import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

/** Starts the server replacement for the tests and points the app at it (setting sollabex.host). */
public final class TestServer {
    /**
     * Null until the first ensure; only read and written under the class lock or after ensure
     * returned.
     */
    private static StubServer server;

    private TestServer() {
    }

    /** One server per JVM, on the port the build reserved (sollabex.host), else on a free one. */
    public static synchronized StubServer ensure() {
        if (server == null) {
            String host = System.getProperty("sollabex.host", "");
            int port = host.matches("http://127\\.0\\.0\\.1:\\d+") ? Integer.parseInt(host.substring(17)) : 0;
            try {
                server = StubServer.start(port);
            } catch (IllegalStateException busy) {
                // The reserved port is taken, so a free one is used; the property below always
                // records the port actually bound.
                server = StubServer.start(0);
            }
            System.setProperty("sollabex.host", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    /** Runs the main looper until cond holds (the server's answers arrive on other threads). */
    public static void until(BooleanSupplier cond) {
        // Ten seconds in all; the condition is tested after each idle, so callbacks the answer
        // posted have run before it is judged.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the server's answer");
            }
            try {
                // A short sleep gives the server threads time without spinning the CPU.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** The first view under v whose text is label, or null. */
    public static View find(View v, String label) {
        // Depth-first, so the first match in child order wins; contentEquals compares the
        // CharSequence, so styled text still matches.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Stores a logged-in user with a fresh token, as LoadingActivity does after its login chain. */
    public static void login(String phone) {
        // Going through ensure also starts the server when login is the first call of a run.
        JsonObject user = ensure().store().find("users", "phone", phone);
        JsonObject token = server.issueToken(user);
        JsonObject grid = server.store().find("grids", "id", user.get("gridId").getAsString());
        UserLocalObj local = ConstantParser.getUserLocalObj();
        // An already saved user is updated in place, keeping any fields not set below.
        if (local == null) {
            local = new UserLocalObj();
        }
        // The token type and access token are joined with a space, as the app stores its header
        // value.
        local.setToken(token.get("tokenType").getAsString() + " " + token.get("accessToken").getAsString());
        local.setJust_look(false);
        // Stamps the current time, so the session looks freshly issued.
        local.setCurTimeLong(String.valueOf(System.currentTimeMillis()));
        local.setRefreshToken(token.get("refreshToken").getAsString());
        local.setStreetname(grid.get("streetName").getAsString());
        local.setCommunityname(grid.get("communityName").getAsString());
        local.setGridname(grid.get("name").getAsString());
        local.setGridId(grid.get("id").getAsString());
        local.setPopulationId(user.get("populationId").getAsString());
        local.setUserId(user.get("id").getAsInt());
        local.setPhone(phone);
        local.setRealName(user.get("realName").getAsString());
        boolean reports = false;
        // Only one permission matters; |= keeps the flag true once found, and an empty array
        // leaves it false.
        for (JsonElement p : user.getAsJsonArray("permissions")) {
            reports |= p.getAsString().equals("incidentas_reportings");
        }
        local.setIncidentas_reportings(reports);
        // Saved last, so every field set above is persisted in one write.
        local.save();
    }
}
