/*
 * Shows the profile held by PartyUserInfoManager and the member-archive details, and lets the user
 * submit an apply-out request. initUI fills the header from the cached user info. onCreated then
 * fetches the archive over HTTP and fills the detail rows. The apply button posts through
 * HttpUtil.postPartyApplyOut. On success it sets the cached record status to 5, shows a toast and
 * closes the screen. On failure it re-enables the button for another try.
 */
package com.galtano.partybuild.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollabex.R;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.galtano.partybuild.bean.PartyRecordInfoBean;
import com.galtano.partybuild.bean.PartyResultBean;
import com.galtano.partybuild.bean.PartyUserBaseInfoBean;
import com.galtano.partybuild.repository.PartyUserInfoManager;
import com.galtano.partybuild.utils.MyToast;

import org.xutils.common.util.LogUtil;

public class PartyMyRecordActivity extends BaseActivity{
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_community_branch)
    TextView tv_community_branch;

    @BindView(R.id.tv_info_work_name)
    TextView tv_info_work_name;
    @BindView(R.id.tv_info_branch_name)
    TextView tv_info_branch_name;
    @BindView(R.id.tv_info_unit_name)
    TextView tv_info_unit_name;
    @BindView(R.id.tv_info_phone)
    TextView tv_info_phone;
    @BindView(R.id.tv_info_time)
    TextView tv_info_time;

    @BindView(R.id.tv_info_apply_bt)
    TextView tv_info_apply_bt;

    @Override
    protected int initLayout() {
        return R.layout.activity_party_record_my_layout;
    }

    @Override
    protected void initUI() {
        mIvBack.setOnClickListener(view -> finish());
        // With no cached user info, the header stays as the layout shows it and the apply button
        // gets no listener.
        PartyUserBaseInfoBean bean = PartyUserInfoManager.getUserInfo();
        if (bean != null){
            updateUserInfo(bean);
        }
    }

    private void updateUserInfo(PartyUserBaseInfoBean bean){
        // If the image fails to load, the default header icon is shown.
        Glide.with(mContext).load(bean.headSculpture).error(R.mipmap.party_default_header_icon).into(iv_avatar);
        tv_name.setText(bean.name);
        // Only gender 1 gets the male icon. Any other value, including 0, shows the female icon.
        if (bean.gender == 1){
            iv_sex.setImageResource(R.mipmap.party_sex_male_icon);
        }else{
            iv_sex.setImageResource(R.mipmap.party_sex_female_icon);
        }
        tv_community_branch.setText(bean.partyBranchName);
        // Status 7 disables the button and attaches no click listener. Every other status enables
        // it.
        if (bean.status == 7){
            tv_info_apply_bt.setEnabled(false);
        }else{
            tv_info_apply_bt.setEnabled(true);
            tv_info_apply_bt.setOnClickListener(view -> requestApplyOut());
        }
    }

    private void requestApplyOut(){
        showProgressView("请稍等...");
        // Disabled before the request so repeated taps cannot send it twice while it is pending.
        tv_info_apply_bt.setEnabled(false);
        HttpUtil.postPartyApplyOut(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("postPartyApplyOut: result = " + result);
                // The cached status is updated before finish(). The progress view is not hidden
                // here because the screen closes.
                PartyUserInfoManager.updateRecordStatus(5);
                MyToast.showToast("提交成功");
                finish();
            }

            @Override
            public void onFailure(String error) {
                LogUtil.d("postPartyApplyOut: error = " + error);
                hideProgressView();
                MyToast.showToast("提交失败");
                // Restores the button so the user can retry.
                tv_info_apply_bt.setEnabled(true);
            }
        });
    }

    @Override
    protected void onCreated() {
        requestData();
    }

    /**
     * 请求党员档案信息
     */
    private void requestData(){
        HttpUtil.getPartyArchivesInfo(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("getPartyArchivesInfo: result = " + result);
                Gson gson = new Gson();
                PartyResultBean<PartyRecordInfoBean> resultBean = gson.fromJson(result, new TypeToken<PartyResultBean<PartyRecordInfoBean>>() {
                }.getType());
                // If data is null, the detail rows keep their layout defaults.
                if (resultBean.data != null){
                    updatePartyRecordInfo(resultBean.data);
                }
            }

            @Override
            public void onFailure(String error) {
                // A failure is only logged. The user sees no message and the rows stay empty.
                LogUtil.d("getPartUserInfo: error = " + error);
            }
        });
    }

    private void updatePartyRecordInfo(PartyRecordInfoBean bean){
        tv_info_work_name.setText(bean.partyCategoryName);
        tv_info_branch_name.setText(bean.partyBranchName);
        tv_info_unit_name.setText(bean.unitAddress);
        tv_info_phone.setText(bean.phoneNumber);
        tv_info_time.setText(bean.partyDate);
    }
}
