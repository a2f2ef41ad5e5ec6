/*
 * Binds each grid-handle entry as a header with name and date above a nested vertical list of its
 * result rows. A new GridHandlesItemsAdapter is created for each bind and given the result count.
 */
package com.sollabex.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.RandomlySnapDetailObj;

import java.util.List;

public class GridHandlesAdapter extends BaseQuickAdapter<RandomlySnapDetailObj.DataBean.GridHandlesBean, BaseViewHolder> {

    private Context context;
    private int size;
    private TextView task_new_baoxiu_tv;

    public GridHandlesAdapter(int layoutResId, Context context, int size) {
        super(layoutResId);
        this.context = context;
        this.size = size;
    }


    @Override
    protected void convert(BaseViewHolder holder, final RandomlySnapDetailObj.DataBean.GridHandlesBean item) {

        holder.setText(R.id.tv_head_name, item.getName());
        holder.setText(R.id.tv_head_date, item.getDate());

        RecyclerView rv_items = (RecyclerView) holder.getView(R.id.rv_items);

        // item.getResult() must be non-null, because its size is read to build the nested adapter.
        List<RandomlySnapDetailObj.DataBean.GridHandlesBean.ResultBean> result = item.getResult();

        GridHandlesItemsAdapter adapter = new GridHandlesItemsAdapter(R.layout.grid_handles_item, result.size());
        // The nested list uses the context passed to the constructor for its LinearLayoutManager.
        rv_items.setLayoutManager(new LinearLayoutManager(context));
        rv_items.setAdapter(adapter);

        adapter.setNewData(result);
    }

}
