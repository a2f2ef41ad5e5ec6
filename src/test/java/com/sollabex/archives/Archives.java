/*
 * Shared helpers of the archive tests. start logs in as the leader of grid 101 before building an
 * activity. list and tab wait through TestServer.until for asynchronous loads, and row, text and
 * content read the bound views. A test usually starts a screen, takes a RecyclerView from tab or
 * findViewById, waits with list and then reads with row.
 */
package com.sollabex.archives;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.TestServer;
import com.sollabex.adapter.FragmentPagerItemAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Small helpers of the archive tests: start a screen logged in, wait for a list, read a row. */
final class Archives {
    /**
     * The grid the login user leads in the store.
     */
    static final String GRID = "101";

    private Archives() {
    }

    /** Starts the screen with the intent the app gives it, logged in as the leader of grid 101. */
    static <A extends Activity> A start(Class<A> cls, Intent intent) {
        TestServer.ensure();
        TestServer.login("13800000001");
        // setClass makes the intent explicit while keeping the extras it already holds.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    static Intent grid(String gridId) {
        // The extra key under which these screens receive their grid.
        return new Intent().putExtra("extra_grid_id", gridId);
    }

    /** The screen the given one started last (its intent as the app built it). */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Waits until the list holds rows records. */
    @SuppressWarnings("unchecked")
    static BaseQuickAdapter<Object, ?> list(RecyclerView rv, int rows) {
        // The size must equal rows exactly: waiting for 3 while 4 load runs into the timeout.
        TestServer.until(() -> rv.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == rows);
        return (BaseQuickAdapter<Object, ?>) rv.getAdapter();
    }

    /** The bound view of a row (lays the list out at phone size first). */
    static View row(RecyclerView rv, int position) {
        // A RecyclerView creates holders only for laid-out positions; scrolling there and laying
        // out at a fixed 720 by 1280 binds the row, where findViewHolderForAdapterPosition would
        // otherwise return null.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The value shown by an ItemInfoView. */
    static String content(View itemInfoView) {
        return text(itemInfoView, R.id.content);
    }

    /** The list of the type tab at position (of a BaseTabActivity), once the pager shows it. */
    static RecyclerView tab(Activity a, int position) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        TestServer.until(() -> {
            frames();
            return pager.getAdapter() != null && pager.getAdapter().getCount() > position;
        });
        // false jumps straight to the page without a smooth scroll.
        pager.setCurrentItem(position, false);
        FragmentPagerItemAdapter adapter = (FragmentPagerItemAdapter) pager.getAdapter();
        // The pager creates its pages lazily, so this waits until that page's fragment exists and
        // has its view.
        TestServer.until(() -> {
            frames();
            return adapter.getPage(position) != null && adapter.getPage(position).getView() != null;
        });
        return adapter.getPage(position).getView().findViewById(R.id.rv);
    }

    /** Lets the main looper's frames run (pager layout, dialogs). */
    static void frames() {
        // idleFor moves the clock 100 ms, so delayed posts run too, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
