/*
 * Fetches the order details of one grid event over HTTP and shows one of three views of the
 * response, chosen by a page index: the list of handling steps, the list of records, or the
 * event's own fields. The page index and event id are stored in the fragment arguments and read
 * back in onCreateView, so the fetch always uses the values held there. gridEventsGetOrderDetails
 * runs once from onActivityCreated and again whenever a ViewPager marks the fragment visible. Each
 * successful response builds a new adapter instead of updating the old one, while a failure only
 * shows a toast and leaves the views as they were.
 */
package com.sollabex.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.adapter.GridHandlesAdapter;
import com.sollabex.adapter.GridRecordsAdapter;
import com.sollabex.base.BaseFragment;
import com.sollabex.bean.RandomlySnapDetailObj;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//随手拍详情
@ContentView(R.layout.fragment_randomly_snapdetail)
public class RandomlySnapDetailFragment extends BaseFragment {

    /**
     * List used by pages 0 and 1; page 2 hides it and shows ll_message instead.
     */
    @ViewInject(R.id.rv_details)
    RecyclerView rv_details;
    /**
     * Parsed response and its data part; both are replaced on every successful fetch.
     */
    private RandomlySnapDetailObj randomlySnapDetailObj;
    private RandomlySnapDetailObj.DataBean data;
    /**
     * Holds the event-info text views; visible only on page 2.
     */
    @ViewInject(R.id.ll_message)
    private LinearLayout ll_message;
    @ViewInject(R.id.tv_username)
    private TextView tv_username;           //姓名
    @ViewInject(R.id.tv_address)
    private TextView tv_address;            //地址
    @ViewInject(R.id.tv_scalename)
    private TextView tv_scalename;          //事件规模
    @ViewInject(R.id.tv_persons)
    private TextView tv_persons;            //涉及人员数量
    @ViewInject(R.id.tv_unitsinvolved)
    private TextView tv_unitsinvolved;      //涉及单位
    @ViewInject(R.id.tv_eventsgradename)
    private TextView tv_eventsgradename;    //事件等级
    @ViewInject(R.id.tv_bg)
    private TextView tv_bg;     //列表为空时显示
    /**
     * A value other than 0, 1 or 2 matches no branch in the success callback, so the views keep
     * their layout defaults.
     */
    private int currentPager = 0;
    private String gridEventsId;

    // 初始化fragment   currentPager 0：处理列表；1：记录列表；2：事件信息
    public RandomlySnapDetailFragment(int currentPager,String gridEventsId) {
        this.currentPager = currentPager;
        this.gridEventsId = gridEventsId;
        // kept in the arguments too, so a fragment the system recreates shows the same page
        Bundle args = new Bundle();
        args.putInt("currentPager", currentPager);
        args.putString("gridEventsId", gridEventsId);
        setArguments(args);
    }

    public RandomlySnapDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = x.view().inject(this, inflater, container);
        // These reads overwrite what the constructor stored; the no-argument constructor sets
        // nothing, so for that path the arguments are the only source.
        currentPager = getArguments().getInt("currentPager");
        gridEventsId = getArguments().getString("gridEventsId");
        return view;
    }

    /**
     * 保证fragment和viewPager共同使用时生命周期和viewPager的同步。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //如果当前fragment可见并且可见状态为true相当于onResume()
        if (isVisibleToUser && isVisible()) {
            // isVisible() is false until the view is attached, so a hint that arrives earlier
            // skips this fetch and relies on the load in onActivityCreated.
            gridEventsGetOrderDetails();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化加载一次
        gridEventsGetOrderDetails();
    }

    /**
     * Sends gridEventsId through HttpUtil and, in the callback, fills the views that belong to
     * currentPager.
     */
    private void gridEventsGetOrderDetails() {
        HttpUtil.gridEventsGetOrderDetails(gridEventsId,new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("gridEventsGetOrder", result);
                //获取数据展示
                String code = JSONParser.getStringFromJsonString("code", result);
                // Only a code of "200" touches the UI; any other code is dropped without a
                // message, so whatever was shown before stays.
                if ("200".equals(code)) {
                    randomlySnapDetailObj = JSONParser.JSON2Object(result, RandomlySnapDetailObj.class);
                    data = randomlySnapDetailObj.getData();
                    if (currentPager==0) {
                        List<RandomlySnapDetailObj.DataBean.GridHandlesBean> gridHandles =data.getGridHandles();
                        // Unlike the records adapter, this adapter also receives the number of
                        // handles.
                        GridHandlesAdapter adapter = new GridHandlesAdapter(R.layout.grid_handles_item02, mActivity,gridHandles.size());
                        rv_details.setLayoutManager(new LinearLayoutManager(mActivity));
                        rv_details.setAdapter(adapter);
                        adapter.setNewData(gridHandles);
                        rv_details.setVisibility(View.VISIBLE);
                        ll_message.setVisibility(View.GONE);
                        // tv_bg is the empty-list text; with zero handles it becomes visible above
                        // an empty list, otherwise it is hidden.
                        if (gridHandles.size()==0){
                            tv_bg.setVisibility(View.VISIBLE);
                        }else {
                            tv_bg.setVisibility(View.GONE);
                        }
                    } else if (currentPager == 1) {
                        List<RandomlySnapDetailObj.DataBean.GridRecordsBean> gridRecords = data.getGridRecords();
                        GridRecordsAdapter adapter = new GridRecordsAdapter(R.layout.grid_records_item);
                        rv_details.setLayoutManager(new LinearLayoutManager(mActivity));
                        rv_details.setAdapter(adapter);
                        adapter.setNewData(gridRecords);
                        rv_details.setVisibility(View.VISIBLE);
                        ll_message.setVisibility(View.GONE);
                        if (gridRecords.size()==0){
                            tv_bg.setVisibility(View.VISIBLE);
                        }else {
                            tv_bg.setVisibility(View.GONE);
                        }
                    } else if (currentPager == 2) {
                        rv_details.setVisibility(View.GONE);
                        ll_message.setVisibility(View.VISIBLE);
                        // Appending "" turns a null into the text "null" and other types into
                        // their string form; the address is passed unchanged.
                        tv_username.setText(data.getPartyName() + "");
                        tv_address.setText(data.getAddress());
                        tv_scalename.setText(data.getScaleName() + "");
                        tv_persons.setText(data.getPersons() + "");
                        tv_unitsinvolved.setText(data.getUnitsInvolved() + "");
                        tv_eventsgradename.setText(data.getEventsGradeName() + "");
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // Only a toast is shown; the list and info views keep their previous content.
                showToast("获取失败");
            }
        });
    }
}
