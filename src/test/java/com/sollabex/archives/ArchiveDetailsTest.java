/*
 * Robolectric tests that start each archive list for a grid, tap a row and check that the detail
 * screen it launches shows the record held by the test server. The helpers open and openTab do the
 * launching: they hand the list its expected row count, click one row, check that the resulting
 * intent names the expected detail class, and start that class with the intent. Many checks poll
 * with TestServer.until, because the detail screens load part of their data with requests of their
 * own. The building tests go on to the map screen and its navigation dialog; the grid leader and
 * member tests start their screens directly with a grid extra.
 */
package com.sollabex.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sollabex.R;
import com.sollabex.TestServer;
import com.sollabex.activity.ActiveHistoryDetailActivity;
import com.sollabex.activity.BuildingDetailActivity;
import com.sollabex.activity.BuildingListActivity;
import com.sollabex.activity.GridLeaderDetailActivity;
import com.sollabex.activity.GridManagerListActivity;
import com.sollabex.activity.HouseDetailActivity;
import com.sollabex.activity.HouseListActivity;
import com.sollabex.activity.LocationActivity;
import com.sollabex.activity.MerchantDetailActivity;
import com.sollabex.activity.MerchantListActivity;
import com.sollabex.activity.OrganizationDetailActivity;
import com.sollabex.activity.OrganizationListActivity;
import com.sollabex.activity.PopulationDetailActivity;
import com.sollabex.activity.PopulationListActivity;
import com.sollabex.activity.ResidentDetailActivity;
import com.sollabex.activity.ResidentListActivity;
import com.sollabex.activity.VolunteerDetailActivity;
import com.sollabex.activity.VolunteerListActivity;
import com.sollabex.bean.GridManagerBean;
import com.sollabex.fragment.NaviDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The detail screens the archive lists open: each shows the record the server holds. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveDetailsTest {

    /** Opens a list row the way a tap does and starts the screen it asks for. */
    private static <A extends Activity> A open(Activity list, RecyclerView rv, int rows, int position, Class<A> detail) {
        // The expected row count is handed over before any row is touched, so the click is made on
        // the row at the given position of a list of that size.
        Archives.list(rv, rows);
        Archives.row(rv, position).performClick();
        Intent intent = Archives.next(list);
        // Checking the component class before starting anything makes a row that opens the wrong
        // screen fail here, not later on a missing view.
        assertEquals(detail.getName(), intent.getComponent().getClassName());
        return Archives.start(detail, intent);
    }

    private static <A extends Activity> A openTab(Class<? extends Activity> listCls, int rows, int position, Class<A> detail) {
        // Every list starts with the grid extra for Archives.GRID, and openTab always reads the
        // list on the first tab.
        Activity list = Archives.start(listCls, Archives.grid(Archives.GRID));
        return open(list, Archives.tab(list, 0), rows, position, detail);
    }

    @Test
    public void houseDetailListsItsResidentsHostFirst() {
        // The house list is expected to hold 4 rows, and the first is opened.
        HouseDetailActivity a = openTab(HouseListActivity.class, 4, 0, HouseDetailActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        Archives.list(rv, 3);
        // Residents come in order: the host is row 0 and row 2 is another member, out of 3 rows.
        assertEquals("张伟", Archives.text(Archives.row(rv, 0), R.id.name));
        assertEquals("张小宇", Archives.text(Archives.row(rv, 2), R.id.name));
        TestServer.until(() -> "HK1001".equals(Archives.content(a.findViewById(R.id.number)))); // its own request
    }

    @Test
    public void populationDetailShowsThePersonsHouseAndHost() {
        // Opens the second of the 20 people the population list shows.
        PopulationDetailActivity a = openTab(PopulationListActivity.class, 20, 1, PopulationDetailActivity.class);
        assertEquals("韩梅", Archives.text(a.findViewById(android.R.id.content), R.id.name));
        // The name is already present when the screen starts, but the host arrives later, so only
        // this field is polled.
        TestServer.until(() -> "张伟".equals(Archives.content(a.findViewById(R.id.master))));
        assertEquals("幸福里路1号1单元101", Archives.content(a.findViewById(R.id.address)));
    }

    @Test
    public void residentDetailListsTheOtherHouseholdMembers() {
        ResidentDetailActivity a = openTab(ResidentListActivity.class, 4, 0, ResidentDetailActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        Archives.list(rv, 2);
        assertEquals("韩梅", Archives.text(Archives.row(rv, 0), R.id.name));
        // The house field shows the id of the house the resident belongs to.
        assertEquals("5001", Archives.content(a.findViewById(R.id.house)));
    }

    @Test
    public void organizationDetailNamesItsGridAndSecurityMember() {
        OrganizationDetailActivity a = openTab(OrganizationListActivity.class, 2, 0, OrganizationDetailActivity.class);
        // The security member's name is polled, while the grid line, which carries its label
        // prefix, is read directly.
        TestServer.until(() -> "李娜".equals(Archives.content(a.findViewById(R.id.security_master_name))));
        assertEquals("所属网格：幸福里第一网格", Archives.text(a.findViewById(android.R.id.content), R.id.grid));
    }

    @Test
    public void merchantDetailShowsTheTappedMerchant() {
        MerchantDetailActivity a = openTab(MerchantListActivity.class, 2, 0, MerchantDetailActivity.class);
        assertEquals("幸福面馆", Archives.text(a.findViewById(android.R.id.content), R.id.name));
        assertEquals("3号楼102", Archives.text(a.findViewById(android.R.id.content), R.id.house));
    }

    @Test
    public void volunteerDetailShowsItsStateAndOpensAPastActivity() {
        VolunteerListActivity list = Archives.start(VolunteerListActivity.class, Archives.grid(Archives.GRID));
        // Volunteers have no tabs, so the plain list in the rv view is passed to open.
        VolunteerDetailActivity a = open(list, list.findViewById(R.id.rv), 2, 0, VolunteerDetailActivity.class);
        assertEquals("已通过", Archives.content(a.findViewById(R.id.status)));
        // open works from a detail screen too: the volunteer's past activities list acts as the
        // list, and its first row opens the activity detail.
        ActiveHistoryDetailActivity h = open(a, a.findViewById(R.id.rv), 2, 0, ActiveHistoryDetailActivity.class);
        assertEquals("社区环境清洁日", Archives.text(h.findViewById(android.R.id.content), R.id.name));
        assertEquals("2024-04-29", Archives.text(h.findViewById(android.R.id.content), R.id.time));
    }

    @Test
    public void buildingDetailShowsItsUnitsAndItsAddressOpensTheMap() {
        BuildingListActivity list = Archives.start(BuildingListActivity.class, Archives.grid(Archives.GRID));
        BuildingDetailActivity a = open(list, Archives.tab(list, 0), 3, 0, BuildingDetailActivity.class);
        Archives.list(a.findViewById(R.id.rv), 2);
        assertEquals("幸福里小区", Archives.content(a.findViewById(R.id.area_name)));
        a.findViewById(R.id.address).performClick();
        // Tapping the address starts the map screen, which gets the coordinates through intent
        // extras.
        LocationActivity map = Archives.start(LocationActivity.class, Archives.next(a));
        assertEquals("幸福里路1号", Archives.text(map.findViewById(android.R.id.content), R.id.address));
        // The latitude is compared as a double within 1e-6.
        assertEquals(36.0671, map.getIntent().getDoubleExtra(LocationActivity.EXTRA_LATITUDE, 0), 1e-6);
        // with the map app installed, its button hands the route over to it
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Registering the package in the shadow package manager makes the map screen treat that
        // app as installed.
        shadowOf(map.getPackageManager()).installPackage(baidu);
        map.findViewById(R.id.navi).performClick();
        // Idling the main looper lets the dialog fragment be added before it is looked up by its
        // class name as tag.
        shadowOf(Looper.getMainLooper()).idle();
        map.getSupportFragmentManager().findFragmentByTag(NaviDialogFragment.class.getName()).getView().findViewById(R.id.btn_baidu).performClick();
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", route.getPackage());
        // The destination query parameter holds the place, then a "|name:" separator, then the
        // name; the text after the separator must equal the screen's name field.
        assertEquals(Archives.text(map.findViewById(android.R.id.content), R.id.name),
                route.getData().getQueryParameter("destination").split("\\|name:")[1]);
    }

    @Test
    public void aBuildingWithoutCentrePointOpensNoMap() {
        BuildingListActivity list = Archives.start(BuildingListActivity.class, Archives.grid(Archives.GRID));
        // The third building (position 2) is the one stored without a centre point.
        BuildingDetailActivity a = open(list, Archives.tab(list, 0), 3, 2, BuildingDetailActivity.class);
        // Waiting for the area field ensures the tap acts on the loaded record, not an empty
        // screen.
        TestServer.until(() -> "1500㎡".equals(Archives.content(a.findViewById(R.id.area))));
        a.findViewById(R.id.address).performClick();
        // No map intent is started; a toast explains that no centre coordinates exist.
        assertNull(Archives.next(a));
        assertEquals("没有中心点坐标数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridLeaderDetailNamesTheGrid() {
        TestServer.ensure();
        // The leader record is read as JSON from the server's gridMembers table and passed as the
        // manager extra alongside the grid extra.
        GridManagerBean leader = new Gson().fromJson(TestServer.ensure().store().find("gridMembers", "id", "3001"), GridManagerBean.class);
        GridLeaderDetailActivity a = Archives.start(GridLeaderDetailActivity.class,
                Archives.grid(Archives.GRID).putExtra("manager", leader));
        TestServer.until(() -> "幸福里第一网格".equals(Archives.content(a.findViewById(R.id.grid))));
        // The grid name needs its own request, so it is polled; the birthday then comes from the
        // passed record.
        assertEquals("1985-03-12", Archives.content(a.findViewById(R.id.birthday)));
    }

    @Test
    public void gridMembersListShowsTheGridsOtherMembers() {
        GridManagerListActivity a = Archives.start(GridManagerListActivity.class, Archives.grid(Archives.GRID));
        RecyclerView rv = a.findViewById(R.id.rv);
        Archives.list(rv, 3);
        // Row 2 of the 3 members is checked for both name and phone.
        View row = Archives.row(rv, 2);
        assertEquals("吴刚", Archives.text(row, R.id.name));
        assertEquals("13800000007", Archives.text(row, R.id.phone));
    }
}
