/*
 * Checks that the package's launch intent resolves to LoadingActivity and that starting it shows
 * the login form, then records what that screen shows. describe walks the visible view tree into
 * text, and the decor view is drawn into a PNG. The stub server is started first, so any request
 * the launcher makes finds a host.
 */
package com.sollabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.sollabex.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README: mvn -B -q test -Dtest=StartTest): the server replacement, then the launcher
 * activity the manifest declares, opened with the launcher intent. Prints what the screen shows
 * and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensTheLoginScreen() throws Exception {
        TestServer.ensure();
        // Resolved from the merged manifest, so this checks the launcher declaration itself rather
        // than only the class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.sollabex");
        assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());
        // The class is loaded from the resolved name, so the activity started is the one the
        // manifest picks.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(type, launch).setup().visible().get();

        View root = a.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        describe(root, shown);
        System.out.println("The launcher shows:\n" + shown);
        assertTrue(shown.toString(), shown.toString().contains("登录") && a.findViewById(R.id.et_passworld).isShown());

        // Robolectric can leave the decor view at zero size; 1080 by 1920 is used then, so
        // createBitmap never gets a zero dimension.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap shot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start.png");
        // Creates target first, so the write also works in a fresh tree.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void describe(View v, StringBuilder out) {
        // isShown also checks the ancestors, so hidden views and their whole subtrees are skipped.
        if (!v.isShown()) {
            return;
        }
        // EditText is tested before TextView because it is a TextView too; its hint is written in
        // brackets to tell input fields from labels.
        if (v instanceof EditText) {
            out.append("[").append(((EditText) v).getHint()).append("]\n");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append("\n");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                describe(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
