/*
 * Gives the task tests shared access to the test server's task table and to the screen steps they
 * repeat. seed copies a known task into a new record, which the tests read back with task and
 * status. tab builds MainActivity and keeps its controller in a static field, so close must run
 * after each test to destroy it. page, open, next and dialog turn taps into the next fragment,
 * activity or dialog, each waiting with TestServer.until because lists and dialogs fill from
 * server answers. addPhoto runs the whole album pick that the app starts.
 */
package com.sollabex.tasks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.TestServer;
import com.sollabex.activity.MainActivity;
import com.sollabex.fragment.GridTaskFragment;
import com.sollabex.server.Store;
import com.sollabex.witget.dialog.BottomMenuDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/** What the task tests share: the server's task records and the screen steps. */
final class Tasks {
    private Tasks() {
    }

    /**
     * TestServer.ensure() starts the server when needed, so any helper may be the first call of a
     * test.
     */
    static Store store() {
        return TestServer.ensure().store();
    }

    /**
     * Ids are stored as strings, so the int is converted before the lookup.
     */
    static JsonObject task(int id) {
        return store().find("tasks", "id", String.valueOf(id));
    }

    static int status(int id) {
        return task(id).get("status").getAsInt();
    }

    /** A copy of task 605 (grid 101, made by 张伟) in the given state with the given executors. */
    static int seed(int status, String executor) {
        // deepCopy keeps the new record from sharing nested objects with task 605.
        JsonObject t = task(605).deepCopy();
        int id = Integer.parseInt(store().newId());
        t.addProperty("id", id);
        t.addProperty("status", status);
        t.addProperty("executor", executor);
        t.addProperty("remark", "测试任务" + id);
        // The create time falls in the last hour of a fixed day, with minute and second taken from
        // the id, so later ids sort newer. For example, id 3725 gives minute 3725/60%60 = 2 and
        // second 3725%60 = 5, so 23:02:05.
        t.addProperty("createDate", String.format("2026-12-31 23:%02d:%02d", id / 60 % 60, id % 60));
        // History starts empty so that entries copied from 605 don't show on the new task.
        t.add("history", new com.google.gson.JsonArray());
        store().table("tasks").add(t);
        return id;
    }

    /**
     * Kept so close() can pause, stop and destroy the activity that main() built.
     */
    private static org.robolectric.android.controller.ActivityController<MainActivity> main;

    static MainActivity main() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    /** The task tab (page 2 of MainActivity), opened from the bottom bar as the user does. */
    static GridTaskFragment tab() {
        main();
        // Taps the bottom bar item, so the tab goes through the same show path a user triggers.
        main.get().findViewById(R.id.ll_grid_task).performClick();
        GridTaskFragment[] tab = new GridTaskFragment[1];
        // If more than one GridTaskFragment is listed, the last one wins.
        for (androidx.fragment.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof GridTaskFragment) {
                tab[0] = (GridTaskFragment) f;
            }
        }
        // The tab is ready only once its four page fragments exist.
        TestServer.until(() -> tab[0].getChildFragmentManager().getFragments().size() == 4);
        return tab[0];
    }

    /** Closes MainActivity (it leaves the shared EventBus when destroyed). */
    static void close() {
        if (main != null) {
            // The lifecycle steps run in order; clearing the field makes a second close do
            // nothing.
            main.pause().stop().destroy();
            main = null;
        }
    }

    /** Page i of the tab, shown, with its first rows in. */
    static RecyclerView page(GridTaskFragment tab, int i) {
        // The header views of the four pages, in page order.
        int[] tabs = {R.id.ll_cruiser_one, R.id.ll_cruiser_two, R.id.ll_cruiser_three, R.id.ll_cruiser_fwo};
        tab.getView().findViewById(tabs[i]).performClick();
        RecyclerView rv = tab.getChildFragmentManager().getFragments().get(i).getView().findViewById(R.id.rv_equipment);
        // Waits for both adapter data and drawn child views, since callers tap getChildAt(0).
        TestServer.until(() -> rows(rv).size() > 0 && rv.getChildCount() > 0);
        long settled = System.currentTimeMillis() + 300; // the page's other load (shown + resumed) lands too
        // Keeps waiting through until for 300 ms so the second load finishes before callers read
        // rows.
        TestServer.until(() -> System.currentTimeMillis() > settled);
        return rv;
    }

    @SuppressWarnings("unchecked")
    static <T> java.util.List<T> rows(RecyclerView rv) {
        // The pages use BaseQuickAdapter, whose data list is returned as is; the list is empty
        // while no adapter is set.
        return rv.getAdapter() == null ? java.util.Collections.emptyList() : ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    /** Opens row 0 of page i (a task just seeded is the newest, so first) and the screen it starts. */
    static <T extends Activity> T open(GridTaskFragment tab, int i, Class<T> type) {
        RecyclerView rv = page(tab, i);
        // Tapping the row starts an activity that Robolectric only records; next then launches it.
        rv.getChildAt(0).performClick();
        return next(tab.getActivity(), type);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the last tap on from opened, started with the intent it was given. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the newest intent off the from activity's queue, so each started screen can be
        // fetched only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            // A missing or wrong screen fails with the expected type and the intent that was seen.
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        // Built through start, so the new activity receives the same extras the app put on the
        // intent.
        return start(type, intent);
    }

    /** The shown dialog of that type, once it shows (some open on the server's answer). */
    static <T extends Dialog> T dialog(Class<T> type) {
        Object[] found = new Object[1];
        TestServer.until(() -> {
            // If several matching dialogs are showing, the last one listed wins.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing()) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Taps a list row once the rows are in. */
    static void row(View root, int listId, int position) {
        RecyclerView rv = root.findViewById(listId);
        // Waits until the adapter is set and enough rows are drawn to reach position.
        TestServer.until(() -> rv.getAdapter() != null && rv.getChildCount() > position);
        rv.getChildAt(position).performClick();
    }

    static void row(Dialog d, int listId, int position) {
        row(d.getWindow().getDecorView(), listId, position);
    }

    /** Taps the first view of a shown dialog whose text is label (menus built in code). */
    static void tapText(String label) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs are skipped; TestServer.find searches the shown dialog's decor
            // view for the label.
            View v = d.isShowing() ? TestServer.find(d.getWindow().getDecorView(), label) : null;
            if (v != null) {
                v.performClick();
                return;
            }
        }
        // Fails when no shown dialog has a view with the label.
        throw new AssertionError("no " + label);
    }

    /** Adds the named photos in one album pick, through the photo grid's last cell (from = the asking activity). */
    static void addPhoto(Activity from, GridView grid, String... names) throws Exception {
        // Files go into the public Pictures directory so the album screen can list them.
        File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (String name : names) {
            // Every named file gets the same fixed bytes.
            Files.write(new File(dir, name).toPath(), Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        }
        int before = grid.getAdapter().getCount();
        // Waits until every cell is drawn, so the last one, the add cell, exists before it is
        // tapped.
        TestServer.until(() -> grid.getChildCount() == before);
        grid.performItemClick(grid.getChildAt(before - 1), before - 1, 0);
        dialog(BottomMenuDialog.class);
        tapText("从照片库选择");
        // The menu choice starts the album for a result, and the request is read from the asking
        // activity.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        // Also takes the next plain started entry off the queue, so a later next(from, ...) does
        // not find the album there.
        shadowOf(from).getNextStartedActivity();
        EasyPhotosActivity album = start(EasyPhotosActivity.class, asked.intent);
        // Hands the album's result code and intent back to the asking activity, as a real return
        // from the album would.
        shadowOf(from).receiveResult(asked.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        // The pick adds all the names at once, so the grid's count goes from before to before +
        // names.length.
        TestServer.until(() -> grid.getAdapter().getCount() == before + names.length);
    }
}
