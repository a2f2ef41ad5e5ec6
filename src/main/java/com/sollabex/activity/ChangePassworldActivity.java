/*
 * Resets the password of the account tied to a phone number, using an SMS code. A watcher on the
 * phone field restyles the next button as the user types. Tapping send validates the number and
 * calls oauthSmsCode, whose success starts a 60-second countdown that keeps send unclickable.
 * Tapping next checks the code and the password and calls baseUserModifyPassword. On a "200" reply
 * it closes every tracked activity, deletes the stored user and opens LoadingActivity, so the user
 * must sign in again.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollabex.R;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.UserLocalObj;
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
 * 修改密码-手机
 */
@ContentView(R.layout.activity_change_passworld)
public class ChangePassworldActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled from the smsCode field of a successful send reply; the password request sends the
     * typed code, not this value.
     */
    private String smsCode = "";
    //返回
    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back;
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
    //新密码
    @ViewInject(R.id.et_passworld)
    private EditText et_passworld;
    //判断手机号码是否可以跳转下一步
    String nextStop = "0";

    @Override
    protected void init() {
        initData();
    }

    /**
     * 初始化
     */
    private void initData() {
        fl_back.setOnClickListener(this);
        rl_number_clear.setOnClickListener(this);
        tv_sendcode.setOnClickListener(this);
        tv_fast_loading.setOnClickListener(this);
        // The watcher is attached only to the phone field, so edits to the code or password fields
        // do not restyle the next button.
        et_phone_number.addTextChangedListener(textWatcher);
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
                // Uses the untrimmed text: the length must be exactly 11 and
                // StringUtils.isMobileNO must accept it before a code is requested.
                if (TextUtils.isEmpty(et_phone_number.getText().toString())) {
                    showToast("手机号不能为空");
                } else if (et_phone_number.getText().toString().length() == 11 && StringUtils.isMobileNO(et_phone_number.getText().toString())) {
                    oauthSmsCode();
                } else {
                    showToast("手机号输入有误");
                }
                break;
            case R.id.tv_fast_loading: //下一步
                // Next does not look at the phone field. It needs a non-blank code and a trimmed
                // password of at least 8 characters, e.g. "  abcdefgh  " trims to 8 and passes,
                // while "abcdefg" (7) is rejected.
                if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                    showToast("请输入验证码");
                    return;
                } else if (TextUtils.isEmpty(et_passworld.getText().toString().trim()) || et_passworld.getText().toString().trim().length() < 8) {
                    showToast("请输入至少8位新密码");
                    return;
                }
                baseUserModifyPassword();
                break;
        }
    }

    /**
     * 修改密码
     */
    private void baseUserModifyPassword() {
        // A dimmed spinning HUD covers the screen during the request; both callbacks dismiss it.
        KProgressHUD kProgressHUD = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        kProgressHUD.show();
        // All three values are sent trimmed, so spaces around the password are not part of the new
        // password.
        HttpUtil.baseUserModifyPassword02(et_phone_number.getText().toString().trim(), et_code.getText().toString().trim(), et_passworld.getText().toString().trim(), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                kProgressHUD.dismiss();
                Log.i("baseUserRegister", data);
                // The reply code is compared as a string; any other code leaves the screen as it
                // is, with no message.
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    showToast(JSONParser.getStringFromJsonString("msg", data));
                    // Activities are closed and the local user rows deleted before LoadingActivity
                    // starts, so the new screen finds no stored login.
                    ActivityTaskManeger.getInstance().closeAllActivity();
                    LitePal.deleteAll(UserLocalObj.class);
                    startAty(LoadingActivity.class);
                }
            }

            @Override
            public void onFailure(String data) {
                kProgressHUD.dismiss();
                showToast("修改失败。。");
            }
        });
    }

    /**
     * 发送验证码
     */
    void oauthSmsCode() {

        KProgressHUD kProgressHUD = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        kProgressHUD.show();
        // This screen passes type 3 to the SMS request; the phone-change screen passes 4 and 5 for
        // its two steps.
        HttpUtil.oauthSmsCode(et_phone_number.getText().toString().trim(), 3, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                kProgressHUD.dismiss();
                Log.i("oauthSmsCode", data);
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    // Send stays unclickable until the timer's onFinish re-enables it.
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
            // Each change recomputes the state from the whole field. Blank hides the clear button;
            // a valid 11-character number turns next blue and hides the keyboard; anything else
            // leaves next gray. The colour is only a cue, because onClick runs its own checks.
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
            // Integer division truncates the remaining milliseconds, e.g. 42750 ms left shows
            // "42s".
            tv_sendcode.setText(l / 1000 + "s");
        }


        @Override
        public void onFinish() {
            // Runs only when the countdown reaches zero, not after cancel, and lets the user
            // request another code.
            tv_sendcode.setText("重新发送");
            tv_sendcode.setClickable(true);
        }
    };
}
