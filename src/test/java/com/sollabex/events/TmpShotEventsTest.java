package com.sollabex.events;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sollabex.TestServer;
import com.sollabex.activity.RandomlySnapDetailActivity;
import com.sollabex.fragment.GovernmentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpShotEventsTest {
    static void shot(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/evshot-" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void shots() throws Exception {
        TestServer.login("13800000001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GovernmentFragment()).commitNow();
        Events.idleFor(500);
        shot(host.getWindow().getDecorView(), "form");
        int id = Events.seed(3, 2, 1);
        RandomlySnapDetailActivity d = Events.detail(id);
        Events.idleFor(1500);
        shot(d.getWindow().getDecorView(), "detail");
    }
}
