/*
 * Lists scoring detail items, each row showing its name and its score as a bonus.
 */
package com.sollabex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.TaskScoreObj;

public class TaskHelpAdapter extends BaseQuickAdapter<TaskScoreObj.ObjectBean.DetailsBean, BaseViewHolder> {

    public TaskHelpAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TaskScoreObj.ObjectBean.DetailsBean item) {
        baseViewHolder.setText(R.id.pingfen_list_title, item.getName());
        // A score of 5 shows as "+5分"; the plus sign is added whatever the value.
        baseViewHolder.setText(R.id.pingfen_list_fenshu, "+" + item.getScore() + "分");
    }
}
