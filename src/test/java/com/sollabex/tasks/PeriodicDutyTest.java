/*
 * Opens the periodic-duty list from the "my" tab of MainActivity as the first user. It waits until
 * at least two duties are loaded and laid out, then stops and restarts a duty and opens another.
 * status reads a duty's status back from the server store, so the waits end only when the server
 * has saved the change.
 */
package com.sollabex.tasks;

import static com.sollabex.tasks.Tasks.dialog;
import static com.sollabex.tasks.Tasks.next;
import static com.sollabex.tasks.Tasks.store;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.TestServer;
import com.sollabex.activity.MainActivity;
import com.sollabex.activity.MyPeriodicDutyActivity;
import com.sollabex.activity.MyPeriodicDutyDetailActivity;
import com.sollabex.witget.dialog.DetailCruiserDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的定期任务: the list, stopping and starting a duty, and a duty's detail. */
@RunWith(RobolectricTestRunner.class)
public class PeriodicDutyTest {
    private MyPeriodicDutyActivity list;
    private RecyclerView rv;

    @After
    public void tearDown() {
        Tasks.close();
    }

    @Before
    public void setUp() {
        TestServer.login("13800000001");
        MainActivity main = Tasks.main(); // 我的 tab → 我的定期任务
        main.findViewById(R.id.ll_my).performClick();
        main.findViewById(R.id.rl_periodic_duty).performClick();
        list = next(main, MyPeriodicDutyActivity.class);
        rv = list.findViewById(R.id.rv_periodic_duty);
        // Checks both the adapter data and the laid-out rows, because the tests reach rows through
        // getChildAt.
        TestServer.until(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() >= 2 && rv.getChildCount() >= 2);
    }

    private int status(String id) {
        return store().find("periodicTasks", "id", id).get("status").getAsInt();
    }

    @Test
    public void stopAndStartADuty() {
        // The first row is duty 801. Stopping it, once the dialog is confirmed, sets its status to
        // 1.
        rv.getChildAt(0).findViewById(R.id.wr_forbidden).performClick();
        dialog(DetailCruiserDialog.class).findViewById(R.id.tv_property_confirm).performClick();
        TestServer.until(() -> status("801") == 1);
        // the list is read again: the stopped duty now offers 启用
        TestServer.until(() -> rv.getChildAt(0).findViewById(R.id.rcrl_start).isShown());
        // Restarting the duty sets its status back to 0.
        rv.getChildAt(0).findViewById(R.id.rcrl_start).performClick();
        dialog(DetailCruiserDialog.class).findViewById(R.id.tv_property_confirm).performClick();
        TestServer.until(() -> status("801") == 0);
    }

    @Test
    public void openADuty() {
        // The second row opens its detail screen, which shows the duty's category and its cycle
        // unit.
        rv.getChildAt(1).performClick();
        MyPeriodicDutyDetailActivity detail = next(list, MyPeriodicDutyDetailActivity.class);
        assertEquals("设施检查", ((TextView) detail.findViewById(R.id.tv_categoryname)).getText().toString());
        assertEquals("月", ((TextView) detail.findViewById(R.id.tv_cycle_type)).getText().toString());
    }
}
