/*
 * Robolectric tests for the user's reports: the list with its three filters, and the detail screen
 * with its pages. Before each test the same user logs in. The first and last arguments of seed
 * match the status and executor that expected filters on, and expected reads the same store to
 * work out which ids the first page should show, so each filter step is checked by comparing id
 * lists. The detail tests change a seeded event's media or handling steps in the store before
 * opening it, then inspect the ViewPager pages through anyPage and text.
 */
package com.sollabex.events;

import static com.sollabex.events.Events.dialog;
import static com.sollabex.events.Events.pick;
import static com.sollabex.events.Events.seed;
import static com.sollabex.events.Events.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sollabex.R;
import com.sollabex.TestServer;
import com.sollabex.activity.MyRandomlySnapActivity;
import com.sollabex.activity.RandomlySnapDetailActivity;
import com.sollabex.activity.ShowPicActivity;
import com.sollabex.adapter.GridRecordsAdapter;
import com.sollabex.adapter.RandomlySnapAdapter;
import com.sollabex.bean.MyRandomlySnapDetailObj;
import com.sollabex.witget.dialog.CorrelationDialog;
import com.sollabex.witget.dialog.ScreenDialog02;
import com.sollabex.witget.dialog.StateTypeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** My reports: the list and its filters, and the detail screen with its three pages. */
@RunWith(RobolectricTestRunner.class)
public class EventListTest {
    @Before
    public void setUp() {
        // The executor value 1 used in seeds is treated by the detail test as this logged-in user.
        TestServer.login("13800000001");
    }

    @Test
    public void listFilteredByStateThenByCreator() {
        seed(5, 2, 1);
        seed(5, 2, 2);
        // Ten status-3 events alternate executors: i % 2 + 1 gives 1 for even i and 2 for odd i,
        // so each executor gets five.
        for (int i = 0; i < 10; i++) {
            seed(3, 2, i % 2 + 1); // more than a page
        }
        MyRandomlySnapActivity list = start(MyRandomlySnapActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.rv_myrandomlysnap);
        RandomlySnapAdapter rows = (RandomlySnapAdapter) rv.getAdapter();
        // With no filter set, the first page must equal the ten highest grid-101 ids in the same
        // order.
        TestServer.until(() -> ids(rows).equals(expected(null, null)));
        rv.scrollToPosition(10); // the footer asks for page 2
        TestServer.until(() -> rows.getData().size() > 10);

        list.findViewById(R.id.rl_state_type).performClick();
        // Row 4 of the state dialog's list is the one picked.
        pick(dialog(StateTypeDialog.class), R.id.rv_event_type, 4); // 待审核
        TestServer.until(() -> ids(rows).equals(expected(5, null))); // from page 1 again, not appended
        assertEquals("待审核", ((TextView) list.findViewById(R.id.tv_item_status)).getText().toString());

        list.findViewById(R.id.rl_correlation).performClick();
        pick(dialog(CorrelationDialog.class), R.id.rv_event_type, 2); // 待我执行的: not 李娜's
        // expected(5, 1) keeps status 5 and executor 1, so of the two status-5 seeds only the
        // first one shows.
        TestServer.until(() -> ids(rows).equals(expected(5, 1)));

        list.findViewById(R.id.ll_shaixuan).performClick(); // the other state filter
        ScreenDialog02 screen = dialog(ScreenDialog02.class);
        pick(screen, R.id.rv_task_type, 2); // 待处理
        // Only after tv_checked must the list hold state-3 events, with executor 1 kept from the
        // previous filter.
        screen.findViewById(R.id.tv_checked).performClick();
        TestServer.until(() -> ids(rows).equals(expected(3, 1)));
    }

    private static List<Integer> ids(RandomlySnapAdapter a) {
        // Ids are collected in adapter order, so the equals checks also test the sort order.
        return a.getData().stream().map(MyRandomlySnapDetailObj.DataBean.RecordsBean::getId).collect(Collectors.toList());
    }

    /** Ids of grid 101's events in that state (any if null) run by that executor, newest first, first page. */
    private static List<Integer> expected(Integer status, Integer executor) {
        // Mirrors the server's query on the raw store: grid 101, optional status and executor,
        // higher ids first, at most ten, which is one page. For example, expected(3, 1) picks the
        // five status-3 seeds of executor 1, plus any matching events the store already holds.
        return Events.store().table("events").stream()
                .filter(e -> "101".equals(e.get("gridId").getAsString()))
                .filter(e -> status == null || e.get("status").getAsInt() == status)
                .filter(e -> executor == null || e.get("executor").getAsInt() == executor)
                .map(e -> e.get("id").getAsInt()).sorted(Comparator.reverseOrder()).limit(10).collect(Collectors.toList());
    }

    @Test
    public void detailShowsTheEventItsStepsAndHistory_emptyMediaIsNoList() {
        int id = seed(3, 2, 1);
        // An empty mediaAddress string must hide the photo list, not show an empty one.
        Events.event(id).addProperty("mediaAddress", "");
        RandomlySnapDetailActivity detail = Events.detail(id);
        assertEquals("网格员上报", ((TextView) detail.findViewById(R.id.tv_datafrom)).getText().toString());
        assertEquals("人行道井盖缺失，已设警示", ((TextView) detail.findViewById(R.id.tv_remark)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.rv_photos).getVisibility());
        TestServer.until(() -> detail.findViewById(R.id.rl_bottom_three).getVisibility() == View.VISIBLE); // I am its executor

        ViewPager pager = detail.findViewById(R.id.viewPager);
        // text scans every child of the pager, because the pager keeps neighbouring pages as
        // children too.
        pager.setCurrentItem(2);
        TestServer.until(() -> "赵敏".equals(text(pager, R.id.tv_username)));
        assertEquals("一般事件", text(pager, R.id.tv_eventsgradename));
    }

    @Test
    public void detailPhotoOpensThePreview() {
        int id = seed(5, 2, 2);
        // Two media entries: a type 2 image and a type 1 video; the second row must show the video
        // marker.
        Events.event(id).addProperty("mediaAddress", "[{\"address\":\"http://127.0.0.1/server/files/a.png\",\"type\":2},"
                + "{\"address\":\"http://127.0.0.1/server/files/b.mp4\",\"type\":1}]");
        RandomlySnapDetailActivity detail = Events.detail(id);
        RecyclerView photos = detail.findViewById(R.id.rv_photos);
        TestServer.until(() -> photos.getChildCount() == 2);
        assertEquals(View.VISIBLE, photos.getChildAt(1).findViewById(R.id.video_image).getVisibility());
        photos.getChildAt(1).performClick();
        ShowPicActivity preview = start(ShowPicActivity.class, shadowOf(detail).getNextStartedActivity());
        // The preview opens on the tapped item, so its index reads two of two.
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_index)).getText().toString());
    }

    @Test
    public void handlingStepShowsEachOfItsPhotos() {
        int id = seed(3, 2, 1);
        JsonObject result = new JsonObject();
        result.addProperty("name", "现场照片");
        result.addProperty("content", "已处理");
        // One result with four images, put inside a single handling step that is appended to the
        // event's gridHandles.
        result.addProperty("mediaAddress", "[{\"address\":\"http://127.0.0.1/server/files/a.png\",\"type\":2},"
                + "{\"address\":\"http://127.0.0.1/server/files/b.png\",\"type\":2},"
                + "{\"address\":\"http://127.0.0.1/server/files/c.png\",\"type\":2},"
                + "{\"address\":\"http://127.0.0.1/server/files/d.png\",\"type\":2}]");
        JsonObject step = new JsonObject();
        step.addProperty("name", "处理反馈");
        step.addProperty("date", "2026-12-06 10:00:00");
        step.add("result", new JsonArray());
        step.getAsJsonArray("result").add(result);
        Events.event(id).getAsJsonArray("gridHandles").add(step);
        RandomlySnapDetailActivity detail = Events.detail(id);
        // Some page's photo list must end up with exactly four items, one per image of the step.
        TestServer.until(() -> anyPage(detail, R.id.rv_photos, adapter -> adapter != null && adapter.getItemCount() == 4));
    }

    /** Recreated by the system, the detail's record page still shows its event's records. */
    @Test
    public void recreatedDetailKeepsItsPages() {
        int id = seed(3, 2, 1);
        ActivityController<RandomlySnapDetailActivity> c =
                Robolectric.buildActivity(RandomlySnapDetailActivity.class, Events.detail(id).getIntent()).setup();
        TestServer.until(() -> anyPage(c.get(), R.id.rv_details, adapter -> adapter instanceof GridRecordsAdapter));
        // After recreate, c.get() returns the new instance, so the same check runs against the
        // rebuilt fragments.
        c.recreate();
        TestServer.until(() -> anyPage(c.get(), R.id.rv_details, adapter -> adapter instanceof GridRecordsAdapter));
    }

    /** Whether the first list with this id on some page of the detail has an adapter that passes. */
    private static boolean anyPage(RandomlySnapDetailActivity a, int id, Predicate<RecyclerView.Adapter<?>> test) {
        // Fragments without a view map to null and are skipped; in each fragment only the first
        // view with that id is tested.
        return a.getSupportFragmentManager().getFragments().stream()
                .map(f -> f.getView() == null ? null : (RecyclerView) f.getView().findViewById(id))
                .anyMatch(rv -> rv != null && test.test(rv.getAdapter()));
    }

    private static String text(ViewPager pager, int id) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i).findViewById(id);
            // Both the view and its grandparent must be visible, so text on a hidden part of a
            // page is not counted; the first match wins, and null means none was found.
            if (v != null && v.getVisibility() == View.VISIBLE && ((View) v.getParent().getParent()).getVisibility() == View.VISIBLE) {
                return ((TextView) v).getText().toString();
            }
        }
        return null;
    }
}
