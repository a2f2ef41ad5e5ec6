/*
 * Shows houses as tabs on top of BaseTabActivity: an "all" tab plus one tab per entry of the
 * "houseType" dictionary. Each tab is a HouseFragment whose arguments carry that tab's type code
 * and the grid id held in mGridId.
 */
package com.sollabex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sollabex.base.BaseTabActivity;
import com.sollabex.bean.DicBean;
import com.sollabex.bean.PageItem;
import com.sollabex.databinding.ActivityWithTabBinding;
import com.sollabex.fragment.HouseFragment;
import com.sollabex.vm.EmptyVM;

import java.util.ArrayList;
import java.util.List;

public class HouseListActivity extends BaseTabActivity<ActivityWithTabBinding, EmptyVM> {

    /**
     * Opens the house tabs for a grid id, sent under "extra_grid_id"; adds FLAG_ACTIVITY_NEW_TASK
     * when the context is not an Activity.
     */
    public static void navigation(Context context, String gridId) {
        Intent intent = new Intent(context, HouseListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_grid_id", gridId);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setCenterTitle("实有房屋");
    }

    /**
     * Dictionary type whose entries become the tabs in getPages.
     */
    @Override
    protected String getDicType() {
        return "houseType";
    }

    @Override
    public List<PageItem> getPages(List<DicBean> beans) {
        List<PageItem> list = new ArrayList<>();
        list.add(new PageItem("全部", HouseFragment.class.getName(), HouseFragment.getArgs(null, mGridId)));
        if (beans == null || beans.isEmpty()) {
        } else {
            for (DicBean bean : beans) {
                String name = bean.getName();
                String type = String.valueOf(bean.getNumber());
                list.add(new PageItem(name, HouseFragment.class.getName(), HouseFragment.getArgs(type, mGridId)));
            }
        }
        return list;
    }
}
