/*
 * Changes the account's phone number in two steps that share one code field and one send button.
 * While new_phone_layout is hidden, send requests a code for the stored phone with type 4, and
 * next calls chickOlde. On a "200" reply chickOlde reveals the new-phone section and resets the
 * send button and timer. Once the section is visible, send validates the typed number and requests
 * a code with type 5, and next calls baseUserModifyPhone. Its "200" reply closes all tracked
 * activities, deletes the stored user and opens LoadingActivity. The visibility of
 * new_phone_layout is the only record of which step is active.
 */
package com.sollabex.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollabex.R;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.KeyboardUtils;
import com.sollabex.util.StringUtils;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.KProgressHUD;

import org.litepal.LitePal;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改手机号码
 */
@ContentView(R.layout.activity_change_phone_number)
public class ChangePhoneNumberActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the smsCode field of the last successful send reply; both checks send the typed code
     * instead.
     */
    private String smsCode = "";
    //返回
    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back;
    //当前的手机号码
    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;
    //手机号码
    @ViewInject(R.id.et_phone_number)
    private EditText et_phone_number;
    //删除
    @ViewInject(R.id.rl_number_clear)
    private RelativeLayout rl_number_clear;
    //下一步
    @ViewInject(R.id.tv_fast_loading)
    private TextView tv_fast_loading;
    //验证码
    @ViewInject(R.id.et_code)
    private EditText et_code;
    //验证发送
    @ViewInject(R.id.tv_sendcode)
    private TextView tv_sendcode;
    //新手机号码
    @ViewInject(R.id.new_phone_layout)
    LinearLayout new_phone_layout;
    //判断手机号码是否可以跳转下一步
    String nextStop = "0";

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    private void initEvent() {
        // May be null when no user is stored; the current-number label then keeps its layout text.
        UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            tv_phone.setText("当前手机号为：" + userLocalObj.getPhone());
        }
        et_phone_number.addTextChangedListener(textWatcher);
    }

    /**
     * 初始化
     */
    private void initData() {
        fl_back.setOnClickListener(this);
        rl_number_clear.setOnClickListener(this);
        tv_sendcode.setOnClickListener(this);
        tv_fast_loading.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back: //返回
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.rl_number_clear:
                et_phone_number.setText("");
                break;
            case R.id.tv_sendcode: //验证码
                // Visibility selects the step: visible sends to the typed new number, hidden sends
                // to the stored number.
                if (new_phone_layout.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(et_phone_number.getText().toString())) {
                        showToast("手机号不能为空");
                    } else if (et_phone_number.getText().toString().length() == 11 && StringUtils.isMobileNO(et_phone_number.getText().toString())) {
                        oauthSmsCode(et_phone_number.getText().toString().trim(), 5);
                    } else {
                        showToast("手机号输入有误");
                    }
                } else {
                    // Step one needs no phone input, because the code goes to the phone already on
                    // the stored user.
                    oauthSmsCode(ConstantParser.getUserLocalObj().getPhone(), 4);
                }
                break;
            case R.id.tv_fast_loading: //下一步
                // For the new number, next checks only for blank input; the 11-character format
                // was checked when its code was requested.
                if (new_phone_layout.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(et_phone_number.getText().toString().trim())) {
                        showToast("手机号不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                        showToast("验证码不能为空");
                        return;
                    }
                    baseUserModifyPhone(et_phone_number.getText().toString().trim());

                } else {
                    // Step one only needs the code typed for the old number.
                    if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                        showToast("验证码不能为空");
                        return;
                    }
                    chickOlde();
                }
                break;
        }
    }

    /**
     * 修改手机号码
     */
    private void baseUserModifyPhone(String phone) {
        KProgressHUD kProgressHUD = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        kProgressHUD.show();
        // Sends the stored user id, the new phone and the trimmed code from the shared code field.
        HttpUtil.baseUserModifyPhone(ConstantParser.getUserLocalObj().getUserId(), phone, et_code.getText().toString().trim(), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                kProgressHUD.dismiss();
                Log.i("oauthSmsCode", data);
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    // Visibility is read again inside the callback, so the reply is handled for
                    // the step shown when it arrives.
                    if (new_phone_layout.getVisibility() == View.VISIBLE) {
                        showToast(JSONParser.getStringFromJsonString("msg", data));
                        // Closing all activities and deleting the local user before starting
                        // LoadingActivity makes the user sign in again with the new number.
                        ActivityTaskManeger.getInstance().closeAllActivity();
                        LitePal.deleteAll(UserLocalObj.class);
                        startAty(LoadingActivity.class);
                    } else {
                        new_phone_layout.setVisibility(View.VISIBLE);
                        tv_sendcode.setText("获取验证码");
                        timer.cancel();
                    }
                }
            }

            @Override
            public void onFailure(String data) {
                // Failure only removes the HUD; unlike a failed send, it shows no message.
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 发送验证码
     */
    void oauthSmsCode(String phone, int type) {

        KProgressHUD kProgressHUD = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        kProgressHUD.show();
        // The type argument is passed through unchanged: 4 for the stored phone, 5 for the new
        // one.
        HttpUtil.oauthSmsCode(phone, type, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                kProgressHUD.dismiss();
                Log.i("oauthSmsCode", data);
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    // Send stays disabled for the 60-second countdown; onFinish re-enables it.
                    timer.start();
                    tv_sendcode.setClickable(false);
                    smsCode = JSONParser.getStringFromJsonString("smsCode", data);
                }
            }

            @Override
            public void onFailure(String data) {
                kProgressHUD.dismiss();
                showToast("验证码发送失败。。");

            }
        });
    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same restyling as the password screen. Blank hides clear; a valid 11-character
            // number turns next blue and hides the keyboard; anything else leaves it gray. In step
            // one, next ignores the phone field, so the colour is only a cue.
            if (et_phone_number.getText().toString().trim().equals("")) {
                nextStop = "0";
                tv_fast_loading.setBackgroundResource(R.drawable.bt_gray);
                rl_number_clear.setVisibility(View.GONE);
            } else {
                if (et_phone_number.getText().toString().length() == 11 && StringUtils.isMobileNO(et_phone_number.getText().toString())) {
                    nextStop = "1";
                    tv_fast_loading.setBackgroundResource(R.drawable.bt_bule03);
                    KeyboardUtils.hideKeyboard(tv_fast_loading);
                    rl_number_clear.setVisibility(View.VISIBLE);
                } else {
                    nextStop = "0";
                    tv_fast_loading.setBackgroundResource(R.drawable.bt_gray);
                    rl_number_clear.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 倒计时
     * param 60000 总时长
     * param 1000  间隔
     */
    CountDownTimer timer = new CountDownTimer(60000L, 1000L) {

        @Override
        public void onTick(long l) {
            // e.g. 42750 ms left displays "42s".
            tv_sendcode.setText(l / 1000 + "s");
        }


        @Override
        public void onFinish() {
            // Called only when the countdown runs out; cancel skips it.
            tv_sendcode.setText("重新发送");
            tv_sendcode.setClickable(true);
        }
    };

    /**
     * Verifies the code sent to the stored phone; unlike the other requests, it shows no progress
     * HUD.
     */
    void chickOlde() {
        HttpUtil.chockOldePhone(ConstantParser.getUserLocalObj().getPhone(), et_code.getText().toString().trim(), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                // A non-200 reply shows the server's msg and keeps the screen on step one.
                if (!"200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    showToast(JSONParser.getStringFromJsonString("msg", data));
                    return;
                }
                // Revealing the layout moves the screen to step two. cancel stops the countdown
                // without calling onFinish, so the label and clickability are reset here, and a
                // code for the new number can be requested at once.
                new_phone_layout.setVisibility(View.VISIBLE);
                tv_sendcode.setText("获取验证码");
                timer.cancel();
                tv_sendcode.setClickable(true);
            }

            @Override
            public void onFailure(String data) {

            }
        });
    }
}
