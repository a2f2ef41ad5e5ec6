/*
 * Shows the activity_test layout in a plain FragmentActivity, with no fields, listeners or other
 * logic.
 */
package com.sollabex.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.sollabex.R;

public class DemoActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }


}
