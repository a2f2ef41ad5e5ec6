/*
 * Opens a tabbed list of resident records for one grid. navigation stores the grid id under
 * "extra_grid_id" and starts the screen. getPages builds the tabs: a first ResidentFragment page
 * with no type, then one page for each dictionary entry, all for the same grid id.
 */
package com.sollabex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sollabex.base.BaseTabActivity;
import com.sollabex.bean.DicBean;
import com.sollabex.bean.PageItem;
import com.sollabex.databinding.ActivityWithTabBinding;
import com.sollabex.fragment.ResidentFragment;
import com.sollabex.vm.EmptyVM;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：实有户籍
 */
public class ResidentListActivity extends BaseTabActivity<ActivityWithTabBinding, EmptyVM> {
    public static void navigation(Context context, String gridId) {
        Intent intent = new Intent(context, ResidentListActivity.class);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_grid_id", gridId);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setCenterTitle("实有户籍");
    }

    @Override
    public List<PageItem> getPages(List<DicBean> dics) {
        List<PageItem> pages = new ArrayList<>();
        // The first tab is always added, even when dics is null or empty; it passes null where the
        // other tabs pass a type number.
        pages.add(new PageItem("全部", ResidentFragment.class.getName(), ResidentFragment.getArgs(null, mGridId)));
        if (dics != null && !dics.isEmpty()) {
            for (DicBean bean : dics) {
                String name = bean.getName();
                // The entry number becomes the fragment's type argument as text, so number 3 is
                // passed as "3".
                String number = String.valueOf(bean.getNumber());
                pages.add(new PageItem(name, ResidentFragment.class.getName(), ResidentFragment.getArgs(number, mGridId)));
            }
        }
        return pages;
    }

    @Override
    protected String getDicType() {
        // Dictionary type key given to the tab base class through this override.
        return "accTypeData";
    }
}
