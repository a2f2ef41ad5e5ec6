/*
 * Opens a tabbed list of organizations for a grid. The first tab is "全部", followed by one tab per
 * organization-type dictionary entry. Each tab is an OrganizationFragment built with a type number
 * and mGridId.
 */
package com.sollabex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sollabex.base.BaseTabActivity;
import com.sollabex.bean.DicBean;
import com.sollabex.bean.PageItem;
import com.sollabex.databinding.ActivityWithTabBinding;
import com.sollabex.fragment.OrganizationFragment;
import com.sollabex.vm.EmptyVM;

import java.util.ArrayList;
import java.util.List;

public class OrganizationListActivity extends BaseTabActivity<ActivityWithTabBinding, EmptyVM> {

    /**
     * The grid id goes under extra_grid_id. NEW_TASK is added for non-Activity callers because
     * Android requires it there.
     */
    public static void navigation(Context context, String gridId) {
        Intent intent = new Intent(context, OrganizationListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_grid_id", gridId);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setCenterTitle("实有组织");
    }

    @Override
    protected String getDicType() {
        return "socialOrganizationTypeData";
    }

    @Override
    public List<PageItem> getPages(List<DicBean> types) {
        List<PageItem> pages = new ArrayList<>();
        pages.add(new PageItem("全部", OrganizationFragment.class.getName(), OrganizationFragment.getArgs(null, mGridId)));
        if (types == null || types.isEmpty()) {
            return pages;
        }
        for (DicBean dicBean : types) {
            String title = dicBean.getName();
            String number = String.valueOf(dicBean.getNumber());
            pages.add(new PageItem(title, OrganizationFragment.class.getName(), OrganizationFragment.getArgs(number, mGridId)));
        }
        return pages;
    }


}
