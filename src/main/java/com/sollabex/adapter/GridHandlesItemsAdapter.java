/*
 * Binds the rows of a detail record's handling results. Each row shows a name and content, and may
 * also show a three-column photo grid parsed from its JSON media field, or, for names ending in 人
 * or 型, a contact block with a tappable phone or a tappable type label. convert drives each bind:
 * it calls initPhotos to turn the JSON into a URL list, hands that list to a nested PhotosAdapter,
 * and opens ShowPicActivity at the tapped index. Phone and label taps go to the
 * OnItemSubClickListener given to setSubClickListener. setTaskType stores text that replaces the 型
 * label's content and rebinds every row.
 */
package com.sollabex.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollabex.R;
import com.sollabex.activity.ShowPicActivity;
import com.sollabex.bean.ItemMediaAddressObj;
import com.sollabex.bean.RandomlySnapDetailObj;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GridHandlesItemsAdapter extends BaseQuickAdapter<RandomlySnapDetailObj.DataBean.GridHandlesBean.ResultBean, BaseViewHolder> {
    /**
     * Row count supplied by the caller; convert hides the divider only on the row whose layout
     * position is size - 1.
     */
    private int size;
    /**
     * Text from setTaskType; when non-empty it replaces the item content on rows whose name ends
     * in 型. It starts empty, so those rows fall back to their own content.
     */
    private String content = "";
    /**
     * The fields from photos through firstCommaIndex are scratch values rewritten on every
     * initPhotos call, and no other method reads them.
     */
    private String photos;
    private List<String> list;
    private String firstPhotoUrl;
    private String secondPhotoUrl;
    private String thirdPhotoUrl;
    private String remainingPhotos;
    private int firstCommaIndex;

    public GridHandlesItemsAdapter(int layoutResId, int size) {
        super(layoutResId);
        this.size = size;
    }

    /**
     * Every branch sets visibility both ways, because holders are recycled and would otherwise
     * keep the state of the row last bound to them.
     */
    @Override
    protected void convert(BaseViewHolder helper, RandomlySnapDetailObj.DataBean.GridHandlesBean.ResultBean item) {
        helper.setText(R.id.tv_name, item.getName());
        TextView tv_content = helper.getView(R.id.tv_content);
        LinearLayout ll_content = helper.getView(R.id.ll_content);
        // A null media field shows the plain content view. Any non-null value, even an empty one,
        // switches to the layout using tv_content02 and the photo grid.
        if (item.getMediaAddress() == null) {
            tv_content.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
            helper.setText(R.id.tv_content, item.getContent());
        } else {
            tv_content.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_content02, item.getContent());
        }
        RecyclerView rv_photos = helper.getView(R.id.rv_photos);
        // Photos are built only for a non-empty media string. Otherwise the grid's adapter is
        // cleared, so a recycled holder does not keep the previous row's photos.
        if (item.getMediaAddress() != null && !item.getMediaAddress().equals("")) {
            List<String> strings = initPhotos(item);
            // A new PhotosAdapter is made on each bind, so the click listener below captures this
            // row's own URL list.
            PhotosAdapter photosAdapter = new PhotosAdapter(R.layout.item_photos, mContext);
            rv_photos.setLayoutManager(new GridLayoutManager(mContext, 3));
            rv_photos.setAdapter(photosAdapter);
            photosAdapter.setNewData(strings);
            photosAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Every URL of the row, not only the tapped one, is wrapped as a Photo, so the
                    // viewer can page through all of them, starting at position.
                    ArrayList<Photo> szPhotos = new ArrayList<>();
                    for (int i = 0; i < strings.size(); i++) {
                        Photo p1 = new Photo("日常任务", null, strings.get(i).toString(), 0, 0, 0, 0, 0, "null");
                        szPhotos.add(p1);
                    }
                    Intent intent = new Intent(mContext, ShowPicActivity.class);
                    intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", szPhotos);
                    intent.putExtra("IMG_INDEX", position);
                    mContext.startActivity(intent);
                }
            });
        } else {
            rv_photos.setAdapter(null);
        }

        final View v_line = helper.getView(R.id.v_line);
        // Example: with size 5, the row at layout position 4 hides its divider and rows 0 to 3
        // show it.
        if (helper.getLayoutPosition() + 1 == size) {
            v_line.setVisibility(View.GONE);
        } else {
            v_line.setVisibility(View.VISIBLE);
        }

        LinearLayout ll_bx_man = helper.getView(R.id.ll_bx_man);

        // The early return on empty content also skips the "型" branch below, so that view is
        // hidden before returning.
        if (item.getName().endsWith("人")) {
            ll_bx_man.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.getContent())) {
                // Clearing both texts and the phone listener keeps a recycled holder from showing
                // or reporting the previous row's contact.
                helper.setText(R.id.task_details_item_content, "");
                helper.setText(R.id.task_details_item_phone, "");
                helper.getView(R.id.task_details_item_phone).setOnClickListener(null);
                helper.getView(R.id.task_new_baoxiu_tv).setVisibility(View.GONE);
                return;
            }
            // The last space-separated token becomes the phone and the others are joined with no
            // separator. For example, "ab cd 123" gives content "abcd" and phone "123". A single
            // token becomes the phone and leaves content empty.
            String[] split = item.getContent().split(" ");
            // This local shadows the field only inside this branch; the 型 check below reads the
            // field set by setTaskType.
            String content = "";
            String phone = "";
            for (int i = 0; i < split.length; i++) {
                if (i == split.length - 1) {
                    phone = split[i];
                } else {
                    content = content + split[i];
                }
            }
            helper.setText(R.id.task_details_item_content, content);
            helper.setText(R.id.task_details_item_phone, phone);
            // phone is reassigned in the loop, so it is copied into a final variable that the
            // anonymous listener can capture.
            final String finalPhone = phone;
            TextView bx_man_phone = helper.getView(R.id.task_details_item_phone);
            bx_man_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until setSubClickListener has been called.
                    if (subClickListener != null) {
                        subClickListener.onItemSubClick(finalPhone);
                    }
                }
            });
        } else {
            ll_bx_man.setVisibility(View.GONE);
        }

        // The field is overwritten on every bind, so it ends up holding the label of the row bound
        // last.
        task_new_baoxiu_tv = helper.getView(R.id.task_new_baoxiu_tv);
        if (item.getName().endsWith("型")) {
            task_new_baoxiu_tv.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
            // Example: after setTaskType("X"), every 型 row shows X; with the default empty text,
            // each shows its own content.
            if (content.equals("")) {
                task_new_baoxiu_tv.setText(item.getContent());
            } else {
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

    /**
     * Receiver for phone and type-label taps; it may stay null, which both click handlers check.
     */
    private OnItemSubClickListener subClickListener;
    private TextView task_new_baoxiu_tv;


    /**
     * Rebinds every row so that the new text appears on all 型 rows at once.
     */
    public void setTaskType(String content) {
        this.content = content;
        this.notifyDataSetChanged();
    }


    /**
     * Keeps only entries of type 2 and returns one URL per photo.
     */
    private List<String> initPhotos(RandomlySnapDetailObj.DataBean.GridHandlesBean.ResultBean item) {
        // A fresh list is made per call, so each PhotosAdapter keeps the list it was given.
        list = new ArrayList<String>();
        // Parses the media field as a JSON array of ItemMediaAddressObj; only entries of type 2
        // are kept below.
        List<ItemMediaAddressObj> itemMediaAddressObjs = new Gson().fromJson(item.getMediaAddress(), new TypeToken<List<ItemMediaAddressObj>>() {
        }.getType());
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < itemMediaAddressObjs.size(); i++) {
            if (itemMediaAddressObjs.get(i).getType() == 2) {//类型 2：照片
                // Addresses are joined into one comma-separated string; no comma is added after
                // the array's last element.
                if (i == itemMediaAddressObjs.size() - 1) {
                    str.append(itemMediaAddressObjs.get(i).getAddress());
                } else {
                    str.append(itemMediaAddressObjs.get(i).getAddress() + ",");
                }
            }
        }
        photos = str.toString();
        // For "a,b,c,d" this gives a, b, c and d; with no photos at all the list holds one empty
        // string.
        firstCommaIndex = photos.indexOf(",");

        // The first and second URLs are cut off by index and the remainder is split on commas. A
        // string with no comma becomes a single entry.
        if (firstCommaIndex >= 0) {
            firstPhotoUrl = photos.substring(0, firstCommaIndex);
            list.add(firstPhotoUrl);
            remainingPhotos = photos.substring(firstCommaIndex + 1, photos.length());
            int SecondCommaIndex = remainingPhotos.indexOf(",");
            if (SecondCommaIndex >= 0) {
                secondPhotoUrl = remainingPhotos.substring(0, SecondCommaIndex);
                list.add(secondPhotoUrl);
                thirdPhotoUrl = remainingPhotos.substring(SecondCommaIndex + 1, remainingPhotos.length());
                list.addAll(Arrays.asList(thirdPhotoUrl.split(",")));
            } else {
                list.add(remainingPhotos);
            }
        } else {
            list.add(photos);
        }
        return list;
    }

    /**
     * onItemSubClick receives the parsed phone of a 人 row; onEquipmentType fires when a 型 label is
     * tapped.
     */
    public interface OnItemSubClickListener {
        void onItemSubClick(String phone);

        void onEquipmentType();
    }

    public void setSubClickListener(OnItemSubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }
}
