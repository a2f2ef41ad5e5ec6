/*
 * Builds a bottom-anchored filter dialog for a task list with three kinds of input: a date range,
 * toggle buttons that each add a numeric status code, and three urgency buttons of which only one
 * can be chosen. Taps only change fields and colours, and nothing is reported until the confirm
 * button is pressed. Confirm joins the chosen codes into a comma-separated status string and maps
 * the urgency choice to urgentType. It then passes both, with the two date bounds, to the
 * TVLoadingListener. The end-date picker is built only after a start date is picked, so its lower
 * bound follows the chosen start. The reset button restores the default last-30-days range and
 * clears every selection.
 */
package com.sollabex.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollabex.R;
import com.sollabex.util.DateFormatUtils;
import com.sollabex.util.DateUtil;
import com.sollabex.view.CustomDatePicker;

import java.util.ArrayList;
import java.util.List;

public class TaskListDialog extends Dialog implements View.OnClickListener {
    /**
     * These views are looked up in initView, which onCreate runs before initEvent and
     * initDatePicker because both of those use these fields.
     */
    private TextView tv_nonovice, tv_screen_date01, tv_screen_date02, tv_checked, chongzhi, tv_baoshitoushu, tv_xl, tv_rcrw,
            tv_chaobiao, tv_daichuli, tv_chulizhong, tv_diahecha, tv_yiwanchen, tv_shebeiweifu, tv_ygyl, tv_kanfangyuyue, tv_kfyy;
    /**
     * mDatePicker is built in initDatePicker. mDatePicker02 stays null until a start date is
     * picked.
     */
    private CustomDatePicker mDatePicker, mDatePicker02;                    //选择日期
    private LinearLayout renwu_layout;
    private Context context;
    /**
     * Guards the end-date button, because mDatePicker02 exists only once this is true. resectClick
     * does not clear it.
     */
    private boolean isChecked = false;                                      //是否已选择开始时间
    /**
     * Stays -1 when no urgency button is chosen; the reset button sets it back to -1.
     */
    int urgentType = -1;
    /**
     * Toggle flags set in onClick. On confirm, each true flag adds one code: Daichuli 1,
     * Chulizhong 3, Daihecha 4, DaiZhengai 5, Yiwanchen or Yonghuyipingjia 6, YiPingJia 7,
     * Biaojiyiwuxiao 8, YiGeZhi 9.
     */
    private boolean Daichuli = false;
    private boolean Chulizhong = false;
    private boolean Daihecha = false;
    private boolean YiGeZhi = false;
    private boolean DaiZhengai = false;
    private boolean Yiwanchen = false;
    private boolean Yonghuyipingjia = false;
    private boolean Yonghuyiquxiao = false;
    private boolean Biaojiyiwuxiao = false;
    private boolean YiPingJia = false;                                         //已评价
    /**
     * Holds the chosen urgency key ("XWT", "YBWT", "DWT" or empty) as set by singelClick. Confirm
     * turns it into urgentType 1, 2 or 3.
     */
    private String selectCood = "";
    //回调参数
    private String status = "";                 //状态
    /**
     * Full timestamp strings. The start ends in " 00:00:00" and the end in " 23:59:59", so both
     * boundary days are covered whole.
     */
    private String createDateFrom = "";         //开始日期
    private String createDateTo = "";           //结束日期
    /**
     * A null or empty typeCode shows renwu_layout; any other value hides it.
     */
    private String typeCode;

    //接口回调
    private TVLoadingListener tvLoadingListener;

    public TaskListDialog(Context context) {
        super(context);
    }

    /**
     * Keeps context for the date pickers, the toast and the colour lookups, and keeps typeCode for
     * the visibility check in initView.
     */
    public TaskListDialog(Context context, int theme, String typeCode) {
        super(context, theme);
        this.context = context;
        this.typeCode = typeCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.task_list_dialog);                   //dialog布局
        // Because a touch outside does nothing, the dialog closes through the cancel or confirm
        // button, or the back key.
        setCanceledOnTouchOutside(false);                               //触摸Dialog外部,Dialog不消失
        initView();                                                     //初始化
        initEvent();                                                    //点击事件
        // Runs after initView, because initDatePicker writes into the two date views and reads the
        // start text back.
        initDatePicker();                                               //日期选择
    }

    private void initDatePicker02() {
        // The lower bound is parsed from the start date that the first picker's callback has just
        // written. The upper bound is the current time.
        long beginTimestamp = DateFormatUtils.str2Long(tv_screen_date01.getText().toString().trim(), false);
        long endTimestamp = System.currentTimeMillis();
        // A new picker replaces the previous one each time a start date is picked.
        mDatePicker02 = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_screen_date02.setText(DateFormatUtils.long2Str(timestamp, false));
                // Appends " 23:59:59" so the whole end day is counted.
                createDateTo = DateFormatUtils.long2Str(timestamp, false) + " 23:59:59";
            }
        }, beginTimestamp, endTimestamp, "结束时间");
        mDatePicker02.setCancelable(false);                                    // 不允许点击屏幕或物理返回键关闭
        mDatePicker02.setCanShowPreciseTime(false);                            // 不显示时和分
        mDatePicker02.setScrollLoop(false);                                    // 不允许循环滚动
        mDatePicker02.setCanShowAnim(false);                                   // 不允许滚动动画
    }

    private void initDatePicker() {
        // The first picker's range runs from this fixed day up to now.
        long beginTimestamp = DateFormatUtils.str2Long("1996-09-26", false);
        long endTimestamp = System.currentTimeMillis();
        // Default range: the start view shows the day DateUtil.getNextDay returns for 30 days
        // before now, and the end view shows today.
        tv_screen_date01.setText(DateUtil.getNextDay(System.currentTimeMillis(), -30));
        tv_screen_date02.setText(DateFormatUtils.long2Str(System.currentTimeMillis(), false));

        //设置开始时间和结束时间
        createDateFrom = tv_screen_date01.getText() + " 00:00:00";
        createDateTo = DateFormatUtils.long2Str(System.currentTimeMillis(), false) + " 23:59:59";

        mDatePicker = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_screen_date01.setText(DateFormatUtils.long2Str(timestamp, false));
                createDateFrom = DateFormatUtils.long2Str(timestamp, false) + " 00:00:00";

                // The end picker is rebuilt after every start choice so its lower bound matches.
                // Setting isChecked then unlocks the end-date button.
                initDatePicker02();
                isChecked = true;
            }
        }, beginTimestamp, endTimestamp, "开始时间");
        mDatePicker.setCancelable(false);                                    // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCanShowPreciseTime(false);                            // 不显示时和分
        mDatePicker.setScrollLoop(false);                                    // 不允许循环滚动
        mDatePicker.setCanShowAnim(false); // 不允许滚动动画
    }

    private void initEvent() {
        tv_screen_date01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker at the date currently shown in the view.
                mDatePicker.show(tv_screen_date01.getText().toString());
            }
        });
        tv_screen_date02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mDatePicker02 is null until a start date is picked, so this guard keeps show()
                // from being called on it.
                if (!isChecked) {
                    Toast.makeText(context, "请先选择开始日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                mDatePicker02.show(tv_screen_date02.getText().toString());
            }
        });
        tv_nonovice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel discards all choices, and the listener is not called.
                mDatePicker.onDestroy();
                dismiss();
            }
        });
        tv_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the listener runs. If no listener is set, nothing else
                // happens.
                mDatePicker.onDestroy();
                dismiss();
                List<String> list_two = new ArrayList<>();
                if (tvLoadingListener != null) {
                    // Codes are added in a fixed order, so the string is in ascending order
                    // regardless of the order of taps.
                    if (Daichuli) list_two.add("1");
                    if (Chulizhong) list_two.add("3");
                    if (Daihecha) list_two.add("4");
                    if (DaiZhengai) list_two.add("5");
                    // Both completed buttons share code 6, and it is added only once even when
                    // both are on.
                    if (Yiwanchen || Yonghuyipingjia) list_two.add("6");
                    if (YiPingJia) list_two.add("7");
                    if (Biaojiyiwuxiao) list_two.add("8");
                    if (YiGeZhi) list_two.add("9");
                    // Joins the codes with commas and no trailing comma. For example, Daichuli and
                    // Daihecha on gives "1,4", and nothing on gives an empty string.
                    StringBuilder pp2 = new StringBuilder();
                    for (int i = 0; i < list_two.size(); i++) {
                        if (pp2.length() > 0) pp2.append(",");
                        pp2.append(list_two.get(i));
                    }
                    status = pp2.toString();
                    // With no urgency key chosen, urgentType is left unchanged: -1 at the start or
                    // after a reset.
                    if (selectCood.equals("XWT")) {
                        urgentType = 1;
                    } else if (selectCood.equals("YBWT")) {
                        urgentType = 2;
                    } else if (selectCood.equals("DWT")) {
                        urgentType = 3;
                    }
                    // Passes the two full timestamp strings as they stand, whether they are the
                    // defaults, picked values or reset values.
                    tvLoadingListener.onItemClick(urgentType, status, createDateFrom, createDateTo);
                }
            }
        });

        // The remaining buttons go to onClick below, which switches on the view id.
        tv_baoshitoushu.setOnClickListener(this);
        tv_kanfangyuyue.setOnClickListener(this);
        tv_shebeiweifu.setOnClickListener(this);
        tv_chaobiao.setOnClickListener(this);
        tv_daichuli.setOnClickListener(this);
        tv_chulizhong.setOnClickListener(this);
        tv_diahecha.setOnClickListener(this);
        tv_yiwanchen.setOnClickListener(this);
        chongzhi.setOnClickListener(this);
        tv_rcrw.setOnClickListener(this);
        tv_ygyl.setOnClickListener(this);
        tv_kfyy.setOnClickListener(this);
        tv_xl.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();                                                   //在show()之后设置窗口参数
        WindowManager.LayoutParams msg = getWindow().getAttributes();   //首先获取Dialog的LayoutParams
        msg.width = WindowManager.LayoutParams.MATCH_PARENT;            //宽度占满屏
        msg.height = WindowManager.LayoutParams.WRAP_CONTENT;           //高度自适应
        // Anchors the full-width dialog to the bottom edge of the screen.
        msg.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;       //Dialog在屏幕中的位置
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);      //动画
        getWindow().getDecorView().setPadding(0, 0, 0, 0);//设置填充位都为0
        getWindow().setAttributes(msg);                                 //最后应用LayoutParams
    }

    private void initView() {
        tv_nonovice = (TextView) findViewById(R.id.tv_nonovice);
        tv_screen_date01 = (TextView) findViewById(R.id.tv_screen_date01);
        tv_screen_date02 = (TextView) findViewById(R.id.tv_screen_date02);
        tv_checked = (TextView) findViewById(R.id.tv_checked);
        tv_baoshitoushu = (TextView) findViewById(R.id.tv_baoshitoushu);
        tv_kanfangyuyue = (TextView) findViewById(R.id.tv_kanfangyuyue);
        tv_shebeiweifu = (TextView) findViewById(R.id.tv_shebeiweifu);
        tv_chaobiao = (TextView) findViewById(R.id.tv_chaobiao);
        tv_daichuli = (TextView) findViewById(R.id.tv_daichuli);
        tv_chulizhong = (TextView) findViewById(R.id.tv_chulizhong);
        tv_diahecha = (TextView) findViewById(R.id.tv_diahecha);
        tv_yiwanchen = (TextView) findViewById(R.id.tv_yiwanchen);
        chongzhi = (TextView) findViewById(R.id.chongzhi);
        renwu_layout = (LinearLayout) findViewById(R.id.renwu_layout);
        tv_rcrw = (TextView) findViewById(R.id.tv_rcrw);
        tv_ygyl = (TextView) findViewById(R.id.tv_ygyl);
        tv_kfyy = (TextView) findViewById(R.id.tv_kfyy);
        tv_xl = (TextView) findViewById(R.id.tv_xl);
        //typeCode为空时才显示任务布局
        renwu_layout.setVisibility(TextUtils.isEmpty(typeCode) ? View.VISIBLE : View.GONE);
    }

    public void setTVLoadingListener(TVLoadingListener listener) {
        this.tvLoadingListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each toggle case flips one flag and paints its button green when on and grey when off.
        // The three urgency buttons go through singelClick instead, so only one of them stays lit.
        switch (v.getId()) {
            // Keeps its own flag apart from tv_yiwanchen; either one selected sends code 6, and
            // each shows only its own colour.
            case R.id.tv_ygyl:                  //已完成
                Yonghuyipingjia = !Yonghuyipingjia;
                if (Yonghuyipingjia) {
                    tv_ygyl.setBackgroundResource(R.drawable.bt_green04);
                    tv_ygyl.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_ygyl.setBackgroundResource(R.drawable.bt_gray03);
                    tv_ygyl.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            // Drives YiGeZhi, which confirm sends as code 9.
            case R.id.tv_rcrw:                  //已个质保
                YiGeZhi = !YiGeZhi;
                if (YiGeZhi) {
                    tv_rcrw.setBackgroundResource(R.drawable.bt_green04);
                    tv_rcrw.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_rcrw.setBackgroundResource(R.drawable.bt_gray03);
                    tv_rcrw.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            // Drives Daichuli, which confirm sends as code 1.
            case R.id.tv_baoshitoushu:          //报事投诉
                Daichuli = !Daichuli;
                if (Daichuli) {
                    tv_baoshitoushu.setBackgroundResource(R.drawable.bt_green04);
                    tv_baoshitoushu.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_baoshitoushu.setBackgroundResource(R.drawable.bt_gray03);
                    tv_baoshitoushu.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            // Drives Chulizhong, which confirm sends as code 3.
            case R.id.tv_kanfangyuyue:          //看房预约
                Chulizhong = !Chulizhong;
                if (Chulizhong) {
                    tv_kanfangyuyue.setBackgroundResource(R.drawable.bt_green04);
                    tv_kanfangyuyue.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_kanfangyuyue.setBackgroundResource(R.drawable.bt_gray03);
                    tv_kanfangyuyue.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            // Drives Daihecha, which confirm sends as code 4.
            case R.id.tv_shebeiweifu:           //设备维护
                Daihecha = !Daihecha;
                if (Daihecha) {
                    tv_shebeiweifu.setBackgroundResource(R.drawable.bt_green04);
                    tv_shebeiweifu.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_shebeiweifu.setBackgroundResource(R.drawable.bt_gray03);
                    tv_shebeiweifu.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            // Drives DaiZhengai, which confirm sends as code 5.
            case R.id.tv_chaobiao:              //抄表
                DaiZhengai = !DaiZhengai;
                if (DaiZhengai) {
                    tv_chaobiao.setBackgroundResource(R.drawable.bt_green04);
                    tv_chaobiao.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_chaobiao.setBackgroundResource(R.drawable.bt_gray03);
                    tv_chaobiao.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            // Urgency keys: on confirm, XWT gives urgentType 1, YBWT gives 2 and DWT gives 3.
            case R.id.tv_daichuli:          //待处理
                singelClick("XWT");
                break;
            case R.id.tv_chulizhong:        //处理中
                singelClick("YBWT");
                break;
            case R.id.tv_diahecha:          //待核查
                singelClick("DWT");
                break;
            // Drives YiPingJia, which confirm sends as code 7.
            case R.id.tv_kfyy:              //已评价
                YiPingJia = !YiPingJia;
                if (YiPingJia) {
                    tv_kfyy.setBackgroundResource(R.drawable.bt_green04);
                    tv_kfyy.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_kfyy.setBackgroundResource(R.drawable.bt_gray03);
                    tv_kfyy.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            // Drives Biaojiyiwuxiao, which confirm sends as code 8.
            case R.id.tv_xl:                 //标记为无效
                Biaojiyiwuxiao = !Biaojiyiwuxiao;
                if (Biaojiyiwuxiao) {
                    tv_xl.setBackgroundResource(R.drawable.bt_green04);
                    tv_xl.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_xl.setBackgroundResource(R.drawable.bt_gray03);
                    tv_xl.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            // Drives Yiwanchen. Together with Yonghuyipingjia it makes confirm send code 6.
            case R.id.tv_yiwanchen:         //已完成
                Yiwanchen = !Yiwanchen;
                if (Yiwanchen) {
                    tv_yiwanchen.setBackgroundResource(R.drawable.bt_green04);
                    tv_yiwanchen.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_yiwanchen.setBackgroundResource(R.drawable.bt_gray03);
                    tv_yiwanchen.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.chongzhi:                 //重置
                // An empty key clears selectCood and greys the three urgency buttons, and then
                // resectClick resets the dates and the toggles.
                singelClick("");
                resectClick();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the key and repaints the three urgency buttons so only the one matching type is
     * green. A key that matches none, such as the empty string, greys all three.
     */
    private void singelClick(String type) {
        selectCood = type;
        int colorNormal = context.getResources().getColor(R.color.screen_text);
        int colorSelect = context.getResources().getColor(R.color.loading_bg_green);

        tv_daichuli.setBackgroundResource("XWT".equals(type) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_daichuli.setTextColor("XWT".equals(type) ? colorSelect : colorNormal);

        tv_chulizhong.setBackgroundResource("YBWT".equals(type) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_chulizhong.setTextColor("YBWT".equals(type) ? colorSelect : colorNormal);

        tv_diahecha.setBackgroundResource("DWT".equals(type) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_diahecha.setTextColor("DWT".equals(type) ? colorSelect : colorNormal);
    }

    /**
     * Restores the date range and timestamps that initDatePicker sets up, greys every toggle
     * button and clears its flag. After this, the next confirm sends an empty status and
     * urgentType -1 unless new choices are made. isChecked and mDatePicker02 are left as they are.
     */
    private void resectClick() {
        tv_screen_date01.setText(DateUtil.getNextDay(System.currentTimeMillis(), -30));
        tv_screen_date02.setText(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
        //设置开始时间和结束时间
        createDateFrom = tv_screen_date01.getText() + " 00:00:00";
        createDateTo = DateFormatUtils.long2Str(System.currentTimeMillis(), false) + " 23:59:59";

        int colorNormal = context.getResources().getColor(R.color.screen_text);

        tv_baoshitoushu.setBackgroundResource(R.drawable.bt_gray03);
        tv_baoshitoushu.setTextColor(colorNormal);

        tv_kanfangyuyue.setBackgroundResource(R.drawable.bt_gray03);
        tv_kanfangyuyue.setTextColor(colorNormal);

        tv_shebeiweifu.setBackgroundResource(R.drawable.bt_gray03);
        tv_shebeiweifu.setTextColor(colorNormal);

        tv_chaobiao.setBackgroundResource(R.drawable.bt_gray03);
        tv_chaobiao.setTextColor(colorNormal);

        // The three urgency buttons were already greyed by the singelClick call in the reset case.
        // This repaints them along with tv_yiwanchen.
        tv_daichuli.setBackgroundResource(R.drawable.bt_gray03);
        tv_chulizhong.setBackgroundResource(R.drawable.bt_gray03);
        tv_diahecha.setBackgroundResource(R.drawable.bt_gray03);
        tv_yiwanchen.setBackgroundResource(R.drawable.bt_gray03);

        tv_daichuli.setTextColor(colorNormal);
        tv_chulizhong.setTextColor(colorNormal);
        tv_diahecha.setTextColor(colorNormal);
        tv_yiwanchen.setTextColor(colorNormal);

        // These four toggles are repainted in a loop, and the others above are repainted one by
        // one.
        for (TextView tv : new TextView[]{tv_rcrw, tv_ygyl, tv_kfyy, tv_xl}) {
            tv.setBackgroundResource(R.drawable.bt_gray03);
            tv.setTextColor(colorNormal);
        }
        // A chained assignment sets all nine toggle flags read by confirm to false.
        Daichuli = Chulizhong = Daihecha = DaiZhengai = Yiwanchen = Yonghuyipingjia = Biaojiyiwuxiao = YiGeZhi = YiPingJia = false;
        // Puts urgentType back to -1 so the next confirm reports no urgency unless one is picked.
        urgentType = -1;

    }

    /**
     * Receives urgentType (-1, or 1 to 3), the comma-joined status codes, and the start and end
     * timestamp strings.
     */
    public interface TVLoadingListener {
        void onItemClick(int urgentType, String status, String createDateFrom, String createDateTo);
    }
}
