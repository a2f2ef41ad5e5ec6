/*
 * Shows task detail rows grouped in sections in a RecyclerView, one header per section and no
 * footers. setData must run before the list is drawn, because the section and row counts read
 * allTagList and mBooleanMap, which setData fills. Each row shows its name, then either plain
 * content text or content with a three-column photo grid. Tapping a photo opens ShowPicActivity
 * with every photo of that row and the index of the tapped one. The photo string is split by
 * initPhotos, which keeps its scratch values in instance fields that each call overwrites.
 */
package com.sollabex.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.activity.ShowPicActivity;
import com.sollabex.bean.TaskDetailsObj;
import com.sollabex.holder.EquipmenHeaderHolder;
import com.sollabex.holder.FunDetailHolder;
import com.sollabex.util.HotelUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EquipmentTaskServiceAllExpentAdapter extends SectionedRecyclerViewAdapter<EquipmenHeaderHolder, FunDetailHolder, RecyclerView.ViewHolder> {
    public List<List<TaskDetailsObj.DataBean.ResultBean>> allTagList;

    private Context mContext;
    private LayoutInflater mInflater;
    //是否选中
    private SparseBooleanArray mBooleanMap;

    /**
     * Values of this map are what checkeNumber joins into its result.
     */
    private HashMap<Integer, Integer> mapsDetail = new HashMap<>();//选中的记录

    public EquipmentTaskServiceAllExpentAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mBooleanMap = new SparseBooleanArray();
    }

    /**
     * tagList must be non-null: its size is read right after the field is set. Every index from 0
     * to size-1 is marked expanded, and 0 is marked even for an empty list, so after this call
     * each section shows all its rows.
     */
    public void setData(List<List<TaskDetailsObj.DataBean.ResultBean>> tagList) {
        this.allTagList = tagList;
        mBooleanMap.put(0, true);
        for (int i = 1; i < tagList.size(); i++) {
            mBooleanMap.put(i, true);
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        // Zero sections are reported whenever HotelUtils.isEmpty says allTagList is empty, so the
        // section methods below are only reached with a populated list.
        return HotelUtils.isEmpty(allTagList) ? 0 : allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        int count = allTagList.get(section).size();
        if (count >= 1 && !mBooleanMap.get(section)) {
            count = 0;
        }
        if (section == 0 && mBooleanMap.get(section)) {
            count = allTagList.get(section).size();
        }
        if (!HotelUtils.isEmpty(allTagList.get(section))) {
        } else {
            count = 0;
        }
        return count;

    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected EquipmenHeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new EquipmenHeaderHolder(mInflater.inflate(R.layout.fun_head_title_item, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected FunDetailHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new FunDetailHolder(mInflater.inflate(R.layout.item_sbwx_detail, parent, false));
    }

    @Override
    protected void onBindSectionHeaderViewHolder(final EquipmenHeaderHolder holder, final int section) {

    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    protected void onBindItemViewHolder(final FunDetailHolder holder, final int section, final int position) {
        // Rows with a null photo are shown like rows with an empty photo string.
        TaskDetailsObj.DataBean.ResultBean rb = allTagList.get(section).get(position);

        holder.tv_name.setText(rb.getName());

        // The layout is chosen by the photo: with no photo the content goes in tv_content; with a
        // photo it goes in tv_content02 inside ll_content, next to the grid.
        if (rb.getPhoto() == null || rb.getPhoto().equals("")) {
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.ll_content.setVisibility(View.GONE);
            holder.tv_content.setText(rb.getContent());
        } else {
            holder.tv_content.setVisibility(View.GONE);
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_content02.setText(rb.getContent());
        }

        if (rb.getPhoto() != null && !rb.getPhoto().equals("")) {
            // A new PhotosAdapter and GridLayoutManager with three columns are made on every bind.
            // The photo URLs are captured in strings for the click handler.
            List<String> strings = initPhotos(rb);

            PhotosAdapter adapter = new PhotosAdapter(R.layout.item_photos, mContext);
            holder.rv_photos.setLayoutManager(new GridLayoutManager(mContext, 3));
            holder.rv_photos.setAdapter(adapter);

            adapter.setNewData(strings);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position here is the tapped cell in the photo grid, not the row position.
                    // All URLs of the row become Photo objects, so the viewer can page through
                    // them starting at IMG_INDEX.
                    ArrayList<Photo> photoArrayList = new ArrayList();
                    for (int i = 0; i < strings.size(); i++) {
                        Photo photo = new Photo("日常任务", null, strings.get(i).toString(), 0, 0, 0, 0, 0, "null");
                        photoArrayList.add(photo);
                    }
                    Intent intent = new Intent(mContext, ShowPicActivity.class);
                    intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", photoArrayList);
                    intent.putExtra("IMG_INDEX", position);
                    mContext.startActivity(intent);
                }
            });
        }

        // Hides the divider under the last row of its section. In a section of 3 rows, position 2
        // gives 2+1 == 3, so the line is hidden.
        if ((position + 1) == allTagList.get(section).size()) {
            holder.v_line.setVisibility(View.GONE);
        } else {
            holder.v_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取选中的数目
     */
    public String checkeNumber() {
        // mapsDetail starts empty, so this returns an empty string until it holds entries. The
        // result joins the values in HashMap order, with a trailing comma after each.
        Set<Map.Entry<Integer, Integer>> entries = mapsDetail.entrySet();
        // Builds the text with StringBuilder. For values 5 and 7 the result is "5,7," or "7,5,",
        // depending on HashMap iteration order.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, Integer> entry : entries) {
            sb.append(entry.getValue() + ",");
        }
        return sb.toString();
    }

    /**
     * Callback taking two ints, stored by setOnItemClick.
     */
    public interface OnItemClickListener {
        void onItemClick(int l1, int l2);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private List<String> list;
    private int first;
    private String photos;
    private String new1;
    private String new2;
    private String new3;
    private String new4;

    //按逗号拆分出最多三张图片地址
    private List<String> initPhotos(TaskDetailsObj.DataBean.ResultBean rb) {
        list = new ArrayList<>();

        photos = rb.getPhoto();
        first = photos.indexOf(",");

        if (first >= 0) {
            new1 = photos.substring(0, first);
            list.add(new1);

            new2 = photos.substring(first + 1, photos.length());
            int second = new2.indexOf(",");

            if (second >= 0) {
                new3 = new2.substring(0, second);
                list.add(new3);

                new4 = new2.substring(second + 1, new2.length());
                list.add(new4);
            } else {
                list.add(new2);
            }
        } else {
            list.add(photos);
        }
        return list;
    }

}
