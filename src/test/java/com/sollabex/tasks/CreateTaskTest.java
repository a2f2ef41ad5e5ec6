/*
 * Creates tasks through CreateRWLBActivity, reached from the grid-task tab by the first user.
 * setUp leaves the form screen in create, and page looks up one of its form fragments by class. A
 * one-off task needs an urgency, a type, a remark and a photo, and then an executor picked on
 * SendOrderActivity. A periodic task needs a type, a cycle, a start time, a count, a remark and a
 * photo. Each test then finds the saved record in the server store by its remark and checks the
 * fields the choices produced.
 */
package com.sollabex.tasks;

import static com.sollabex.tasks.Tasks.addPhoto;
import static com.sollabex.tasks.Tasks.dialog;
import static com.sollabex.tasks.Tasks.next;
import static com.sollabex.tasks.Tasks.row;
import static com.sollabex.tasks.Tasks.store;
import static com.sollabex.tasks.Tasks.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.sollabex.R;
import com.sollabex.TestServer;
import com.sollabex.activity.CreateRWLBActivity;
import com.sollabex.activity.SendOrderActivity;
import com.sollabex.fragment.GridTaskFragment;
import com.sollabex.fragment.PeriodFragment;
import com.sollabex.fragment.TemporaryFragment;
import com.sollabex.witget.dialog.EmergencyDegreeDialog;
import com.sollabex.witget.dialog.PeriodCycleDialog;
import com.sollabex.witget.dialog.TaskTypeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 新建任务: a one-off task dispatched to its executors, and a periodic one. */
@RunWith(RobolectricTestRunner.class)
public class CreateTaskTest {
    /**
     * The task form screen that setUp opened, shared by both tests.
     */
    private CreateRWLBActivity create;

    @After
    public void tearDown() {
        Tasks.close();
    }

    @Before
    public void setUp() {
        TestServer.login("13800000001"); // 张伟, may dispatch
        GridTaskFragment tab = Tasks.tab();
        // This button is shown only to a user with the dispatch right, which the first user has.
        tab.getView().findViewById(R.id.tv_create).performClick(); // shown with the dispatch right
        create = next(tab.getActivity(), CreateRWLBActivity.class);
    }

    /**
     * Returns the view of the first fragment of the given class hosted by the form screen. It
     * throws AssertionError when there is none.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment f : create.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void temporaryTask_dispatchedToThePickedExecutorWithItsPhoto() throws Exception {
        View form = page(TemporaryFragment.class);
        form.findViewById(R.id.rl_emergency_degree).performClick();
        // Picking row 1 of the urgency dialog is saved as urgentType 2.
        row(dialog(EmergencyDegreeDialog.class), R.id.rv_event_type, 1);
        form.findViewById(R.id.rl_task_type).performClick();
        // Row 2 of the type dialog is saved with the category name checked below.
        row(dialog(TaskTypeDialog.class), R.id.rv_event_type, 2);
        ((EditText) form.findViewById(R.id.et_bohui)).setText("清理5号楼楼道杂物");
        form.findViewById(R.id.tv_send_orders).performClick();
        // Without a photo the task is refused before any request is sent.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        addPhoto(create, form.findViewById(R.id.add_image), "stairs.png");
        form.findViewById(R.id.tv_send_orders).performClick();

        SendOrderActivity send = next(create, SendOrderActivity.class);
        send.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择要派单的人", ShadowToast.getTextOfLatestToast());
        // Row 0 of the executor list is user id 2.
        row(send.getWindow().getDecorView(), R.id.rv_xunluodian_order, 0); // 李娜
        send.findViewById(R.id.tv_sure).performClick();
        // The dispatch is saved once SendOrderActivity finishes.
        TestServer.until(send::isFinishing);

        JsonObject t = store().find("tasks", "remark", "清理5号楼楼道杂物");
        // A dispatched task is saved with status 2.
        assertEquals(2, t.get("status").getAsInt());
        // Executor ids are joined with a trailing comma, so one executor with id 2 becomes "2,".
        assertEquals("2,", t.get("executor").getAsString());
        assertEquals("安全隐患排查", t.get("categoryName").getAsString());
        assertEquals(2, t.get("urgentType").getAsInt());
        assertTrue(t.get("photos").getAsString().contains("/server/files/"));
        assertTrue(create.isFinishing());
    }

    @Test
    public void periodicTask_keptWithItsCycle() throws Exception {
        View form = page(PeriodFragment.class);
        form.findViewById(R.id.rl_type).performClick();
        row(dialog(TaskTypeDialog.class), R.id.rv_event_type, 0);
        form.findViewById(R.id.rl_task_type).performClick();
        row(dialog(PeriodCycleDialog.class), R.id.rv_event_type, 1);
        form.findViewById(R.id.rl_emergency_degree).performClick();
        // Confirming the picker fills the start time.
        tapText("确定");
        TextView start = form.findViewById(R.id.tv_emargen);
        // The start time is shown to the minute, as in 2025-01-31 08:30.
        assertTrue(start.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        ((EditText) form.findViewById(R.id.et_exec_date)).setText("6");
        ((EditText) form.findViewById(R.id.et_bohui)).setText("每周检查消防栓");
        addPhoto(create, form.findViewById(R.id.add_image), "hydrant.png");
        form.findViewById(R.id.tv_send_orders).performClick();
        TestServer.until(create::isFinishing);

        JsonObject p = store().find("periodicTasks", "remark", "每周检查消防栓");
        assertEquals("环境巡查", p.get("categoryName").getAsString());
        // Row 1 of the cycle dialog is saved as cycleType 2.
        assertEquals(2, p.get("cycleType").getAsInt());
        assertEquals(6, p.get("cycleNum").getAsInt());
        // The server keeps the start time with seconds, so ":00" is appended to the shown text.
        assertEquals(start.getText() + ":00", p.get("nextExecDate").getAsString());
        assertTrue(p.get("photos").getAsString().contains("/server/files/"));
    }
}
