/*
 * Account-and-password login screen that, after a successful login, chains three requests before
 * opening the main screen. init attaches the listeners and skips straight to MainActivity when the
 * stored local user already has a phone number. A login tap runs baseOauthToken, which shows a
 * progress HUD and saves the token; gridUserInfoLoadCurrentInfo then saves the profile fields, and
 * jurisdiction saves the reporting permission and opens MainActivity. The HUD is dismissed at
 * whichever step ends the chain. A 504 failure, or a call to refreshToken, fills loadDataObj with
 * a captcha image and token and shows the captcha row, so the next login sends the typed code with
 * that token.
 */
package com.sollabex.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollabex.R;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.FastLoadingObj;
import com.sollabex.bean.LoadDataObj;
import com.sollabex.bean.LoadGongZuoTaiObj;
import com.sollabex.bean.UserInfoObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.KeyboardUtils;
import com.sollabex.util.LogUtil;
import com.sollabex.util.StringUtils;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.KProgressHUD;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 账号登录
 */
@ContentView(R.layout.activity_loading)
public class LoadingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag passed to LogUtil.printJson for the login reply.
     */
    private static final String TAG = LoadingActivity.class.getSimpleName();
    //清除
    @ViewInject(R.id.rl_number_clear)
    private RelativeLayout rl_number_clear;
    //隐藏或显示
    @ViewInject(R.id.rl_hiddenOrShow)
    private RelativeLayout rl_hiddenOrShow;
    //忘记密码
    @ViewInject(R.id.tv_forget_password)
    private TextView tv_forget_password;
    //登录按钮
    @ViewInject(R.id.tv_loading)
    private TextView tv_loading;
    //手机号码
    @ViewInject(R.id.et_account_number)
    private EditText et_account_number;
    //手机密码
    @ViewInject(R.id.et_passworld)
    private EditText et_passworld;
    //显示或者隐藏图片
    @ViewInject(R.id.iv_eye_bg)
    private ImageView iv_eye_bg;
    //切换
    @ViewInject(R.id.tv_fast_loading)
    private TextView tv_fast_loading;
    /**
     * 验证码
     */
    //包含图片和输入框
    @ViewInject(R.id.rl_sms_code)
    LinearLayout rl_sms_code;
    //验证码的输入
    @ViewInject(R.id.et_sms_code)
    EditText et_sms_code;
    //验证码的图片
    @ViewInject(R.id.iv_sms_code)
    ImageView iv_sms_code;
    //能否跳下一步的判断
    private String nextStop="0";
    //密码是否显示，默认false 隐藏
    private boolean switchButton = false;
    /**
     * A new HUD is created on each login attempt; it stays visible across the three chained
     * requests and is dismissed only by the callback that ends the chain.
     */
    private KProgressHUD hud;
    /**
     * Filled from a 504 login failure or a refreshToken reply; its captchaToken is sent with the
     * typed code whenever the captcha row is visible.
     */
    private LoadDataObj loadDataObj;
    /*** 权限*/
    private List<LoadGongZuoTaiObj.DataBean.MenuNodesBean> menuNodes;
    /*** 权限*/
    private List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean> childList;
    /**
     * Set in jurisdiction from the permission of the child node coded incidentas_reportings; if no
     * such node is found it keeps its previous value, false on the first run.
     */
    private boolean incidentas_reportings;


    @Override
    protected void init() {
        // Listeners are attached before the auto-skip check, so the screen still works when no
        // user is stored.
        initData();
        UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();
        // In this class the phone is written only by gridUserInfoLoadCurrentInfo, so a non-empty
        // phone means an earlier login got past the profile step.
        if (userLocalObj != null && userLocalObj.getPhone()!=null&&!userLocalObj.getPhone().equals("")) {
            // Closing the activity stack first means Back from MainActivity cannot return to this
            // login screen.
            ActivityTaskManeger.getInstance().closeAllActivity();
            startAty(MainActivity.class);
        }
    }

    private void initData() {
        //手机号输入监听
        et_account_number.addTextChangedListener(textWatcher);
        //设置密码输入框的光标移动
        et_passworld.addTextChangedListener(textWatcherTwo);
        // The initial image is the hidden-password one, which matches switchButton starting as
        // false.
        iv_eye_bg.setBackgroundResource(R.mipmap.srk_bkj);
        rl_number_clear.setOnClickListener(this);
        rl_hiddenOrShow.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        tv_fast_loading.setOnClickListener(this);
        //登录
        tv_loading.setOnClickListener(this);
        // Tapping the captcha image asks for a new captcha through refreshToken.
        iv_sms_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //清空手机号码的输入
            case R.id.rl_number_clear:
                et_account_number.setText("");
                break;
                //切换切换快速登录和登录的按钮
            case R.id.tv_fast_loading:
                startAty(FastLoadingActivity.class);
                break;
                //点击小眼睛的切换，显示或者隐藏密码
            case R.id.rl_hiddenOrShow:
                // The keyboard is hidden before the password's display mode is toggled.
                KeyboardUtils.hideKeyboard(rl_hiddenOrShow);
                // switchButton true means the password is currently shown, so this branch masks it
                // again and restores the hidden-eye image.
                if (switchButton) {
                    et_passworld.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    switchButton = false;
                    iv_eye_bg.setBackgroundResource(R.mipmap.srk_bkj);
                } else {
                    // HideReturnsTransformationMethod shows the password as plain text.
                    et_passworld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    switchButton = true;
                    iv_eye_bg.setBackgroundResource(R.mipmap.srk_kj);
                }
                break;
                //启动忘记密码界面
            case R.id.tv_forget_password:
                startAty(ForgetPasswordActivity.class);
                break;
                //登录
            case R.id.tv_loading:
                //有验证码时带上验证码登录
                if(rl_sms_code.getVisibility()==View.VISIBLE) {
                    // A visible captcha row means a captcha was fetched, so an empty code blocks
                    // the login with a toast.
                    if (TextUtils.isEmpty(et_sms_code.getText().toString().trim())) {
                        showToast("请输入验证码");
                        return;
                    }
                    // The trimmed account, password and code are sent with the captcha token from
                    // the last fetched loadDataObj; return skips the plain login below.
                    baseOauthToken(et_account_number.getText().toString().trim(), et_passworld.getText().toString().trim(), et_sms_code.getText().toString().trim(), loadDataObj.getData().getCaptchaToken());
                    return;
                }
                // Without a captcha, empty strings are sent for both the code and the token.
                baseOauthToken(et_account_number.getText().toString().trim(), et_passworld.getText().toString().trim(),"","");
                break;
                case R.id.iv_sms_code:
                    refreshToken();
                    break;
        }
    }

    //是否输入11位数字
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The field's own text is read rather than s. Empty text turns the button gray and
            // hides the clear control.
            if (et_account_number.getText().toString().trim().equals("")) {
                nextStop = "0";
                tv_loading.setBackgroundResource(R.drawable.bt_gray);
                rl_number_clear.setVisibility(View.GONE);
            } else if (et_account_number.getText().toString().length() == 11 && StringUtils.isMobileNO(et_account_number.getText().toString())) {
                nextStop = "1";
                tv_loading.setBackgroundResource(R.drawable.bt_bule01);
                //这里是隐藏键盘的
                KeyboardUtils.hideKeyboard(tv_loading);
                rl_number_clear.setVisibility(View.VISIBLE);
            } else {
                // Any other non-empty input keeps the button gray but shows the clear control.
                nextStop = "0";
                tv_loading.setBackgroundResource(R.drawable.bt_gray);
                rl_number_clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    };

    //设置密码输入框的光标移动到最后面
    private TextWatcher textWatcherTwo = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //光标设置到最后面
            et_passworld.setSelection(s.toString().length());
        }

    };


    /**
     * 账号登录
     * @param account
     * @param password
     * @param smsCode
     * @param captchaToken
     */
    private void baseOauthToken(String account, String password, String smsCode,String captchaToken) {
        // Indeterminate spinner with the background dimmed to half.
        hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        HttpUtil.baseOauthToken(account, password, smsCode,captchaToken, new HttpCallBack() {
            @Override
            public void onSuccess(String jsonData) {
                LogUtil.printJson(TAG, "账号登录", jsonData);
                // The reply's code field is read as a string and compared with "200".
                String code = JSONParser.getStringFromJsonString("code", jsonData);

                if ("200".equals(code)) {
                    FastLoadingObj fastLoadingObj = JSONParser.JSON2Object(jsonData, FastLoadingObj.class);
                    UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();
                    if (userLocalObj == null) {
                        userLocalObj = new UserLocalObj();
                    }
                    // The token is stored as the type and the access token joined by one space;
                    // for example, type "Bearer" and token "abc" give "Bearer abc".
                    userLocalObj.setToken(fastLoadingObj.getData().getTokenType() + " " + fastLoadingObj.getData().getAccessToken());
                    userLocalObj.setJust_look(false);
                    // Records the login time from StringUtils.getCurTimeLong as a string, next to
                    // the refresh token saved below.
                    userLocalObj.setCurTimeLong(String.valueOf(StringUtils.getCurTimeLong()));
                    userLocalObj.setRefreshToken(fastLoadingObj.getData().getRefreshToken());//保存刷新token
                    userLocalObj.save();
                    showToast(JSONParser.getStringFromJsonString("msg", jsonData));
                    // The HUD is deliberately left showing here; the chain continues to the
                    // profile request.
                    gridUserInfoLoadCurrentInfo();
                }else {
                    // On a non-200 reply the HUD is closed and the server message is shown. If the
                    // message contains the captcha-error text, a fresh captcha is fetched.
                    hud.dismiss();
                    showToast(JSONParser.getStringFromJsonString("msg", jsonData));
                    if (JSONParser.getStringFromJsonString("msg", jsonData).contains("验证码错误")) {
                        refreshToken();
                    }
                }
            }

            @Override
            public void onFailure(String jsonData) {
                hud.dismiss();
                String error_code = JSONParser.getStringFromJsonString("code", jsonData);
                // A 504 reply carries captcha data in its data field, which is handled here.
                if ("504".equals(error_code)) {
                    String data = JSONParser.getStringFromJsonString("data", jsonData);
                    Gson gson = new Gson();
                    // The raw data value is wrapped under a data key so Gson can map it onto
                    // LoadDataObj; Gson's lenient parsing accepts the unquoted key.
                    String json1 = "{data : " + data + "}";
                    loadDataObj = gson.fromJson(json1, new TypeToken<LoadDataObj>() {}.getType()); //定义泛型
                     loadDataObj.getData().getCaptchaImage();
                    // The captcha image string is split on commas and the second piece is decoded
                    // as Base64; for example, "head,payload" yields "payload".
                    String[] split = loadDataObj.getData().getCaptchaImage().split(",");
                    String sms = split[1];
                    Bitmap bitmap = base64ToBitmap(sms);
                    // If decoding gives no bitmap, the captcha row is left as it was.
                    if(bitmap!=null){
                        rl_sms_code.setVisibility(View.VISIBLE);
                     iv_sms_code.setImageBitmap(bitmap);
                    }

                }
            }
        });
    }
    /*** 加载用户的当前机构和网格信息*/
    private void gridUserInfoLoadCurrentInfo() {
        // This is the second step of the login chain; it runs only after the token has been saved.
        HttpUtil.gridUserInfoLoadCurrentInfo(new HttpCallBack() {
            @Override
            public void onSuccess(String jsonData) {
                String code = JSONParser.getStringFromJsonString("code", jsonData);
                // A non-200 reply ends the chain here: the HUD is closed and the message is shown.
                if (!"200".equals(code)) {
                    hud.dismiss();
                    showToast(JSONParser.getStringFromJsonString("msg", jsonData));
                    return;
                }
                // The street, community, grid, population, user id, phone and real name are copied
                // from the reply into the local user object, creating one if none exists.
                UserInfoObj userInfoObj = JSONParser.JSON2Object(jsonData, UserInfoObj.class);
                UserInfoObj.DataBean dataBean = userInfoObj.getData();
                UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();
                if (userLocalObj == null) {
                    userLocalObj = new UserLocalObj();
                }
                  /*** 获取current的信息*/
                userLocalObj.setStreetname(dataBean.getStreetName());
                userLocalObj.setCommunityname(dataBean.getCommunityName());
                userLocalObj.setGridname(dataBean.getGridName());
                userLocalObj.setGridId(dataBean.getGridId());
                userLocalObj.setPopulationId(dataBean.getPopulationId());
                userLocalObj.setUserId(dataBean.getId());
                userLocalObj.setPhone(dataBean.getPhone());
                userLocalObj.setRealName(dataBean.getRealName());
                // This save must come before jurisdiction, because that method reads the userId
                // back through ConstantParser.
                userLocalObj.save();
                jurisdiction();
            }

            @Override
            public void onFailure(String jsonData) {
                hud.dismiss();
            }
        });
    }
    /*** 权限判断，保存上报事件权限后进入主页*/
    private void jurisdiction() {
        // The user id comes from the local object saved in the previous step.
        HttpUtil.loadGongzuotai(2, ConstantParser
                .getUserLocalObj().getUserId(), new HttpCallBack() {
            @Override
            public void onSuccess(String jsonData) {
                // The HUD is closed on every success reply, including non-200 ones, which leave
                // the user on this screen.
                hud.dismiss();
                Log.i("权限", jsonData);
                String code = JSONParser.getStringFromJsonString("code", jsonData);
                if ("200".equals(code)) {
                    LoadGongZuoTaiObj loadGongZuoTaiObj = JSONParser.JSON2Object(jsonData, LoadGongZuoTaiObj.class);
                    LoadGongZuoTaiObj.DataBean dataBean = loadGongZuoTaiObj.getData();
                    menuNodes = dataBean.getMenuNodes();
                    // The scan looks for the menu node coded incidentas and then its child coded
                    // incidentas_reportings; a non-zero permission sets the flag to true and zero
                    // sets it to false.
                    if (menuNodes.size() > 0) {
                        for (int i = 0; i < menuNodes.size(); i++) {

                            if (menuNodes.get(i).getCode().equals("incidentas")) {
                                childList = menuNodes.get(i).getChildList();
                                for (int i1 = 0; i1 < childList.size(); i1++) {
    /*** 权限配置
     *  permission 为0 表示没有各权限， 1 表示 有权限
     *  incidentas_reportings 报事权限，根据此权限，控制 上报事件按钮的显示
     * */
                                    if (childList.get(i1).getCode().equals("incidentas_reportings")) {
                                        if (childList.get(i1).getPermission()!=0){
                                            incidentas_reportings = true;
                                        }else {
                                            incidentas_reportings = false;
                                        }

                                    }

                                }
                            }
                        }

                    }
                    // The flag is saved to the local user object, then the activity stack is
                    // cleared and the main screen opens.
                    UserLocalObj userLocalObj = ConstantParser
                           .getUserLocalObj();
                    if (userLocalObj == null){
                      userLocalObj  = new UserLocalObj();
                    }
                    userLocalObj.setIncidentas_reportings(incidentas_reportings);
                    userLocalObj.save();
                    ActivityTaskManeger.getInstance().closeAllActivity();
                    startAty(MainActivity.class);
                }
            }

            @Override
            public void onFailure(String jsonData) {
                hud.dismiss();
            }
        });
    }
    /**刷新验证码*/
    private void refreshToken() {
        // Fetches a new captcha; a 200 reply is parsed just like the 504 login failure. A failed
        // request is ignored, so the old image stays.
        HttpUtil.refreshToken(new HttpCallBack() {
            @Override
            public void onSuccess(String jsonData) {
                String code = JSONParser.getStringFromJsonString("code", jsonData);
                if ("200".equals(code)) {
                    String data = JSONParser.getStringFromJsonString("data", jsonData);
                    Gson gson = new Gson();
                    // The same wrapping under a data key as in the 504 path, so both paths fill
                    // loadDataObj in the same way.
                    String json1 = "{data : " + data + "}";
                    loadDataObj = gson.fromJson(json1, new TypeToken<LoadDataObj>() {
                    }.getType()); //定义泛型
                    loadDataObj.getData().getCaptchaImage();
                    String[] split = loadDataObj.getData().getCaptchaImage().split(",");
                    String sms = split[1];
                    Bitmap bitmap = base64ToBitmap(sms);
                    if (bitmap != null) {
                        rl_sms_code.setVisibility(View.VISIBLE);
                        iv_sms_code.setImageBitmap(bitmap);
                    }

                }
            }

            @Override
            public void onFailure(String jsonData) {

            }
        });
    }
    //将base64转换成bitmap图片
    private  Bitmap base64ToBitmap(String base64String) {
        // Decodes with Base64.DEFAULT. An invalid Base64 string throws and is caught here, and
        // BitmapFactory returns null for bytes that are not an image, so callers receive null in
        // both cases.
        try {
            byte[] decode = Base64.decode(base64String, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
