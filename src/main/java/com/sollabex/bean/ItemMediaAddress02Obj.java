/*
 * Carries only a view type for multi-item RecyclerView adapters. setMyItemType stores it,
 * getItemType returns it, and it defaults to 0.
 */
package com.sollabex.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ItemMediaAddress02Obj implements MultiItemEntity, Serializable {

    //选择类型类型
    int fieldType;

    public void setMyItemType(int fieldType){
        this.fieldType = fieldType;
    }

    @Override
    public int getItemType() {
        return fieldType;
    }

}
