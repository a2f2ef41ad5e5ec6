/*
 * Shows an accordion list in which each TaskServiceObj is a section, with a header naming it and
 * counting its rows, and its rows listed underneath when open. mBooleanMap keeps an open flag per
 * section index. setData opens the first section and closes the rest. Tapping a header toggles it
 * and closes every other section, and tapping a row passes that row's name to the listener.
 */
package com.sollabex.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.bean.RepairTypeObj;
import com.sollabex.bean.TaskServiceObj;
import com.sollabex.holder.TaskChildHolder;
import com.sollabex.holder.TaskServiceHeaderHolder;
import com.sollabex.util.HotelUtils;

import java.util.List;

public class TaskServiceAdapter extends SectionedRecyclerViewAdapter<TaskServiceHeaderHolder, TaskChildHolder, RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;  //is from mContext
    private SparseBooleanArray mBooleanMap;
    /**
     * Set only through setData; sections and rows are read straight from it on every bind.
     */
    public List<TaskServiceObj> allTagList;
    private OnItemClickListener onItemClickListener;

    public TaskServiceAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        mBooleanMap = new SparseBooleanArray();
    }

    public void setData(List<TaskServiceObj> dataList) {
        allTagList = dataList;

        // The first section starts open; the remaining indexes are stored as closed so the header
        // click loop can reach them.
        mBooleanMap.put(0, true);

        for (int i = 1; i < dataList.size(); i++) {
            mBooleanMap.put(i, false);
        }

        this.notifyDataSetChanged();

    }

    @Override
    protected int getSectionCount() {
        // The section count is the list size, or 0 when HotelUtils.isEmpty reports the list as
        // empty.
        return HotelUtils.isEmpty(allTagList) ? 0 : allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Starts from the section's row count, drops it to 0 when the section is closed, restores
        // it for an open section 0, and forces 0 for empty rows. For example, 5 rows give 0 when
        // closed and 5 when open.
        int count = allTagList.get(section).getRows().size();
        if (count >= 1 && !mBooleanMap.get(section)) {
            count = 0;
        }
        if (section == 0 && mBooleanMap.get(section)) {
            count = allTagList.get(section).getRows().size();
        }
        if (HotelUtils.isEmpty(allTagList.get(section).getRows())) {
            count = 0;
        }
        return count;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected TaskServiceHeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.task_service_title_item, parent, false);
        return new TaskServiceHeaderHolder(view);

    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected TaskChildHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v1 = mInflater.inflate(R.layout.task_detail_child_item, parent, false);
        return new TaskChildHolder(v1);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(final TaskServiceHeaderHolder holder, final int section) {
        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the tapped section, then closes any other open one. The loop runs over
                // indexes 0 to size-1 of the stored keys, which setData keeps in step with the
                // section indexes. For example, with 0 open, tapping 2 opens 2 and closes 0, and
                // tapping 2 again leaves all closed.
                boolean isselcet = mBooleanMap.get(section);
                mBooleanMap.put(section, !isselcet);
                for (int i = 0; i < mBooleanMap.size(); i++) {
                    if (section != i) {
                        if (mBooleanMap.get(i)) {
                            mBooleanMap.put(i, !mBooleanMap.get(i));
                            Log.i("hellose", mBooleanMap.size() + "i:" + i);
                        }
                    }
                }
                notifyDataSetChanged();
            }
        });
        holder.tv_buildingname.setText(allTagList.get(section).getHeadName());
        // The count shows the total rows even while the section is closed.
        holder.tv_totalcount.setText(String.valueOf(allTagList.get(section).getRows().size()));
        // The arrow points up for an open section and down for a closed one.
        holder.openView.setBackgroundResource(mBooleanMap.get(section) ? R.mipmap.arrow_up02 : R.mipmap.arrow_down02);

    }

    public void setOnItemClick(OnItemClickListener onClickListener) {
        this.onItemClickListener = onClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(String str);
    }

    @Override
    protected void onBindItemViewHolder(final TaskChildHolder holder, final int section, final int position) {
        // The rows are cast to RepairTypeObj.RowsBean, so a section holding any other type throws
        // ClassCastException on binding.
        holder.tv_context.setText(((RepairTypeObj.RowsBean) allTagList.get(section).getRows().get(position)).getName());
        holder.rl_mapaddressbookitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The name is read again from the list at click time, using the section and
                    // position captured at bind.
                    onItemClickListener.onItemClick(((RepairTypeObj.RowsBean) allTagList.get(section).getRows().get(position)).getName());
                }
            }
        });
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }
}
