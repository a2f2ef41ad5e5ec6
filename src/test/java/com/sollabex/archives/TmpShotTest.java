package com.sollabex.archives;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sollabex.R;
import com.sollabex.TestServer;
import com.sollabex.activity.BuildingDetailActivity;
import com.sollabex.activity.BuildingListActivity;
import com.sollabex.activity.HouseListActivity;
import com.sollabex.activity.VolunteerDetailActivity;
import com.sollabex.activity.VolunteerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpShotTest {
    static void shot(Activity a, String name) throws Exception {
        Archives.frames();
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/arch/shots/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }

    @Test
    public void shots() throws Exception {
        HouseListActivity h = Archives.start(HouseListActivity.class, Archives.grid("101"));
        Archives.list(Archives.tab(h, 0), 4);
        shot(h, "houses");
        BuildingListActivity l = Archives.start(BuildingListActivity.class, Archives.grid("101"));
        androidx.recyclerview.widget.RecyclerView rv = Archives.tab(l, 0);
        Archives.list(rv, 3);
        Archives.row(rv, 0).performClick();
        BuildingDetailActivity d = Archives.start(BuildingDetailActivity.class, Archives.next(l));
        Archives.list(d.findViewById(R.id.rv), 2);
        shot(d, "building");
        VolunteerListActivity vl = Archives.start(VolunteerListActivity.class, Archives.grid("101"));
        rv = vl.findViewById(R.id.rv);
        Archives.list(rv, 2);
        Archives.row(rv, 0).performClick();
        VolunteerDetailActivity vd = Archives.start(VolunteerDetailActivity.class, Archives.next(vl));
        Archives.list(vd.findViewById(R.id.rv), 2);
        shot(vd, "volunteer");
    }
}
