/*
 * Replacement for BaseRecyclerViewAdapterHelper 2.x (not served by the registry): the item type
 * that a multi-type adapter asks each row for. Written from this project's callers.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
