/*
 * Shows the resident population as tabs: a "全部" tab followed by one tab per entry of the
 * "personTypeData" dictionary. Each tab hosts a PopulationFragment scoped to the inherited
 * mGridId.
 */
package com.sollabex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sollabex.base.BaseTabActivity;
import com.sollabex.bean.DicBean;
import com.sollabex.bean.PageItem;
import com.sollabex.databinding.ActivityWithTabBinding;
import com.sollabex.fragment.PopulationFragment;
import com.sollabex.vm.EmptyVM;

import java.util.ArrayList;
import java.util.List;

public class PopulationListActivity extends BaseTabActivity<ActivityWithTabBinding, EmptyVM> {

    /**
     * 打开实有人员列表
     */
    public static void navigation(Context context, String gridId) {
        Intent intent = new Intent(context, PopulationListActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_grid_id", gridId);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setCenterTitle("实有人口");
    }

    @Override
    public List<PageItem> getPages(List<DicBean> dicList) {
        List<PageItem> pages = new ArrayList<>();
        // This tab passes null as the type, while every dictionary tab passes its own number.
        pages.add(new PageItem("全部", PopulationFragment.class.getName(), PopulationFragment.getArgs(null, mGridId)));
        // With a null or empty dictionary list, only the "全部" tab is returned.
        if (dicList != null && !dicList.isEmpty()) {
            for (DicBean dic : dicList) {
                String name = dic.getName();
                // The dictionary number becomes the tab's type argument as text, so number 3 is
                // passed as "3".
                String value = String.valueOf(dic.getNumber());
                pages.add(new PageItem(name, PopulationFragment.class.getName(), PopulationFragment.getArgs(value, mGridId)));
            }
        }
        return pages;
    }

    @Override
    protected String getDicType() {
        return "personTypeData";
    }
}
