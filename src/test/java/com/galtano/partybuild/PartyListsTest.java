/*
 * Each test logs in as the first test user, starts one party screen with Robolectric and waits for
 * its list through the Party helpers. It then checks the bound rows against the data seeded in the
 * server replacement's store. Where a test needs a known starting state, store rows are removed
 * first, and the effect of an action is read back from the same store. The web screen's result is
 * passed back to the list screen with receiveResult before the list is read again.
 */
package com.galtano.partybuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galtano.partybuild.activity.PartyCostRecordActivity;
import com.galtano.partybuild.activity.PartyHuodongActivity;
import com.galtano.partybuild.activity.PartyStudyCenterActivity;
import com.galtano.partybuild.activity.PartyThreeMeetingActivity;
import com.galtano.partybuild.activity.PartyThreeMeetingDetailsActivity;
import com.galtano.partybuild.activity.PartyWebViewActivity;
import com.galtano.partybuild.activity.PartyWorkOpenActivity;
import com.sollabex.R;
import com.sollabex.TestServer;
import com.sollabex.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The party lists (notices, activities, studies, meetings, dues) against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class PartyListsTest {
    /**
     * Shared with the server replacement, so edits here change what the screens load.
     */
    private Store db;

    @Before
    public void setUp() {
        db = TestServer.ensure().store();
        TestServer.login("13800000001");
    }

    /**
     * Builds, creates, starts and resumes the activity with the given intent.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Assumes the id names a TextView inside the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void noticesShowBannerAndPageTwentyAtATime() {
        PartyWorkOpenActivity a = Robolectric.buildActivity(PartyWorkOpenActivity.class).setup().get();
        // The first page holds exactly 20 notices.
        RecyclerView rv = Party.list(a.getWindow().getDecorView(), 20);
        TestServer.until(() -> a.findViewById(R.id.banner_view).getVisibility() == View.VISIBLE);
        assertEquals("关于开展主题党日活动的通知（第1期）", text(Party.row(rv, 0), R.id.tv_party_work_content));
        assertEquals("2026年12月10日 09:30", text(Party.row(rv, 0), R.id.tv_party_work_time));

        // The first pull loads the remaining 3 notices, 23 in all; the second pull finds nothing
        // more, and the screen shows its end-of-list toast.
        Party.pullUp(a.findViewById(R.id.smartRefreshLayout), rv);
        TestServer.until(() -> rv.getAdapter().getItemCount() == 23);
        Party.pullUp(a.findViewById(R.id.smartRefreshLayout), rv);
        TestServer.until(() -> "已经到底啦".equals(ShadowToast.getTextOfLatestToast()));

        // Clicking the last row opens the web screen with that notice's id and the work-open page
        // type.
        Party.row(rv, 22).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(423L, web.getLongExtra(PartyWebViewActivity.EXT_ID, -1));
        assertEquals(PartyWebViewActivity.WEB_TYPE_WORK_OPEN, web.getIntExtra(PartyWebViewActivity.EXT_TYPE, -1));
    }

    @Test
    public void enrollingInAnActivityMarksItsRow() {
        // Deleting any enrollment for activity 601 lets its row start as ongoing rather than
        // enrolled.
        db.table("partyEnrollments").removeIf(e -> e.get("activityId").getAsInt() == 601);
        PartyHuodongActivity a = Robolectric.buildActivity(PartyHuodongActivity.class).setup().get();
        RecyclerView rv = Party.list(a.getWindow().getDecorView(), 3);
        assertEquals("进行中", text(Party.row(rv, 0), R.id.tv_huodong_status));
        assertEquals("已报名", text(Party.row(rv, 1), R.id.tv_huodong_status));
        assertEquals(View.VISIBLE, Party.row(rv, 2).findViewById(R.id.iv_had_finish).getVisibility());

        Party.row(rv, 0).performClick();
        // The web screen is started for a result, so its outcome has to be delivered back to the
        // list screen.
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        PartyWebViewActivity web = start(PartyWebViewActivity.class, open.intent);
        assertEquals("https://party.example/server/party/app/party/partymasses/601", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("报名参加", web.tv_right.getText().toString());
        web.tv_right.performClick();
        TestServer.until(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful enrollment the button is disabled, and the store holds the new
        // enrollment row.
        assertFalse(web.tv_right.isEnabled());
        assertTrue(db.table("partyEnrollments").stream().anyMatch(e -> e.get("activityId").getAsInt() == 601));

        web.onBackPressed();
        // The two activities are built separately, so the web screen's result code and data are
        // passed back by hand; the list then shows row 0 as enrolled.
        shadowOf(a).receiveResult(open.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertEquals("已报名", text(Party.row(rv, 0), R.id.tv_huodong_status));
    }

    @Test
    public void finishingAStudyClearsItsMarker() {
        // With no done record for study 701 the second row shows its unfinished marker, while the
        // first row's marker is hidden.
        db.table("partyStudyDone").removeIf(e -> e.get("studyId").getAsInt() == 701);
        PartyStudyCenterActivity a = Robolectric.buildActivity(PartyStudyCenterActivity.class).setup().get();
        RecyclerView rv = Party.list(a.getWindow().getDecorView(), 2);
        assertEquals(View.GONE, Party.row(rv, 0).findViewById(R.id.tv_party_study_un).getVisibility());
        assertEquals(View.VISIBLE, Party.row(rv, 1).findViewById(R.id.tv_party_study_un).getVisibility());

        Party.row(rv, 1).performClick();
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        PartyWebViewActivity web = start(PartyWebViewActivity.class, open.intent);
        assertEquals("完成学习", web.tv_right.getText().toString());
        web.tv_right.performClick();
        TestServer.until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // The tap on the right button writes the done record to the store, and the screen confirms
        // with its success toast.
        assertTrue(db.table("partyStudyDone").stream().anyMatch(e -> e.get("studyId").getAsInt() == 701));

        web.onBackPressed();
        shadowOf(a).receiveResult(open.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertEquals(View.GONE, Party.row(rv, 1).findViewById(R.id.tv_party_study_un).getVisibility());
    }

    @Test
    public void meetingCategoriesListsAndDetail() {
        PartyThreeMeetingActivity a = Robolectric.buildActivity(PartyThreeMeetingActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Waits until the pager has its four categories and the first fragment has a view, because
        // the meeting list is read from that view.
        TestServer.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4
                && !a.getSupportFragmentManager().getFragments().isEmpty() && a.getSupportFragmentManager().getFragments().get(0).getView() != null);
        RecyclerView rv = Party.list(a.getSupportFragmentManager().getFragments().get(0).getView(), 2);
        View ongoing = Party.row(rv, 0);
        assertEquals("第四季度支部党员大会", text(ongoing, R.id.tv_name));
        assertEquals(View.VISIBLE, ongoing.findViewById(R.id.tv_meeting_status).getVisibility());
        assertEquals(View.VISIBLE, Party.row(rv, 1).findViewById(R.id.tv_meeting_status_over).getVisibility());

        // The finished meeting in the second row carries id 802 into the detail screen, which
        // loads that meeting and lists its attendees.
        Party.row(rv, 1).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(802L, open.getLongExtra("party_three_meeting_id", -1));
        PartyThreeMeetingDetailsActivity d = start(PartyThreeMeetingDetailsActivity.class, open);
        TestServer.until(() -> "第三季度支部党员大会".equals(((TextView) d.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("通过了第三季度工作总结", ((TextView) d.findViewById(R.id.tv_meeting_feedback)).getText().toString());
        // The detail screen shows the time down to seconds, unlike the minute-level notice time.
        assertEquals("2026年09月20日 15:00:00", ((TextView) d.findViewById(R.id.tv_meeting_time)).getText().toString());
        RecyclerView people = d.findViewById(R.id.recyclerView);
        assertEquals("张伟", text(Party.row(people, 0), R.id.tv_people_name));
    }

    @Test
    public void duesRecordGroupsMonthsUnderYears() {
        PartyCostRecordActivity a = Robolectric.buildActivity(PartyCostRecordActivity.class).setup().get();
        // Year headers and month rows share one list of six: rows 1 and 5 are months with dues and
        // payment dates, and row 4 is the 2025 header.
        RecyclerView rv = Party.list(a.getWindow().getDecorView(), 6);
        assertEquals("11月份", text(Party.row(rv, 1), R.id.tv_month));
        assertEquals("党费：30.00￥", text(Party.row(rv, 1), R.id.tv_cost));
        assertEquals("缴费时间：2026-11-10", text(Party.row(rv, 1), R.id.tv_time));
        assertEquals("2025年", text(Party.row(rv, 4), R.id.tv_year));
        assertEquals("12月份", text(Party.row(rv, 5), R.id.tv_month));
    }
}
