/*
 * Opens two reply screens under Robolectric and checks that the ActivityTaskManeger singleton's
 * closeAllActivity marks both as finishing, so each screen must already be known to the manager
 * once its setup has run.
 */
package com.sollabex.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.sollabex.activity.DissentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Login, relogin and password changes close every open screen through ActivityTaskManeger. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTaskManegerTest {

    /**
     * setup() runs create, start and resume, so anything a screen does while being created has
     * happened before the test acts.
     */
    private static Activity open(int detailsId) {
        Intent intent = new Intent().putExtra("detailsId", detailsId);
        return Robolectric.buildActivity(DissentActivity.class, intent).setup().get();
    }

    @Test
    public void closeAllActivityFinishesEveryOpenActivity() {
        Activity first = open(1);
        Activity second = open(2);
        // Shows the screen is still open before the call, so the later checks measure only the
        // manager's effect.
        assertFalse(first.isFinishing());

        ActivityTaskManeger.getInstance().closeAllActivity();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
