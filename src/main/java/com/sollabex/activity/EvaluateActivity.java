/*
 * Rating screen that wires a back button, a submit text and a star rating bar. Back closes the
 * screen, while the submit click and a picked rating reach handlers that take no action.
 */
package com.sollabex.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sollabex.R;
import com.sollabex.base.BaseActivity;
import com.sollabex.view.ProperRatingBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的好评率
 */
@ContentView(R.layout.activity_evaluate)   // activity加载布局
public class EvaluateActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back;
    @ViewInject(R.id.lowerRatingBar)
    private ProperRatingBar lowerRatingBar;
    @ViewInject(R.id.tv_submit)
    private TextView  tv_submit;

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        fl_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // The rating bar reports picks through ratingListener, whose onRatePicked body is empty,
        // so this screen does nothing with the chosen value.
        lowerRatingBar.setListener(ratingListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_back:
                finish();
                break;
        }
    }

    private ProperRatingBar.RatingListener ratingListener = new ProperRatingBar.RatingListener() {
        @Override
        public void onRatePicked(ProperRatingBar ratingBar) {
        }

    };
}
