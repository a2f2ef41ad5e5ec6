/*
 * Shows the details of one past activity record handed over as the Parcelable extra "extra_data".
 * The static navigation method starts the screen. setupViews reads the record, closes the screen
 * when it is missing, and writes its name, start date, address, organizer and profile into the
 * bound views, with placeholder text for empty values.
 */
package com.sollabex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sollabex.R;
import com.sollabex.base.Base2Activity;
import com.sollabex.bean.ActiveHistoryBean;
import com.sollabex.databinding.ActivityActiveHistoryDetailBinding;
import com.sollabex.util.TextViewUtil;
import com.sollabex.vm.EmptyVM;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActiveHistoryDetailActivity extends Base2Activity<ActivityActiveHistoryDetailBinding, EmptyVM> {
    private ActiveHistoryBean mHistory;
    private static final String FORMAT_YYYYMMDD = "yyyy-MM-dd";

    public static void navigation(Context context, ActiveHistoryBean history) {
        Intent intent = new Intent(context, ActiveHistoryDetailActivity.class);
        // A start from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or Android refuses to
        // launch.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("extra_data", history);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key as the Intent extra.
        outState.putParcelable("extra_data", mHistory);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_active_history_detail;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setCenterTitle("历史活动详情");
        mHistory = getIntent().getParcelableExtra("extra_data");
        if (mHistory == null) {
            finish();
            return;
        }

        mDataBinding.name.setText(mHistory.getName());
        Long start = mHistory.getStartDate();
        String content = "-";
        // A null or non-positive start shows "-", so 0 gives "-"; a positive epoch-millisecond
        // value is formatted in the device time zone.
        if (start != null && start > 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_YYYYMMDD);
            content = dateFormat.format(new Date(start));
        }

        mDataBinding.time.setText(content);
        TextViewUtil.fillText(mDataBinding.address, mHistory.getActivitiyAddress(), "-");

        TextViewUtil.fillText(mDataBinding.organizer, mHistory.getOrganizer(), "-");

        TextViewUtil.fillText(mDataBinding.introduce, mHistory.getActivityProfile(), "无");
    }
}
