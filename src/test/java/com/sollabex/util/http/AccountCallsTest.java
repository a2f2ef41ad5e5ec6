/*
 * Calls the account requests of HttpUtil directly against the test server and checks the JSON they
 * answer with, in the order the login screens use them. call turns each asynchronous request into
 * a blocking one by waiting until its Reply has a body, and code reads the result code from
 * whichever body arrived. SMS and captcha codes are taken from the server's LOG, scanned from the
 * newest entry, so each test reads the code sent for its own request. The login token lives in
 * LitePal's UserLocalObj; keepToken replaces it, and the first test then overwrites it with a
 * stale one.
 */
package com.sollabex.util.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollabex.TestServer;
import com.sollabex.bean.FastLoadingObj;
import com.sollabex.bean.PhotoBaseDownloadObj;
import com.sollabex.bean.UserInfoObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.server.StubServer;
import com.sollabex.util.callback.HttpCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** The account calls of HttpUtil against the server replacement, as the login screens make them. */
@RunWith(RobolectricTestRunner.class)
public class AccountCallsTest {
    /**
     * Strings posted on the default EventBus while this test object is registered.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Starts the test server before any call is made.
        TestServer.ensure();
    }

    @Test
    public void passwordLoginTokenOpensAuthenticatedCalls_staleTokenAsksForRelogin() {
        // Logs in with the password and saves the bearer token, so the call after it is
        // authenticated.
        keepToken(call(cb -> HttpUtil.baseOauthToken("13800000001", "Grid@2024", "", "", cb)).ok);
        Reply info = call(HttpUtil::gridUserInfoLoadCurrentInfo);
        UserInfoObj.DataBean user = JSONParser.JSON2Object(info.ok, UserInfoObj.class).getData();
        assertEquals(1, user.getId());
        assertEquals("幸福里第一网格", user.getGridName());

        UserLocalObj local = ConstantParser.getUserLocalObj();
        // Replacing the saved token makes the next call fail authentication.
        local.setToken("bearer stale");
        local.save();
        // Registered only around the refused call so only its event is caught. The finally block
        // unregisters even when an assert fails, so later posts on the shared bus don't reach this
        // object.
        EventBus.getDefault().register(this);
        try {
            Reply refused = call(HttpUtil::gridUserInfoLoadCurrentInfo);
            // The 401 arrives through onFailure, and the app posts 重新登录 on the bus exactly once.
            assertEquals("401", JSONParser.getStringFromJsonString("code", refused.failed));
            assertEquals(Collections.singletonList("重新登录"), events);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void receive(String message) {
        events.add(message);
    }

    @Test
    public void wrongPasswordGetsCaptcha_wrongCodeAsksForANewOne_loggedCodePasses() {
        // A wrong password fails with code 504, and its data carries a captcha image as a data URL
        // plus a captcha token.
        Reply wrong = call(cb -> HttpUtil.baseOauthToken("13800000002", "nope", "", "", cb));
        assertEquals("504", JSONParser.getStringFromJsonString("code", wrong.failed));
        String data = JSONParser.getStringFromJsonString("data", wrong.failed);
        assertTrue(JSONParser.getStringFromJsonString("captchaImage", data).startsWith("data:image/png;base64,"));
        String first = JSONParser.getStringFromJsonString("captchaToken", data);
        // A wrong captcha answer arrives through onSuccess with an error message, not through
        // onFailure.
        Reply badCode = call(cb -> HttpUtil.baseOauthToken("13800000002", "Grid@2024", "x", first, cb));
        assertTrue(JSONParser.getStringFromJsonString("msg", badCode.ok).contains("验证码错误"));
        // LoadingActivity then fetches a new captcha
        Reply fresh = call(HttpUtil::refreshToken);
        // The fresh captcha's token; the code that goes with it is read from the server log.
        String token = JSONParser.getStringFromJsonString("captchaToken", JSONParser.getStringFromJsonString("data", fresh.ok));
        Reply ok = call(cb -> HttpUtil.baseOauthToken("13800000002", "Grid@2024", logged("captcha " + token + " code "), token, cb));
        assertEquals("200", code(ok));
    }

    @Test
    public void uploadedFilesAreServedAtTheAnsweredUrls() throws Exception {
        TestServer.login("13800000001");
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The same file is sent twice, and the answer lists one URL per file, separated by commas.
        Reply r = call(cb -> HttpUtil.baseDownloadFileUpload(Arrays.asList(photo, photo), cb));
        String[] urls = JSONParser.JSON2Object(r.ok, PhotoBaseDownloadObj.class).getData().split(",");
        assertEquals(2, urls.length);
        // Opens the second URL for real, so the server must serve the uploaded bytes at that
        // address.
        try (InputStream in = new URL(urls[1]).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
    }

    @Test
    public void smsCodeLogin() {
        // Type 2 is the code request that the SMS login below uses.
        assertEquals("200", code(call(cb -> HttpUtil.oauthSmsCode("13800000001", 2, cb))));
        // A code that cannot match fails with 500.
        Reply wrong = call(cb -> HttpUtil.baseSmsLogin("13800000001", "000000x", cb));
        assertEquals("500", code(wrong));
        Reply ok = call(cb -> HttpUtil.baseSmsLogin("13800000001", logged("sms to 13800000001 (type 2) code "), cb));
        assertEquals("200", code(ok));
    }

    @Test
    public void resetPasswordThenLoginWithTheNewOne() {
        // A type 3 code authorises the reset, after which the new password works for password
        // login.
        call(cb -> HttpUtil.oauthSmsCode("13800000004", 3, cb));
        String sms = logged("sms to 13800000004 (type 3) code ");
        assertEquals("200", code(call(cb -> HttpUtil.baseUserModifyPassword("13800000004", sms, "Newpass@2025", cb))));
        assertEquals("200", code(call(cb -> HttpUtil.baseOauthToken("13800000004", "Newpass@2025", "", "", cb))));
    }

    @Test
    public void changePhoneAfterCheckingTheOldOne() {
        TestServer.login("13800000005");
        call(cb -> HttpUtil.oauthSmsCode("13800000005", 4, cb));
        String old = logged("sms to 13800000005 (type 4) code ");
        // A wrong code for the old number fails, and the logged one passes.
        assertEquals("500", code(call(cb -> HttpUtil.chockOldePhone("13800000005", "1", cb))));
        assertEquals("200", code(call(cb -> HttpUtil.chockOldePhone("13800000005", old, cb))));
        // a number in use gets no code
        assertEquals("500", code(call(cb -> HttpUtil.oauthSmsCode("13800000001", 5, cb))));
        call(cb -> HttpUtil.oauthSmsCode("13900000005", 5, cb));
        String sms = logged("sms to 13900000005 (type 5) code ");
        // With the new number's code the phone number changes, after which the new number logs in
        // with the same password.
        assertEquals("200", code(call(cb -> HttpUtil.baseUserModifyPhone(5, "13900000005", sms, cb))));
        assertEquals("200", code(call(cb -> HttpUtil.baseOauthToken("13900000005", "Grid@2024", "", "", cb))));
    }

    private static void keepToken(String json) {
        FastLoadingObj.DataBean data = JSONParser.JSON2Object(json, FastLoadingObj.class).getData();
        // Deletes earlier tokens so the saved one is the only UserLocalObj.
        LitePal.deleteAll(UserLocalObj.class);
        UserLocalObj local = new UserLocalObj();
        // Saved as the token type, a space, then the access token.
        local.setToken(data.getTokenType() + " " + data.getAccessToken());
        local.save();
    }

    /** The code the server logged last after the given words (it stands in for the SMS gateway). */
    private static String logged(String prefix) {
        // Locks LOG while scanning, so entries added meanwhile don't disturb the index walk.
        synchronized (StubServer.LOG) {
            // Walks backwards so that, when a code was sent more than once, the newest matching
            // line wins.
            for (int i = StubServer.LOG.size() - 1; i >= 0; i--) {
                if (StubServer.LOG.get(i).startsWith(prefix)) {
                    // The code is whatever follows the prefix on that line.
                    return StubServer.LOG.get(i).substring(prefix.length());
                }
            }
        }
        throw new AssertionError("nothing logged as " + prefix);
    }

    private static String code(Reply r) {
        return JSONParser.getStringFromJsonString("code", r.ok != null ? r.ok : r.failed);
    }

    private static Reply call(Consumer<HttpCallBack> request) {
        Reply r = new Reply();
        request.accept(r);
        // Blocks through TestServer.until until either callback has set a body.
        TestServer.until(() -> r.ok != null || r.failed != null);
        return r;
    }

    /**
     * Holds the body given to each callback; at most one of the two is expected to be set.
     */
    private static class Reply implements HttpCallBack {
        String ok;
        String failed;

        @Override
        public void onSuccess(String body) {
            ok = body;
        }

        @Override
        public void onFailure(String body) {
            failed = body;
        }
    }
}
