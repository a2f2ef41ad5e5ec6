/*
 * Feeds a list or grid view made of picked photos and videos followed by one add tile. getCount
 * reports one cell more than the photo list. getView draws photo cells with a delete icon and a
 * video overlay, and draws the last cell as the add image. Delete taps pass the cell's position to
 * the listener, and updateUI swaps in a new photo list and redraws.
 */
package com.sollabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sollabex.R;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class MerchantPhotoAdapter extends BaseAdapter {
    /**
     * Starts empty, so only the add tile shows until updateUI is called.
     */
    ArrayList<Photo> resultPhotos = new ArrayList<Photo>();
    Context context;

    public MerchantPhotoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Example: with 3 photos the count is 4; positions 0 to 2 are photos and position 3 is the
        // add tile. With no photos, only the add tile remains.
        if (resultPhotos.size()<=0){
          return  1;
        }else{
            return resultPhotos.size()+1;
        }
    }

    @Override
    public Object getItem(int i) {

        return resultPhotos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        // On first use, the three image views are inflated and cached in a ViewHolder; recycled
        // views get them back through the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.merchant_photo_item, null);
            holder = new ViewHolder();
            holder.add_image = view.findViewById(R.id.add_image);
            holder.deleat_image=view.findViewById(R.id.deleat_icon);
            holder.video_image=view.findViewById(R.id.video_image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (resultPhotos.size()<=0){
            Glide.with(context)
                    .load(R.mipmap.bt_zp)
                    .into(holder.add_image);
            holder.deleat_image.setVisibility(View.GONE);
            holder.video_image.setVisibility(View.GONE);
        }else{
            // Positions below the photo count show that photo; the one position past them is the
            // add tile.
            if (position<resultPhotos.size()){
                Glide.with(context)
                        .load(resultPhotos.get(position).path)
                         .into( holder.add_image);
                holder.deleat_image.setVisibility(View.VISIBLE);
                // The overlay is set both ways from the Photo's type string, so a recycled cell
                // never keeps a stale overlay.
                if (resultPhotos.get(position).type.contains("video")){
                    holder.video_image.setVisibility(View.VISIBLE);
                }else{
                    holder.video_image.setVisibility(View.GONE);
                }
            }else{
                Glide.with(context)
                         .load(R.mipmap.bt_zp)
                        .into( holder.add_image);
                // The add tile hides both icons, so a recycled photo cell does not carry them
                // over.
                holder.deleat_image.setVisibility(View.GONE);
                holder.video_image.setVisibility(View.GONE);
            }

        }
        // The listener is attached on every bind, including the add tile, whose delete icon is
        // hidden. The position passed is the cell's index into resultPhotos.
        holder.deleat_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDeleteickListener!=null){
                    onDeleteickListener.onDeleteClick(position);
                }
            }
        });
        return view;
    }

    /**
     * Holds the cell's view lookups so recycled cells skip findViewById.
     */
    class ViewHolder {
        ImageView add_image,deleat_image,video_image;
    }

    public void updateUi(List<String> resourcesList) {
        notifyDataSetChanged();
    }

    public void updateUI(List<Photo> resultPhotos) {
        // The list is cast, not copied, so the caller must pass an ArrayList, and later changes to
        // it appear on the next redraw.
        this.resultPhotos= (ArrayList<Photo>) resultPhotos;
        notifyDataSetChanged();
    }

    OnDeleteickListener onDeleteickListener;

    public void setDeleteOnclickListener(OnDeleteickListener onDeleteickListener) {
        this.onDeleteickListener=onDeleteickListener;
    }

    /**
     * Receives the resultPhotos index of the cell whose delete icon was tapped.
     */
    public interface OnDeleteickListener{
         void onDeleteClick(int position);
    }
}
