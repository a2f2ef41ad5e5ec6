/*
 * The caller passes the row layout, and convert fills two text views for each RowsBean.
 */
package com.sollabex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.TaskFollowUpObj;

/**
 * Binds the date and text of each follow-up record.
 */
public class TaskFollowUpAdapter extends BaseQuickAdapter<TaskFollowUpObj.RowsBean, BaseViewHolder> {
    public TaskFollowUpAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskFollowUpObj.RowsBean item) {
        // The row layout must contain tv_createdate and tv_content, the ids set here.
        helper.setText(R.id.tv_createdate, item.getCreateDate());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
