/*
 * Drives the party-member screens end to end against the stub server. Each test first logs a
 * member in and caches that member's profile through member. It then opens an activity with
 * Robolectric, taps its controls and waits with TestServer.until for the asynchronous answer to
 * run on the main looper. The store rows the server answers from are held here as JsonObjects. A
 * test can therefore change a member's status between two taps, then check what was written back,
 * both in the store and in PartyUserInfoManager's cached record status.
 */
package com.galtano.partybuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galtano.partybuild.activity.PartyApplyIntoActivity;
import com.galtano.partybuild.activity.PartyMyRecordActivity;
import com.galtano.partybuild.bean.PartyUserBaseInfoBean;
import com.galtano.partybuild.repository.PartyUserInfoManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sollabex.R;
import com.sollabex.TestServer;
import com.sollabex.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My record with applying to leave, and applying to join, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class PartyRecordTest {
    /**
     * The store the stub server answers from; rows fetched from it are the live records the server
     * reads and edits, not copies.
     */
    private Store db;

    @Before
    public void setUp() {
        // ensure returns the one server of the JVM, starting it on first use, so every test here
        // shares its store.
        db = TestServer.ensure().store();
    }

    /** Logs in and caches the profile the way the home tab does before it opens these screens. */
    private JsonObject member(String phone, int userId, int status) {
        // Login runs first, so the user and a token exist before the profile is cached.
        TestServer.login(phone);
        JsonObject m = db.find("partyMembers", "userId", String.valueOf(userId));
        // The status is set on the store row itself, so the server sees it too, and only then is
        // the row mapped into the bean the screens read.
        m.addProperty("status", status);
        PartyUserInfoManager.saveUserInfo(new Gson().fromJson(m, PartyUserBaseInfoBean.class));
        return m;
    }

    @Test
    public void myRecordShowsArchivesAndAppliesToLeave() {
        // Member 1 starts at status 3, which the first apply tap below expects the server to
        // refuse.
        JsonObject m = member("13800000001", 1, 3);
        // Sets the cached record status to 1, so the later check of 5 shows the screen really
        // updated it.
        PartyUserInfoManager.updateRecordStatus(1);
        PartyMyRecordActivity a = Robolectric.buildActivity(PartyMyRecordActivity.class).setup().get();
        TextView branch = a.findViewById(R.id.tv_info_branch_name);
        // Waits for the archive request to fill the branch name; the work name is read only after
        // that, once the screen has been filled.
        TestServer.until(() -> "幸福里社区第一党支部".equals(branch.getText().toString()));
        assertEquals("支部党员", ((TextView) a.findViewById(R.id.tv_info_work_name)).getText().toString());

        // the server refuses (its record is under review): the button comes back, the wait view goes
        TextView apply = a.findViewById(R.id.tv_info_apply_bt);
        apply.performClick();
        // The failure toast is waited for because the refusal arrives on another thread; the
        // checks after it show the screen restored the button and closed its wait dialog.
        TestServer.until(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(apply.isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Moving the shared row to status 1 makes the server accept the next application.
        m.addProperty("status", 1);
        apply.performClick();
        TestServer.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server moved the row to 5, and the screen copied that into the cache and then
        // finished itself.
        assertEquals(5, m.get("status").getAsInt());
        assertEquals(5, PartyUserInfoManager.getRecordStatus());
        assertTrue(a.isFinishing());
    }

    /** Taps a view and lets the tap debouncer of the bound views reset. */
    private static void click(PartyApplyIntoActivity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs the posted debounce reset; without it the next tap straight
        // after would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens a row's chooser dialog and taps item index; performItemClick on the dialog's list
     * fires its item listener as a real tap would.
     */
    private static void pick(int row, int index, PartyApplyIntoActivity a) {
        click(a, row);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
    }

    @Test
    public void applyingToJoinChecksFieldsThenSubmits() {
        // Member 2 has status 2; the birthday is already filled when the screen opens, before any
        // field is touched.
        JsonObject m = member("13800000002", 2, 2);
        PartyApplyIntoActivity a = Robolectric.buildActivity(PartyApplyIntoActivity.class).setup().get();
        assertEquals("1992年07月", ((TextView) a.findViewById(R.id.tv_apply_birthday)).getText().toString());
        // Each submit with a required field still empty shows that field's prompt, so the test
        // fills the fields in the order the screen checks them: nation first, then native place.
        click(a, R.id.tv_apply_into_bt);
        assertEquals("请选择民族", ShadowToast.getTextOfLatestToast());
        pick(R.id.ll_apply_nation, 0, a);
        click(a, R.id.tv_apply_into_bt);
        assertEquals("请填写籍贯", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_apply_native_place)).setText("山东青岛");
        // Index 5 of the education chooser; the application later carries educationId 6, so the
        // ids run one above the list index.
        pick(R.id.ll_apply_culture, 5, a);
        ((EditText) a.findViewById(R.id.et_apply_home_address)).setText("幸福里5号楼");
        ((EditText) a.findViewById(R.id.et_apply_unit_address)).setText("海滨小学");
        click(a, R.id.ll_apply_into_time);
        Dialog time = ShadowDialog.getLatestDialog();
        // Confirming the time picker unchanged accepts its initial value, which satisfies the
        // join-time check.
        time.findViewById(R.id.tv_confirm).performClick();
        // Index 2 gives partyCategoryId 3; this type also asks for the original organisation,
        // which the next submit checks.
        pick(R.id.ll_apply_party_type, 2, a);
        click(a, R.id.tv_apply_into_bt);
        assertEquals("请填写原组织信息", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_apply_source_info)).setText("海滨小学团委");
        click(a, R.id.tv_apply_into_bt);

        TestServer.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, m.get("status").getAsInt());
        // The newest row of partyApplications is the one this submit added.
        JsonObject sent = db.table("partyApplications").get(db.table("partyApplications").size() - 1);
        assertEquals("汉族", sent.get("nation").getAsString());
        assertEquals("6", sent.get("educationId").getAsString());
        assertEquals("3", sent.get("partyCategoryId").getAsString());
        // The ID number is sent from the cached profile; no field on the form sets it.
        assertEquals("370202199207080022", sent.get("idCardNo").getAsString());
        // The cache follows the server's row to 3 after a successful join application.
        assertEquals(3, PartyUserInfoManager.getRecordStatus());
    }
}
