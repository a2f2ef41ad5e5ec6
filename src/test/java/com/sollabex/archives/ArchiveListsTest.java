/*
 * Checks the archive list screens for grid 101, and for grid 102, which has fewer records. Each
 * test starts a list through Archives, takes a tab's RecyclerView, waits for the expected row
 * count and reads the bound rows. search drives the toolbar's search dialog. The paging test binds
 * the row past the data to trigger the next page. The last test saves an unusable token to reach
 * the failure path.
 */
package com.sollabex.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.TestServer;
import com.sollabex.activity.BuildingDetailActivity;
import com.sollabex.activity.BuildingListActivity;
import com.sollabex.activity.EstatesListActivity;
import com.sollabex.activity.HouseDetailActivity;
import com.sollabex.activity.HouseListActivity;
import com.sollabex.activity.MerchantListActivity;
import com.sollabex.activity.OrganizationListActivity;
import com.sollabex.activity.PopulationListActivity;
import com.sollabex.activity.ResidentListActivity;
import com.sollabex.activity.ResidentialAreaActivity;
import com.sollabex.activity.VolunteerListActivity;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.fragment.SearchDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The archive lists the home tab's tiles open: each shows its grid's records. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveListsTest {

    /** Types the key into the toolbar's search dialog and confirms it. */
    private static void search(Activity a, String key) {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // The dialog fragment is shown asynchronously, so frames runs before it is looked up by
        // its class-name tag.
        Archives.frames();
        DialogFragment d = (DialogFragment) ((AppCompatActivity) a).getSupportFragmentManager()
                .findFragmentByTag(SearchDialogFragment.class.getName());
        ((EditText) d.getView().findViewById(R.id.input)).setText(key);
        // Confirming sends the key back to the list, which reloads with it.
        d.getView().findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void buildingTabsListTheGridsBuildingsOfTheTypeAndOpenTheDetail() {
        BuildingListActivity a = Archives.start(BuildingListActivity.class, Archives.grid(Archives.GRID));
        RecyclerView all = Archives.tab(a, 0);
        // The all-types tab holds three buildings.
        Archives.list(all, 3);
        assertEquals("1号", Archives.text(Archives.row(all, 0), R.id.name));
        // Tab 2 holds only one building of its type.
        RecyclerView commercial = Archives.tab(a, 2);
        Archives.list(commercial, 1);
        Archives.row(commercial, 0).performClick();
        Intent detail = Archives.next(a);
        assertEquals(BuildingDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail started from that intent shows the tapped building, not the first one of the
        // list.
        assertEquals("3号", Archives.start(BuildingDetailActivity.class, detail).<android.widget.TextView>findViewById(R.id.name).getText().toString());
    }

    @Test
    public void houseSearchNarrowsTheListAndRowsShowTheTypeName() {
        HouseListActivity a = Archives.start(HouseListActivity.class, Archives.grid(Archives.GRID));
        RecyclerView rv = Archives.tab(a, 0);
        Archives.list(rv, 4);
        // The row's label shows the house type's name, not its id.
        assertEquals("出租", Archives.text(Archives.row(rv, 1), R.id.label));
        search(a, "2号楼");
        // Search reloads the same RecyclerView, so the same reference now holds one row.
        Archives.list(rv, 1);
        assertEquals("2号楼1单元301丨", Archives.text(Archives.row(rv, 0), R.id.name));
        Archives.row(rv, 0).performClick();
        assertEquals(HouseDetailActivity.class.getName(), Archives.next(a).getComponent().getClassName());
    }

    @Test
    public void populationListLoadsTheNextPageAtItsEnd() {
        PopulationListActivity a = Archives.start(PopulationListActivity.class, Archives.grid(Archives.GRID));
        RecyclerView rv = Archives.tab(a, 0);
        // A page holds 20 rows.
        Archives.list(rv, 20);
        // Position 20 is one past the 20 records; laying it out binds the row after the data,
        // which asks for the next page, and the list then holds 22.
        Archives.row(rv, 20);
        Archives.list(rv, 22);
    }

    @Test
    public void residentTypeTabListsOnlyThatRegistrationType() {
        ResidentListActivity a = Archives.start(ResidentListActivity.class, Archives.grid(Archives.GRID));
        // Four residents in all, while tab 2 lists only one.
        Archives.list(Archives.tab(a, 0), 4);
        RecyclerView separated = Archives.tab(a, 2);
        Archives.list(separated, 1);
        assertEquals("李娜", Archives.text(Archives.row(separated, 0), R.id.name));
        assertEquals("人户分离", Archives.text(Archives.row(separated, 0), R.id.label));
    }

    @Test
    public void organizationAndMerchantListsShowTheGridsRecords() {
        OrganizationListActivity o = Archives.start(OrganizationListActivity.class, Archives.grid(Archives.GRID));
        RecyclerView rv = Archives.tab(o, 0);
        Archives.list(rv, 2);
        assertEquals("法人：高山", Archives.text(Archives.row(rv, 0), R.id.master));
        MerchantListActivity m = Archives.start(MerchantListActivity.class, Archives.grid(Archives.GRID));
        RecyclerView merchants = Archives.tab(m, 0);
        Archives.list(merchants, 2);
        assertEquals("便民超市", Archives.text(Archives.row(merchants, 1), R.id.name));
    }

    @Test
    public void residentialAreasAndPropertyCompaniesOfTheGrid() {
        ResidentialAreaActivity a = Archives.start(ResidentialAreaActivity.class, Archives.grid(Archives.GRID));
        RecyclerView rv = a.findViewById(R.id.rv);
        Archives.list(rv, 2);
        assertEquals("幸福里小区", Archives.text(Archives.row(rv, 0), R.id.name));
        // A record without a person in charge reads "无", and its phone view is INVISIBLE rather
        // than GONE, so the row keeps its layout.
        assertEquals("负责人：无", Archives.text(Archives.row(rv, 1), R.id.master));
        assertEquals(View.INVISIBLE, Archives.row(rv, 1).findViewById(R.id.phone).getVisibility());
        // Property companies are checked on grid 102.
        EstatesListActivity e = Archives.start(EstatesListActivity.class, Archives.grid("102"));
        RecyclerView estates = e.findViewById(R.id.rv);
        Archives.list(estates, 1);
        assertEquals("和谐物业", Archives.text(Archives.row(estates, 0), R.id.name));
    }

    @Test
    public void aGridWithoutRecordsShowsTheEmptyNotice() {
        MerchantListActivity a = Archives.start(MerchantListActivity.class, Archives.grid("102"));
        RecyclerView rv = Archives.tab(a, 0);
        // The empty notice sits two levels above the list, in the tab page's layout.
        View empty = ((View) rv.getParent().getParent()).findViewById(R.id.ll_empty);
        TestServer.until(() -> empty.getVisibility() == View.VISIBLE);
        // Zero rows confirms the notice is not just shown over a loaded list.
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedRequestShowsTheFailureAndTheEmptyNotice() {
        TestServer.login("13800000001");
        UserLocalObj user = ConstantParser.getUserLocalObj();
        // The token is replaced after login, so the session is otherwise complete and only the
        // token is refused.
        user.setToken("bearer expired");
        user.save();
        // Built directly rather than through Archives.start, since start would log in again and
        // restore a valid token.
        VolunteerListActivity a = org.robolectric.Robolectric.buildActivity(VolunteerListActivity.class,
                Archives.grid(Archives.GRID).setClass(org.robolectric.RuntimeEnvironment.getApplication(), VolunteerListActivity.class)).setup().get();
        View empty = a.findViewById(R.id.ll_empty);
        TestServer.until(() -> empty.getVisibility() == View.VISIBLE);
        // Only the prefix is checked, as the reason after it comes from the failed request.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("加载失败："));
    }
}
