/*
 * Helpers the event tests share: seed() writes an event into the server's store by copying event
 * 504 and setting its state, event() and status() read it back, and the screen helpers open the
 * detail through the list and tap, pick, type and answer the album as a user would. The tapping
 * helpers first wait through TestServer.until for the view or row to appear, since screens fill in
 * from asynchronous server answers.
 */
package com.sollabex.events;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sollabex.R;
import com.sollabex.TestServer;
import com.sollabex.activity.MyRandomlySnapActivity;
import com.sollabex.activity.RandomlySnapDetailActivity;
import com.sollabex.adapter.RandomlySnapAdapter;
import com.sollabex.server.Store;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** What the event tests share: events put straight into the server's records, and screen steps. */
final class Events {
    private Events() {
    }

    static Store store() {
        return TestServer.ensure().store();
    }

    /** A new event of grid 101 in the given state (newest, so first in the list). */
    static int seed(int status, int dataFrom, int executor) {
        // deepCopy keeps event 504 unchanged while the copy takes new values.
        JsonObject e = store().find("events", "id", "504").deepCopy();
        // newId() hands back the id as a string, so it is parsed for the event's numeric id.
        int id = Integer.parseInt(store().newId());
        e.addProperty("id", id);
        e.addProperty("title", "测试事件" + id);
        e.addProperty("status", status);
        e.addProperty("dataFrom", dataFrom);
        e.addProperty("executor", executor);
        // Empty step lists, so the copy carries none of event 504's history.
        e.add("gridHandles", new JsonArray());
        e.add("gridRecords", new JsonArray());
        store().table("events").add(e);
        return id;
    }

    static JsonObject event(int id) {
        // find() takes the value as a string, so the number is turned into text.
        return store().find("events", "id", String.valueOf(id));
    }

    static int status(int id) {
        return event(id).get("status").getAsInt();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the list as the app does, waits for the event's row and taps it: the detail screen. */
    static RandomlySnapDetailActivity detail(int id) {
        MyRandomlySnapActivity list = start(MyRandomlySnapActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.rv_myrandomlysnap);
        // Waits until the first row is this event and has been laid out, so the tap below reaches
        // that row.
        TestServer.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0
                && ((RandomlySnapAdapter) rv.getAdapter()).getData().get(0).getId() == id && rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        // Starting from the intent the row tap fired keeps the extras the list put in.
        RandomlySnapDetailActivity detail = start(RandomlySnapDetailActivity.class, shadowOf(list).getNextStartedActivity());
        TextView title = detail.findViewById(R.id.tv_title);
        // Waiting for the title makes sure the detail holds this event's data before the test taps
        // its buttons.
        TestServer.until(() -> title.getText().toString().equals("测试事件" + id));
        return detail;
    }

    /** Waits for a view of the screen to show, then taps it. */
    static void tap(Activity a, int viewId) {
        View v = a.findViewById(viewId);
        // Both the view and its parent must be visible, since a bar can be hidden as a whole while
        // its buttons are not.
        TestServer.until(() -> v.getVisibility() == View.VISIBLE && ((View) v.getParent()).getVisibility() == View.VISIBLE);
        v.performClick();
    }

    /** The shown dialog of that type. */
    static <T extends Dialog> T dialog(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ShadowDialog keeps every dialog ever shown, so dismissed ones are skipped by
            // checking isShowing.
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Taps the dialog's list row once the server's rows are in. */
    static void pick(Dialog d, int listId, int position) {
        RecyclerView rv = d.findViewById(listId);
        // Waits for more children than the position, so getChildAt returns a row rather than null.
        TestServer.until(() -> rv.getAdapter() != null && rv.getChildCount() > position);
        rv.getChildAt(position).performClick();
    }

    /** Taps the first view under root whose text is label (menus built in code). */
    static void tapText(Dialog d, String label) {
        // Searches the dialog's whole window, from its decor view down.
        View v = TestServer.find(d.getWindow().getDecorView(), label);
        if (v == null) {
            throw new AssertionError("no " + label);
        }
        v.performClick();
    }

    /** Puts a picture into the device's pictures folder, where the album stand-in finds it. */
    static void picture(String name) throws java.io.IOException {
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        java.nio.file.Files.write(new java.io.File(dir, name).toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
    }

    /** Lets the album stand-in answer the pick the screen just asked for. */
    static void album(Activity from) {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        // The same start also sits on the plain start queue; taking it off keeps later
        // getNextStartedActivity calls from seeing it.
        shadowOf(from).getNextStartedActivity();
        EasyPhotosActivity album = start(EasyPhotosActivity.class, asked.intent);
        // Hands the album's result code and data back as the answer to the request, so the asking
        // screen's result handler runs.
        shadowOf(from).receiveResult(asked.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    /** Runs the main looper for a while (for answers that change nothing to wait on). */
    static void idleFor(long ms) {
        // Uses wall-clock time; until keeps running the looper until the deadline passes.
        long end = System.currentTimeMillis() + ms;
        TestServer.until(() -> System.currentTimeMillis() > end);
    }

    static void type(Activity a, int editId, String text) {
        ((EditText) a.findViewById(editId)).setText(text);
    }

    static void type(Dialog d, int editId, String text) {
        ((EditText) d.findViewById(editId)).setText(text);
    }
}
