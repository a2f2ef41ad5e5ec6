/*
 * Collects extra details of an event and hands them back to the caller as an activity result. The
 * details are the occurrence time, scale, people involved, units involved, grade and main party
 * name. All clicks go through onClick. The date row opens a bottom time picker, and the scale and
 * level rows open selection dialogs. The confirm button validates the fields in order before
 * returning them. Scale and grade are each kept twice: as the visible label, used for validation,
 * and as an int id, sent in the result.
 */
package com.sollabex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.sollabex.R;
import com.sollabex.base.BaseActivity;
import com.sollabex.util.DateFormatUtils;
import com.sollabex.util.DateUtil;
import com.sollabex.view.CustomDatePicker;
import com.sollabex.witget.dialog.LevelDialog;
import com.sollabex.witget.dialog.ScaleDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_more_message)
public class MoreMessageActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back;
    @ViewInject(R.id.rl_date)
    private RelativeLayout rl_date;
    @ViewInject(R.id.rl_guimo)
    private RelativeLayout rl_guimo;
    @ViewInject(R.id.rl_lever)
    private RelativeLayout rl_lever;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.tv_scale)
    private TextView tv_scale;
    @ViewInject(R.id.tv_level)
    private TextView tv_level;
    @ViewInject(R.id.et_mans)
    private EditText et_mans;
    @ViewInject(R.id.et_work_department)
    private EditText et_work_department;
    @ViewInject(R.id.et_bohui)
    private EditText et_bohui;
    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;
    /**
     * Bottom date-time picker opened by the date row; built once in initTimePicker and shown with
     * the clicked row.
     */
    private TimePickerView pvTime;
    private CustomDatePicker mDatePicker;
    /**
     * initDatePicker fills these: the start with a day plus " 00:00:00", and the end with a day
     * plus " 23:59:59". The date-picker callback replaces the start.
     */
    private String createDateFrom = "";
    private String createDateTo = "";
    private boolean isChecked = false;
    /**
     * Ids from ScaleDialog and LevelDialog. They stay 0 until a choice is made; the confirm step
     * guards this by testing the label text, not these ints.
     */
    private int scale;
    private int eventsGrade;

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        fl_back.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        rl_date.setOnClickListener(this);
        rl_guimo.setOnClickListener(this);
        rl_lever.setOnClickListener(this);
        initTimePicker();
        initDatePicker();
    }

    /**
     * Sets up a date-only picker ranging from a fixed start date to the current moment. Its
     * callback writes the chosen day into tv_time and the start string and sets isChecked.
     */
    private void initDatePicker() {
        long beginTimestamp = DateFormatUtils.str2Long("1996-09-26", false);
        long endTimestamp = System.currentTimeMillis();
        createDateFrom = DateUtil.getNextDay(System.currentTimeMillis(), 0) + " 00:00:00";//默认值为当前日期
        createDateTo = DateFormatUtils.long2Str(System.currentTimeMillis(), false) + " 23:59:59";//默认值为当前日期

        mDatePicker = new CustomDatePicker(mActivity, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_time.setText(DateFormatUtils.long2Str(timestamp, false));
                createDateFrom = DateFormatUtils.long2Str(timestamp, false) + " 00:00:00";
                isChecked = true;
            }
        }, beginTimestamp, endTimestamp, "开始时间");
        mDatePicker.setCancelable(false);//点击外面不可以取消
        mDatePicker.setCanShowPreciseTime(false);  //不显示时和分
        mDatePicker.setScrollLoop(false);//不允许循环滚动
        mDatePicker.setCanShowAnim(false);//不显示动画
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {//根据id判断点击事件
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_date:
                if (pvTime != null) {
                    pvTime.show(v);
                }

                break;
            case R.id.rl_guimo:
                ScaleDialog dialog = new ScaleDialog(mActivity, R.style.Dialog_Msg_two);
                dialog.show();
                // The selection listener is attached after show(). The callback sets both the
                // label in tv_scale and the id later returned as "scale".
                dialog.onMakeEventTypeSelected(new ScaleDialog.onEventTypeSelected() {
                    @Override
                    public void onSelected(String status, int id) {
                        tv_scale.setText(status);
                        scale = id;
                    }
                });
                break;
            case R.id.rl_lever:
                LevelDialog levelDialog = new LevelDialog(mActivity, R.style.Dialog_Msg_two);
                levelDialog.show();
                // Same pattern as the scale dialog; the id is returned as "eventsGrade".
                levelDialog.onMakeEventTypeSelected(new LevelDialog.onEventTypeSelected() {
                    @Override
                    public void onSelected(String status, int id) {
                        tv_level.setText(status);
                        eventsGrade = id;
                    }
                });
                break;
            case R.id.tv_sure:
                // Checks run in a fixed order and stop at the first failure, with one toast. The
                // three picker rows are compared with their hint texts, which mean "not yet
                // chosen". The text fields must be non-blank after trim.
                if (tv_time.getText().toString().trim().equals("请选择日期")) {
                    showToast("请选择日期");

                } else if (tv_scale.getText().toString().trim().equals("请选择规模")) {
                    showToast("请选择规模");

                } else if (et_mans.getText().toString().trim().equals("")) {
                    showToast("请输入涉及人数");

                } else if (et_work_department.getText().toString().trim().equals("")) {
                    showToast("请输入涉及单位");

                } else if (tv_level.getText().toString().trim().equals("请选择等级")) {
                    showToast("请选择等级");

                } else if (et_bohui.getText().toString().trim().equals("")) {
                    showToast("请输入主要当事人姓名");

                } else {
                    Intent intent = new Intent();
                    // The picker text stops at minutes, so ":00" adds seconds: a picked
                    // "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd HH:mm:00".
                    intent.putExtra("happenDate", tv_time.getText().toString().trim() + ":00");
                    intent.putExtra("scale", String.valueOf(scale));
                    intent.putExtra("persons", et_mans.getText().toString().trim());
                    intent.putExtra("unitsInvolved", et_work_department.getText().toString().trim());
                    intent.putExtra("eventsGrade", String.valueOf(eventsGrade));
                    intent.putExtra("partyName", et_bohui.getText().toString().trim());
                    // Every extra is a String, including the numeric ids. The caller must match
                    // result code 1212 to read them.
                    setResult(1212, intent);
                    finish();
                }
                break;


        }
    }


    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        //获取系统的日期
        //年
        int year = selectedDate.get(Calendar.YEAR) - 2;
        //月
        int month = selectedDate.get(Calendar.MONTH) + 1;
        //日
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        int day1 = selectedDate.get(Calendar.DAY_OF_WEEK);
        int day2 = selectedDate.get(Calendar.HOUR_OF_DAY);
        int day3 = selectedDate.get(Calendar.MINUTE);
        int day4 = selectedDate.get(Calendar.SECOND);

        startDate.set(year - 2, month, day, day2, day3, day4);
        // The range ends now: endDate keeps the current date and time.


        //时间选择器
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_time.setText(getTime(date));
            }
        })
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })

                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})

                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // Because isDialog(true) was set, the picker runs in a dialog. Its container is stretched
        // to full width at the bottom, and its window gets a slide animation, bottom gravity and a
        // 0.3 dim amount.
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
        // A new formatter is made on each call, with no seconds in the pattern; the confirm step
        // later appends them.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


}
