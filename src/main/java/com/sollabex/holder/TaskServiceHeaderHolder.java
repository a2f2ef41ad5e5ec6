/*
 * Caches the header's views at creation: the title area, the arrow, the section name and its row
 * count. A rebind then only sets text and arrow state.
 */
package com.sollabex.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;

/**
 * Section header of the repair-type list (task_service_title_item): title, row count and the
 * open/closed arrow.
 */
public class TaskServiceHeaderHolder extends RecyclerView.ViewHolder {

    public View ll_title, openView;
    public TextView tv_buildingname, tv_totalcount;

    public TaskServiceHeaderHolder(View itemView) {
        super(itemView);
        ll_title = itemView.findViewById(R.id.ll_title);
        openView = itemView.findViewById(R.id.openView);
        tv_buildingname = itemView.findViewById(R.id.tv_buildingname);
        tv_totalcount = itemView.findViewById(R.id.tv_totalcount);
    }
}
