/*
 * Checks MainActivity once a user is stored: the bottom bar, the home tab filled from the server,
 * and the return to login when the stored token is refused. main(phone) stores the user with
 * TestServer.login and opens MainActivity directly. MyTabTest uses it too. BAR, the tabs array and
 * the pager pages share the same order, so index i names the button, the fragment class and the
 * page together.
 */
package com.sollabex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galtano.partybuild.fragment.PartyBuildHomeFragment;
import com.sollabex.R;
import com.sollabex.TestServer;
import com.sollabex.activity.GridLeaderDetailActivity;
import com.sollabex.activity.GridManagerListActivity;
import com.sollabex.activity.LoadingActivity;
import com.sollabex.activity.MainActivity;
import com.sollabex.activity.MyRandomlySnapActivity;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.fragment.GovernmentFragment;
import com.sollabex.fragment.GridTaskFragment;
import com.sollabex.fragment.HomeFragment;
import com.sollabex.fragment.MyFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MainActivity after login: the five tabs, the home tab, the relogin on a refused token. */
@RunWith(RobolectricTestRunner.class)
public class MainFrameTest {

    @After
    public void tearDown() {
        Main.closeAll();
    }
    /**
     * Bar buttons in pager order, from page 0 to page 4.
     */
    private static final int[] BAR = {R.id.index_bottom_bar_home, R.id.ll_government, R.id.ll_grid_task, R.id.ll_party_building, R.id.ll_my};

    /**
     * The user must be stored before MainActivity is created, since the activity reads the local
     * user from its first lifecycle calls.
     */
    static Activity main(String phone) {
        TestServer.login(phone);
        return Main.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void theBarSwitchesTheFiveTabs() {
        Activity a = main("13800000001");
        ViewPager pager = a.findViewById(R.id.index_vp_fragment_list_top);
        Class<?>[] tabs = {HomeFragment.class, GovernmentFragment.class, GridTaskFragment.class, PartyBuildHomeFragment.class, MyFragment.class};
        // Walks from the last tab back to the first. The first click therefore lands on page 4,
        // not on page 0 where the pager starts, so every click moves the pager.
        for (int i = 4; i >= 0; i--) {
            a.findViewById(BAR[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
            // getItem is asked only for the class of the fragment at page i.
            assertEquals(tabs[i], ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
            for (int j = 0; j < 5; j++) {
                // Exactly the clicked button is selected, and the other four are not.
                assertEquals(i == j, a.findViewById(BAR[j]).isSelected());
            }
        }
    }

    @Test
    public void theEventTabSendsAUserWhoMayNotReportToHisReports() {
        Activity a = main("13800000003");
        a.findViewById(R.id.ll_government).performClick();
        // For the third user, the government button starts MyRandomlySnapActivity instead of
        // switching tabs.
        assertEquals(MyRandomlySnapActivity.class.getName(), Main.nextName());
        // The pager stays on page 0.
        assertEquals(0, ((ViewPager) a.findViewById(R.id.index_vp_fragment_list_top)).getCurrentItem());
    }

    @Test
    public void homeTabShowsProfileGridsLeaderAndMembers() {
        Activity a = main("13800000001");
        RecyclerView avatars = a.findViewById(R.id.rv_grild_menber);
        // Waits until the profile name, grid count, leader name and member count all show, then
        // checks the rest without waiting.
        TestServer.until(() -> "张伟".equals(Main.text(a, R.id.tv_name)) && "2".equals(Main.text(a, R.id.grid_count))
                && "张伟".equals(Main.text(a, R.id.tv_realname)) && "3".equals(Main.text(a, R.id.tv_grid_manager_count)));
        assertEquals("幸福里社区", Main.text(a, R.id.tv_communityname));
        assertEquals("网格长", Main.text(a, R.id.tv_post));
        assertEquals("幸福里第一网格", Main.text(a, R.id.tv_title));
        // A grid count of 2 gives two grid pages, and a member count of 3 gives three avatars.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(3, avatars.getAdapter().getItemCount());

        a.findViewById(R.id.rl_grid_manager_leader).performClick();
        assertEquals(GridLeaderDetailActivity.class.getName(), Main.nextName());
        a.findViewById(R.id.ll_grid_manager_list).performClick();
        Intent members = Main.next();
        assertEquals(GridManagerListActivity.class.getName(), members.getComponent().getClassName());
        // The grid id travels to the member list as a string extra.
        assertEquals("101", members.getStringExtra("extra_grid_id"));
    }

    @Test
    public void aRefusedTokenSendsBackToLogin() {
        TestServer.login("13800000002");
        UserLocalObj user = ConstantParser.getUserLocalObj();
        // Replaces the stored token with one the server refuses, then saves it so MainActivity
        // reads it.
        user.setToken("bearer stale");
        user.save();
        Main.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals(LoadingActivity.class.getName(), Main.nextName());
        // The refusal also removes the locally stored user.
        assertNull(ConstantParser.getUserLocalObj());
    }
}
