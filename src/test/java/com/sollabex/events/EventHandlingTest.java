/*
 * Drives each handling step of an event through the real screens. A test seeds an event in a given
 * state, opens its detail from my list, taps a bottom-bar button and fills the dialog or screen it
 * leads to. It then waits for that screen to finish and reads the state and executor the server
 * stored. Every test logs in the same grid leader first, and steps that open a new screen are
 * followed with next(), which starts that screen from the intent the detail fired.
 */
package com.sollabex.events;

import static com.sollabex.events.Events.dialog;
import static com.sollabex.events.Events.event;
import static com.sollabex.events.Events.pick;
import static com.sollabex.events.Events.seed;
import static com.sollabex.events.Events.start;
import static com.sollabex.events.Events.status;
import static com.sollabex.events.Events.tap;
import static com.sollabex.events.Events.tapText;
import static com.sollabex.events.Events.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.sollabex.R;
import com.sollabex.TestServer;
import com.sollabex.activity.ApplicationAbnormalActivity;
import com.sollabex.activity.DissentActivity;
import com.sollabex.activity.DispatchGridManActivity;
import com.sollabex.activity.EscalationManagerActivity;
import com.sollabex.activity.FeedbackProcessActivity;
import com.sollabex.activity.PaiqianActivity;
import com.sollabex.activity.RandomlySnapDetailActivity;
import com.sollabex.activity.TransferredToAuditActivity;
import com.sollabex.witget.dialog.BohuiStatus02Dialog;
import com.sollabex.witget.dialog.BohuiStatus04Dialog;
import com.sollabex.witget.dialog.BottomMenuDialog;
import com.sollabex.witget.dialog.DispatchGridDialog;
import com.sollabex.witget.dialog.EscalationManagerDialog;
import com.sollabex.witget.dialog.NoTrueDialog;
import com.sollabex.witget.dialog.PaiQianDialog;
import com.sollabex.witget.dialog.TrueDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each handling step, from the detail screen's bottom bar, and the state it leaves the event in. */
@RunWith(RobolectricTestRunner.class)
public class EventHandlingTest {
    @Before
    public void setUp() {
        TestServer.login("13800000001"); // 张伟, grid leader with every event permission
    }

    /**
     * Reads the executor id straight from the server's stored event; seed() uses 0 for none.
     */
    private static int executor(int id) {
        return event(id).get("executor").getAsInt();
    }

    /** The screen the detail's last tap opened, started with the intent the detail gave it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next start off the shadow's queue, so each call consumes one start and a
        // second call would look at the following one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Starting from that intent keeps whatever extras the detail put in.
        return start(type, intent);
    }

    @Test
    public void verifiedTrue_iHandleIt() {
        // seed(status, dataFrom, executor): here status 1, data source 1 and no executor.
        int id = seed(1, 1, 0);
        RandomlySnapDetailActivity detail = Events.detail(id);
        tap(detail, R.id.tv_true);
        dialog(TrueDialog.class).findViewById(R.id.tv_sure).performClick();
        // The request is answered asynchronously, so the test waits for the detail to close before
        // reading the store.
        TestServer.until(detail::isFinishing);
        assertEquals(3, status(id));
        // Executor 1 is the id the list tests treat as the logged-in user, so confirming true
        // assigns the event to whoever confirmed it.
        assertEquals(1, executor(id));
    }

    @Test
    public void verifiedUntrue_needsAReason() {
        int id = seed(1, 1, 0);
        RandomlySnapDetailActivity detail = Events.detail(id);
        tap(detail, R.id.tv_untrue);
        NoTrueDialog d = dialog(NoTrueDialog.class);
        // The first confirm is tried with the reason box empty; it must be refused with a toast
        // and send nothing.
        d.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入理由", ShadowToast.getTextOfLatestToast());
        type(d, R.id.et_bohui, "重复上报");
        d.findViewById(R.id.tv_sure).performClick();
        TestServer.until(detail::isFinishing);
        assertEquals(8, status(id));
    }

    @Test
    public void handledMeanwhile_refusalKeepsTheDialog() {
        int id = seed(1, 1, 0);
        RandomlySnapDetailActivity detail = Events.detail(id);
        tap(detail, R.id.tv_true);
        // Changing the stored record after the dialog opened makes the server see the event
        // already at status 8 when the confirm arrives.
        event(id).addProperty("status", 8); // someone else closed it first
        TrueDialog d = dialog(TrueDialog.class);
        d.findViewById(R.id.rl_assign_noself).performClick();
        d.findViewById(R.id.tv_sure).performClick();
        Events.idleFor(1000); // the refusal comes back and is read
        // A refused request leaves the dialog open and the detail alive, and the server leaves the
        // status unchanged.
        assertTrue(d.isShowing());
        assertFalse(detail.isFinishing());
        assertEquals(8, status(id));
    }

    @Test
    public void waitingEvent_dispatchedToAGridWorker() {
        int id = seed(2, 1, 0);
        RandomlySnapDetailActivity detail = Events.detail(id);
        tap(detail, R.id.tv_paiqian);
        // The menu rows are built in code, so they are found by their label rather than by id.
        tapText(dialog(BottomMenuDialog.class), "派遣网格员");
        PaiqianActivity paiqian = next(detail, PaiqianActivity.class);
        paiqian.findViewById(R.id.tv_submit_all).performClick();
        // The dispatch screen checks the remark first and the executor second; the two toasts
        // prove that order.
        assertEquals("请输入备注内容", ShadowToast.getTextOfLatestToast());
        type(paiqian, R.id.et_bohui, "请尽快处理");
        paiqian.findViewById(R.id.tv_submit_all).performClick();
        assertEquals("请选择执行人", ShadowToast.getTextOfLatestToast());
        paiqian.findViewById(R.id.rl_paiqian).performClick();
        // Row 0 of the worker list is the worker who ends up as executor 2.
        pick(dialog(PaiQianDialog.class), R.id.rv_event_type, 0); // 李娜
        paiqian.findViewById(R.id.tv_submit_all).performClick();
        TestServer.until(paiqian::isFinishing);
        assertEquals(3, status(id));
        assertEquals(2, executor(id));
        // A successful dispatch also closes the detail behind it, not only the dispatch screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void waitingEvent_reportedUpToTheLeader() {
        int id = seed(2, 1, 0);
        RandomlySnapDetailActivity detail = Events.detail(id);
        tap(detail, R.id.tv_paiqian);
        tapText(dialog(BottomMenuDialog.class), "上报管理员");
        PaiqianActivity paiqian = next(detail, PaiqianActivity.class);
        type(paiqian, R.id.et_bohui, "需要上级协调");
        // Reporting up submits through a different button and needs no executor pick; the executor
        // stays 1 after the submit.
        paiqian.findViewById(R.id.tv_submit).performClick();
        TestServer.until(paiqian::isFinishing);
        assertEquals(4, status(id));
        assertEquals(1, executor(id));
    }

    @Test
    public void waitingEvent_turnedBack() {
        int id = seed(2, 1, 0);
        RandomlySnapDetailActivity detail = Events.detail(id);
        tap(detail, R.id.tv_bohui);
        BohuiStatus02Dialog d = dialog(BohuiStatus02Dialog.class);
        type(d, R.id.et_bohui, "信息不全");
        d.findViewById(R.id.tv_sure).performClick();
        TestServer.until(detail::isFinishing);
        // Turning a status 2 event back returns it to status 1.
        assertEquals(1, status(id));
    }

    @Test
    public void gridReport_sentDownToAGridWorker() {
        // With dataFrom 2 the detail offers a different button, and the same menu label opens
        // DispatchGridManActivity rather than PaiqianActivity.
        int id = seed(1, 2, 0);
        RandomlySnapDetailActivity detail = Events.detail(id);
        tap(detail, R.id.tv_bottom_one_grid);
        tapText(dialog(BottomMenuDialog.class), "派遣网格员");
        DispatchGridManActivity dispatch = next(detail, DispatchGridManActivity.class);
        type(dispatch, R.id.et_beizhu, "请现场查看");
        dispatch.findViewById(R.id.tv_submit).performClick();
        // Here the missing worker is reported even though the remark is already filled.
        assertEquals("选择网格员", ShadowToast.getTextOfLatestToast());
        dispatch.findViewById(R.id.rl_emergency_degree).performClick();
        pick(dialog(DispatchGridDialog.class), R.id.rv_event_type, 0);
        dispatch.findViewById(R.id.tv_submit).performClick();
        TestServer.until(dispatch::isFinishing);
        assertEquals(3, status(id));
        assertEquals(2, executor(id));
    }

    @Test
    public void escalatedToTheChosenManager_thenTurnedBack() {
        int id = seed(1, 2, 0);
        RandomlySnapDetailActivity detail = Events.detail(id);
        tap(detail, R.id.tv_bottom_one_grid);
        tapText(dialog(BottomMenuDialog.class), "上报管理员");
        EscalationManagerActivity up = next(detail, EscalationManagerActivity.class);
        // Adding a second grid 101 leader with id 90 puts a second row in the manager dialog, and
        // picking row 1 must send that id rather than the first leader's.
        JsonObject second = new JsonObject(); // a second leader of the grid, after 张伟
        second.addProperty("id", 90);
        second.addProperty("realName", "孙磊");
        second.addProperty("post", "网格长");
        second.addProperty("gridId", "101");
        Events.store().table("users").add(second);
        try {
            up.findViewById(R.id.rl_emergency_degree).performClick();
            pick(dialog(EscalationManagerDialog.class), R.id.rv_event_type, 1);
            type(up, R.id.et_beizhu, "超出网格处置能力");
            up.findViewById(R.id.tv_submit_all).performClick();
            TestServer.until(up::isFinishing);
        } finally {
            // Removed even when a step fails, so the extra user does not remain in the store for
            // later lookups.
            Events.store().table("users").remove(second);
        }
        assertEquals(4, status(id));
        assertEquals(90, executor(id)); // the one chosen, not the grid's first leader

        RandomlySnapDetailActivity again = Events.detail(id);
        // Once reported up to status 4, the detail shows the turn-back button for that state, and
        // turning back drops the event to status 2.
        tap(again, R.id.tv_bohui_fwo);
        BohuiStatus04Dialog d = dialog(BohuiStatus04Dialog.class);
        type(d, R.id.et_bohui, "网格内可处理");
        d.findViewById(R.id.tv_sure).performClick();
        TestServer.until(again::isFinishing);
        assertEquals(2, status(id));
    }

    @Test
    public void executorProcessesWithoutMedia_thenAuditRejects() {
        // Status 3 with executor 1 gives the logged-in user the processing button.
        int id = seed(3, 2, 1);
        RandomlySnapDetailActivity detail = Events.detail(id);
        tap(detail, R.id.tv_feedback_process);
        FeedbackProcessActivity feedback = next(detail, FeedbackProcessActivity.class);
        type(feedback, R.id.et_bohui, "已设置围挡");
        // No picture is added, so the submit carries only the text.
        feedback.findViewById(R.id.tv_submit_all).performClick();
        TestServer.until(feedback::isFinishing);
        assertEquals(5, status(id));

        RandomlySnapDetailActivity audit = Events.detail(id);
        tap(audit, R.id.tv_bottom_five);
        TransferredToAuditActivity screen = next(audit, TransferredToAuditActivity.class);
        // ll_bohui selects rejection before the reason is typed; tv_sure then sends it, taking the
        // event back to status 3.
        screen.findViewById(R.id.ll_bohui).performClick();
        type(screen, R.id.et_bohui, "未见整改照片");
        screen.findViewById(R.id.tv_sure).performClick();
        TestServer.until(screen::isFinishing);
        assertEquals(3, status(id));
    }

    @Test
    public void executorProcessesWithAPhoto_photoJoinsTheSteps() throws Exception {
        int id = seed(3, 2, 1);
        RandomlySnapDetailActivity detail = Events.detail(id);
        tap(detail, R.id.tv_feedback_process);
        FeedbackProcessActivity feedback = next(detail, FeedbackProcessActivity.class);
        // The file must exist in the pictures folder before the album is opened.
        Events.picture("after.png");
        GridView media = feedback.findViewById(R.id.add_image);
        // Before anything is picked the grid holds one tile; tapping it opens the menu of picture
        // sources.
        TestServer.until(() -> media.getChildCount() == 1);
        media.performItemClick(media.getChildAt(0), 0, 0);
        tapText(dialog(BottomMenuDialog.class), "从照片库选择");
        // Answers the album pick the menu row asked for and hands the result back to the feedback
        // screen.
        Events.album(feedback);
        // A second tile means the picked picture was added next to the first.
        TestServer.until(() -> media.getChildCount() == 2);
        type(feedback, R.id.et_bohui, "井盖已更换");
        feedback.findViewById(R.id.tv_submit).performClick();
        TestServer.until(feedback::isFinishing);
        assertEquals(5, status(id));
        JsonArray steps = event(id).getAsJsonArray("gridHandles");
        // The newest handling step is the last entry of gridHandles, and the picture sits in the
        // mediaAddress of element 1 of its result list.
        String photos = steps.get(steps.size() - 1).getAsJsonObject().getAsJsonArray("result").get(1).getAsJsonObject().get("mediaAddress").getAsString();
        assertTrue(photos.contains("/server/files/") && photos.contains("\"type\":2"));
    }

    @Test
    public void auditPasses_eventIsClosed() {
        int id = seed(5, 2, 2);
        RandomlySnapDetailActivity detail = Events.detail(id);
        tap(detail, R.id.tv_bottom_five);
        TransferredToAuditActivity screen = next(detail, TransferredToAuditActivity.class);
        screen.findViewById(R.id.tv_submit).performClick();
        // Submitting an empty description is refused before anything is sent.
        assertEquals("请输入描述", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_bohui, "处理到位");
        screen.findViewById(R.id.tv_submit).performClick();
        TestServer.until(screen::isFinishing);
        assertEquals(8, status(id));
    }

    /** The audit sends the choice shown: the 驳回 box rejects, the 通过 row passes. */
    @Test
    public void auditSendsTheChoiceShown() {
        // Each pair holds the view to click and the status that click must lead to; each pass
        // seeds its own event, so the two runs share no state.
        for (int[] c : new int[][]{{R.id.cb_bohui, 3}, {R.id.ll_shenghetongguo, 8}}) {
            int id = seed(5, 2, 2);
            RandomlySnapDetailActivity detail = Events.detail(id);
            tap(detail, R.id.tv_bottom_five);
            TransferredToAuditActivity screen = next(detail, TransferredToAuditActivity.class);
            screen.findViewById(c[0]).performClick();
            type(screen, R.id.et_bohui, "已核查");
            screen.findViewById(R.id.tv_submit).performClick();
            TestServer.until(screen::isFinishing);
            assertEquals(c[1], status(id));
        }
    }

    /** Nothing in the app opens the reply screen; it is started as its intent asks. */
    @Test
    public void gridWorkersReply_closesTheScreen() {
        int id = seed(5, 2, 2);
        // detailsId carries the seeded event's id.
        DissentActivity screen = start(DissentActivity.class, new Intent().putExtra("detailsId", id));
        type(screen, R.id.et_bohui, "已回访居民");
        screen.findViewById(R.id.tv_submit).performClick();
        TestServer.until(screen::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(8, status(id));
    }

    @Test
    public void executorAppliesAbnormal_auditAcceptsIt() {
        int id = seed(3, 2, 1);
        RandomlySnapDetailActivity detail = Events.detail(id);
        tap(detail, R.id.tv_application_abnormal);
        ApplicationAbnormalActivity abnormal = next(detail, ApplicationAbnormalActivity.class);
        type(abnormal, R.id.et_bohui, "不属于本网格");
        abnormal.findViewById(R.id.tv_submit_all).performClick();
        TestServer.until(abnormal::isFinishing);
        // The abnormal application moves the event from 3 to 9, and the detail then offers the
        // tv_bottom_nine audit button.
        assertEquals(9, status(id));

        RandomlySnapDetailActivity audit = Events.detail(id);
        tap(audit, R.id.tv_bottom_nine);
        TransferredToAuditActivity screen = next(audit, TransferredToAuditActivity.class);
        type(screen, R.id.et_bohui, "同意，重新派遣");
        screen.findViewById(R.id.tv_sure).performClick();
        TestServer.until(screen::isFinishing);
        assertEquals(2, status(id)); // 通过 (type 1) frees it for dispatch again
        // Executor 0 is the value seed() uses for an event with no executor, so accepting clears
        // the assignment.
        assertEquals(0, executor(id));
    }
}
