/*
 * Shows the user's profile tab: it fills in the name and grid name from the locally stored user,
 * makes five rows open their screens, and asks the server for menu permissions to decide whether
 * the periodic-duty row appears. onActivityCreated runs initData and then jurisdiction. Both use
 * view fields that xUtils injects in onCreateView, so both must run after it. The permission
 * response is searched for the "personalvs" node and its "personalvs_renwu" child. That child's
 * permission sets the personalvs_renwu flag, and the flag alone decides the row's visibility.
 */
package com.sollabex.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sollabex.R;
import com.sollabex.activity.ChangePassworldActivity;
import com.sollabex.activity.ChangePhoneNumberActivity;
import com.sollabex.activity.GridDetailMessageActivity;
import com.sollabex.activity.MyPeriodicDutyActivity;
import com.sollabex.activity.SystemSelectedActivity;
import com.sollabex.base.BaseFragment;
import com.sollabex.bean.LoadGongZuoTaiObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.LoadingDialogUtils;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_my)
public class MyFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.rl_head_detail)
    private RelativeLayout rl_head_detail;
    @ViewInject(R.id.rl_system)
    private RelativeLayout rl_system;
    @ViewInject(R.id.rl_periodic_duty)
    private RelativeLayout rl_periodic_duty;
    @ViewInject(R.id.rl_change_passworld)
    private RelativeLayout rl_change_passworld;
    @ViewInject(R.id.rl_phone_number)
    private RelativeLayout rl_phone_number;
    @ViewInject(R.id.real_name)
    private TextView real_name;
    @ViewInject(R.id.tv_gridname)
    private TextView tv_gridname;
    private UserLocalObj userLocalObj;
    private List<LoadGongZuoTaiObj.DataBean.MenuNodesBean> menuNodes;
    private List<LoadGongZuoTaiObj.DataBean.MenuNodesBean.ChildListBean> childList;
    /**
     * Starts false, so the periodic-duty row is hidden unless a matching child grants permission.
     * It is a field and no new response clears it before the search, so it keeps the last value
     * found.
     */
    private boolean personalvs_renwu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the layout named by @ContentView, fills the annotated fields and returns
        // the root view.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (isVisible()) {

            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs first and synchronously. jurisdiction's callback later toggles
        // rl_periodic_duty, which is already injected by then.
        initData();
        jurisdiction();
    }

    private void jurisdiction() {
        // Asks for the user's menu tree, passing 2 and the current user id. Both callbacks close
        // the loading dialog.
        HttpUtil.loadGongzuotai(2, ConstantParser.getUserLocalObj().getUserId(), new HttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("权限", responseInfo);
                String code = JSONParser.getStringFromJsonString("code", responseInfo);
                // Only code "200" leads to parsing. Any other code leaves the row's visibility as
                // it was.
                if ("200".equals(code)) {
                    LoadGongZuoTaiObj loadGongZuoTaiObj = JSONParser.JSON2Object(responseInfo, LoadGongZuoTaiObj.class);
                    LoadGongZuoTaiObj.DataBean data = loadGongZuoTaiObj.getData();
                    menuNodes = data.getMenuNodes();
                    if (menuNodes.size() > 0) {
                        for (int i = 0; i < menuNodes.size(); i++) {
                            String code1 = menuNodes.get(i).getCode();
                            // Every top-level node is scanned, and every "personalvs_renwu" child
                            // found rewrites the flag, so the last one wins. For example,
                            // permission 3 sets true and 0 sets false.
                            if (code1.equals("personalvs")) {
                                childList = menuNodes.get(i).getChildList();
                                for (int j = 0; j < childList.size(); j++) {
                                    String code2 = childList.get(j).getCode();
                                    if (code2.equals("personalvs_renwu")) {
                                        int permission = childList.get(j).getPermission();
                                        if (permission != 0) {
                                            personalvs_renwu = true;
                                        } else {
                                            personalvs_renwu = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // If no node matched, the flag keeps its earlier value (false at first), so
                    // the row is hidden.
                    if (personalvs_renwu) {
                        rl_periodic_duty.setVisibility(View.VISIBLE);
                        //我的定期任务
                    } else {
                        rl_periodic_duty.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(String msg) {
                // On failure only the dialog closes; the row keeps whatever visibility it had.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });


    }

    private void initData() {
        rl_head_detail.setOnClickListener(this);
        rl_system.setOnClickListener(this);
        rl_periodic_duty.setOnClickListener(this);
        rl_change_passworld.setOnClickListener(this);
        rl_phone_number.setOnClickListener(this);
        userLocalObj = ConstantParser.getUserLocalObj();
        // With no stored user, both labels keep their layout text.
        if(userLocalObj!=null){
            real_name.setText(userLocalObj.getRealName());
            tv_gridname.setText(userLocalObj.getGridname());
        }

    }

    @Override
    public void onClick(View view) {
        // Each row id opens one activity through startAty; any other id does nothing.
        switch (view.getId()) {
            case R.id.rl_head_detail://个人详情
                startAty(GridDetailMessageActivity.class);
                break;
            case R.id.rl_system://系统选择
                startAty(SystemSelectedActivity.class);
                break;
            case R.id.rl_periodic_duty://我的定期任务
                startAty(MyPeriodicDutyActivity.class);
                break;
            case R.id.rl_change_passworld://修改密码
                startAty(ChangePassworldActivity.class);
                break;
            case R.id.rl_phone_number://修改手机号
                startAty(ChangePhoneNumberActivity.class);
                break;
        }
    }

}
