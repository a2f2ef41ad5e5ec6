/*
 * Wraps a header row's view and looks nothing up, so there is nothing to fill when it is bound.
 */
package com.sollabex.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Section header of a task detail (fun_head_title_item); it binds nothing.
 */
public class EquipmenHeaderHolder extends RecyclerView.ViewHolder {

    public EquipmenHeaderHolder(View itemView) {
        super(itemView);
    }
}
