/*
 * Shows the warranty items of one building. The building id is stored in the fragment arguments
 * and read back when the view is created. Once the activity exists, the list gets a vertical
 * layout and a ZhibaoAdapter, and a single request fills it. Only a reply whose code field is the
 * string "200" replaces the adapter's data; any other code, and any failure, leaves the list as it
 * was.
 */
package com.sollabex.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.adapter.ZhibaoAdapter;
import com.sollabex.base.BaseFragment;
import com.sollabex.bean.BaozhiqiObj;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 保质期: the warranty items of a building (page 0 of TaskHelpActivity), loaded when the page is
 * shown.
 */
@SuppressLint("ValidFragment")
@ContentView(R.layout.fragment_baozhiqi)
public class BaozhiqiFragment extends BaseFragment {

    @ViewInject(R.id.rv_baozhiqi)
    private RecyclerView rv_baozhiqi;

    private int buildingId;
    /**
     * Null until onActivityCreated, and the request callback writes into it, so loading must start
     * only after it is assigned.
     */
    private ZhibaoAdapter zhibaoAdapter;

    public BaozhiqiFragment(int buildingId) {
        this.buildingId = buildingId;
        // kept in the arguments too, so a fragment the system recreates loads the same building
        Bundle args = new Bundle();
        args.putInt("buildingId", buildingId);
        setArguments(args);
    }

    /**
     * Delegates with -1, so this form also stores an id in the arguments, and onCreateView never
     * reads missing arguments.
     */
    public BaozhiqiFragment() {
        this(-1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading the arguments rather than keeping the field means the id comes from what was
        // saved with the fragment, whichever constructor built it.
        buildingId = getArguments().getInt("buildingId");
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        zhibaoAdapter = new ZhibaoAdapter(R.layout.item_zhibao);
        rv_baozhiqi.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_baozhiqi.setAdapter(zhibaoAdapter);
        // Runs after setAdapter, so the reply always finds an attached adapter to replace the data
        // in.
        loadByBuildingId();
    }

    private void loadByBuildingId() {
        HttpUtil.loadByBuildingId(String.valueOf(buildingId), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The code is read as a string and compared to "200"; any other value silently
                // skips the update.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    BaozhiqiObj obj = JSONParser.JSON2Object(result, BaozhiqiObj.class);
                    zhibaoAdapter.setNewData(obj.getObject().getWarrantyDetaileds());
                }
            }

            @Override
            public void onFailure(String result) {
            }
        });
    }
}
