/*
 * Fills the report form on the event tab of MainActivity as a user would and checks both the
 * client-side checks and what the server stores. setUp opens MainActivity, switches to the tab and
 * takes the form fragment's view. The helpers then open each screen the form asks a result from
 * through answer(), which starts it, lets it fill itself and returns its result to the host. The
 * checks run in a fixed order, so the refusal test adds one part after each toast.
 */
package com.sollabex.events;

import static com.sollabex.events.Events.dialog;
import static com.sollabex.events.Events.pick;
import static com.sollabex.events.Events.start;
import static com.sollabex.events.Events.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.sollabex.R;
import com.sollabex.TestServer;
import com.sollabex.activity.LocationSelectActivity;
import com.sollabex.activity.MainActivity;
import com.sollabex.activity.MoreMessageActivity;
import com.sollabex.activity.MyRandomlySnapActivity;
import com.sollabex.adapter.RandomlySnapAdapter;
import com.sollabex.witget.dialog.BottomMenuDialog;
import com.sollabex.witget.dialog.EventTypeDialog;
import com.sollabex.witget.dialog.LevelDialog;
import com.sollabex.witget.dialog.ScaleDialog;
import com.sollabex.witget.dialog.UrgentTypeDialog;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The report form of the event tab: its picks, its checks, the submit and the report in my list. */
@RunWith(RobolectricTestRunner.class)
public class ReportEventTest {
    /**
     * Kept so tearDown can take the same activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> main;
    private MainActivity host;
    /**
     * The view of the pager's second fragment; every form field and button is found through it.
     */
    private View form;

    @Before
    public void setUp() {
        TestServer.login("13800000001");
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        host = main.get();
        host.findViewById(R.id.ll_government).performClick();
        ViewPager pager = host.findViewById(R.id.index_vp_fragment_list_top);
        // The tab tap must have moved the pager to item 1, the page the form view is taken from.
        assertEquals(1, pager.getCurrentItem());
        form = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        while (shadowOf(host).getNextStartedActivity() != null) {
            // the tabs ask for their permissions on start
        }
        // The location permission is granted before any test taps the location row.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** MainActivity leaves the shared EventBus only when destroyed. */
    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** Opens the screen the form asked for a result, lets it answer and hands the answer back. */
    private <T extends Activity> void answer(Class<T> type, java.util.function.Consumer<T> fill) {
        // The form starts the screen for a result, so the request is read from the for-result
        // queue.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).getNextStartedActivity(); // the same start, taken off the list of starts
        T screen = start(type, asked.intent);
        fill.accept(screen);
        // The screen must have finished on its own confirm, so its result is set before being
        // handed back.
        assertTrue(screen.isFinishing());
        // The host's result handler runs here, so the form shows the answer, as place() then
        // checks.
        shadowOf(host).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private void place() {
        form.findViewById(R.id.rl_location_notify).performClick();
        answer(LocationSelectActivity.class, s -> {
            ((EditText) s.findViewById(R.id.et_address)).setText("幸福里9号楼北门");
            s.findViewById(R.id.tv_sure).performClick();
        });
        assertEquals("幸福里9号楼北门", text(R.id.tv_location));
    }

    private void moreInformation() {
        form.findViewById(R.id.rl_more_message).performClick();
        answer(MoreMessageActivity.class, s -> {
            s.findViewById(R.id.tv_sure).performClick();
            // Confirming with no date is refused first.
            assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
            s.findViewById(R.id.rl_date).performClick();
            tapText(ShadowDialog.getLatestDialog(), "确定");
            // The picker's confirm without changes takes today, so the shown time starts with
            // today's date.
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            assertTrue(((TextView) s.findViewById(R.id.tv_time)).getText().toString().startsWith(today));
            s.findViewById(R.id.rl_guimo).performClick();
            pick(dialog(ScaleDialog.class), R.id.rv_event_type, 1); // 10人以下
            s.findViewById(R.id.rl_lever).performClick();
            pick(dialog(LevelDialog.class), R.id.rv_event_type, 0); // 一般事件
            ((EditText) s.findViewById(R.id.et_mans)).setText("4");
            ((EditText) s.findViewById(R.id.et_work_department)).setText("幸福里物业");
            ((EditText) s.findViewById(R.id.et_bohui)).setText("钱七");
            // Confirming with every field set finishes the screen, which answer() asserts.
            s.findViewById(R.id.tv_sure).performClick();
        });
    }

    private void urgency() {
        form.findViewById(R.id.rl_urgency_type).performClick();
        pick(dialog(UrgentTypeDialog.class), R.id.rv_event_type, 1);
        assertEquals("紧急", text(R.id.tv_urgency_type_context));
    }

    @Test
    public void reportWithPhoto_showsFirstInMyList() throws Exception {
        type(R.id.et_account_number, "消防通道堵塞");
        type(R.id.et_descript, "9号楼北门消防通道被车辆堵塞");
        form.findViewById(R.id.rl_event_type).performClick();
        // Row 1 of the type list is the type the next line expects.
        pick(dialog(EventTypeDialog.class), R.id.rv_event_type, 1);
        assertEquals("治安隐患", text(R.id.tv_event_type_context));
        urgency();
        place();
        moreInformation();
        Events.picture("door.png");
        GridView media = form.findViewById(R.id.add_image);
        TestServer.until(() -> media.getChildCount() == 1);
        // Tapping the single tile opens the menu of picture sources.
        media.performItemClick(media.getChildAt(0), 0, 0);
        tapText(dialog(BottomMenuDialog.class), "选择照片");
        // The album needs no input: it answers with the picture already in the folder.
        answer(EasyPhotosActivity.class, s -> { });
        TestServer.until(() -> media.getChildCount() == 2);

        form.findViewById(R.id.tv_submit).performClick();
        // Success is taken as the form starting my list, peeked so it stays queued for the list
        // below.
        TestServer.until(() -> {
            android.content.Intent next = shadowOf(host).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(MyRandomlySnapActivity.class.getName());
        });
        // The report is found by its title, since the test does not know the new id.
        JsonObject e = Events.store().find("events", "title", "消防通道堵塞");
        assertEquals(1, e.get("status").getAsInt());
        assertEquals("紧急", e.get("urgentTypeName").getAsString());
        assertEquals("钱七", e.get("partyName").getAsString());
        // The attached picture must be stored as a type 2 entry under the server's files path.
        assertTrue(e.get("mediaAddress").getAsString().contains("\"type\":2"));
        assertTrue(e.get("mediaAddress").getAsString().contains("/server/files/"));

        // Started from the intent the form fired, and then the new report must come first.
        MyRandomlySnapActivity list = start(MyRandomlySnapActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView rv = list.findViewById(R.id.rv_myrandomlysnap);
        TestServer.until(() -> rv.getAdapter().getItemCount() > 0
                && ((RandomlySnapAdapter) rv.getAdapter()).getData().get(0).getTitle().equals("消防通道堵塞"));
    }

    @Test
    public void emptyFieldsStopTheSubmit_refusedReplyIsShown() {
        type(R.id.et_account_number, "无类型的事件");
        form.findViewById(R.id.tv_submit).performClick();
        // The form checks location first, then more information, then urgency, and each submit
        // stops at the first missing one.
        assertEquals("请选择位置信息", ShadowToast.getTextOfLatestToast());
        place();
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请先选择更多信息", ShadowToast.getTextOfLatestToast());
        moreInformation();
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择紧急程度", ShadowToast.getTextOfLatestToast());
        urgency();
        form.findViewById(R.id.tv_submit).performClick(); // no event type: the server refuses
        TestServer.until(() -> "请选择事件类型".equals(ShadowToast.getTextOfLatestToast()));
        // The refused report is neither stored nor followed by a move to my list.
        assertNull(Events.store().find("events", "title", "无类型的事件"));
        assertNull(shadowOf(host).peekNextStartedActivity());
    }
}
