/*
 * Binds complaint history rows, showing each record's creation date and remark text in two text
 * views, with no click handling or selection state.
 */
package com.sollabex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.TaskServiceToushuHousObj;

public class TaskServiceToushuHousAdapter extends BaseQuickAdapter<TaskServiceToushuHousObj.RowsBean, BaseViewHolder> {
    public TaskServiceToushuHousAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskServiceToushuHousObj.RowsBean item) {
        helper.setText(R.id.tv_createdate, item.getCreateDate());
        helper.setText(R.id.tv_complaintremark, item.getComplaintRemark());

    }
}
