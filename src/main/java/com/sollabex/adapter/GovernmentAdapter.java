/*
 * Backs a grid of picked photos followed by one trailing "add" cell. With 2 photos, getCount is 3:
 * cells 0 and 1 load each photo's path with a visible delete icon, and cell 2 shows the bt_zp
 * image. Photos arrive through updateUI, and delete taps report the cell position to
 * OnDeleteickListener.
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

public class GovernmentAdapter extends BaseAdapter {

    Context context;
    List<String> path;
    /**
     * Starts as an empty list, so before updateUI the grid shows just the add cell.
     */
    ArrayList<Photo> resultPhotos = new ArrayList<>();
    OnDeleteickListener onDeleteickListener;

    public GovernmentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Both branches equal resultPhotos.size() + 1; with no photos this is the single add cell.
        if (resultPhotos.size() <= 0) {
            return 1;
        } else {
            return resultPhotos.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Only valid for positions below resultPhotos.size(); the trailing add cell has no Photo,
        // and asking for it throws IndexOutOfBoundsException.
        return resultPhotos.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // View-holder reuse: the holder is stored in the view's tag when inflated, and read back
        // when the view is recycled.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.merchant_photo_item, null);
            holder = new ViewHolder();
            holder.add_image = view.findViewById(R.id.add_image);
            holder.deleat_image = view.findViewById(R.id.deleat_icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (resultPhotos.size() <= 0) {
            Glide.with(context).load(R.mipmap.bt_zp).into(holder.add_image);
            holder.deleat_image.setVisibility(View.GONE);
        } else {
            if (position < resultPhotos.size()) {
                 Glide.with(context).load(resultPhotos.get(position).path).into(holder.add_image);
                holder.deleat_image.setVisibility(View.VISIBLE);
            } else {
                Glide.with(context).load(R.mipmap.bt_zp).into(holder.add_image);
                holder.deleat_image.setVisibility(View.GONE);
            }
        }
        // The listener is attached on every cell, but the icon is hidden on the add cell, so only
        // photo cells can report a delete.
        holder.deleat_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDeleteickListener != null) {
                    onDeleteickListener.onDeleteClick(position);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        ImageView add_image;
        ImageView deleat_image;
    }

    public void updateUi(List<String> path) {
        this.path = path;
        notifyDataSetChanged();
    }

    /**
     * list must really be an ArrayList, or the cast throws ClassCastException. The same list
     * object is kept, not a copy, so later changes to it show on the next redraw.
     */
    public void updateUI(List<Photo> list) {
        resultPhotos = (ArrayList<Photo>) list;
        notifyDataSetChanged();
    }

    public void setDeleteOnclickListener (OnDeleteickListener onDeleteickListener) {
        this.onDeleteickListener = onDeleteickListener;
    }


    public interface OnDeleteickListener {
        void onDeleteClick(int position);
    }
}
