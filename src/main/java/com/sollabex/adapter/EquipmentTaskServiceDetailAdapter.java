/*
 * Binds one task detail row per item through BaseQuickAdapter. Each row shows its name and either
 * plain content or content with a three-column photo grid that opens ShowPicActivity when a photo
 * is tapped. Rows whose name ends in "人" show a contact block made from the content split into a
 * name and a phone. Rows whose name ends in "型" show a type label whose text can be overridden
 * through setTaskType. Taps on the phone and on the type label go to the OnItemSubClickListener,
 * if one is set.
 */
package com.sollabex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.activity.ShowPicActivity;
import com.sollabex.bean.TaskDetailsObj;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class EquipmentTaskServiceDetailAdapter extends BaseQuickAdapter<TaskDetailsObj.DataBean.ResultBean, BaseViewHolder> {

    private Context context;
    /**
     * Expected row count, used to hide the divider under the row at layout position size-1.
     */
    private int size;
    /**
     * Override text for "型" rows, set by setTaskType; while it is empty, each such row shows its
     * own content.
     */
    private String content = "";

    /**
     * Holds the type label of the most recently bound row only; each bind replaces it.
     */
    private TextView task_new_baoxiu_tv;

    public EquipmentTaskServiceDetailAdapter(int layoutResId, Context context, int size) {
        super(layoutResId);
        this.context = context;
        this.size = size;
    }

    @Override
    protected void convert(BaseViewHolder holder, final TaskDetailsObj.DataBean.ResultBean item) {

        holder.setText(R.id.tv_name, item.getName());

//        对应选择了内容、或者是相片、相片的时候显示布局。
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        LinearLayout ll_content = (LinearLayout) holder.getView(R.id.ll_content);

        // item.getPhoto() must be non-null, since equals is called on it directly. An empty string
        // selects the text-only layout; any other value selects the content-plus-grid layout.
        if (item.getPhoto().equals("")) {
            tv_content.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
            holder.setText(R.id.tv_content, item.getContent());
        } else {
            tv_content.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_content02, item.getContent());
        }



        RecyclerView rv_photos = (RecyclerView) holder.getView(R.id.rv_photos);

        if (!item.getPhoto().equals("")) {
            List<String> strings = initPhotos(item);

            // The grid uses BaseQuickAdapter's mContext rather than the context field. A new
            // PhotosAdapter is made for each bind.
            PhotosAdapter adapter = new PhotosAdapter(R.layout.item_photos, mContext);
            rv_photos.setLayoutManager(new GridLayoutManager(mContext, 3));
            rv_photos.setAdapter(adapter);

            adapter.setNewData(strings);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position is the tapped cell in the photo grid. The whole photo list is
                    // rebuilt on each tap, so the viewer opens at that index with all the row's
                    // photos.
                    ArrayList<Photo> photoArrayList = new ArrayList();
                    for(int i = 0;i < strings.size();i++){
                        Photo photo = new Photo("日常任务", null, strings.get(i).toString(),0,0,0,0,0,"null");
                        photoArrayList.add(photo);
                    }
                    Intent intent = new Intent(mContext, ShowPicActivity.class);
                    intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", photoArrayList);
                    intent.putExtra("IMG_INDEX", position);
                    mContext.startActivity(intent);
                }
            });
        }

        View v_line = holder.getView(R.id.v_line);

        // With size 5, the row at layout position 4 gives 4+1 == 5, so its divider is hidden;
        // every other row shows it.
        if ((holder.getLayoutPosition() + 1) == size) {
            v_line.setVisibility(View.GONE);
        } else {
            v_line.setVisibility(View.VISIBLE);
        }

        //处理流程中的保修小哥联系人显示
        LinearLayout ll_bx_man = (LinearLayout) holder.getView(R.id.ll_bx_man);

        // Content is split on single spaces. The last token becomes the phone, and the earlier
        // tokens are joined with no separator to form the name: "Li Ming 555" gives name "LiMing"
        // and phone "555", while a single token gives an empty name. With empty content the method
        // returns here, so the type label below keeps whatever visibility the recycled view last
        // had.
        if (item.getName().endsWith("人")) {
            ll_bx_man.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.getContent())) {
                return;
            }
            String[] content = item.getContent().split(" ");
            String content_name = "";
            String content_phone = "";
            for (int i = 0; i < content.length; i++) {
                if (i == (content.length - 1)) {
                    content_phone = content[i];
                } else {
                    content_name = content_name + content[i];
                }
            }
            holder.setText(R.id.task_details_item_content, content_name);
            holder.setText(R.id.task_details_item_phone, content_phone);
            // The phone token is copied to a final local so the click listener can capture it.
            final String finalContent_phone = content_phone;
            TextView task_details_item_phone = (TextView) holder.getView(R.id.task_details_item_phone);
            task_details_item_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subClickListener != null) {
                        subClickListener.onItemSubClick(finalContent_phone);
                    }
                }
            });
        } else {
            ll_bx_man.setVisibility(View.GONE);
        }

        task_new_baoxiu_tv = (TextView) holder.getView(R.id.task_new_baoxiu_tv);
        // The type label replaces tv_content. The setTaskType override applies to every "型" row at
        // once, and setTaskType's notifyDataSetChanged makes visible rows rebind with the new
        // text.
        if (item.getName().endsWith("型")) {
            task_new_baoxiu_tv.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
            if (content.equals("")){
                task_new_baoxiu_tv.setText(item.getContent());
            }else{
                task_new_baoxiu_tv.setText(content);
            }
            task_new_baoxiu_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subClickListener != null) {
                        subClickListener.onEquipmentType();
                    }
                }
            });
        } else {
            task_new_baoxiu_tv.setVisibility(View.GONE);
        }
    }

    private List<String> list;
    private int first;
    private String photos;
    private String new1;
    private String new2;
    private String new3;
    private String new4;

    //按逗号拆分出最多三张图片地址
    private List<String> initPhotos(TaskDetailsObj.DataBean.ResultBean item) {
        list = new ArrayList<>();

        photos = item.getPhoto();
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

    /**
     * onItemSubClick receives the phone token of a contact row; onEquipmentType fires when the
     * type label is tapped. Both are skipped while no listener is set.
     */
    public interface OnItemSubClickListener {
        void onItemSubClick(String phone);
        void onEquipmentType();
    }

    private OnItemSubClickListener subClickListener;

    public void setTaskType(String content){
        this.content = content ;
        notifyDataSetChanged();
    }

    public void setSubClickListener(OnItemSubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

}
