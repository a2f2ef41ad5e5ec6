/*
 * Gson fills rows of type T and the next-page flag. It needs the full generic type, such as a
 * TypeToken, or the rows are not built as T; hasNextPage reads false when its key is absent.
 */
package com.sollabex.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a list answer: its rows, and whether a further page exists.
 */
public class PaginationBean<T> {
    @SerializedName("data")
    private List<T> data;

    @SerializedName("hasNextPage")
    private boolean hasNextPage;

    public List<T> getData() {
        return data;
    }

    public boolean hasNextPage() {
        return hasNextPage;
    }
}
