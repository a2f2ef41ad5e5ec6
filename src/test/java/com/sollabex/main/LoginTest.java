/*
 * Drives the app's login screens under Robolectric against the server that TestServer.ensure
 * provides. Each test checks what its path leaves behind: the next started activity, the user that
 * ConstantParser keeps locally, and the latest toast and dialog. Every screen is opened through
 * Main, so that tearDown can destroy it with Main.closeAll. Captcha and SMS codes are read back
 * from StubServer.LOG, and only lines added after a mark taken just before the request count, so a
 * code from an earlier step or test is never reused. A test that edits a server-side user writes
 * the old value back in finally, because other tests log in with it.
 */
package com.sollabex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.sollabex.R;
import com.sollabex.TestServer;
import com.sollabex.activity.FastLoadingActivity;
import com.sollabex.activity.ForgetPasswordActivity;
import com.sollabex.activity.LoadingActivity;
import com.sollabex.activity.MainActivity;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.server.StubServer;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher's login screens: password (with captcha), SMS code, forgotten password, a stored user. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void tearDown() {
        // Destroys every activity this test opened through Main, so that none of them outlives the
        // test.
        Main.closeAll();
    }

    @Before
    public void setUp() {
        // Makes the server available before any screen sends a request.
        TestServer.ensure();
    }

    /**
     * Fills the account and password fields and taps the login button. It never waits, so each
     * caller waits through Main.nextName or TestServer.until.
     */
    private static void loginWith(Activity a, String phone, String password) {
        Main.type(a, R.id.et_account_number, phone);
        Main.type(a, R.id.et_passworld, password);
        a.findViewById(R.id.tv_loading).performClick();
    }

    @Test
    public void passwordLoginStoresTheUserAndOpensMain() {
        Activity a = Main.launcher();
        loginWith(a, "13800000001", "Grid@2024");
        assertEquals(MainActivity.class.getName(), Main.nextName());
        UserLocalObj user = ConstantParser.getUserLocalObj();
        assertEquals("13800000001", user.getPhone());
        assertEquals(1, user.getUserId());
        assertEquals("2001", user.getPopulationId());
        assertTrue(user.isIncidentas_reportings());
        // The token must be two whitespace-free words separated by one space, the same shape as
        // the "bearer stale" token that MainFrameTest stores.
        assertTrue(user.getToken().matches("\\S+ \\S+"));
        // The launcher finishes itself once it has handed over to MainActivity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedLoginAsksForTheCaptcha() {
        Activity a = Main.launcher();
        loginWith(a, "13800000002", "wrong-password");
        // A refused password makes the captcha row appear. Once it is visible, the loading dialog
        // must already be gone.
        TestServer.until(() -> a.findViewById(R.id.rl_sms_code).getVisibility() == View.VISIBLE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a wrong captcha: the spinner goes, the message shows, a new captcha comes
        ImageView image = a.findViewById(R.id.iv_sms_code);
        // Clearing the image lets the later wait notice a newly loaded captcha.
        image.setImageDrawable(null);
        // Taking the mark before the wrong attempt means the captcha logged after that attempt is
        // the newest match.
        int mark = StubServer.LOG.size();
        Main.type(a, R.id.et_sms_code, "x");
        loginWith(a, "13800000002", "Grid@2024");
        TestServer.until(() -> image.getDrawable() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Main.code returns the newest matching line after the mark, which is the refreshed
        // captcha and not the first one shown.
        Main.type(a, R.id.et_sms_code, Main.code(mark, "captcha \\S+"));
        loginWith(a, "13800000002", "Grid@2024");
        assertEquals(MainActivity.class.getName(), Main.nextName());
        // The second phone is stored as user id 2.
        assertEquals(2, ConstantParser.getUserLocalObj().getUserId());
    }

    @Test
    public void smsCodeLogin() {
        Main.launcher().findViewById(R.id.tv_fast_loading).performClick();
        Activity a = Main.open(Main.next());
        assertTrue(a instanceof FastLoadingActivity);
        int mark = StubServer.LOG.size();
        Main.type(a, R.id.et_phone_number, "13800000003");
        a.findViewById(R.id.tv_sendcode).performClick();
        // The parentheses are escaped because Main.code uses this text as a regex and appends "
        // code (\d+)" to it.
        Main.type(a, R.id.et_code, Main.code(mark, "sms to 13800000003 \\(type 2\\)"));
        a.findViewById(R.id.tv_fast_loading).performClick();
        assertEquals(MainActivity.class.getName(), Main.nextName());
        assertEquals(3, ConstantParser.getUserLocalObj().getUserId());
        // This user is stored without the incident-reporting flag, unlike the first user.
        assertFalse(ConstantParser.getUserLocalObj().isIncidentas_reportings());
    }

    @Test
    public void smsLoginRefusesABadPhoneAndAWrongCode() {
        // Opens FastLoadingActivity directly, using the launcher as its context. Both activities
        // are recorded for closeAll.
        Activity a = Main.open(new android.content.Intent(Main.launcher(), FastLoadingActivity.class));
        a.findViewById(R.id.tv_sendcode).performClick();
        // With an empty phone field, the SMS request is refused before any request is sent.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        Main.type(a, R.id.et_phone_number, "1380000");
        a.findViewById(R.id.tv_sendcode).performClick();
        // A 7-digit number is rejected as malformed.
        assertEquals("手机号输入有误", ShadowToast.getTextOfLatestToast());
        // The clear button empties the phone field and then hides itself.
        a.findViewById(R.id.rl_number_clear).performClick();
        assertEquals("", Main.text(a, R.id.et_phone_number));
        assertEquals(View.GONE, a.findViewById(R.id.rl_number_clear).getVisibility());

        Main.type(a, R.id.et_phone_number, "13800000003");
        Main.type(a, R.id.et_code, "000000");
        a.findViewById(R.id.tv_fast_loading).performClick();
        TestServer.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A refused code leaves no user stored locally.
        assertNull(ConstantParser.getUserLocalObj());
    }

    @Test
    public void forgottenPasswordIsReset() {
        // The test relies on this object being the stored record: after the reset it reads the new
        // password from it, and finally writes the old password back into it.
        JsonObject user = TestServer.ensure().store().find("users", "phone", "13800000002");
        try {
            Main.launcher().findViewById(R.id.tv_forget_password).performClick();
            Activity a = Main.open(Main.next());
            assertTrue(a instanceof ForgetPasswordActivity);
            int mark = StubServer.LOG.size();
            Main.type(a, R.id.et_phone_number, "13800000002");
            a.findViewById(R.id.tv_sendcode).performClick();
            Main.type(a, R.id.et_code, Main.code(mark, "sms to 13800000002 \\(type 3\\)"));
            Main.type(a, R.id.et_passworld, "short");
            a.findViewById(R.id.tv_fast_loading).performClick();
            // A 5-character password is refused with the at-least-8 message.
            assertEquals("请输入至少8位的新密码", ShadowToast.getTextOfLatestToast());
            Main.type(a, R.id.et_passworld, "NewGrid@2025");
            a.findViewById(R.id.tv_fast_loading).performClick();
            // After a successful reset the app goes back to LoadingActivity, not straight to
            // MainActivity.
            assertEquals(LoadingActivity.class.getName(), Main.nextName());
            assertEquals("NewGrid@2025", user.get("password").getAsString());
        } finally {
            user.addProperty("password", "Grid@2024");
        }
    }

    @Test
    public void aStoredUserSkipsTheLoginScreen() {
        // With a user already stored locally, the launcher forwards to MainActivity without
        // showing the form.
        TestServer.login("13800000002");
        Activity a = Main.launcher();
        assertEquals(MainActivity.class.getName(), Main.nextName());
        assertTrue(a.isFinishing());
    }
}
