/*
 * Binds snapshot report rows; all twelve item types use one layout and one branch. Each row shows
 * a title, remark, times, event type, a status label or finished icon, an audio button and a
 * nested grid of attached media. The media field is a JSON array that is parsed on each bind into
 * a fresh PhotosRandomlySnapAdapter, and tapping a grid cell opens ShowPicActivity over the whole
 * set. Audio and edit taps go to the single onPaidanClick listener set through OnPaidanClicked;
 * while it is null, those taps do nothing.
 */
package com.sollabex.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollabex.R;
import com.sollabex.activity.ShowPicActivity;
import com.sollabex.bean.ItemMediaAddressObj;
import com.sollabex.bean.MyRandomlySnapDetailObj;
import com.sollabex.common.JSONParser;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class RandomlySnapAdapter extends BaseMultiItemQuickAdapter<MyRandomlySnapDetailObj.DataBean.RecordsBean, BaseViewHolder> {

    public RandomlySnapAdapter(List<MyRandomlySnapDetailObj.DataBean.RecordsBean> data) {
        // Types 1 to 12 all map to randomly_snap_item01, so any type in that range binds through
        // the same case block.
        super(data);
        addItemType(1, R.layout.randomly_snap_item01);
        addItemType(2, R.layout.randomly_snap_item01);
        addItemType(3, R.layout.randomly_snap_item01);
        addItemType(4, R.layout.randomly_snap_item01);
        addItemType(5, R.layout.randomly_snap_item01);
        addItemType(6, R.layout.randomly_snap_item01);
        addItemType(7, R.layout.randomly_snap_item01);
        addItemType(8, R.layout.randomly_snap_item01);
        addItemType(9, R.layout.randomly_snap_item01);
        addItemType(10, R.layout.randomly_snap_item01);
        addItemType(11, R.layout.randomly_snap_item01);
        addItemType(12, R.layout.randomly_snap_item01);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRandomlySnapDetailObj.DataBean.RecordsBean item) {


        switch (helper.getItemViewType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                helper.setText(R.id.tv_title, item.getTitle());
                RelativeLayout audioPlayer = helper.getView(R.id.rl_audio_player);

                // The audio button shows only when the audio field is non-null and non-empty.
                if (item.getAudioMediaAddress() != null && !"".equals(item.getAudioMediaAddress())) {
                    audioPlayer.setVisibility(View.VISIBLE);
                } else {
                    audioPlayer.setVisibility(View.GONE);
                }

                RecyclerView photos = helper.getView(R.id.rv_photos);
                if (item.getMediaAddress() != null && !"".equals(item.getMediaAddress())) {
                    photos.setVisibility(View.VISIBLE);
                } else {
                    photos.setVisibility(View.GONE);
                }
                ImageView iv_anim = helper.getView(R.id.iv_anim);
                // The click handler captures this row's item and iv_anim. On tap it reads the
                // "url" field out of the audio JSON and hands it, with iv_anim, to the listener.
                audioPlayer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onPaidanClick != null) {
                            onPaidanClick.audioPlayer(JSONParser.getStringFromJsonString("url", item.getAudioMediaAddress()), iv_anim);
                        }
                    }
                });
                if (item.getMediaAddress() != null && !"".equals(item.getMediaAddress())) {
                    Gson gson = new Gson();
                    // The media field is parsed as a JSON array of ItemMediaAddressObj, and a new
                    // list and nested adapter are built on every bind of the row.
                    final List<ItemMediaAddressObj> datas = gson.fromJson(item.getMediaAddress(), new TypeToken<List<ItemMediaAddressObj>>() {
                    }.getType());
                    // Copies each media type into the item type that the nested multi-type adapter
                    // switches on, so types 1 and 2 pick their branch there.
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setMyItemType(datas.get(i).getType());
                    }

                    PhotosRandomlySnapAdapter photosAdapter = new PhotosRandomlySnapAdapter(datas);
                    // Uses four columns per row. setHasFixedSize tells the RecyclerView that item
                    // changes do not change its own size.
                    photos.setLayoutManager(new GridLayoutManager(mContext, 4));
                    photos.setAdapter(photosAdapter);
                    photos.setItemAnimator(new DefaultItemAnimator());
                    photos.setHasFixedSize(true);
                    photosAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter a, View view, int position) {
                            Photo photo;
                            ArrayList<Photo> resultPhotos = new ArrayList<>();

                            // Builds a Photo for every attached item, not only the tapped one, so
                            // the viewer receives the full set. Type 1 is labelled "video", and
                            // any other type gets the literal string "null".
                            for (int i = 0; i < datas.size(); i++) {

                                photo = new Photo("我的随手拍", null, datas.get(i).getAddress(), 0, 0, 0, 0, 0,
                                        datas.get(i).getType() == 1 ? "video" : "null");
                                resultPhotos.add(photo);
                            }
                            Intent intent = new Intent(mContext, ShowPicActivity.class);
                            intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", resultPhotos);
                            // position is the tapped cell's index in datas. It is sent under
                            // IMG_INDEX alongside the list under keyOfEasyPhotosResult, so it
                            // indexes into that list.
                            intent.putExtra("IMG_INDEX", position);
                            mContext.startActivity(intent);
                        }
                    });
                }
                TextView mTvRecorderTime = helper.getView(R.id.tv_recorder_time);
                // The recording length is the "timeLong" field of the same audio JSON.
                mTvRecorderTime.setText(JSONParser.getStringFromJsonString("timeLong", item.getAudioMediaAddress()));
                helper.setText(R.id.tv_remark, item.getRemark());
                helper.setText(R.id.tv_create_time, item.getCreateTime());
                // String.valueOf shows a null event type name as the text "null".
                helper.setText(R.id.tv_events_type_name, String.valueOf(item.getEventsTypeName()));
                TextView tv_edit = helper.getView(R.id.tv_edit);
                tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onPaidanClick != null) {
                            // getLayoutPosition is read at tap time, so the reported index is the
                            // row's current place, even if rows moved after binding.
                            onPaidanClick.onEdit(helper.getLayoutPosition());

                        }
                    }
                });
                TextView tv_status = helper.getView(R.id.tv_status);
                ImageView iv_finish = helper.getView(R.id.iv_finish);

                // Statuses 1 to 11 each set a label. Only 8 hides the label and shows the finished
                // icon. Statuses 2, 4 and 11 share one label, as do 5 and 9. Any value outside 1
                // to 11 leaves both views as they were.
                if (item.getStatus() == 1) {
                    tv_status.setText("待接收");
                    tv_status.setVisibility(View.VISIBLE);
                    iv_finish.setVisibility(View.GONE);
                } else if (item.getStatus() == 2) {
                    tv_status.setText("待派遣");
                    tv_status.setVisibility(View.VISIBLE);
                    iv_finish.setVisibility(View.GONE);
                } else if (item.getStatus() == 3) {
                    tv_status.setText("待处理");
                    tv_status.setVisibility(View.VISIBLE);
                    iv_finish.setVisibility(View.GONE);
                } else if (item.getStatus() == 4) {
                    tv_status.setText("待派遣");
                    tv_status.setVisibility(View.VISIBLE);
                    iv_finish.setVisibility(View.GONE);
                } else if (item.getStatus() == 5) {
                    tv_status.setText("待审核");
                    tv_status.setVisibility(View.VISIBLE);
                    iv_finish.setVisibility(View.GONE);
                } else if (item.getStatus() == 6) {
                    tv_status.setText("待评价");
                    tv_status.setVisibility(View.VISIBLE);
                    iv_finish.setVisibility(View.GONE);
                } else if (item.getStatus() == 7) {
                    tv_status.setText("待复审");
                    tv_status.setVisibility(View.VISIBLE);
                    iv_finish.setVisibility(View.GONE);
                } else if (item.getStatus() == 8) {
                    tv_status.setText("已结束");
                    tv_status.setVisibility(View.GONE);
                    iv_finish.setVisibility(View.VISIBLE);
                } else if (item.getStatus() == 9) {
                    tv_status.setText("待审核");
                    tv_status.setVisibility(View.VISIBLE);
                    iv_finish.setVisibility(View.GONE);
                } else if (item.getStatus() == 10) {
                    tv_status.setText("待结束");
                    tv_status.setVisibility(View.VISIBLE);
                    iv_finish.setVisibility(View.GONE);
                } else if (item.getStatus() == 11) {
                    tv_status.setText("待派遣");
                    tv_status.setVisibility(View.VISIBLE);
                    iv_finish.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * A single callback slot shared by every row's audio and edit buttons; it stays null until
     * OnPaidanClicked is called.
     */
    onPaidanClick onPaidanClick;

    public void OnPaidanClicked(onPaidanClick onPaidanClick) {
        this.onPaidanClick = onPaidanClick;
    }

    /**
     * onEdit receives the row's layout position. audioPlayer receives the url taken from the audio
     * JSON and the row's animation view.
     */
    public interface onPaidanClick {
        void onEdit(int position);

        void audioPlayer(String url, ImageView anim);
    }


}
