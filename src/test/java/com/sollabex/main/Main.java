/*
 * Gathers the steps the test classes share. They open activities through Robolectric, remember
 * them for teardown and read the next activity the app started. They also type into and read
 * views, and poll StubServer.LOG for codes and answered calls. Every wait goes through
 * TestServer.until with a condition. OPENED is static, so closeAll must run after each test to
 * destroy that test's screens and forget them.
 */
package com.sollabex.main;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sollabex.TestServer;
import com.sollabex.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shared steps of the login, frame and account tests. */
final class Main {
    private Main() {
    }

    /** The launcher activity, opened with the launcher intent the manifest gives. */
    static Activity launcher() {
        // Asks the package manager for the launch intent of the "com.sollabex" package and opens
        // it like any other screen.
        return open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.sollabex"));
    }

    /**
     * Holds every controller that open created, in order, until closeAll clears the list.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    static Activity open(Intent intent) {
        try {
            // The intent must name an explicit component, because the activity class is loaded
            // from that component's class name.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, so it is visible and
            // interactive when it is returned.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            OPENED.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            // A class name that does not resolve becomes a test failure rather than a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** Destroys the screens a test opened (MainActivity leaves the shared EventBus in onDestroy). */
    static void closeAll() {
        for (ActivityController<?> screen : OPENED) {
            // Takes each screen through the rest of its lifecycle in order, ending with onDestroy.
            screen.pause().stop().destroy();
        }
        // Clearing the list keeps the next test from destroying activities that are already
        // destroyed.
        OPENED.clear();
    }

    /**
     * The next screen of the app the app started (from any screen), waiting for the server if need
     * be; system screens (the permission request) are passed over.
     */
    static Intent next() {
        // A one-element array lets the lambda store the intent it polled.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns. An intent with no component, such
        // as the system permission request, is therefore dropped and polling goes on.
        TestServer.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    static String nextName() {
        return next().getComponent().getClassName();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The newest code the server "sent" after mark (a LOG size) whose line matches. */
    static String code(int mark, String regex) {
        // For example, the regex "sms to 13800000003 \(type 2\)" becomes one that matches "sms to
        // 13800000003 (type 2) code 123456" and captures "123456".
        Pattern p = Pattern.compile(regex + " code (\\d+)");
        String[] code = new String[1];
        TestServer.until(() -> {
            // Reads the log under its own lock while walking a subList view of it.
            synchronized (StubServer.LOG) {
                for (String line : StubServer.LOG.subList(mark, StubServer.LOG.size())) {
                    Matcher m = p.matcher(line);
                    if (m.find()) {
                        // Later matches overwrite earlier ones, so the newest code after the mark
                        // wins.
                        code[0] = m.group(1);
                    }
                }
            }
            return code[0] != null;
        });
        assertNotNull(code[0]);
        return code[0];
    }

    /** Waits for the server to answer a call made after mark, then lets the app handle it. */
    static void answered(int mark, String call) {
        TestServer.until(() -> {
            synchronized (StubServer.LOG) {
                // Matches by prefix, so call is a method and path such as "POST
                // /grid/menuRole/loadAllByUser".
                return StubServer.LOG.subList(mark, StubServer.LOG.size()).stream().anyMatch(l -> l.startsWith(call));
            }
        });
        // Keeps polling for 300 ms more after the logged answer, so the app can handle the
        // response before the caller checks views.
        long end = System.currentTimeMillis() + 300;
        TestServer.until(() -> System.currentTimeMillis() > end);
    }
}
