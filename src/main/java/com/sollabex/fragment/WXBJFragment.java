/*
 * Shows a list of rows, logged as the repair quote table, for the stored user's property id. The
 * rows come from HttpUtil.loadAllJiageList and are shown in a RecyclerView through
 * TaskJiageAdapter. The list is fetched when the fragment's activity is created while the fragment
 * is already visible, and again each time it becomes visible to the user after its view exists, in
 * both cases only when a stored user exists. The fragment also builds a bottom time-picker dialog
 * whose selection opens CruiserPaidanActivity with the formatted time and patrolDetailsId.
 */
package com.sollabex.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.sollabex.R;
import com.sollabex.activity.CruiserPaidanActivity;
import com.sollabex.adapter.TaskJiageAdapter;
import com.sollabex.base.BaseFragment;
import com.sollabex.bean.JiageObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.LogUtil;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_cruiser_main_one)
public class WXBJFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.rv_cruisermainone)
    private RecyclerView rv_cruisermainone;

    private TaskJiageAdapter taskJiageAdapter;

    private UserLocalObj userLocalObj;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false before the view is attached, so a hint that arrives that early is
        // left to onActivityCreated; each later switch to visible fetches the list again.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                jiageHrrp();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void jiageHrrp() {
        // Each successful response creates a new adapter and layout manager and replaces what the
        // list shows; a code other than "200" leaves the previous rows in place.
        HttpUtil.loadAllJiageList(userLocalObj.getPropertyId(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.printJson(SimpleClickListener.TAG, "维修报价表", result);
                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)) {
                    JiageObj jiageObj = JSONParser.JSON2Object(result, JiageObj.class);
                    taskJiageAdapter = new TaskJiageAdapter(R.layout.activity_task_score_item01);
                    rv_cruisermainone.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_cruisermainone.setAdapter(taskJiageAdapter);
                    taskJiageAdapter.setNewData(jiageObj.getRows());
                }
            }

            @Override
            public void onFailure(String result) {
                LogUtil.showError();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initEvent();
        // Covers a hint that was already true before the view existed, which setUserVisibleHint
        // skips through its isVisible() check.
        boolean userVisible = getUserVisibleHint();
        if (userVisible) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                jiageHrrp();
            }
        }
        initTimePicker();
    }

    private void initData() {

    }

    private void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    private TimePickerView pvTime;

    private int patrolDetailsId;

    private void initTimePicker() {//Dialog 模式下，在底部弹出
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The start bound is the current moment, so earlier times cannot be picked.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH), startDate.get(Calendar.HOUR_OF_DAY),
                startDate.get(Calendar.MINUTE), startDate.get(Calendar.SECOND));
        Calendar endDate = Calendar.getInstance();
        // The upper bound of the selectable range is a fixed calendar point, not relative to now.
        endDate.set(2069, Calendar.MARCH, 28, 12, 50, 59);
        // setType shows the year, month, day, hour and minute columns and hides seconds;
        // isDialog(true) makes the picker a dialog, which is styled below.
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Intent intent = new Intent(mActivity, CruiserPaidanActivity.class);
                intent.putExtra("nextTime", getTime(date));
                intent.putExtra("mealOrderDetailsId", patrolDetailsId);
                startActivity(intent);
            }
        })
                .setRangDate(startDate, endDate)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
        // getDialog returns a dialog only in dialog mode; its container is stretched to full width
        // at the bottom with no side margins.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Uses the device's default locale and time zone with a 24-hour clock; for example, a pick
        // at 2:05 in the afternoon prints its time part as "14:05:00".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
