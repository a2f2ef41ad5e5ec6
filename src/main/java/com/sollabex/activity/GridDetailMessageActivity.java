/*
 * Loads a user profile with one request when the screen opens and fills the text views with it:
 * political status, birth date, ID number, community, street, grid, sex, post, real name and
 * phone. The back button closes the screen through ActivityTaskManeger.
 */
package com.sollabex.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollabex.R;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.UserInfoObj;
import com.sollabex.common.JSONParser;
import com.sollabex.fragment.HomeFragment;
import com.sollabex.util.LoadingDialogUtils;
import com.sollabex.util.LogUtil;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_grid_detail_message)
public class GridDetailMessageActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = HomeFragment.class.getSimpleName();

    // 标题栏返回
    @ViewInject(R.id.rl_back)
    private RelativeLayout rl_back;


    @ViewInject(R.id.tv_sex)//性别
    private TextView tv_sex;

    @ViewInject(R.id.tv_birth_date)//出生日期
    private TextView tv_birth_date;

    @ViewInject(R.id.tv_idnumber)//身份证
    private TextView tv_idnumber;

    @ViewInject(R.id.tv_communityname)//社区
    private TextView tv_communityname;

    @ViewInject(R.id.tv_streetname)
    private TextView tv_streetname;

    @ViewInject(R.id.tv_gridname)
    private TextView tv_gridname;

    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;

    @ViewInject(R.id.tv_political_face)
    private TextView tv_political_face;

    @ViewInject(R.id.tv_realname)
    private TextView tv_realname;

    @ViewInject(R.id.tv_post)
    private TextView tv_post;

    @Override
    protected void init() {
        gridUserInfoLoadCurrentInfo();
        rl_back.setOnClickListener(this);
    }

    /**
     * The response is parsed straight into UserInfoObj and its data object, with no result-code
     * check. birthDate goes through String.valueOf, so it is shown in its text form, and the phone
     * gets a label and spaces in front of it. On failure only the shared loading dialog is closed,
     * so the views keep their layout text.
     */
    private void gridUserInfoLoadCurrentInfo() {
        HttpUtil.gridUserInfoLoadCurrentInfo(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.printJson(TAG, "用户信息", result);

                UserInfoObj userInfoObj = JSONParser.JSON2Object(result, UserInfoObj.class);
                UserInfoObj.DataBean data = userInfoObj.getData();
                tv_political_face.setText(data.getPoliticCountenanceName());
                tv_birth_date.setText(String.valueOf(data.getBirthDate()));
                tv_idnumber.setText(data.getIdNumber());
                tv_communityname.setText(data.getCommunityName());
                tv_streetname.setText(data.getStreetName());
                tv_gridname.setText(data.getGridName());
                tv_sex.setText(data.getSex());
                tv_post.setText(data.getPost());
                tv_realname.setText(data.getRealName());

                tv_phone.setText("联系方式     " + data.getPhone());
            }

            @Override
            public void onFailure(String eMsg) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });


    }

    private void initData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                //返回
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }
}
