/*
 * Hosts GridInfoFragment on its own in a plain FragmentActivity for grid 101, then checks the
 * record counts of its eight tiles and the list its last tile opens. The host gets a frame with id
 * container, and the fragment is committed synchronously into it. The test waits until tile 3
 * shows its count and takes that as every count having arrived.
 */
package com.sollabex.archives;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sollabex.R;
import com.sollabex.TestServer;
import com.sollabex.activity.VolunteerListActivity;
import com.sollabex.bean.ManagedGridBean;
import com.sollabex.fragment.GridInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab's page of one managed grid: its eight tiles count the grid's records. */
@RunWith(RobolectricTestRunner.class)
public class GridInfoTest {

    @Test
    public void tilesCountTheGridsRecordsAndOpenItsList() {
        TestServer.ensure();
        TestServer.login("13800000001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(host);
        // The transaction below adds the fragment by this id, so the frame must carry it.
        frame.setId(R.id.container);
        host.setContentView(frame);
        ManagedGridBean grid = new Gson().fromJson("{\"id\":\"101\",\"name\":\"幸福里第一网格\"}", ManagedGridBean.class);
        // commitNow attaches the fragment before the tiles are looked up.
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, GridInfoFragment.get(grid)).commitNow();

        RecyclerView rv = host.findViewById(R.id.rv_tab);
        // Waiting on one tile relies on the others being filled by then; the full check below
        // shows it.
        TestServer.until(() -> "22".equals(Archives.text(Archives.row(rv, 3), R.id.count)));
        String[] counts = new String[8];
        for (int i = 0; i < 8; i++) {
            counts[i] = Archives.text(Archives.row(rv, i), R.id.count);
        }
        assertEquals("[3, 4, 4, 22, 2, 2, 1, 2]", java.util.Arrays.toString(counts));

        // Tile 7, the last, opens the volunteer list and passes the grid's id on.
        Archives.row(rv, 7).performClick();
        Intent list = Archives.next(host);
        assertEquals(VolunteerListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("101", list.getStringExtra("extra_grid_id"));
    }
}
