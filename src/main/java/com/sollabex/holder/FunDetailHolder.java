/*
 * Looks up the row's views once, when the holder is created, so binding a recycled row only sets
 * their contents.
 */
package com.sollabex.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;

/**
 * One row of a task detail (item_sbwx_detail): a name with either a text or a text and photos.
 */
public class FunDetailHolder extends RecyclerView.ViewHolder {

    /**
     * tv_content and tv_content02 are separate views, and the binder chooses which to fill. An id
     * missing from the inflated layout leaves its field null.
     */
    public TextView tv_name, tv_content, tv_content02;
    public View ll_content, v_line;
    public RecyclerView rv_photos;

    public FunDetailHolder(View itemView) {
        super(itemView);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_content02 = itemView.findViewById(R.id.tv_content02);
        ll_content = itemView.findViewById(R.id.ll_content);
        v_line = itemView.findViewById(R.id.v_line);
        rv_photos = itemView.findViewById(R.id.rv_photos);
    }
}
