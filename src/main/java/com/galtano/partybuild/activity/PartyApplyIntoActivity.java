/*
 * Collects a membership application: it shows the stored user profile, gathers the remaining
 * answers from text fields and pick-list dialogs, validates them and posts them. All input lands
 * in the single mParamsBean. updateUserInfo copies the profile values in once. Each EditText
 * watcher overwrites its own field on every edit, and the dialog callbacks store the chosen
 * values. Tapping submit runs checkField, and only when it passes does submitData convert the bean
 * to a map and post it, with the button disabled while the request is pending.
 */
package com.galtano.partybuild.activity;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sollabex.R;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.galtano.partybuild.bean.PartyApplyIntoParamsBean;
import com.galtano.partybuild.bean.PartyUserBaseInfoBean;
import com.galtano.partybuild.repository.PartySelectDataManager;
import com.galtano.partybuild.repository.PartyUserInfoManager;
import com.galtano.partybuild.utils.MyToast;
import com.galtano.partybuild.widget.time_select.SelectTimeDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.xutils.common.util.LogUtil;

/**
 * 申请入党页面
 */
public class PartyApplyIntoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_apply_sex)
    TextView mTvApplySex;
    @BindView(R.id.tv_apply_birthday)
    TextView mTvApplyBirthday;
    @BindView(R.id.id_apply_idcard)
    TextView mIdApplyIdcard;
    @BindView(R.id.tv_apply_phone)
    TextView mTvApplyPhone;
    @BindView(R.id.tv_apply_nation)
    TextView mTvApplyNation;
    @BindView(R.id.et_apply_native_place)
    EditText mEtApplyNativePlace;
    @BindView(R.id.tv_apply_culture)
    TextView mTvApplyCulture;
    @BindView(R.id.et_apply_home_address)
    EditText mEtApplyHomeAddress;
    @BindView(R.id.et_apply_unit_address)
    EditText mEtApplyUnitAddress;
    @BindView(R.id.tv_apply_into_time)
    TextView mTvApplyIntoTime;
    @BindView(R.id.ll_apply_into_time)
    RelativeLayout mLlApplyIntoTime;
    @BindView(R.id.tv_apply_party_type)
    TextView mTvApplyPartyType;
    @BindView(R.id.et_apply_source_info)
    EditText mEtApplySourceInfo;
    @BindView(R.id.tv_apply_into_bt)
    TextView mTvApplyIntoBt;

    /**
     * The only data that is submitted. The views just display values, so a field the user never
     * touched keeps its initial value, and checkField treats an empty string or a zero id as
     * missing.
     */
    PartyApplyIntoParamsBean mParamsBean = new PartyApplyIntoParamsBean();
    /**
     * Built on the first nation tap and reused afterwards. The culture and party-type pickers
     * build a fresh dialog on every tap instead.
     */
    AlertDialog nationDialog;

    @Override
    protected void onCreated() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_party_record_apply_into_layout;
    }

    @Override
    protected void initUI() {
        mIvBack.setOnClickListener(view -> {
            finish();
        });

        // With no stored profile the header views keep their layout defaults and the profile
        // fields in mParamsBean stay unset. checkField does not look at those fields, so
        // submission is still possible.
        PartyUserBaseInfoBean userInfo = PartyUserInfoManager.getUserInfo();
        if (userInfo != null) {
            updateUserInfo(userInfo);
        }
        //绑定监听
        initListener();
    }

    /**
     * Fills the header and copies the same values into mParamsBean so the request matches what is
     * shown. The birthday is displayed via getBirthdayStr but stored via getBirthdayYMD, so the
     * two can be formatted differently.
     */
    private void updateUserInfo(PartyUserBaseInfoBean bean) {
        // If loading headSculpture fails, the default header icon is shown instead.
        Glide.with(mContext)
                .load(bean.headSculpture)
                .error(R.mipmap.party_default_header_icon)
                .into(mIvAvatar);
        mTvName.setText(bean.name);
        // Only gender 1 shows the male label; every other value, 0 included, shows the female
        // label. The raw number is what gets submitted.
        if (bean.gender == 1) {
            mTvApplySex.setText("男");
        } else {
            mTvApplySex.setText("女");
        }
        mTvApplyBirthday.setText(bean.getBirthdayStr());
        mIdApplyIdcard.setText(bean.idCardNo);
        mTvApplyPhone.setText(bean.phoneNumber);

        //更新本地参数在提交使用
        mParamsBean.gender = bean.gender;
        mParamsBean.birthday = bean.getBirthdayYMD();
        mParamsBean.idCardNo = bean.idCardNo;
        mParamsBean.phoneNumber = bean.phoneNumber;
        mParamsBean.headSculpture = bean.headSculpture;
        mParamsBean.name = bean.name;
    }

    /**
     * Adds one watcher per free-text field, each writing only its own bean field in
     * afterTextChanged. The bean therefore always mirrors the latest text, and submit never has to
     * read the EditTexts.
     */
    protected void initListener() {
        //籍贯
        mEtApplyNativePlace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box gives an empty string rather than null. checkField rejects both
                // the same way.
                if (s == null) {
                    mParamsBean.nativePlace = null;
                } else {
                    mParamsBean.nativePlace = s.toString();
                }
            }
        });

        //现住地址
        mEtApplyHomeAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    mParamsBean.residentialAddress = null;
                } else {
                    mParamsBean.residentialAddress = s.toString();
                }
            }
        });

        //单位地址
        mEtApplyUnitAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    mParamsBean.unitAddress = null;
                } else {
                    mParamsBean.unitAddress = s.toString();
                }
            }
        });

        //原组织信息
        mEtApplySourceInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    mParamsBean.organizationInfo = null;
                } else {
                    mParamsBean.organizationInfo = s.toString();
                }
            }
        });
    }

    @OnClick({R.id.ll_apply_nation, R.id.ll_apply_culture, R.id.ll_apply_into_time, R.id.ll_apply_party_type, R.id.tv_apply_into_bt})
    public void onViewClicked(View view) {
        // Every id listed in @OnClick has a case here; a new id added to the annotation without a
        // case would be silently ignored.
        switch (view.getId()) {
            case R.id.ll_apply_nation:
                //更新 民族信息
                if (nationDialog == null) {
                    nationDialog = new AlertDialog.Builder(mContext)
                            .setItems(PartySelectDataManager.PARTY_NATION_LIST, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The nation is stored as the list text itself, not as the
                                    // index i.
                                    mParamsBean.nation = PartySelectDataManager.PARTY_NATION_LIST[i];
                                    mTvApplyNation.setText(mParamsBean.nation);
                                    LogUtil.d("party apply: select nation = " + mParamsBean.nation);
                                }
                            }).create();
                }
                nationDialog.show();
                break;
            case R.id.ll_apply_culture:
                //更新 文化程度信息
                new AlertDialog.Builder(mContext)
                        .setItems(PartySelectDataManager.PARTY_CULTURE_TYPE_LIST, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The id is one-based: tapping the first item gives i = 0 and
                                // educationId = 1. This leaves 0 meaning nothing chosen, which
                                // checkField rejects.
                                mParamsBean.educationId = i + 1;
                                mTvApplyCulture.setText(PartySelectDataManager.PARTY_CULTURE_TYPE_LIST[i]);
                                LogUtil.d("party apply: select educationId = " + mParamsBean.educationId);
                            }
                        }).show();
                break;
            case R.id.ll_apply_into_time:
                //保存 入党时间
                SelectTimeDialog dialog = new SelectTimeDialog(mContext);
                // Each tap opens a new picker preset to the current moment, not to a previously
                // chosen date.
                dialog.refreshStyle(SelectTimeDialog.STYLE.YEAR_DAY);
                dialog.setData(new Date());
                dialog.setOnEventListener(new SelectTimeDialog.OnEventListener() {
                    @Override
                    public void done(Date date) {
                        // The request gets the full date-time string while the row shows only the
                        // date part. Both are formatted from the same Date, so they always agree.
                        mParamsBean.partyDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
                        String ymdDateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
                        mTvApplyIntoTime.setText(ymdDateStr);
                    }
                });
                dialog.show();
                break;
            case R.id.ll_apply_party_type:
                //保存 党员类别
                new AlertDialog.Builder(mContext)
                        .setItems(PartySelectDataManager.PARTY_YUAN_TYPE_LIST, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Same one-based scheme as education: the third item, i = 2, is
                                // stored as 3, and 0 stays reserved for unset.
                                mParamsBean.partyCategoryId = i + 1;
                                mTvApplyPartyType.setText(PartySelectDataManager.PARTY_YUAN_TYPE_LIST[i]);
                                LogUtil.d("party apply: select partyCategoryId = " + mParamsBean.partyCategoryId);
                            }
                        }).show();
                break;
            case R.id.tv_apply_into_bt:
                // When validation fails, checkField has already shown its prompt and nothing is
                // sent.
                if (checkField()) {
                    //提交数据
                    submitData();
                }
                break;
        }
    }

    private void submitData() {
        //点击去掉，防止多次点击
        mTvApplyIntoBt.setEnabled(false);

        HttpUtil.postPartyApplyInto(covertParams(mParamsBean), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("postPartyApplyInto: result = " + result);
                // The local record status is changed before finish, so it is already updated when
                // this screen closes.
                PartyUserInfoManager.updateRecordStatus(3); //更新用户信息
                MyToast.showToast("提交成功");
                finish();
            }

            @Override
            public void onFailure(String error) {
                LogUtil.d("postPartyApplyInto: error = " + error);
                MyToast.showToast("提交失败");
                mTvApplyIntoBt.setEnabled(true);
            }
        });
    }

    /**
     * Maps each bean field to a key with the same name. Unset values go in as they are: null for
     * text, 0 for the ids.
     */
    private Map<String, Object> covertParams(PartyApplyIntoParamsBean mParamsBean) {
        Map<String, Object> params = new HashMap<>();
        params.put("gender", mParamsBean.gender);
        params.put("birthday", mParamsBean.birthday);
        params.put("idCardNo", mParamsBean.idCardNo);
        params.put("phoneNumber", mParamsBean.phoneNumber);
        params.put("headSculpture", mParamsBean.headSculpture);
        params.put("name", mParamsBean.name);
        params.put("nation", mParamsBean.nation);
        params.put("nativePlace", mParamsBean.nativePlace);
        params.put("educationId", mParamsBean.educationId);
        params.put("residentialAddress", mParamsBean.residentialAddress);
        params.put("unitAddress", mParamsBean.unitAddress);
        params.put("partyDate", mParamsBean.partyDate);
        params.put("partyCategoryId", mParamsBean.partyCategoryId);
        params.put("organizationInfo", mParamsBean.organizationInfo);
        return params;
    }

    /**
     * Checks the user-entered fields in screen order and stops at the first gap, showing one
     * prompt and returning false. For example, with a nation picked but native place empty, only
     * the native-place prompt appears. Profile fields copied from the user info are not checked.
     */
    private boolean checkField() {
        if (TextUtils.isEmpty(mParamsBean.nation)) {
            MyToast.showToast("请选择民族");
            return false;
        }

        if (TextUtils.isEmpty(mParamsBean.nativePlace)) {
            MyToast.showToast("请填写籍贯");
            return false;
        }

        if (mParamsBean.educationId == 0) {
            MyToast.showToast("请选择文化程度");
            return false;
        }

        if (TextUtils.isEmpty(mParamsBean.residentialAddress)) {
            MyToast.showToast("请填写居住地址");
            return false;
        }

        if (TextUtils.isEmpty(mParamsBean.unitAddress)) {
            MyToast.showToast("请填写单位地址");
            return false;
        }

        if (TextUtils.isEmpty(mParamsBean.partyDate)) {
            MyToast.showToast("请选择入党时间");
            return false;
        }

        if (mParamsBean.partyCategoryId == 0) {
            MyToast.showToast("请选择党员类别");
            return false;
        }

        if (TextUtils.isEmpty(mParamsBean.organizationInfo)) {
            MyToast.showToast("请填写原组织信息");
            return false;
        }

        return true;
    }
}
