/*
 * A minimal screen whose only behavior is the back button. The layout comes from the ContentView
 * annotation, and fl_back is filled by ViewInject.
 */
package com.sollabex.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.sollabex.R;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 系统选择 (MyFragment's "系统选择" row). Nothing in the code says what it lists, so it holds its
 * title and the way back only.
 */
@ContentView(R.layout.activity_system_selected)
public class SystemSelectedActivity extends BaseActivity {
    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back;

    @Override
    protected void init() {
        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through ActivityTaskManeger rather than finish(), using the activity
                // reference the base class provides.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
            }
        });
    }
}
