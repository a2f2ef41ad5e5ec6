/*
 * Shows a sectioned chooser in one of two modes set by ADAPTER_TYPE. In SINHLE_TYPE each section
 * is a single clickable header with no item rows, named from repairTypeList when that list is
 * non-empty and from contentList otherwise, and one header at a time is marked selected. In
 * DOUBLE_TYPE there are two fixed headers and only the expanded one lists every contentList entry
 * beneath it. mBooleanMap holds the per-section selected or expanded flag. Each setter stores its
 * value, calls init to rebuild the flags, then redraws.
 */
package com.sollabex.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.bean.RepairTypeObj;

import java.util.ArrayList;
import java.util.List;

public class TaskSelectAdapter extends SectionedRecyclerViewAdapter<TaskSelectAdapter.TaskSelectViewHolder, TaskSelectAdapter.TaskSelectViewItem, RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * Maps section index to selected (single mode) or expanded (double mode);
     * SparseBooleanArray.get returns false for a key never stored.
     */
    private SparseBooleanArray mBooleanMap = new SparseBooleanArray();

    private String[] contentList = new String[]{};
    private OnItemClickListener onItemClickListener;
    /**
     * Mode strings; the three-argument constructor takes one of them, and any other string makes
     * init store nothing while the section count still follows the single-mode path.
     */
    private final String SINHLE_TYPE = "SINHLE_TYPE", DOUBLE_TYPE = "DOUBLE_TYPE";
    private String ADAPTER_TYPE = SINHLE_TYPE;

    private LayoutInflater mInflater;  //is from mContext

    /**
     * Name matched by init against each entry to decide which section starts selected.
     */
    private String selectTitle = "";

    public String getSelectTitle() {
        return selectTitle;
    }

    public void setSelectTitle(String selectTitle) {
        this.selectTitle = selectTitle;
        init();
        this.notifyDataSetChanged();
    }

    public String[] getContentList() {
        return contentList;
    }

    public void setContentList(String[] contentList) {
        this.contentList = contentList;
        init();
        this.notifyDataSetChanged();
    }

    /**
     * Takes precedence over contentList for single-mode section names whenever it has at least one
     * entry.
     */
    List<RepairTypeObj.RowsBean> repairTypeList = new ArrayList<>();

    public List<RepairTypeObj.RowsBean> getRepairTypeList() {
        return repairTypeList;
    }

    public void setRepairTypeList(List<RepairTypeObj.RowsBean> repairTypeList) {
        this.repairTypeList = repairTypeList;
        init();
        this.notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Double mode opens section 0 and closes section 1. Single mode marks only the entries whose
     * name equals selectTitle; for example, names [A, B, C] with title "B" give {0:false, 1:true,
     * 2:false}.
     */
    private void init() {
        if (ADAPTER_TYPE.equals(DOUBLE_TYPE)) {
            mBooleanMap.put(0, true);
            mBooleanMap.put(1, false);
        } else if (ADAPTER_TYPE.equals(SINHLE_TYPE)) {
            if (repairTypeList.size() > 0) {
                for (int i = 0; i < repairTypeList.size(); i++) {
                    if (selectTitle.equals(repairTypeList.get(i).getName())) {
                        mBooleanMap.put(i, true);
                    } else {
                        mBooleanMap.put(i, false);
                    }
                }
            } else {
                for (int i = 0; i < contentList.length; i++) {
                    if (selectTitle.equals(contentList[i])) {
                        mBooleanMap.put(i, true);
                    } else {
                        mBooleanMap.put(i, false);
                    }
                }
            }

        }
    }

    public TaskSelectAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        init();
    }

    /**
     * selectText is stored before init runs, so the matching entry starts selected.
     */
    public TaskSelectAdapter(Context context, String ADAPTER_TYPE, String selectText) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.ADAPTER_TYPE = ADAPTER_TYPE;
        this.selectTitle = selectText;
        init();
    }

    /**
     * The contentList argument is stored before init, so its entries show without a separate
     * setContentList call.
     */
    public TaskSelectAdapter(Context context, String[] contentList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.contentList = contentList;
        init();
    }


    @Override
    protected int getSectionCount() {
        // Double mode always has two sections; otherwise there is one section per repair type, or
        // per contentList entry when that list is empty.
        if (ADAPTER_TYPE.equals(DOUBLE_TYPE)) {
            return 2;
        } else {
            if (repairTypeList.size() > 0) {
                return repairTypeList.size();
            }
            return contentList.length;
        }
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Only the expanded section gets rows, and they are all of contentList. Single mode
        // returns 0 because its headers are the choices.
        if (ADAPTER_TYPE.equals(DOUBLE_TYPE)) {
            if (mBooleanMap.get(section)) {
                return contentList.length;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected TaskSelectViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Single mode inflates the item layout for headers so that each choice looks like a plain
        // row.
        if (ADAPTER_TYPE.equals(DOUBLE_TYPE)) {
            view = mInflater.inflate(R.layout.dailog_task_select_head, parent, false);
        } else {
            view = mInflater.inflate(R.layout.dailog_task_select_item, parent, false);
        }
        return new TaskSelectViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected TaskSelectViewItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = mInflater.inflate(R.layout.dailog_task_select_item, parent, false);
        return new TaskSelectViewItem(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(final TaskSelectViewHolder holder, final int section) {
        if (ADAPTER_TYPE.equals(DOUBLE_TYPE)) {
            if (section == 0) {
                // Sections other than 0 and 1 keep whatever title the recycled view already had,
                // but getSectionCount gives double mode only two sections.
                holder.title.setText("公共报修");
            } else if (section == 1) {
                holder.title.setText("居家维修");
            }

            holder.title.setSelected(mBooleanMap.get(section));
            holder.line.setVisibility(View.GONE);
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both flags are cleared before the toggle, so the toggle always reads false
                    // and sets true. Tapping an open header keeps it open, and tapping the other
                    // header moves the expansion to it.
                    for (int i = 0; i < 2; i++) {
                        mBooleanMap.put(i, false);
                    }
                    mBooleanMap.put(section, !mBooleanMap.get(section));

                    notifyDataSetChanged();
                }
            });

        } else {
            String content = "";
            if (repairTypeList.size() > 0) {
                content = repairTypeList.get(section).getName();
            } else {
                content = contentList[section];
            }

            holder.title.setText(content);
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Works like a radio group: every section is cleared, then only the tapped one
                    // is set, and the listener gets the section index and its shown name.
                    for (int i = 0; i < getSectionCount(); i++) {
                        mBooleanMap.put(i, false);
                    }
                    mBooleanMap.put(section, true);

                    notifyDataSetChanged();

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(section, holder.title.getText().toString());
                    }

                }
            });
            // The selected state drives the title's selected look, and it is set on every bind so
            // recycled headers do not keep an old highlight.
            holder.title.setSelected(mBooleanMap.get(section));
        }
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(final TaskSelectViewItem holder, int section, final int position) {
        // The item text is indexed only by position within the section, so both double-mode
        // sections list the same contentList entries.
        holder.content.setText(contentList[position]);
        // The divider is hidden under the last entry of the list.
        if (position == contentList.length - 1) {
            holder.line.setVisibility(View.GONE);
        }

        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // In double mode the listener gets the index in contentList, not a section
                    // index.
                    onItemClickListener.onItemClick(position, holder.content.getText().toString());
                }
            }
        });
    }


    /**
     * Holds the views of an item row; both holder classes look up the same title and line ids.
     */
    class TaskSelectViewItem extends RecyclerView.ViewHolder {

        TextView content;
        FrameLayout line;

        public TaskSelectViewItem(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.title);
            line = (FrameLayout) itemView.findViewById(R.id.line);
        }
    }

    class TaskSelectViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        FrameLayout line;


        public TaskSelectViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            line = (FrameLayout) itemView.findViewById(R.id.line);

        }
    }

    public interface OnItemClickListener {
        public void onHeaderItemClick(int section);

        /**
         * Single-mode headers pass their section index here, and double-mode items pass their
         * contentList index.
         */
        public void onItemClick(int position, String text);
    }

}
