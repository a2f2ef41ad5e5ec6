/*
 * Each test starts the main screen as the first test user, switches to the party tab, waits for
 * the member info to load, then works on the tab fragment's view. Taps go through click(), which
 * drains earlier starts and idles the main looper. started() polls for the next started activity,
 * so assertions see only what the tap opened. Status and site data come from the server
 * replacement's store, which the tests change in place to steer each branch.
 */
package com.galtano.partybuild;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtano.partybuild.activity.PartyApplyIntoActivity;
import com.galtano.partybuild.activity.PartyCostRecordActivity;
import com.galtano.partybuild.activity.PartyMyRecordActivity;
import com.galtano.partybuild.activity.PartyWebViewActivity;
import com.galtano.partybuild.fragment.PartyBuildHomeFragment;
import com.galtano.partybuild.repository.PartyUserInfoManager;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollabex.R;
import com.sollabex.TestServer;
import com.sollabex.activity.MainActivity;
import com.sollabex.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The party tab of the main screen: the member card, the notices preview and the tiles. */
@RunWith(RobolectricTestRunner.class)
public class PartyHomeTest {
    /**
     * db is the server replacement's store, home is the party fragment's root view, and main
     * records the activities the main screen starts.
     */
    private Store db;
    private View home;
    private ShadowActivity main;

    @Before
    public void setUp() {
        db = TestServer.ensure().store();
        // Gives user 1's member record status 1 before anything loads, so the card shows that user
        // as an active member.
        db.find("partyMembers", "userId", "1").addProperty("status", 1);
        // Clearing the cached user info makes the wait below see info loaded for this login, not
        // info left over from an earlier test.
        PartyUserInfoManager.saveUserInfo(null);
        TestServer.login("13800000001");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.ll_party_building).performClick();
        TestServer.until(() -> PartyUserInfoManager.getUserInfo() != null);
        home = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PartyBuildHomeFragment).findFirst().get().getView();
        main = shadowOf(a);
    }

    /** Taps a view of the tab (other tabs' starts are dropped first) and lets the debouncer reset. */
    private void click(int id) {
        // The empty body is intended: each call consumes one recorded start until none remain.
        while (main.getNextStartedActivity() != null) {
            // started by the other tabs
        }
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String started() {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the polled intent out.
        TestServer.until(() -> (next[0] = main.getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void cardAndRecordTileFollowTheStatus() {
        assertEquals("张伟", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("幸福里社区第一党支部", ((TextView) home.findViewById(R.id.tv_community_branch)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.ll_disable_cover).getVisibility());
        RecyclerView notices = home.findViewById(R.id.recyclerView);
        TestServer.until(() -> notices.getAdapter().getItemCount() == 3);

        click(R.id.ll_party_record_my);
        assertEquals(PartyMyRecordActivity.class.getName(), started());
        // Each status change is made on the cached user info before the tap. Status 3 gives a
        // review toast. Status 4 with a reject reason shows that reason in a dialog whose positive
        // button opens the apply screen. Status 8 ends in the error toast with the number
        // appended.
        PartyUserInfoManager.updateRecordStatus(3);
        click(R.id.ll_party_record_my);
        assertEquals("后台审核中...", ShadowToast.getTextOfLatestToast());
        PartyUserInfoManager.updateRecordStatus(4);
        PartyUserInfoManager.getUserInfo().reject = "材料不全";
        click(R.id.ll_party_record_my);
        AlertDialog rejected = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("材料不全", shadowOf(rejected).getMessage().toString());
        rejected.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(PartyApplyIntoActivity.class.getName(), started());
        PartyUserInfoManager.updateRecordStatus(8);
        click(R.id.ll_party_record_my);
        assertEquals("状态错误: 8", ShadowToast.getTextOfLatestToast());
        click(R.id.ll_party_cost);
        assertEquals(PartyCostRecordActivity.class.getName(), started());

        // someone with no party record: pull to refresh covers the tiles
        TestServer.login("13800000003");
        ((SmartRefreshLayout) home.findViewById(R.id.smartRefreshLayout)).autoRefresh(0);
        TestServer.until(() -> home.findViewById(R.id.ll_disable_cover).getVisibility() == View.VISIBLE);
    }

    @Test
    public void webPageTilesOpenTheSitesTheServerNames() {
        click(R.id.ll_fun_party_model);
        Intent[] next = new Intent[1];
        TestServer.until(() -> (next[0] = main.getNextStartedActivity()) != null);
        // The recorded intent is started by hand, so the web screen's title, hidden right button
        // and loaded URL can be read.
        PartyWebViewActivity web = Robolectric.buildActivity(PartyWebViewActivity.class, next[0]).setup().get();
        assertEquals("党员模范形象", web.tv_title.getText().toString());
        assertEquals(View.VISIBLE, web.tv_title.getVisibility());
        assertEquals(View.GONE, web.tv_right.getVisibility());
        assertEquals("https://party.example/site/mfxs", shadowOf(web.webView).getLastLoadedUrl());

        // The site row is kept so the same object can be put back. While it is missing, the tile
        // ends in a failure toast instead of opening a page.
        JsonObject lxyz = db.find("partySites", "code", "lxyz");
        db.table("partySites").remove(lxyz);
        click(R.id.ll_fun_party_two_study);
        TestServer.until(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        db.table("partySites").add(lxyz);
        click(R.id.ll_fun_party_two_study);
        assertEquals(PartyWebViewActivity.class.getName(), started());
    }
}
