/*
 * Lets the logged-in user pick warehouse records from a checkbox list and returns the picks to the
 * calling screen. init attaches the click listeners and, if a user is stored, sends one query
 * scoped to the user's property. Its success callback builds an adapter sized to the returned
 * records and fills the list. Tapping a row toggles its checkbox and updates the selected-count
 * label. The confirm button collects the checked records and finishes with them as the result.
 */
package com.sollabex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.adapter.WareHouseCheckBox02Adapter;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.bean.WareHouseObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.LoadingDialogUtils;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_ware_house_goods)
public class WareHouseGoodsActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_goods)
    private FrameLayout fl_back_goods;
    @ViewInject(R.id.rv_xunluodian_order)
    private RecyclerView rv_xunluodian_order;
    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;
    /**
     * Read once in init; when it is null, no query is sent.
     */
    private UserLocalObj userLocalObj;
    @ViewInject(R.id.tv_door_time_detail)
    private TextView tv_door_time_detail;
    private WareHouseCheckBox02Adapter wareHouseAdapter;
    /**
     * Records from the last successful response; adapter positions index into this list.
     */
    private List<WareHouseObj.ObjectBean.RecordsBean> records;
    private List<WareHouseObj.ObjectBean.RecordsBean> lists;
    private WareHouseObj.ObjectBean.RecordsBean recordsBean;

    @Override
    protected void init() {
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            // Without a logged-in user nothing is loaded, so the adapter stays null and tapping
            // tv_sure does nothing.
            loadByQuery();
        }
    }

    private void initData() {
        fl_back_goods.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_goods:
                finish();
                break;
            case R.id.tv_sure:

                if (wareHouseAdapter == null) {
                    break;
                }
                // Positions come back in ascending order, so the returned list keeps the on-screen
                // order.
                List allCheckPosition = wareHouseAdapter.getAllCheckPosition();
                // With nothing checked, the button does nothing and the screen stays open.
                if (allCheckPosition.size() > 0) {
                    lists = new ArrayList<>();
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < allCheckPosition.size(); i++) {
                        int position = (int) allCheckPosition.get(i);
                        stringBuilder.append(records.get(position).getName() + ",");
                        recordsBean = records.get(position);
                        lists.add(recordsBean);
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Stored under the key flist; the cast holds because lists is an ArrayList,
                    // which is Serializable.
                    bundle.putSerializable("flist", (Serializable) lists);
                    intent.putExtras(bundle);
                    // The result code is 2 rather than RESULT_OK, so the caller has to compare
                    // against 2.
                    setResult(2, intent);
                    finish();
                }

                break;
        }
    }

    private void loadByQuery() {
        // The loading dialog is closed in both callbacks, including a success whose code is not
        // 200.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.loadByQuery(1, 100, 1, userLocalObj.getPropertyId(), "", new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("loadByQuery", json);
                // The code field is compared as a string. Any other value leaves the list empty
                // and shows no message.
                if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                    WareHouseObj wareHouseObj = JSONParser.JSON2Object(json, WareHouseObj.class);
                    records = wareHouseObj.getObject().getRecords();
                    // The adapter is rebuilt for each response, with its checkbox map sized to
                    // records.size(), so every row position has a check state.
                    wareHouseAdapter = new WareHouseCheckBox02Adapter(R.layout.shelve_item_view_checkbox, records.size());
                    rv_xunluodian_order.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_xunluodian_order.setAdapter(wareHouseAdapter);
                    wareHouseAdapter.setNewData(records);
                    wareHouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Toggles the tapped row, the same as tapping its checkbox, then
                            // recounts the selection for the label.
                            wareHouseAdapter.AllLesel(position);
                            List allCheckPosition = wareHouseAdapter.getAllCheckPosition();
                            tv_door_time_detail.setText("已选：" + allCheckPosition.size());
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure only the dialog closes. The adapter stays null, so confirm does
                // nothing.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

}
