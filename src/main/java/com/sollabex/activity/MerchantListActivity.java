/*
 * Lists the merchants of one grid as tabs: an all tab plus one tab per merchant-sort dictionary
 * entry. Every tab hosts a MerchantFragment given a sort filter and the grid id.
 */
package com.sollabex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sollabex.base.BaseTabActivity;
import com.sollabex.bean.DicBean;
import com.sollabex.bean.PageItem;
import com.sollabex.databinding.ActivityWithTabBinding;
import com.sollabex.fragment.MerchantFragment;
import com.sollabex.vm.EmptyVM;

import java.util.ArrayList;
import java.util.List;

public class MerchantListActivity extends BaseTabActivity<ActivityWithTabBinding, EmptyVM> {

    public static void navigation(Context context, String gridId) {
        Intent intent = new Intent(context, MerchantListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The grid id travels under "extra_grid_id". getPages passes mGridId, inherited from the
        // base class, into every page's arguments.
        intent.putExtra("extra_grid_id", gridId);
        context.startActivity(intent);
    }

    @Override
    protected String getDicType() {
        return "merchantSortData";
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setCenterTitle("实有商户");
    }

    @Override
    public List<PageItem> getPages(List<DicBean> dicList) {
        List<PageItem> items = new ArrayList<>();
        // Added unconditionally with a null sort value, so a null or empty dictionary still yields
        // this single tab.
        items.add(new PageItem("全部", MerchantFragment.class.getName(),
                MerchantFragment.getArgs(null, mGridId)));

        if (dicList != null && !dicList.isEmpty()) {
            for (DicBean item : dicList) {
                String title = item.getName();
                // Each entry's number becomes its string filter value. For example, two dictionary
                // entries give three tabs: the all tab, then the entries in list order.
                String value = String.valueOf(item.getNumber());
                items.add(new PageItem(title, MerchantFragment.class.getName(),
                        MerchantFragment.getArgs(value, mGridId)));
            }
        }

        return items;
    }
}
