/*
 * Binds detail rows that each show a name and either plain content text or a three-column photo
 * grid, depending on whether the record's photo string is empty. A non-empty photo string is split
 * by initPhotos into image paths for a nested PhotosAdapter. Tapping a thumbnail opens
 * ShowPicActivity with the whole path list and the tapped index. The row count given to the
 * constructor decides which row hides its divider line.
 */
package com.sollabex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.activity.ShowPicActivity;
import com.sollabex.bean.EquipmentSBWXDetailObj;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class EquipmentSBWXDetailAdapter extends BaseQuickAdapter<EquipmentSBWXDetailObj.ObjectBean.ResultBean, BaseViewHolder> {


    /**
     * These fields are scratch state for initPhotos and are overwritten on every call. list is a
     * fresh ArrayList each time, so each row's click handler keeps its own paths.
     */
    private List<String> list;
    private Context context;
    private String photos, new1, new2, new3, new4;
    private int first;
    /**
     * Expected total number of rows; the row at position size - 1 hides v_line.
     */
    private int size;

    public EquipmentSBWXDetailAdapter(int layoutResId, Context context, int size) {
        super(layoutResId);
        this.context =context;
        this.size =size;
    }

    @Override
    protected void convert(BaseViewHolder helper,EquipmentSBWXDetailObj.ObjectBean.ResultBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_content02, item.getContent());


        TextView tv_content = helper.getView(R.id.tv_content);
        LinearLayout ll_content = helper.getView(R.id.ll_content);
        // An empty photo string shows only tv_content, and any other value shows the ll_content
        // block instead. getPhoto must return a non-null string, since equals is called on it.
        if (item.getPhoto().equals("")) {
            tv_content.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
        }

        RecyclerView rv_photos= helper.getView(R.id.rv_photos);
        if (!item.getPhoto().equals("")) {
            List<String> strings = initPhotos(item);
            // A new nested adapter and grid layout are created on every bind; the paths arrive
            // through setNewData once the adapter is attached.
            PhotosAdapter adapter = new PhotosAdapter(R.layout.item_photos, mContext);
            rv_photos.setLayoutManager(new GridLayoutManager(mContext, 3));
            rv_photos.setAdapter(adapter);
            adapter.setNewData(strings);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Builds one Photo per path, in grid order, so IMG_INDEX points at the tapped
                    // image within the list sent to ShowPicActivity.
                    ArrayList<Photo> photos = new ArrayList<>();
                    for (int i=0;i<strings.size();i++){
                        photos.add(new Photo("日常任务",null,strings.get(i).toString(),0,0,0,0,0,"null"));
                    }
                    Intent intent = new Intent(mContext, ShowPicActivity.class);
                    intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", photos);
                    intent.putExtra("IMG_INDEX", position);
                    mContext.startActivity(intent);
                }
            });
        }
        View v_line = helper.getView(R.id.v_line);
        // With size 3, the row at layout position 2 hides its divider, and rows 0 and 1 show
        // theirs.
        if (helper.getLayoutPosition()+1==size){
            v_line.setVisibility(View.GONE);
        }else {
            v_line.setVisibility(View.VISIBLE);
        }
    }

    // Splits the comma-separated photo string into at most three entries
    private List<String> initPhotos(EquipmentSBWXDetailObj.ObjectBean.ResultBean item) {
        list = new ArrayList<>();

        photos = item.getPhoto();
        // Example: "a,b" gives [a, b]. "a,b,c,d" gives [a, b, c,d], because everything after the
        // second comma stays in the third entry. A string with no comma becomes the single entry.
        first = photos.indexOf(",");
        if (first>=0){
            new1=photos.substring(0,first);
            list.add(new1);

            new2 = photos.substring(first+1,photos.length());
            int i = new2.indexOf(",");
            if (i>=0){
                new3 = new2.substring(0,i);
                list.add(new3);

                new4 = new2.substring(i+1,new2.length());
                list.add(new4);

            }else {
                list.add(new2);
            }
        }else {
            list.add(photos);
        }
        return list;
    }
}
