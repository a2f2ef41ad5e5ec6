/*
 * Finds the row's text view and its container once, when the holder is created, so rebinding only
 * changes their contents.
 */
package com.sollabex.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;

/**
 * One repair type of the repair-type list (task_detail_child_item).
 */
public class TaskChildHolder extends RecyclerView.ViewHolder {

    public TextView tv_context;
    public View rl_mapaddressbookitem;

    public TaskChildHolder(View itemView) {
        super(itemView);
        // A lookup that finds no view leaves the field null.
        tv_context = itemView.findViewById(R.id.tv_context);
        rl_mapaddressbookitem = itemView.findViewById(R.id.rl_mapaddressbookitem);
    }
}
