/*
 * Builds a tabbed list of buildings for one grid. navigation starts the screen with the grid id as
 * an extra, and the base tab activity calls getPages with the dictionary entries of the type
 * getDicType names. getPages returns one BuildingFragment page per entry, after a leading page
 * with no type filter.
 */
package com.sollabex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sollabex.base.BaseTabActivity;
import com.sollabex.bean.DicBean;
import com.sollabex.bean.PageItem;
import com.sollabex.databinding.ActivityWithTabBinding;
import com.sollabex.fragment.BuildingFragment;
import com.sollabex.vm.EmptyVM;

import java.util.ArrayList;
import java.util.List;

public class BuildingListActivity extends BaseTabActivity<ActivityWithTabBinding, EmptyVM> {

    public static void navigation(Context context, String gridId) {
        Intent intent = new Intent(context, BuildingListActivity.class);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_grid_id", gridId);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setCenterTitle("实有楼栋");
    }

    @Override
    public List<PageItem> getPages(List<DicBean> dicBeans) {
        List<PageItem> pageItems = new ArrayList<>();
        // The first page passes a null type, so its fragment is not limited to one building type.
        pageItems.add(new PageItem("全部"
                , BuildingFragment.class.getName()
                , BuildingFragment.getArgs(null, mGridId)));
        if (null != dicBeans && !dicBeans.isEmpty()) {
            for (DicBean dicBean : dicBeans) {
                String name = dicBean.getName();
                // The dictionary number becomes the filter string, e.g. number 3 gives type "3"; a
                // null or empty list leaves only the first page.
                String type = String.valueOf(dicBean.getNumber());
                pageItems.add(new PageItem(name
                        , BuildingFragment.class.getName()
                        , BuildingFragment.getArgs(type, mGridId)));
            }
        }
        return pageItems;
    }

    @Override
    protected String getDicType() {
        return "BuildingType";
    }
}
