/*
 * Covers the "my" tab of MainActivity and the screens its rows open. Each test starts with a user
 * stored through TestServer.login. screen opens one activity directly, while MainFrameTest.main
 * opens the whole frame. Password and phone changes are confirmed with SMS codes read from
 * StubServer.LOG after a mark, and both end with a logout to LoadingActivity and no local user. A
 * test that edits a server-side user restores the field in finally.
 */
package com.sollabex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.sollabex.R;
import com.sollabex.TestServer;
import com.sollabex.activity.ChangePassworldActivity;
import com.sollabex.activity.ChangePhoneNumberActivity;
import com.sollabex.activity.GridDetailMessageActivity;
import com.sollabex.activity.LoadingActivity;
import com.sollabex.activity.MyPeriodicDutyActivity;
import com.sollabex.activity.SystemSelectedActivity;
import com.sollabex.common.ConstantParser;
import com.sollabex.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The "my" tab: its rows, personal details, changing the password and the phone. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @After
    public void tearDown() {
        Main.closeAll();
    }

    /**
     * Stores the user, then opens the given activity directly with an explicit intent.
     */
    private static Activity screen(String phone, Class<?> type) {
        TestServer.login(phone);
        return Main.open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    @Test
    public void rowsOpenTheirScreensAndPeriodicDutyNeedsItsPermission() {
        Activity a = MainFrameTest.main("13800000002");
        a.findViewById(R.id.ll_my).performClick();
        assertEquals("李娜", Main.text(a, R.id.real_name));
        assertEquals("幸福里第一网格", Main.text(a, R.id.tv_gridname));
        // The periodic-duty row appears only after the user's menu rights arrive, so the test
        // waits for it before clicking.
        TestServer.until(() -> a.findViewById(R.id.rl_periodic_duty).getVisibility() == View.VISIBLE);
        int[] rows = {R.id.rl_head_detail, R.id.rl_system, R.id.rl_periodic_duty, R.id.rl_change_passworld, R.id.rl_phone_number};
        Class<?>[] opens = {GridDetailMessageActivity.class, SystemSelectedActivity.class, MyPeriodicDutyActivity.class, ChangePassworldActivity.class, ChangePhoneNumberActivity.class};
        // Each click's intent is taken by nextName before the next row is clicked, so every check
        // sees only its own row's screen.
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            assertEquals(opens[i].getName(), Main.nextName());
        }

        // Marks the log before opening a second frame for the third user, so answered waits for
        // that frame's own rights call.
        int mark = StubServer.LOG.size();
        Activity b = MainFrameTest.main("13800000003");
        Main.answered(mark, "POST /grid/menuRole/loadAllByUser");
        // The third user's rights leave the periodic-duty row hidden.
        assertEquals(View.GONE, b.findViewById(R.id.rl_periodic_duty).getVisibility());
    }

    @Test
    public void personalDetails() {
        Activity a = screen("13800000001", GridDetailMessageActivity.class);
        TestServer.until(() -> "张伟".equals(Main.text(a, R.id.tv_realname)));
        // The phone text includes its label and the spaces before the number.
        assertEquals("联系方式     13800000001", Main.text(a, R.id.tv_phone));
        assertEquals("男", Main.text(a, R.id.tv_sex));
        assertEquals("网格长", Main.text(a, R.id.tv_post));
        assertEquals("幸福里第一网格", Main.text(a, R.id.tv_gridname));
        assertEquals("幸福里社区", Main.text(a, R.id.tv_communityname));
    }

    @Test
    public void changePasswordLogsOut() {
        JsonObject user = TestServer.ensure().store().find("users", "phone", "13800000003");
        try {
            Activity a = screen("13800000003", ChangePassworldActivity.class);
            int mark = StubServer.LOG.size();
            Main.type(a, R.id.et_phone_number, "13800000003");
            a.findViewById(R.id.tv_sendcode).performClick();
            // The password change uses the same type-3 SMS as the forgotten-password screen.
            Main.type(a, R.id.et_code, Main.code(mark, "sms to 13800000003 \\(type 3\\)"));
            Main.type(a, R.id.et_passworld, "Changed@2025");
            a.findViewById(R.id.tv_fast_loading).performClick();
            assertEquals(LoadingActivity.class.getName(), Main.nextName());
            assertEquals("Changed@2025", user.get("password").getAsString());
            // Changing the password also clears the locally stored user.
            assertNull(ConstantParser.getUserLocalObj());
        } finally {
            user.addProperty("password", "Grid@2024");
        }
    }

    @Test
    public void changePhoneInTwoSteps() {
        // The phone is edited on the stored record, so finally puts the original number back for
        // other tests.
        JsonObject user = TestServer.ensure().store().find("users", "phone", "13800000003");
        try {
            Activity a = screen("13800000003", ChangePhoneNumberActivity.class);
            // Step 1 shows the current phone, and the send-code button sends to that phone without
            // a number being typed.
            assertEquals("当前手机号为：13800000003", Main.text(a, R.id.tv_phone));
            View step2 = a.findViewById(R.id.new_phone_layout);
            int mark = StubServer.LOG.size();
            a.findViewById(R.id.tv_sendcode).performClick();
            // The code for the old phone is kept for step 1, after a wrong code has been tried
            // first.
            String oldCode = Main.code(mark, "sms to 13800000003 \\(type 4\\)");

            // a wrong code for the old phone keeps step 2 shut
            Main.type(a, R.id.et_code, "000000");
            a.findViewById(R.id.tv_fast_loading).performClick();
            TestServer.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, step2.getVisibility());

            // step 1 is checked against the code sent to the old phone; step 2 sends one to the new phone
            Main.type(a, R.id.et_code, oldCode);
            a.findViewById(R.id.tv_fast_loading).performClick();
            TestServer.until(() -> step2.getVisibility() == View.VISIBLE);
            // Once step 2 opens, the send-code button can be clicked again, this time for the new
            // phone.
            assertTrue(a.findViewById(R.id.tv_sendcode).isClickable());
            Main.type(a, R.id.et_phone_number, "13800000093");
            // A new mark makes Main.code ignore the earlier SMS to the old phone.
            mark = StubServer.LOG.size();
            a.findViewById(R.id.tv_sendcode).performClick();
            Main.type(a, R.id.et_code, Main.code(mark, "sms to 13800000093 \\(type 5\\)"));
            a.findViewById(R.id.tv_fast_loading).performClick();
            assertEquals(LoadingActivity.class.getName(), Main.nextName());
            // The server record now holds the new number, and the local user is cleared as with a
            // password change.
            assertEquals("13800000093", user.get("phone").getAsString());
            assertNull(ConstantParser.getUserLocalObj());
        } finally {
            user.addProperty("phone", "13800000003");
        }
    }
}
