/*
 * Static helpers shared by the party tests. list() advances the Robolectric main looper, then
 * polls the test server's until() for an exact row count. row() forces a phone-sized layout so the
 * requested position has a bound view holder. pullUp() builds on row() to reach the list's end
 * before sending a drag.
 */
package com.galtano.partybuild;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.TestServer;

import java.time.Duration;

/** Small helpers of the party tests: time, list rows and the pull-up gesture. */
final class Party {
    private Party() {
    }

    /** Lets delayed main-thread work run (autoRefresh waits 100 ms), then waits for the list. */
    static RecyclerView list(View root, int rows) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView rv = root.findViewById(com.sollabex.R.id.recyclerView);
        // The count must match exactly, so a list holding more rows than asked never satisfies the
        // wait.
        TestServer.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    /** The bound view of a row (lays the list out at phone size first). */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        // Without measure and layout the RecyclerView binds nothing, and
        // findViewHolderForAdapterPosition would return null below.
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the list up at its end, which asks for the next page. */
    static void pullUp(View refreshLayout, RecyclerView rv) {
        row(rv, rv.getAdapter().getItemCount() - 1);
        long t = SystemClock.uptimeMillis();
        // Only a down at y 1000 and an up at y 300, 50 ms later, are sent, with no move events
        // between them.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 300, 0));
    }
}
