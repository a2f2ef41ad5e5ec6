/*
 * Lets the user pick warehouse goods in WareHouseGoodsActivity, lists them with editable
 * quantities, and reports the choice to the host activity as a string of "id,quantity;" pairs. The
 * host must implement FragmentListener, which onAttach checks before anything else runs. When the
 * picker returns, the string is sent once with every quantity at 1 from the picked records and
 * again from the editable list. After that, each quantity edit resends the whole list. Tapping the
 * submit button sends a fixed string instead of the selection.
 */
package com.sollabex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.activity.WareHouseGoodsActivity;
import com.sollabex.adapter.RequestGet02Adapter;
import com.sollabex.adapter.ShelveAdapter;
import com.sollabex.base.BaseFragment;
import com.sollabex.bean.RequestGetMakeObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.bean.WareHouseObj;
import com.sollabex.common.ConstantParser;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_shelve)
public class ShelveFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.rl_tianjia_xunluodian)
    private RelativeLayout rl_tianjia_xunluodian;
    @ViewInject(R.id.rv_xunluo_dian)
    private RecyclerView rv_xunluo_dian;
    @ViewInject(R.id.bt_submit)
    private Button bt_submit;
    /**
     * Refreshed from ConstantParser each time a ViewPager makes the page visible.
     */
    private UserLocalObj userLocalObj;
    private FragmentListener mFragmentListener;
    /**
     * Records returned by the picker; replaced on every accepted result.
     */
    private List<WareHouseObj.ObjectBean.RecordsBean> flist;
    @ViewInject(R.id.rl_head)
    private RelativeLayout rl_head;
    private RequestGet02Adapter requestGet02Adapter;
    /**
     * One entry per picked record, holding id, current quantity, maximum and name; it is the
     * source of every string sent after an edit.
     */
    private List<RequestGetMakeObj> requestGetMakeObjs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = x.view().inject(this, inflater, container);
        return view;
    }

    /**
     * 保证fragment和viewPager共同使用时生命周期和viewPager的同步。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //如果当前fragment可见并且可见状态为true相当于onResume()
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化加载一次
        initData();
    }

    private void initData() {
        // Listeners are attached in onActivityCreated because the injected views exist by then.
        rl_tianjia_xunluodian.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_tianjia_xunluodian:
                Intent intent = new Intent(mActivity, WareHouseGoodsActivity.class);
                // Request code 2021 is matched in onActivityResult, together with result code 2.
                startActivityForResult(intent, 2021);
                break;
            case R.id.bt_submit:
                // Sends a fixed text to the host, not the selected goods.
                mFragmentListener.onFragment("数据来源于fragment：）");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, including a cancelled picker, is ignored.
        if (requestCode == 2021 && resultCode == 2) {
            flist = (List<WareHouseObj.ObjectBean.RecordsBean>) data.getSerializableExtra("flist");
            // The list header is shown only when at least one record came back.
            if (flist.size() > 0) {
                rl_head.setVisibility(View.VISIBLE);
            } else {
                rl_head.setVisibility(View.GONE);
            }

            StringBuilder builder = new StringBuilder();
            if (flist.size() > 0) {
                for (int j = 0; j < flist.size(); j++) {
                    // Every record gets quantity 1; for example ids 7 and 9 give "7,1;9,1;".
                    builder.append(flist.get(j).getId() + ",1;");
                }
            }
            mFragmentListener.onFragment(builder.toString());

            requestGetMakeObjs = new ArrayList<>();
            for (int i = 0; i < flist.size(); i++) {
                RequestGetMakeObj requestGetMakeObj = new RequestGetMakeObj();
                requestGetMakeObj.setId(flist.get(i).getId());
                requestGetMakeObj.setNumber(1);
                // Quantity starts at 1, and the record's own number is kept as the upper limit.
                requestGetMakeObj.setMaxNumber(flist.get(i).getNumber());
                requestGetMakeObj.setName(flist.get(i).getName());
                requestGetMakeObjs.add(requestGetMakeObj);
            }
            requestGet02Adapter = new RequestGet02Adapter(mActivity, requestGetMakeObjs);
            rv_xunluo_dian.setLayoutManager(new LinearLayoutManager(mActivity));
            rv_xunluo_dian.setAdapter(requestGet02Adapter);

            requestGet02Adapter.setOnTextChangeListener(new RequestGet02Adapter.onTextChangeListener() {
                @Override
                public void onTextChanged(int position, String text) {
                    // Empty text is skipped, so clearing a field keeps that item's previous
                    // quantity and sends nothing.
                    if (!text.equals("")) {


                    requestGetMakeObjs.get(position).setNumber(Integer.parseInt(text));
                    StringBuilder builder3 = new StringBuilder();
                    // The whole list is rebuilt on every edit; changing the second of "7,1;9,1;"
                    // to 3 sends "7,1;9,3;".
                    for (int i = 0; i < requestGetMakeObjs.size(); i++) {
                        builder3.append(requestGetMakeObjs.get(i).getId() + "," + requestGetMakeObjs.get(i).getNumber() + ";");
                    }
                    mFragmentListener.onFragment(builder3.toString());
                    }
                }
            });
            // This string is built once, before any edits; changes made later in the list are
            // sent to the host from the listener above.
            StringBuilder builder2 = new StringBuilder();
            for (int i = 0; i < requestGetMakeObjs.size(); i++) {
                builder2.append(requestGetMakeObjs.get(i).getId() + "," + requestGetMakeObjs.get(i).getNumber() + ";");
            }
            mFragmentListener.onFragment(builder2.toString());


        }
    }

    //巡更点详情列表
    private void initXunLuoDianAdapter(List<WareHouseObj.ObjectBean.RecordsBean> flist) {

        // Removing a row resends the remaining ids, each with quantity 1.
        ShelveAdapter xunLuoDianDetailAdapter = new ShelveAdapter(R.layout.item_shelve_detail);
        rv_xunluo_dian.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_xunluo_dian.setAdapter(xunLuoDianDetailAdapter);
        xunLuoDianDetailAdapter.setNewData(flist);
        xunLuoDianDetailAdapter.makeOnHeadIcon(new ShelveAdapter.onHeadIconClick() {
            @Override
            public void onHeadIconClick(int position) {
                flist.remove(position);
                xunLuoDianDetailAdapter.notifyDataSetChanged();
                // When the last row is removed nothing is sent, so the host keeps the string it
                // last received.
                if (flist.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < flist.size(); i++) {

                        builder.append(flist.get(i).getId() + ",1;");

                    }
                    mFragmentListener.onFragment(builder.toString());
                }
            }

            @Override
            public void onChangePosition(int fromPosition, int toPosition) {

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs at attach time, so mFragmentListener is set before any click or result can use it.
        if (context instanceof FragmentListener) {
            mFragmentListener = (FragmentListener) context;
        } else {
            throw new IllegalArgumentException("Activity must implements FragmentListener");
        }
    }

    public interface FragmentListener {
        //update activity view by params data in fragment
        void onFragment(Object data);
    }
}
