/*
 * Robolectric tests that take a task through its statuses from the task tab. Each test seeds a
 * task with a status and an executor string, then logs in with the phone of the user who performs
 * that step. Every test acts only through the screens, then checks the stored task with status and
 * task, so both the client's request and what the server kept are asserted. The statuses checked
 * run 1, 2, 3, 4, 6 and 7, and a task set to 8 meanwhile is refused by the server. tearDown calls
 * Tasks.close after every test.
 */
package com.sollabex.tasks;

import static com.sollabex.tasks.Tasks.addPhoto;
import static com.sollabex.tasks.Tasks.dialog;
import static com.sollabex.tasks.Tasks.next;
import static com.sollabex.tasks.Tasks.open;
import static com.sollabex.tasks.Tasks.page;
import static com.sollabex.tasks.Tasks.seed;
import static com.sollabex.tasks.Tasks.status;
import static com.sollabex.tasks.Tasks.task;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.TestServer;
import com.sollabex.activity.EquipmentRWLBMaintainAllDetailActivity;
import com.sollabex.activity.TaskFinishOrderActivity;
import com.sollabex.activity.TaskNewDetailPaidanActivity;
import com.sollabex.activity.TaskReplyActivity;
import com.sollabex.activity.TaskScoreActivity;
import com.sollabex.activity.TaskUnFinishedActivity;
import com.sollabex.fragment.GridTaskFragment;
import com.sollabex.witget.dialog.SingelSelectDialog;
import com.sollabex.witget.dialog.TaskSelectDialog;
import com.sollabex.witget.dialog.TaskServiceOrderServiceDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A task's steps from the task tab: dispatch, accept, finish, check (reject or pass), score, remind. */
@RunWith(RobolectricTestRunner.class)
public class TaskStepsTest {
    @After
    public void tearDown() {
        // Runs after each test, failed ones included.
        Tasks.close();
    }


    private static GridTaskFragment tabOf(String phone) {
        // The login comes before the tab is built, so the tab loads for that user.
        TestServer.login(phone);
        return Tasks.tab();
    }

    private static void waitText(TextView v, String text) {
        // Uses contentEquals, because getText returns a CharSequence, not a String.
        TestServer.until(() -> text.contentEquals(v.getText()));
    }

    @Test
    public void dispatchFromTheDetail() {
        // Status 1 with an empty executor string: a task not yet given to anyone.
        int id = seed(1, "");
        GridTaskFragment tab = tabOf("13800000001");
        page(tab, 0).getChildAt(0).findViewById(R.id.tv_paidan).performClick(); // the row's 派单 button
        EquipmentRWLBMaintainAllDetailActivity detail = next(tab.getActivity(), EquipmentRWLBMaintainAllDetailActivity.class);
        waitText(detail.findViewById(R.id.task_details_title), "订单号：" + task(id).get("code").getAsString());
        detail.findViewById(R.id.task_details_bottom_next).performClick();
        // A next click without a working time is refused with a toast before any request is made.
        assertEquals("请输入建议工时", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_time)).setText("2");
        detail.findViewById(R.id.task_details_jinji_layout).performClick();
        RecyclerView levels = dialog(TaskSelectDialog.class).findViewById(R.id.task_dialog_rv_content);
        TestServer.until(() -> levels.getChildCount() > 2);
        // The third level row (index 2) is the one stored below as urgentType 3.
        levels.getChildAt(2).findViewById(R.id.title).performClick();
        detail.findViewById(R.id.task_details_bottom_next).performClick();

        TaskNewDetailPaidanActivity pick = next(detail, TaskNewDetailPaidanActivity.class);
        Tasks.row(pick.getWindow().getDecorView(), R.id.rv_xunluodian_order, 1); // 李娜
        // Only two staff rows are offered, both from grid 101.
        assertEquals(2, Tasks.rows(pick.findViewById(R.id.rv_xunluodian_order)).size()); // grid 101's staff only
        pick.findViewById(R.id.tv_sure).performClick();
        TestServer.until(() -> status(id) == 2);
        // The chosen executor is stored as an id followed by a comma, and the entered 2 is stored
        // with a minutes suffix.
        assertEquals("2,", task(id).get("executor").getAsString());
        assertEquals("2分钟", task(id).get("repairTime").getAsString());
        assertEquals(3, task(id).get("urgentType").getAsInt());
    }

    @Test
    public void executorAcceptsFromTheDetail() {
        int id = seed(2, "2,");
        EquipmentRWLBMaintainAllDetailActivity detail = open(tabOf("13800000002"), 0, EquipmentRWLBMaintainAllDetailActivity.class);
        TextView next = detail.findViewById(R.id.task_details_bottom_next);
        // The click waits until the button reads accept, so it acts on the loaded task.
        waitText(next, "接受");
        next.performClick();
        TestServer.until(() -> status(id) == 3);
    }

    /** Executor ids are matched whole: 李娜 (2) is not offered the accept of a task given to 12. */
    @Test
    public void othersTaskOffersNoAccept() {
        seed(2, "12,");
        GridTaskFragment tab = tabOf("13800000002");
        // "12," contains "2," as a substring, yet the row's accept button must stay hidden, which
        // shows ids are not matched as text.
        assertEquals(View.GONE, page(tab, 0).getChildAt(0).findViewById(R.id.tv_jiedan).getVisibility());
        EquipmentRWLBMaintainAllDetailActivity detail = open(tab, 0, EquipmentRWLBMaintainAllDetailActivity.class);
        assertEquals(View.GONE, detail.findViewById(R.id.task_details_bottom_layout).getVisibility());
    }

    @Test
    public void executorFinishesWithAPhoto() throws Exception {
        int id = seed(3, "2,");
        TaskFinishOrderActivity finish = open(tabOf("13800000002"), 1, TaskFinishOrderActivity.class);
        finish.findViewById(R.id.task_details_bottom_next).performClick();
        // Finishing without a photo is refused before the remark is checked.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        addPhoto(finish, finish.findViewById(R.id.add_images_spiritual), "fixed.png");
        ((EditText) finish.findViewById(R.id.task_new_shebei_input_ev)).setText("已拧紧全部螺丝");
        finish.findViewById(R.id.task_details_bottom_next).performClick();
        TestServer.until(finish::isFinishing);
        assertEquals(4, status(id));
        assertEquals("已拧紧全部螺丝", task(id).get("completeRemark").getAsString());
        // The uploaded photo is stored as a server file path inside completePhotos.
        assertTrue(task(id).get("completePhotos").getAsString().contains("/server/files/"));
    }

    @Test
    public void checkRejectsWithAPresetReason() {
        int id = seed(4, "2,");
        TaskFinishOrderActivity check = open(tabOf("13800000001"), 2, TaskFinishOrderActivity.class);
        check.findViewById(R.id.tv_bohui).performClick();
        TaskReplyActivity reply = next(check, TaskReplyActivity.class);
        reply.findViewById(R.id.tool_title_next).performClick();
        // An empty rejection reason is refused with a toast, and the status is unchanged.
        assertEquals("请输驳回内容", ShadowToast.getTextOfLatestToast());
        reply.findViewById(R.id.reply_btn).performClick();
        // The first preset reason fills the reply; the reject then sends the task back to status 3
        // with overrule set to 1.
        Tasks.row(dialog(SingelSelectDialog.class), R.id.task_dialog_rv_content, 0);
        reply.findViewById(R.id.tool_title_next).performClick();
        TestServer.until(() -> status(id) == 3);
        assertEquals(1, task(id).get("overrule").getAsInt());
        assertEquals("问题并没有解决，请任务者注意！", task(id).get("overruleRemark").getAsString());
    }

    @Test
    public void checkPassesThenScores() throws Exception {
        int id = seed(4, "2,");
        TaskFinishOrderActivity check = open(tabOf("13800000001"), 2, TaskFinishOrderActivity.class);
        TextView pass = check.findViewById(R.id.task_details_bottom_next);
        assertEquals("通过", pass.getText().toString());
        pass.performClick();
        // Passing closes the check screen, moves the task to status 6 and starts the score screen.
        TestServer.until(check::isFinishing);
        assertEquals(6, status(id));
        TaskScoreActivity score = next(check, TaskScoreActivity.class);
        RecyclerView items = score.findViewById(R.id.pingfen_liebaio);
        // Waits for both three adapter rows and three laid-out children, since the click below
        // needs a child view.
        TestServer.until(() -> Tasks.rows(items).size() == 3 && items.getChildCount() == 3);
        items.getChildAt(1).findViewById(R.id.pingfen_list_item).performClick(); // 设施恢复正常 +3
        // Ticking the +3 item gives 8.0 of 10, so the score before the tick was 5.
        assertEquals("本次打分8.0分:(10.0分值)", ((TextView) score.findViewById(R.id.ping_fen_tipe)).getText().toString());
        GridView photos = score.findViewById(R.id.rl_add_images);
        addPhoto(score, photos, "checked.png", "checked2.png"); // one pick of two
        TestServer.until(() -> ((ImageView) photos.getChildAt(0).findViewById(R.id.add_image)).getDrawable() != null);
        ((EditText) score.findViewById(R.id.task_new_input_ev_renwu)).setText("处理及时");
        score.findViewById(R.id.tool_title_next).performClick();
        TestServer.until(() -> status(id) == 7);
        assertEquals("处理及时", task(id).get("evaluateRemark").getAsString());
        // split with limit -1 keeps trailing empty parts, so the parts minus one count the file
        // paths: two photos give 2.
        assertEquals(2, task(id).get("evaluatePhotos").getAsString().split("/server/files/", -1).length - 1);
        // the score itself: 8 of 10 points is four stars, from system item 4 and the ticked item 5
        assertEquals(4, task(id).get("evaluationStarLevel").getAsInt());
        // The system item id and the ticked item id are stored in separate fields as plain id
        // strings.
        assertEquals("4", task(id).get("systemScoreIds").getAsString());
        assertEquals("5", task(id).get("taskScoreIds").getAsString());
    }

    @Test
    public void refusedStep_keepsTheScreenWithTheServersMessage() throws Exception {
        int id = seed(3, "2,");
        TaskFinishOrderActivity finish = open(tabOf("13800000002"), 1, TaskFinishOrderActivity.class);
        // Changed in the store after the screen opened, so the screen still offers the step that
        // the server will refuse.
        task(id).addProperty("status", 8); // marked invalid meanwhile
        addPhoto(finish, finish.findViewById(R.id.add_images_spiritual), "late.png");
        ((EditText) finish.findViewById(R.id.task_new_shebei_input_ev)).setText("已处理");
        finish.findViewById(R.id.task_details_bottom_next).performClick();
        TestServer.until(() -> "任务状态不允许该操作".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open and the stored status stays 8.
        assertTrue(!finish.isFinishing());
        assertEquals(8, status(id));
    }

    /** ShelveNewDialog's 未完成 screen, started as it starts it; the detail's records then list the entry. */
    @Test
    public void followUpShowsInTheTasksRecords() {
        int id = seed(3, "2,");
        TestServer.login("13800000002");
        // Only the TASK_ID and TASK_COOD extras are given.
        TaskUnFinishedActivity unfinished = Tasks.start(TaskUnFinishedActivity.class, new android.content.Intent()
                .putExtra("TASK_ID", id).putExtra("TASK_COOD", "RWLB"));
        ((EditText) unfinished.findViewById(R.id.task_input_remark)).setText("配件未到，明天继续");
        unfinished.findViewById(R.id.tv_shelve).performClick();
        TestServer.until(unfinished::isFinishing);

        // The operator then opens the same task from page 1 of the tab.
        TaskFinishOrderActivity detail = open(tabOf("13800000001"), 1, TaskFinishOrderActivity.class);
        detail.findViewById(R.id.iv_order_housed).performClick();
        RecyclerView records = dialog(TaskServiceOrderServiceDialog.class).findViewById(R.id.rv_order_service);
        // Exactly one record, the follow-up just entered.
        TestServer.until(() -> records.getChildCount() == 1);
        assertEquals("配件未到，明天继续", ((TextView) records.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void operatorRemindsTheExecutor() {
        int id = seed(3, "2,");
        RecyclerView rv = page(tabOf("13800000001"), 1);
        // The remind button on page 1's first row; the server counts a single reminder.
        rv.getChildAt(0).findViewById(R.id.tv_cuiban).performClick();
        TestServer.until(() -> "催办成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, task(id).get("reminders").getAsInt());
    }
}
