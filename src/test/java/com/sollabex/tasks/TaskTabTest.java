/*
 * Checks what the task tab lists and how its header controls change those lists, always logged in
 * as the operator of grid 101. setUp opens the tab fresh for each test and tearDown closes it.
 * Expected counts come from the server's task table through count, so the tests hold for whatever
 * the store contains. Search, sort and filter answers arrive asynchronously, so each change is
 * followed by a TestServer.until on the adapter's rows.
 */
package com.sollabex.tasks;

import static com.sollabex.tasks.Tasks.dialog;
import static com.sollabex.tasks.Tasks.page;
import static com.sollabex.tasks.Tasks.rows;
import static com.sollabex.tasks.Tasks.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.TestServer;
import com.sollabex.bean.EquipmentMaintain01Obj;
import com.sollabex.bean.EquipmentRWLBMaintainTwoObj;
import com.sollabex.fragment.GridTaskFragment;
import com.sollabex.witget.dialog.TaskListDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** 任务 tab: the four lists, search, sort, filter and paging. */
@RunWith(RobolectricTestRunner.class)
public class TaskTabTest {
    /**
     * Destroys the MainActivity that setUp opened.
     */
    @After
    public void tearDown() {
        Tasks.close();
    }

    /**
     * The tab opened in setUp, shared by every step of one test.
     */
    private GridTaskFragment tab;

    @Before
    public void setUp() {
        TestServer.login("13800000001");
        tab = Tasks.tab();
    }

    /**
     * Counts grid 101's tasks whose status, as a string, occurs in status; null counts them all.
     * For example, count("1,2") counts statuses 1 and 2, which make up the waiting page.
     */
    private int count(String status) {
        int n = 0;
        // Reads the store directly, so tasks seeded during the test are counted too.
        for (com.google.gson.JsonObject t : store().table("tasks")) {
            n += "101".equals(t.get("gridId").getAsString()) && (status == null || status.contains(t.get("status").getAsString())) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void pagesListTheirStatuses_createShownWithDispatchRight() {
        // Page 0 holds exactly the waiting tasks, status 1 or 2.
        List<EquipmentMaintain01Obj.DataBean.RecordsBean> waiting = rows(page(tab, 0));
        assertEquals(count("1,2"), waiting.size());
        for (EquipmentMaintain01Obj.DataBean.RecordsBean r : waiting) {
            assertTrue(r.getStatus() == 1 || r.getStatus() == 2);
        }
        List<EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean> checking = rows(page(tab, 2));
        assertEquals(count("4"), checking.size());
        // The create button is shown for this login.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.tv_create).getVisibility());
    }

    @Test
    public void searchThenSort() {
        RecyclerView rv = page(tab, 0);
        // The search box opens from the button, and typing then reloads the list.
        tab.getView().findViewById(R.id.search_btn).performClick();
        ((EditText) tab.getView().findViewById(R.id.tv_search)).setText("路灯");
        TestServer.until(() -> rows(rv).size() == 1);
        assertEquals("小区东门路灯不亮", ((EquipmentMaintain01Obj.DataBean.RecordsBean) rows(rv).get(0)).getSRemark());
        ((EditText) tab.getView().findViewById(R.id.tv_search)).setText("");
        TestServer.until(() -> rows(rv).size() == count("1,2"));
        tab.getView().findViewById(R.id.home_paixu).performClick(); // oldest first
        // Waits until the first row's create time matches the oldest record.
        TestServer.until(() -> "2026-12-01 09:00:00".equals(((EquipmentMaintain01Obj.DataBean.RecordsBean) rows(rv).get(0)).getCreateDate()));
    }

    @Test
    public void filterAfterResetShowsOnlyTheChosenStatusOnTheLastPage() {
        // Status 7 is the scored state that the 已评价 filter selects.
        int id = Tasks.seed(7, "2,");
        // the filter's dates default to the last 30 days
        Tasks.task(id).addProperty("createDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        page(tab, 3); // already on the last page: the filter's move there loads nothing more
        tab.getView().findViewById(R.id.fl_shaixuan).performClick();
        TaskListDialog filter = dialog(TaskListDialog.class);
        filter.findViewById(R.id.tv_diahecha).performClick(); // 特急
        filter.findViewById(R.id.tv_rcrw).performClick(); // 已搁置
        filter.findViewById(R.id.chongzhi).performClick(); // reset clears both
        filter.findViewById(R.id.tv_kfyy).performClick(); // 已评价
        // Applying the filter reloads page 3's list.
        filter.findViewById(R.id.tv_checked).performClick();
        // Reads page 3's list directly, not through page(), which would tap the header and wait
        // for a reload.
        RecyclerView all = tab.getChildFragmentManager().getFragments().get(3).getView().findViewById(R.id.rv_equipment);
        // Passes only when the seeded task is first and every shown row is scored, so rows left
        // over from before the filter keep the wait going.
        TestServer.until(() -> {
            List<EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean> shown = rows(all);
            boolean onlyScored = !shown.isEmpty() && shown.get(0).getId() == id;
            for (EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean r : shown) {
                onlyScored &= r.getStatus() == 7;
            }
            return onlyScored;
        });
    }

    @Test
    public void shelvedTaskShowsOnTheAllPageAndUnderItsFilter() {
        // Status 9 is the shelved state that the 已搁置 filter selects.
        int id = Tasks.seed(9, "2,");
        RecyclerView all = page(tab, 3);
        assertEquals(id, ((EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean) rows(all).get(0)).getId()); // its row is drawn
        // the filter's dates default to the last 30 days
        Tasks.task(id).addProperty("createDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        tab.getView().findViewById(R.id.fl_shaixuan).performClick();
        TaskListDialog filter = dialog(TaskListDialog.class);
        filter.findViewById(R.id.tv_rcrw).performClick(); // 已搁置
        filter.findViewById(R.id.tv_checked).performClick();
        // Passes only when the seeded task leads and every shown row is shelved.
        TestServer.until(() -> {
            List<EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean> shown = rows(all);
            boolean onlyShelved = !shown.isEmpty() && shown.get(0).getId() == id;
            for (EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean r : shown) {
                onlyShelved &= r.getStatus() == 9;
            }
            return onlyShelved;
        });
    }

    @Test
    public void sortAfterLoadingMoreStartsAgainAtPageOne() {
        // Seeds status 8 tasks until grid 101 has more than ten, so the all page needs a second
        // page; the first load holds ten rows.
        while (count(null) <= 10) {
            Tasks.seed(8, "");
        }
        RecyclerView all = page(tab, 3);
        TestServer.until(() -> rows(all).size() == 10);
        all.scrollToPosition(10); // the load-more footer asks for page 2
        TestServer.until(() -> rows(all).size() > 10);
        // Sorting once page 2 is in must replace the list with a fresh first page of ten that
        // starts at the oldest record.
        tab.getView().findViewById(R.id.home_paixu).performClick();
        TestServer.until(() -> rows(all).size() == 10
                && "2026-12-01 09:00:00".equals(((EquipmentRWLBMaintainTwoObj.DataBean.RecordsBean) rows(all).get(0)).getCreateDate()));
    }
}
