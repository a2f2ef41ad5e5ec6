/*
 * Resets a password by phone number. A text watcher checks the phone field as the user types. The
 * send-code button requests an SMS code and, on success, starts a 60-second countdown that blocks
 * resending. The submit button checks the code and new password locally before sending phone, code
 * and password to the server. On success every tracked activity is closed and LoadingActivity
 * starts; the eye button toggles whether the password field is masked.
 */
package com.sollabex.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollabex.R;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.common.JSONParser;
import com.sollabex.util.KeyboardUtils;
import com.sollabex.util.StringUtils;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.KProgressHUD;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/***
 * 忘记密码
 */
@ContentView(R.layout.activity_forget_password)
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back;

    @ViewInject(R.id.tv_fast_loading)
    private TextView tv_fast_loading;

    @ViewInject(R.id.et_passworld)
    private EditText et_passworld;

    @ViewInject(R.id.et_phone_number)
    private EditText et_phone_number;

    //清除标记
    @ViewInject(R.id.rl_number_clear)
    private RelativeLayout rl_number_clear;

    /**
     * Set to "1" only when the phone is 11 characters and StringUtils.isMobileNO accepts it,
     * otherwise "0". The submit button's background switches between blue and gray to match.
     */
    private String nextStop = "0";

    @ViewInject(R.id.iv_eye_bg)
    private ImageView iv_eye_bg;

    @ViewInject(R.id.rl_hiddenOrShow)
    private RelativeLayout rl_hiddenOrShow;

    //显示或者隐藏
    private boolean switchButton = false;


    @ViewInject(R.id.et_code)
    private EditText et_code;

    @ViewInject(R.id.tv_sendcode)
    private TextView tv_sendcode;

    /**
     * Holds the smsCode field from the last successful send response.
     */
    private String smsCode = "";

    @Override
    protected void init() {
        initData();
    }

    /**
     * Runs on every change of the phone field. Empty input hides the clear button, and any
     * non-empty input shows it. Only an 11-character number that passes the mobile check also
     * turns the button blue and hides the keyboard; for example, typing the eleventh digit of a
     * valid number does both.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //手机号
            if(et_phone_number.getText().toString().trim().equals("")){
                nextStop = "0";
                tv_fast_loading.setBackgroundResource(R.drawable.bt_gray);
                rl_number_clear.setVisibility(View.GONE);
            }else {
                if(et_phone_number.getText().toString().length() == 11 && StringUtils.isMobileNO(et_phone_number.getText().toString().trim())){
                    //号码11位且是手机号
                    nextStop = "1";
                    tv_fast_loading.setBackgroundResource(R.drawable.bt_bule01);
                    KeyboardUtils.hideKeyboard(tv_fast_loading);
                    rl_number_clear.setVisibility(View.VISIBLE);
                }else {
                    nextStop = "0";
                    tv_fast_loading.setBackgroundResource(R.drawable.bt_gray);
                    rl_number_clear.setVisibility(View.VISIBLE);
                }

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Counts down 60 seconds in one-second ticks and shows whole seconds left; 59500 ms left
     * displays "59s". onFinish restores the resend label and makes the button clickable again,
     * undoing the lock set after a successful send.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_sendcode.setText(millisUntilFinished/1000 + "s");
        }

        @Override
        public void onFinish() {
            tv_sendcode.setText("重新发送");
            tv_sendcode.setClickable(true);
        }
    };

    /**
     * The eye icon starts in its masked state to match switchButton's initial false.
     */
    private void initData() {
        et_phone_number.addTextChangedListener(textWatcher);
        fl_back.setOnClickListener(this);
        rl_number_clear.setOnClickListener(this);
        rl_hiddenOrShow.setOnClickListener(this);
        tv_sendcode.setOnClickListener(this);
        tv_fast_loading.setOnClickListener(this);
        iv_eye_bg.setBackgroundResource(R.mipmap.srk_bkj);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_back:
                //返回
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.rl_number_clear:
                //清除手机号
                et_phone_number.setText("");
                break;
            case R.id.rl_hiddenOrShow:
                //显示/隐藏密码
                KeyboardUtils.hideKeyboard(rl_hiddenOrShow);
                // switchButton true means the password is shown as plain text. Each tap flips it
                // and swaps the transformation and the icon together.
                if(switchButton){
                    et_passworld.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    switchButton = false;
                    iv_eye_bg.setBackgroundResource(R.mipmap.srk_bkj);
                }else{
                    et_passworld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    switchButton = true;
                    iv_eye_bg.setBackgroundResource(R.mipmap.srk_kj);
                }
                break;
            case R.id.tv_sendcode:
                //验证码
                if(TextUtils.isEmpty(et_phone_number.getText().toString())){
                    showToast("手机号不能为空");
                    return;
                }
                // Sending needs exactly 11 characters that StringUtils.isMobileNO accepts. This
                // check uses the untrimmed text, so surrounding spaces make it fail.
                if(et_phone_number.getText().toString().length() == 11 && StringUtils.isMobileNO(et_phone_number.getText().toString())){
                    oauthSmsCode();
                }else {
                    showToast("手机号输入有误");
                }

                break;
            case R.id.tv_fast_loading:
                //提交
                if (et_code.getText().toString().trim().equals("")) {
                    showToast( "请输入短信验证码");
                    return;
                }
                // The password is checked after trimming, so "  1234567 " counts as length 7 and
                // is rejected. The trimmed value is also what gets sent.
                if (et_passworld.getText().toString().trim().equals("") || et_passworld.getText().toString().trim().length() < 8) {
                    showToast( "请输入至少8位的新密码");
                    return;
                }
                baseUserModifyPassword();
                break;
        }

    }

    /**
     * Only a "200" code starts the countdown, disables the button and stores smsCode. Any other
     * code just dismisses the HUD with no message, while a transport failure shows a toast.
     */
    void oauthSmsCode(){
        KProgressHUD hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);

        hud.show();

        HttpUtil.oauthSmsCode(et_phone_number.getText().toString().trim(),3, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hud.dismiss();
                String resultCode = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(resultCode)) {
                    timer.start();
                    tv_sendcode.setClickable(false);
                    smsCode =  JSONParser.getStringFromJsonString("smsCode", result);
                }
            }

            @Override
            public void onFailure(String eMsg) {
                hud.dismiss();
                showToast("验证码发送失败。。");
            }
        });
    }

    /**
     * On "200" the server msg is shown, every tracked activity is closed and LoadingActivity is
     * opened. Any other code shows the server msg, or a fixed text when msg is empty.
     */
    private void baseUserModifyPassword(){
        KProgressHUD hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        HttpUtil.baseUserModifyPassword(et_phone_number.getText().toString().trim(), et_code.getText().toString().trim(), et_passworld.getText().toString().trim(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hud.dismiss();
                Log.i("baseUserRegister", result);
                String resultCode = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(resultCode)) {
                    String msg = JSONParser.getStringFromJsonString("msg", result);
                    showToast(msg);
                    ActivityTaskManeger.getInstance().closeAllActivity();
                    startAty(LoadingActivity.class);
                } else {
                    String msg = JSONParser.getStringFromJsonString("msg", result);
                    showToast(TextUtils.isEmpty(msg) ? "重置失败。。" : msg);
                }
            }

            @Override
            public void onFailure(String eMsg) {
                hud.dismiss();
                showToast("重置失败。。");
            }
        });
    }

}
