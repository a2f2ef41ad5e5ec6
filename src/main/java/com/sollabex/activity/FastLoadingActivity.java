/*
 * Signs a user in with a phone number and an SMS code. Sending a code first validates the number,
 * then requests the code and starts a 60-second countdown that blocks resending. Login chains
 * three requests: the SMS login stores the token in the local user record, the current-user call
 * adds grid and identity fields, and the permission call stores the incident-reporting flag before
 * every open screen is closed and MainActivity opens. One progress overlay, held in hud, spans the
 * whole chain, and each step dismisses it when the chain stops early or ends.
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
import com.sollabex.bean.FastLoadingObj;
import com.sollabex.bean.LoadGongZuoTaiObj;
import com.sollabex.bean.UserInfoObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.KeyboardUtils;
import com.sollabex.util.StringUtils;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.KProgressHUD;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 快速登录界面
 */
@ContentView(R.layout.activity_fast_loading)   // activity加载布局
public class FastLoadingActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.et_code)
    private EditText et_code;
    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back;
    @ViewInject(R.id.tv_sendcode)
    private TextView tv_sendcode;
    @ViewInject(R.id.et_phone_number)
    private EditText  et_phone_number;
    @ViewInject(R.id.tv_fast_loading)
    private TextView  tv_fast_loading;

    @ViewInject(R.id.rl_number_clear)
    private RelativeLayout rl_number_clear;


    /**
     * Set from the "smsCode" field of a successful send response.
     */
    private String smsCode = "";
    /**
     * Holds "1" while the typed number passes the 11-character and isMobileNO checks and "0"
     * otherwise; the text watcher keeps it current.
     */
    private String nextStop = "0";

    @Override
    protected void init() {
        // The watcher is attached before any typing, so the login button colour and the clear icon
        // follow the phone field from the first character.
        et_phone_number.addTextChangedListener(textWatcher);
        initData();
    }

    private void initData() {
        fl_back.setOnClickListener(this);
        rl_number_clear.setOnClickListener(this);
        tv_sendcode.setOnClickListener(this);
        tv_fast_loading.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_back:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.rl_number_clear:
                et_phone_number.setText("");
                break;
            case R.id.tv_sendcode:
                // Three cases: an empty field shows one message; exactly 11 characters that pass
                // isMobileNO send the code; anything else, such as 10 digits, shows the
                // input-error message. The length is checked on the untrimmed text.
                if (TextUtils.isEmpty(et_phone_number.getText().toString())){
                    showToast("手机号不能为空");
                } else if (et_phone_number.getText().toString().length() == 11 && StringUtils.isMobileNO(et_phone_number.getText().toString())) {
                    oauthSmsCode();
                } else {
                    showToast("手机号输入有误");
                }
                break;
            case R.id.tv_fast_loading:
                // Only the code field is checked here; the phone number is read again, trimmed,
                // when the login request is built.
                if(et_code.getText().toString().trim().equals("")){
                    showToast("请输入短信验证码");
                }else {
                    baseSmsLogin();
                }
                break;
        }
    }


    /**
     * Shared by baseSmsLogin, gridUserInfoLoadCurrentInfo and jurisdiction, so the overlay shown
     * at login is dismissed by whichever step ends the chain.
     */
    private KProgressHUD hud;
    private void baseSmsLogin() {
        hud = KProgressHUD.create(mActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        HttpUtil.baseSmsLogin(et_phone_number.getText().toString().trim(), et_code.getText().toString().trim(),new HttpCallBack() {

            @Override
            public void onSuccess(String result) {
                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)) {
                    FastLoadingObj fastLoadingObj = JSONParser.JSON2Object(result, FastLoadingObj.class);
                    // An existing local user record is updated in place; a new one is made only
                    // when none is stored.
                    UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();
                    if ( userLocalObj == null){
                        userLocalObj = new UserLocalObj();
                    }
                    // The stored token is the token type, one space, then the access token, so
                    // type T and token X give "T X". The save time is kept next to the refresh
                    // token.
                    userLocalObj.setToken(fastLoadingObj.getData().getTokenType()+" "+fastLoadingObj.getData().getAccessToken());
                    userLocalObj.setJust_look(false);
                    userLocalObj.setCurTimeLong( String.valueOf(StringUtils.getCurTimeLong()) );
                    userLocalObj.setRefreshToken(fastLoadingObj.getData().getRefreshToken());
                    userLocalObj.save();
                    showToast(JSONParser.getStringFromJsonString("msg", result));

                    // The overlay stays up on success because the next two requests continue under
                    // it; a non-200 code instead dismisses it and shows the server's message.
                    gridUserInfoLoadCurrentInfo();
                } else {
                    hud.dismiss();
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                }
            }

            @Override
            public void onFailure(String ex) {
                hud.dismiss();
                showToast("登录失败。。");
            }

        });
    }



    /**
     * Second step of the login chain: it updates the stored local record with the user's street,
     * community, grid, population, id, phone and real name.
     */
    private void gridUserInfoLoadCurrentInfo() {
        HttpUtil.gridUserInfoLoadCurrentInfo(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // User info is written only after the response code is checked, so the data is
                // present here.
                String code = JSONParser.getStringFromJsonString("code", result);
                if (!"200".equals(code)) {
                    hud.dismiss();
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                    return;
                }
                UserInfoObj.DataBean userInfoObj = JSONParser.JSON2Object(result, UserInfoObj.class).getData();
                UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();
                if ( userLocalObj == null){
                    userLocalObj = new UserLocalObj();
                }
                userLocalObj.setStreetname(userInfoObj.getStreetName());
                userLocalObj.setCommunityname(userInfoObj.getCommunityName());
                userLocalObj.setGridname(userInfoObj.getGridName());
                userLocalObj.setGridId(userInfoObj.getGridId());
                userLocalObj.setPopulationId(userInfoObj.getPopulationId());
                userLocalObj.setUserId(userInfoObj.getId());
                userLocalObj.setPhone(userInfoObj.getPhone());
                userLocalObj.setRealName(userInfoObj.getRealName());
                userLocalObj.save();
                // Permissions are loaded only after this save, because jurisdiction reads the user
                // id from the stored record.
                jurisdiction();
            }

            @Override
            public void onFailure(String ex) {
                // A failed request ends the chain with only the overlay removed, and the user
                // stays on this screen.
                hud.dismiss();
            }
        });
    }
    /**
     * Result of the permission scan; it keeps its earlier value, false by default, when the
     * response has no matching node.
     */
    private boolean incidentas_reportings;
    private List<LoadGongZuoTaiObj.DataBean.MenuNodesBean> menuNodes;
    private List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean> childList;

    /**
     * Final login step: it loads the menu nodes for the stored user id and looks for the
     * "incidentas" node and its "incidentas_reportings" child.
     */
    private void jurisdiction() {
        HttpUtil.loadGongzuotai(2, ConstantParser.getUserLocalObj().getUserId(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hud.dismiss();
                Log.i("权限", result);

                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)) {
                    LoadGongZuoTaiObj loadGongZuoTaiObj = JSONParser.JSON2Object(result, LoadGongZuoTaiObj.class);
                    LoadGongZuoTaiObj.DataBean dataBean = loadGongZuoTaiObj.getData();
                    menuNodes = dataBean.getMenuNodes();
                    // Every top-level node is scanned, and under each "incidentas" node every
                    // child is checked, so if several children carry "incidentas_reportings" the
                    // last one decides. A permission of 0 gives false and any other value, such as
                    // 1, gives true.
                    if ( menuNodes.size() > 0){
                        for (int i = 0; i < menuNodes.size(); i++) {
                            String code1 = menuNodes.get(i).getCode();
                            if ( code1.equals("incidentas")){
                                childList = menuNodes.get(i).getChildList();
                                for (int j = 0; j < childList.size(); j++) {
                                    String code2 = childList.get(j).getCode();
                                    if ( code2.equals("incidentas_reportings")){
                                        int permission = childList.get(j).getPermission();
                                        if ( permission != 0){
                                            incidentas_reportings = true;
                                        }else {
                                            incidentas_reportings = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();
                    if ( userLocalObj == null){
                        userLocalObj = new UserLocalObj();
                    }
                    userLocalObj.setIncidentas_reportings(incidentas_reportings);
                    userLocalObj.save();

                    // Every open screen is closed before MainActivity starts, so going back from
                    // the main screen does not return to login. A non-200 code only removes the
                    // overlay.
                    ActivityTaskManeger.getInstance().closeAllActivity();
                    startAty(MainActivity.class);
                }
            }

            @Override
            public void onFailure(String ex) {
                hud.dismiss();

            }
        });
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // An empty field greys the login button and hides the clear icon. Any text shows the
            // clear icon, and only a valid 11-character mobile number turns the button blue and
            // hides the keyboard.
            if (et_phone_number.getText().toString().trim().equals("")) {
                nextStop = "0";
                tv_fast_loading.setBackgroundResource(R.drawable.bt_gray);
                rl_number_clear.setVisibility(View.GONE);
            } else {
                if (et_phone_number.getText().toString().length() == 11 && StringUtils.isMobileNO(et_phone_number.getText().toString().trim() )) {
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
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Counts down 60 seconds in one-second ticks, writing the whole seconds left into the send
     * label, so 42500 ms left shows "42s". On finish the label offers a resend and the view
     * becomes clickable again.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_sendcode.setText(millisUntilFinished / 1000+"s");

        }

        @Override
        public void onFinish() {
            tv_sendcode.setText("重新发送");
            tv_sendcode.setClickable(true);
        }
    };


    /**
     * Requests a code for the trimmed phone number under its own local overlay, which is separate
     * from the login hud field.
     */
    void oauthSmsCode(){
        final KProgressHUD hud = KProgressHUD.create(mActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        HttpUtil.oauthSmsCode(et_phone_number.getText().toString().trim(), 2, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                hud.dismiss();
                String code = JSONParser.getStringFromJsonString("code", result);
                // The countdown and the click lock start only on code "200"; other codes just
                // dismiss the overlay with no message, and the user can tap again.
                if ("200".equals(code)) {
                    //开始倒计时，倒计时期间不可重发
                    timer.start();
                    tv_sendcode.setClickable(false);
                    smsCode = JSONParser.getStringFromJsonString("smsCode", result);
                }
            }

            @Override
            public void onFailure(String ex) {
                hud.dismiss();
                showToast("验证码发送失败。。");

            }
        });
    }


}
